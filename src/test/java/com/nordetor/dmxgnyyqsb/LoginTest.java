/*
 * Tests login and the routing of API replies to Handlers by running the app's activities under
 * Robolectric against the in-process ApiStub server, using the Screens helpers.
 * AsyncHttpPost.getInstance takes the Handler that later replies are delivered to. The requests
 * are answered on other threads, so each test waits on the main looper. A test that needs an
 * unusual answer registers a more specific context on the shared server and removes it in a
 * finally block, because ApiStub keeps one server in a static field and a context left behind
 * would go on answering that path.
 */
package com.nordetor.dmxgnyyqsb;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import com.alibaba.fastjson.JSON;
import com.nordetor.dmxgnyyqsb.application.MyApplication;
import com.nordetor.dmxgnyyqsb.book.Book;
import com.nordetor.dmxgnyyqsb.http.AsyncHttpPost;
import com.nordetor.dmxgnyyqsb.user.UserInfo;
import com.nordetor.dmxgnyyqsb.util.SharedUtils;
import com.sun.net.httpserver.HttpServer;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import apistub.ApiStub;

@RunWith(RobolectricTestRunner.class)
public class LoginTest {
    private final Context app = RuntimeEnvironment.getApplication();

    @Test
    public void freshInstallLogsInAndOpensTheBookChoice() throws Exception {
        Screens.bookChoice();
        int id = MyApplication.m_User.m_ID;
        assertTrue(id > 0);
        // After a fresh login the same id is held in three places: the static user, the kaouyu
        // preferences under UserID, and the user JSON kept by SharedUtils.
        assertEquals(id, app.getSharedPreferences("kaouyu", Context.MODE_PRIVATE).getInt("UserID", 0));
        assertEquals(id, JSON.parseObject(SharedUtils.getUser(app), UserInfo.class).id);
    }

    @Test
    public void chosenBookOpensHomeOnThatBook() throws Exception {
        // A book id saved before start makes login go straight to MainActivity instead of the book
        // choice.
        MainActivity home = Screens.follow(Screens.start("11"), MainActivity.class);
        assertEquals("人教版 三年级上册", ((TextView) home.findViewById(R.id.book_tv)).getText().toString());
        Book book = JSON.parseObject(SharedUtils.getBook(app), Book.class);
        assertEquals("1", book.has_diandu);
        assertEquals(4, new JSONArray(SharedUtils.getAppAds(app)).length());
    }

    @Test
    public void emptyLoginReplyShowsTheToastAndOpensNothing() throws Exception {
        HttpServer server = ApiStub.start();
        // HttpServer hands a request to the context with the longest matching path, so this one
        // takes the login path from ApiStub's general /v2/ handler; -1 as the length sends a 200
        // reply with no body at all.
        server.createContext("/v2/Serve/userlogin2", exchange -> {
            exchange.sendResponseHeaders(200, -1);
            exchange.close();
        });
        // Clears earlier toasts so the wait below sees only the one this login produces.
        ShadowToast.reset();
        try {
            LoginActivity login = Screens.start(null);
            Screens.waitUntil(() -> ShadowToast.getLatestToast() != null);
            assertEquals("登录失败，请稍后重试。", ShadowToast.getTextOfLatestToast());
            assertNull(shadowOf(login).getNextStartedActivity());
        } finally {
            server.removeContext("/v2/Serve/userlogin2");
        }
    }

    /**
     * Replies that the stand-in never gives, served for the help page (96) by the test. Another
     * screen takes the client while the request is out; the reply still comes to the asker.
     */
    private List<Integer> reply(String body) throws Exception {
        HttpServer server = Screens.serve("/v2/Ufiles/gethtml", body);
        List<Integer> heard = new ArrayList<>();
        ShadowToast.reset();
        try {
            AsyncHttpPost.getInstance(new Handler(Looper.getMainLooper(), msg -> heard.add(msg.what))).gethtml("help.html");
            AsyncHttpPost.getInstance(new Handler(Looper.getMainLooper()));
            // Gives up after 300 rounds, about 3 s of 10 ms sleeps, so a case where nothing
            // reaches the handler ends before the 1000-round limit in waitUntil fails the test.
            int[] rounds = {0};
            Screens.waitUntil(() -> !heard.isEmpty() || ShadowToast.getLatestToast() != null || ++rounds[0] > 300);
        } finally {
            server.removeContext("/v2/Ufiles/gethtml");
        }
        return heard;
    }

    @Test
    public void onlyRepliesToTheRequestReachTheHandler() throws Exception {
        // An error code shows its message as a toast. A success reply reaches the handler, as what
        // 101, only with funcid 101 and the request's own nonce. An empty body or an HTTP 500
        // reaches it as -96.
        assertEquals(List.of(), reply("[7, \"服务维护中\"]"));
        assertEquals("服务维护中", ShadowToast.getTextOfLatestToast());
        assertEquals(List.of(), reply("[0, \"\", 96, \"other\", []]"));
        assertEquals(List.of(), reply("[0, \"\", 102, \"NONCE\", []]"));
        assertEquals(List.of(), reply("[0, \"\", 95, \"NONCE\", []]"));
        assertEquals(List.of(101), reply("[0, \"\", 101, \"NONCE\", []]"));
        assertEquals(List.of(-96), reply(""));
        assertEquals(List.of(-96), reply(null));
    }

    @Test
    public void withoutUserIdOnlyLoginGoesOut() throws Exception {
        ApiStub.start();
        List<Integer> heard = new ArrayList<>();
        // Before any login, book_type shows a toast starting with the invalid-user text, and the
        // only reply either handler hears is transform_login's, as what 97.
        AsyncHttpPost.getInstance(new Handler(Looper.getMainLooper(), msg -> heard.add(msg.what))).book_type();
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("用户信息无效"));
        AsyncHttpPost.getInstance(new Handler(Looper.getMainLooper(), msg -> heard.add(msg.what))).transform_login();
        Screens.waitUntil(() -> !heard.isEmpty());
        assertEquals(List.of(97), heard);
    }
}

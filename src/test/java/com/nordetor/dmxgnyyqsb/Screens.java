/*
 * Drives the app under Robolectric the way a device would. start brings up the ApiStub server,
 * which publishes its address in api.root, optionally saves a chosen book and builds
 * LoginActivity. follow then builds whatever activity the previous one started. waitUntil idles
 * the main looper while requests are answered on other threads, and serve overrides one API path,
 * which the caller must remove again.
 */
package com.nordetor.dmxgnyyqsb;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.ListView;

import com.alibaba.fastjson.JSON;
import com.nordetor.dmxgnyyqsb.book.BookActivity;
import com.sun.net.httpserver.HttpServer;

import org.robolectric.RuntimeEnvironment;

import com.nordetor.dmxgnyyqsb.util.SharedUtils;

import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;

import apistub.ApiStub;

/** Drives the app as a device would: the API stand-in, waiting for replies, following screens. */
public final class Screens {

    /** Runs the main looper until done holds, for 10 s at most (real time: the app's requests run on other threads). */
    public static void waitUntil(BooleanSupplier done) {
        // Runs at most 1000 rounds of an idle plus a 10 ms sleep, about 10 s; reaching round 1000
        // fails the test with "timed out".
        for (int i = 0; !done.getAsBoolean(); i++) {
            assertTrue("timed out", i < 1000);
            shadowOf(Looper.getMainLooper()).idle();
            try {
                TimeUnit.MILLISECONDS.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Waits for the screen that from starts and builds it. */
    public static Activity follow(Activity from) {
        // The one-element array lets the lambda hand out the intent it found, which is read only
        // once because getNextStartedActivity removes each intent it returns.
        Intent[] next = new Intent[1];
        waitUntil(() -> (next[0] = shadowOf(from).getNextStartedActivity()) != null);
        try {
            // Builds the class named by the intent's component and passes the intent itself, so
            // its extras reach the new screen.
            return Robolectric.buildActivity(Class.forName(next[0].getComponent().getClassName())
                    .asSubclass(Activity.class), next[0]).setup().get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** Follows from's next screen, which must be of the given class. */
    public static <T extends Activity> T follow(Activity from, Class<T> type) {
        Activity next = follow(from);
        assertEquals(type, next.getClass());
        return type.cast(next);
    }

    /**
     * Starts the app on a fresh install, which logs in and opens the category choice, and waits
     * for its categories, so that no reply is left in flight for the next test's handler.
     */
    public static BookActivity bookChoice() throws Exception {
        BookActivity books = follow(start(null), BookActivity.class);
        ListView list = books.findViewById(R.id.listview);
        waitUntil(() -> list.getAdapter() != null);
        return books;
    }

    /**
     * Has the stand-in answer path with body, its NONCE put in as the request's nonce: an empty
     * body comes back empty, and none at all as an HTTP error. Returns the server, to remove path.
     */
    public static HttpServer serve(String path, String body) throws Exception {
        HttpServer server = ApiStub.start();
        server.createContext(path, exchange -> {
            String json = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            // Everything after the JsonData= prefix is taken as the field, so the request must
            // carry no other form field.
            String nonce = JSON.parseObject(URLDecoder.decode(json.substring("JsonData=".length()), "UTF-8")).getString("nonce");
            // For example, the body [0, "", 101, "NONCE", []] with request nonce abc goes out as
            // [0, "", 101, "abc", []].
            byte[] out = body == null ? new byte[0] : body.replace("NONCE", nonce).getBytes(StandardCharsets.UTF_8);
            // A null body gives status 500 with no content; -1 as the length makes an empty body
            // an empty 200 reply.
            exchange.sendResponseHeaders(body == null ? 500 : 200, out.length == 0 ? -1 : out.length);
            exchange.getResponseBody().write(out);
            exchange.close();
        });
        return server;
    }

    /** Starts the app against the API stand-in with the given book already chosen, or none. */
    public static LoginActivity start(String bookId) throws Exception {
        ApiStub.start();
        if (bookId != null) {
            // With a book saved, login opens MainActivity; without one it opens BookActivity.
            SharedUtils.putBookId(RuntimeEnvironment.getApplication(), bookId);
        }
        return Robolectric.buildActivity(LoginActivity.class).setup().get();
    }
}

/*
 * Robolectric tests of choosing a book: the label tabs and edition list in BookActivity, the book
 * grid in BookDetailActivity, and the hand-off through LoginActivity back to MainActivity. Each
 * test starts with Screens.bookChoice(), and the choose helper follows each started screen in
 * order.
 */
package com.nordetor.dmxgnyyqsb;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.widget.Adapter;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.nordetor.dmxgnyyqsb.application.MyApplication;
import com.nordetor.dmxgnyyqsb.book.BookActivity;
import com.nordetor.dmxgnyyqsb.book.BookDetailActivity;
import com.nordetor.dmxgnyyqsb.user.UserInfo;
import com.nordetor.dmxgnyyqsb.util.SharedUtils;
import com.sun.net.httpserver.HttpServer;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import apistub.ApiStub;

@RunWith(RobolectricTestRunner.class)
public class BookChoiceTest {
    private final Context app = RuntimeEnvironment.getApplication();

    /**
     * Reads each adapter item as a String, the edition names the list shows.
     */
    private static List<String> names(ListView list) {
        List<String> names = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) names.add((String) list.getAdapter().getItem(i));
        return names;
    }

    /**
     * Finds a tab by its exact text among llLabel's children and fails the test with an
     * AssertionError if none matches.
     */
    private TextView tab(BookActivity books, String label) {
        LinearLayout labels = books.findViewById(R.id.llLabel);
        for (int i = 0; i < labels.getChildCount(); i++) {
            TextView tab = (TextView) labels.getChildAt(i);
            if (tab.getText().toString().equals(label)) return tab;
        }
        throw new AssertionError("no tab " + label);
    }

    @Test
    public void labelsBecomeTabsWithThePrimaryLabelPreselected() throws Exception {
        BookActivity books = Screens.bookChoice();
        ListView list = books.findViewById(R.id.listview);
        // The selected tab is drawn in colorPrimary and the others in common_tv_color.
        int primary = app.getColor(R.color.colorPrimary);
        assertEquals(primary, tab(books, "小学英语").getCurrentTextColor());
        assertEquals(app.getColor(R.color.common_tv_color), tab(books, "初中英语").getCurrentTextColor());
        // 人教版 also ended the tab before, and still opens this one's list.
        assertEquals(List.of("人教版", "外研版"), names(list));

        tab(books, "初中英语").performClick();
        assertEquals(primary, tab(books, "初中英语").getCurrentTextColor());
        assertEquals(List.of("仁爱版", "人教版"), names(list));
        // The click listener sits on the row's tv view, so the test taps that view and not the
        // row.
        list.getAdapter().getView(0, null, list).findViewById(R.id.tv).performClick();
        Intent next = shadowOf(books).getNextStartedActivity();
        assertEquals(BookDetailActivity.class.getName(), next.getComponent().getClassName());
        // The chosen edition travels as the gradetype extra.
        assertEquals("仁爱版", next.getStringExtra("gradetype"));
    }

    /** Opens the books of 人教版 and taps the one at position, following the app back home. */
    private MainActivity choose(int position) {
        // gradetype picks the edition, which the detail screen also shows as its title.
        Intent intent = new Intent(app, BookDetailActivity.class).putExtra("gradetype", "人教版");
        BookDetailActivity detail = Robolectric.buildActivity(BookDetailActivity.class, intent).setup().get();
        assertEquals("人教版", ((TextView) detail.findViewById(R.id.title_tv)).getText().toString());
        GridView grid = detail.findViewById(R.id.gridView);
        // The grid's adapter is set only once the book list arrives.
        Screens.waitUntil(() -> grid.getAdapter() != null);
        Adapter tiles = grid.getAdapter();
        assertEquals("PEP三下", ((TextView) tiles.getView(1, null, grid).findViewById(R.id.tv)).getText().toString());
        tiles.getView(position, null, grid).performClick();
        // Choosing leads through LoginActivity, and the detail screen finishes so that back does
        // not return to it.
        LoginActivity login = Screens.follow(detail, LoginActivity.class);
        assertTrue(detail.isFinishing());
        return Screens.follow(login, MainActivity.class);
    }

    @Test
    public void choosingABookStoresItAndComesHomeOnIt() throws Exception {
        Screens.bookChoice();
        // Made non-null so the check below can show that choosing a book clears it.
        MyApplication.m_User.cateGroups = new ArrayList();

        MainActivity home = choose(0);
        assertEquals("人教版 三年级上册", ((TextView) home.findViewById(R.id.book_tv)).getText().toString());
        // The first book is stored with status 1; the second, below, with 0.
        assertEquals("1", SharedUtils.getBookStatus(app));
        // The stored user JSON and the in-memory user both carry book 11.
        assertEquals("11", JSON.parseObject(SharedUtils.getUser(app), UserInfo.class).book_id);
        assertEquals(11, MyApplication.m_User.m_CurBookid);
        assertNull(MyApplication.m_User.cateGroups);

        home = choose(1);
        assertEquals("人教版 三年级下册", ((TextView) home.findViewById(R.id.book_tv)).getText().toString());
        assertEquals("0", SharedUtils.getBookStatus(app));
    }

    @Test
    public void aFailedBookListShowsTheScreensError() throws Exception {
        Screens.bookChoice();
        HttpServer server = ApiStub.start();
        // This handler answers the book list with a 200 reply of length -1, meaning no body, which
        // the screen must treat as an error.
        server.createContext("/v2/bookdata/getbooklist", exchange -> {
            exchange.sendResponseHeaders(200, -1);
            exchange.close();
        });
        try {
            Intent intent = new Intent(app, BookDetailActivity.class).putExtra("gradetype", "人教版");
            Robolectric.buildActivity(BookDetailActivity.class, intent).setup();
            // The toast comes only after the request returns, so the test polls for it.
            Screens.waitUntil(() -> ShadowToast.getLatestToast() != null);
            assertEquals("获取书本信息出错！", ShadowToast.getTextOfLatestToast());
        } finally {
            // Removing the context keeps the empty handler from reaching other tests.
            server.removeContext("/v2/bookdata/getbooklist");
        }
    }
}

/*
 * Robolectric tests of the home screen opened on book 11: the feature tiles, the ad carousel and
 * its timer, the buttons to book choice, the user page and settings, and the double-back exit.
 * Time moves only when a test idles the main looper, so timers and delayed posts run at those
 * points. Each test reaches MainActivity by following the screen Screens.start opens.
 */
package com.nordetor.dmxgnyyqsb;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.nordetor.dmxgnyyqsb.application.MyApplication;
import com.nordetor.dmxgnyyqsb.book.BookActivity;
import com.nordetor.dmxgnyyqsb.set.SettingsActivity;
import com.nordetor.dmxgnyyqsb.util.SharedUtils;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class HomeTest {
    private final Context app = RuntimeEnvironment.getApplication();

    /**
     * Collects tile titles and checks that tile i has colour i of m_ArrayFunctionColors. Colours
     * therefore follow the visible position, and hiding a tile shifts the colours of the tiles
     * after it.
     */
    private List<String> tiles(MainActivity home) {
        GridView grid = home.findViewById(R.id.gvFunctions);
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < grid.getAdapter().getCount(); i++) {
            View tile = grid.getAdapter().getView(i, null, grid);
            titles.add(((TextView) tile.findViewById(R.id.tvFunction)).getText().toString());
            int colour = app.getColor(MainActivity.m_ArrayFunctionColors[i]);
            assertEquals(colour, ((ColorDrawable) tile.getBackground()).getColor());
        }
        return titles;
    }

    /** The carousel page labelled i/n. */
    private static View page(ViewPager pager, String label) {
        for (int i = 0; i < pager.getChildCount(); i++) {
            View page = pager.getChildAt(i);
            if (((TextView) page.findViewById(R.id.text_view)).getText().toString().equals(label)) return page;
        }
        throw new AssertionError("no page " + label);
    }

    @Test
    public void tilesFollowTheBooksFlagsInConsecutiveColours() throws Exception {
        MainActivity home = Screens.follow(Screens.start("11"), MainActivity.class);
        // Eleven tiles, each in the colour for its position.
        assertEquals(List.of("单词趣背", "课文详解", "口语指导", "同步练习", "单词游戏", "听写助手", "国际音标",
                "经典童谣", "单词收藏", "错题本", "单词词典"), tiles(home));
        GridView grid = home.findViewById(R.id.gvFunctions);
        grid.getAdapter().getView(0, null, grid).performClick();
        // The feature screens are not in this source: the tap is only logged.
        assertNull(shadowOf(home).getNextStartedActivity());
    }

    @Test
    public void checkStatusHidesTheGatedTiles() throws Exception {
        // With m_checkstatus set, five tiles are hidden and the six left take the first six
        // colours.
        MyApplication.m_User.m_checkstatus = true;
        MainActivity home = Screens.follow(Screens.start("11"), MainActivity.class);
        assertEquals(List.of("单词趣背", "单词游戏", "听写助手", "经典童谣", "单词收藏", "单词词典"), tiles(home));
    }

    @Test
    public void adsThatPassTheFilterRotateFromAMovingStartPage() throws Exception {
        // Book status 1 lets the carousel show.
        SharedUtils.putBookStatus(app, "1");
        MainActivity home = Screens.follow(Screens.start("11"), MainActivity.class);
        ViewPager pager = home.findViewById(R.id.viewPager);
        // Of the four ads, two have level 100..199 and status 0.
        assertEquals(2, pager.getAdapter().getCount());
        // Half a second lets the screen load the ads and place the carousel on its stored start
        // page, here 1.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertEquals(View.VISIBLE, pager.getVisibility());
        assertEquals(1, pager.getCurrentItem());
        List<Integer> shown = new ArrayList<>();
        for (int i = 0; i < 3; i++) {
            // Sampled every 5 s, the pages read 1, 0, 1: the carousel moves on and wraps from the
            // last page back to the first.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
            shown.add(pager.getCurrentItem());
        }
        assertEquals(List.of(1, 0, 1), shown);
        // Each page's image opens its ad link with ACTION_VIEW.
        page(pager, "2/2").findViewById(R.id.image_view).performClick();
        Intent link = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, link.getAction());
        assertEquals("https://ads.example/summer", link.getDataString());

        // The next launch starts on the other page; a closed home screen stops rotating.
        ActivityController<MainActivity> again = Robolectric.buildActivity(MainActivity.class).setup();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        ViewPager closed = again.get().findViewById(R.id.viewPager);
        // The start page moved on from 1 between launches and, with two pages, wrapped to 0.
        assertEquals(0, closed.getCurrentItem());
        again.pause().stop().destroy();
        // Ten idle seconds after destroy leave the page unchanged, so the timer stopped with the
        // screen.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        assertEquals(0, closed.getCurrentItem());
    }

    @Test
    public void noAdsWhileTheBookIsNotPublished() throws Exception {
        // Status 0 keeps the pager GONE.
        SharedUtils.putBookStatus(app, "0");
        MainActivity home = Screens.follow(Screens.start("11"), MainActivity.class);
        assertEquals(View.GONE, home.findViewById(R.id.viewPager).getVisibility());
    }

    @Test
    public void buttonsOpenBookChoiceMyPageAndSettings() throws Exception {
        MainActivity home = Screens.follow(Screens.start("11"), MainActivity.class);
        // The book bar opens book choice.
        home.findViewById(R.id.book_ll).performClick();
        assertEquals(BookActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());

        home.findViewById(R.id.left_ll).performClick();
        HomeMyActivity my = Screens.follow(home, HomeMyActivity.class);
        String info = ((TextView) my.findViewById(R.id.info_tv)).getText().toString();
        // The user page shows the user's id and the current book's name.
        assertTrue(info, info.contains("用户ID：" + MyApplication.m_User.m_ID) && info.contains("人教版 三年级上册"));
        my.findViewById(R.id.left_ll).performClick();
        assertTrue(my.isFinishing());

        home.findViewById(R.id.right_ll).performClick();
        SettingsActivity settings = Screens.follow(home, SettingsActivity.class);
        // The version line shows the test build's versionCode, which is 1.
        assertEquals("版本号：1", ((TextView) settings.findViewById(R.id.info_tv)).getText().toString());
        settings.findViewById(R.id.left_ll).performClick();
        assertTrue(settings.isFinishing());
    }

    @Test
    public void backTwiceWithinASecondExits() throws Exception {
        MainActivity home = Screens.follow(Screens.start("11"), MainActivity.class);
        home.onBackPressed();
        assertEquals("再按一次退出同步英语", ShadowToast.getTextOfLatestToast());
        // Sleeping 1.1 s passes the one-second window, so the next press counts as a first press
        // again and does not exit; only the press right after it does.
        TimeUnit.MILLISECONDS.sleep(1100);
        home.onBackPressed();
        assertFalse(home.isFinishing());
        home.onBackPressed();
        assertTrue(home.isFinishing());
    }
}

/*
 * Tests the reading path on book 11: the catalogue, the paid lock that sends a reader to
 * PayDemoActivity, paging in DianduMainActivity and a page's audio. Book 12 supplies an empty
 * catalogue. Each test logs in through Screens with a book already chosen, builds the catalogue or
 * reader with Robolectric and waits on the main looper for the ApiStub server's replies. The
 * screens pass the chosen page, the pages JSON and the VIP flag through static AppConfig fields
 * and MyApplication.m_User, which lets a test build a second reader without the catalogue.
 */
package com.nordetor.dmxgnyyqsb;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.media.MediaPlayer;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.fastjson.JSON;
import com.nordetor.dmxgnyyqsb.alipay.PayDemoActivity;
import com.nordetor.dmxgnyyqsb.application.MyApplication;
import com.nordetor.dmxgnyyqsb.diandu.DianduCateListActivity;
import com.nordetor.dmxgnyyqsb.diandu.DianduMainActivity;
import com.nordetor.dmxgnyyqsb.diandu.PageFragment;
import com.nordetor.dmxgnyyqsb.diandu.PageMain;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

@RunWith(RobolectricTestRunner.class)
public class ReadingTest {

    @After
    public void restoreSettings() {
        // AppConfig.freePageLimit is static, so a limit lowered by a test would otherwise carry
        // into the next one.
        AppConfig.freePageLimit = 10;
    }

    /** Logs in on book 11 and opens its catalogue, which the stand-in serves. */
    private static DianduCateListActivity catalogue() throws Exception {
        Screens.follow(Screens.start("11"), MainActivity.class);
        DianduCateListActivity catalogue = Robolectric.buildActivity(DianduCateListActivity.class).setup().get();
        // The dialog exists only while the catalogue has to be fetched; an open served from cache
        // has none.
        assertNotNull(catalogue.dialog);
        Screens.waitUntil(() -> catalogue.adapter != null);
        return catalogue;
    }

    private static View child(DianduCateListActivity catalogue, int group, int child) {
        // Inflates a fresh row for the given group and child; the tests click this row directly,
        // so its own click listener is what reacts.
        return catalogue.adapter.getChildView(group, child, false, null, catalogue.expandableList);
    }

    private static int icon(View row, int id) {
        // Gives the resource id the row's icon was loaded from, so it can be compared with
        // R.drawable ids.
        return shadowOf(((ImageView) row.findViewById(id)).getDrawable()).getCreatedFromResId();
    }

    @Test
    public void catalogueLocksThePaidGroupAndOpensPagesInTheReader() throws Exception {
        DianduCateListActivity catalogue = catalogue();
        ExpandableListView list = catalogue.expandableList;
        assertFalse(catalogue.dialog.isShowing());
        assertEquals(2, catalogue.adapter.getGroupCount());
        // Only the first, free group is expanded on open; pages of the second group carry the lock
        // icon.
        assertTrue(list.isGroupExpanded(0));
        View first = catalogue.adapter.getGroupView(0, true, null, list);
        assertEquals("Unit 1 Hello", ((TextView) first.findViewById(R.id.tv_group_title)).getText().toString());
        assertEquals("免费体验", ((TextView) first.findViewById(R.id.tv_page)).getText().toString());
        assertEquals(R.drawable.ic_expanded, icon(first, R.id.iv_group_icon));
        assertEquals(R.drawable.ic_collapsed, icon(catalogue.adapter.getGroupView(1, false, null, list), R.id.iv_group_icon));
        assertEquals(R.drawable.ic_locked, icon(child(catalogue, 1, 0), R.id.iv_child_icon));

        // A locked page opens PayDemoActivity instead of the reader and leaves the user without
        // VIP.
        child(catalogue, 1, 0).performClick();
        PayDemoActivity pay = Screens.follow(catalogue, PayDemoActivity.class);
        assertEquals("本书尚未购买，购买服务暂不可用。", ((TextView) pay.findViewById(R.id.info_tv)).getText().toString());
        assertFalse(MyApplication.m_User.isVip);

        child(catalogue, 0, 1).performClick();
        Screens.follow(catalogue, DianduMainActivity.class);
        // Child 1 of group 0 opens the reader on page index 1, which is recorded as both the
        // current and the last page.
        assertEquals(1, AppConfig.currentPageIndex);
        assertEquals(1, AppConfig.lastPageIndex);
        assertEquals(4, JSON.parseArray(AppConfig.pagesJson, PageMain.class).size());

        // A second open uses the cached catalogue.
        DianduCateListActivity again = Robolectric.buildActivity(DianduCateListActivity.class).setup().get();
        assertNull(again.dialog);
        assertEquals(2, again.adapter.getGroupCount());
    }

    @Test
    public void anEmptyCatalogueOpensWithNoGroups() throws Exception {
        Screens.follow(Screens.start("12"), MainActivity.class);
        DianduCateListActivity catalogue = Robolectric.buildActivity(DianduCateListActivity.class).setup().get();
        Screens.waitUntil(() -> catalogue.adapter != null);
        assertEquals(0, catalogue.adapter.getGroupCount());
        // A second open uses the cached, empty catalogue.
        assertEquals(0, Robolectric.buildActivity(DianduCateListActivity.class).setup().get().adapter.getGroupCount());
    }

    /** A finger drags the pager to the left and lifts. */
    private static void drag(ViewPager pager) {
        long t = SystemClock.uptimeMillis();
        float y = pager.getHeight() / 2f;
        // Starts at 80% of the width, moves 60, 120, … 300 px left over 50 ms and lifts at 300 px
        // after 60 ms: a fast leftward fling that asks the pager for the next page.
        float x = pager.getWidth() * 0.8f;
        pager.onTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int i = 1; i <= 5; i++) {
            pager.onTouchEvent(MotionEvent.obtain(t, t + 10 * i, MotionEvent.ACTION_MOVE, x - 60 * i, y, 0));
        }
        pager.onTouchEvent(MotionEvent.obtain(t, t + 60, MotionEvent.ACTION_UP, x - 300, y, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void readerStopsUnpaidReadersAtThePreviewAndSendsThemToPurchase() throws Exception {
        DianduCateListActivity catalogue = catalogue();
        // A free limit of 1 shortens the unpaid reader, and the swipe tip is requested so that its
        // toast can be checked.
        AppConfig.freePageLimit = 1;
        AppConfig.showSwipeTip = true;
        child(catalogue, 0, 1).performClick();
        DianduMainActivity reader = Screens.follow(catalogue, DianduMainActivity.class);
        assertEquals("左右滑动屏幕翻页。", ShadowToast.getTextOfLatestToast());
        // From the second page, up to the free page and two preview pages: positions 1 and 2.
        assertEquals(2, reader.viewPager.getAdapter().getCount());
        // Jumps straight to the last allowed position; a drag past it then opens the purchase
        // screen.
        reader.viewPager.setCurrentItem(1, false);
        drag(reader.viewPager);
        Screens.follow(reader, PayDemoActivity.class);

        ShadowToast.reset();
        MyApplication.m_User.isVip = true;
        // Rebuilt from the saved page without the catalogue, a VIP reader gets every page from
        // index 1 of four, which is three positions, and shows no swipe tip again.
        DianduMainActivity paid = Robolectric.buildActivity(DianduMainActivity.class).setup().get();
        assertEquals(3, paid.viewPager.getAdapter().getCount());
        assertNull(ShadowToast.getLatestToast());
        paid.viewPager.setCurrentItem(2, false);
        drag(paid.viewPager);
        // At a VIP's last page the same drag starts no activity.
        assertNull(shadowOf(paid).getNextStartedActivity());
    }

    @Test
    public void tappingATrackPlaysItsAudio() throws Exception {
        DianduCateListActivity catalogue = catalogue();
        PageMain page = (PageMain) MyApplication.m_User.pageMains.get(0);
        String audio = page.getTracks().get(0).trackurl;
        // Robolectric's MediaPlayer shadow needs media info registered for a data source before
        // that source can be prepared; 1000 and 0 are the duration and the preparation delay in
        // ms.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(audio), new ShadowMediaPlayer.MediaInfo(1000, 0));
        List<ShadowMediaPlayer> players = new ArrayList<>();
        // Collects the shadow of every MediaPlayer the app creates, so a tap that plays nothing
        // leaves the list empty.
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(shadow));
        child(catalogue, 0, 0).performClick();
        DianduMainActivity reader = Screens.follow(catalogue, DianduMainActivity.class);
        View picture = null;
        // Several PageFragments may be attached; the resumed one is taken as the page on screen.
        for (Fragment fragment : reader.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof PageFragment && fragment.isResumed()) picture = fragment.getView();
        }
        // A point off every track starts no player; a point on the first track creates one with
        // that track's URL and starts it.
        tap(picture, 0.8f, 0.5f);
        assertTrue(players.isEmpty());
        tap(picture, 0.3f, 0.2f);
        assertEquals(1, players.size());
        assertEquals(DataSource.toDataSource(audio), players.get(0).getDataSource());
        assertEquals(ShadowMediaPlayer.State.STARTED, players.get(0).getState());
    }

    private static void tap(View view, float fx, float fy) {
        long t = SystemClock.uptimeMillis();
        float x = view.getWidth() * fx;
        float y = view.getHeight() * fy;
        // Dispatching from the view lets the hierarchy route the touch to the child under the
        // point; a down and an up 50 ms apart make a short tap.
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }
}

/*
 * Robolectric tests of the app market screen: the two-row list, icon files, QR codes, opening and
 * sharing, and downloads through DownloadManager. Each test that uses controller must call
 * firstRow() first, since firstRow() builds the activity and stores it there. Downloads are driven
 * by hand: the test sets the shadow request's sizes and status, then finish() sends the completion
 * broadcast and idles the main looper so the screen reacts before the asserts.
 * DeviceDownloads.queries is static, so a test resets it before counting.
 */
package com.nordetor.dmxgnyyqsb;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.database.Cursor;
import android.database.CursorWrapper;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.nordetor.appupdate.util.UpdateAppManager;
import com.nordetor.dmxgnyyqsb.user.AppMarketActivity;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowDownloadManager;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class AppMarketTest {
    private final Context app = RuntimeEnvironment.getApplication();
    /**
     * Set by firstRow; the download tests drive its lifecycle through to destroy to check cleanup.
     */
    private ActivityController<AppMarketActivity> controller;

    /** Logs in, opens the market and waits for its first row, laid out. */
    private View firstRow() throws Exception {
        Screens.bookChoice();
        controller = Robolectric.buildActivity(AppMarketActivity.class).setup();
        ListView list = controller.get().findViewById(R.id.app_list);
        // The rows appear only after the list reply arrives, so the test polls instead of
        // asserting at once.
        Screens.waitUntil(() -> list.getChildCount() > 0);
        assertEquals(2, list.getAdapter().getCount());
        return list.getChildAt(0);
    }

    @Test
    public void marketListsAppsWithIconsQrCodesOpenAndShare() throws Exception {
        View row = firstRow();
        AppMarketActivity market = controller.get();
        assertEquals("单词卡片", ((TextView) row.findViewById(R.id.app_title)).getText().toString());
        ImageView icon = row.findViewById(R.id.app_icon);
        Screens.waitUntil(() -> icon.getDrawable() != null);
        // The icon is shown only after its file is saved under the activity's downloadDir, named
        // icon1.png for this row.
        assertTrue(new File(market.downloadDir, "icon1.png").isFile());

        TextView qr = row.findViewById(R.id.qr_hint);
        assertEquals("扫码下载（点击放大）", qr.getText().toString());
        // Compound drawables come as left, top, right, bottom, so index 3 is the code drawn below
        // the hint.
        Bitmap code = ((BitmapDrawable) qr.getCompoundDrawables()[3]).getBitmap();
        int dark = 0;
        // Counts black pixels on the row one eighth from the top. The code must darken more than
        // an eighth of that row, for example more than 25 of 200 pixels, which a blank or
        // all-white bitmap cannot.
        for (int x = 0; x < code.getWidth(); x++) if (code.getPixel(x, code.getHeight() / 8) == Color.BLACK) dark++;
        assertTrue(dark > code.getWidth() / 8);
        qr.performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertNotNull(((ImageView) dialog.findViewById(R.id.qr_image)).getDrawable());

        String apk = "http://127.0.0.1:" + apistub.ApiStub.start().getAddress().getPort() + "/apk/wordcard.apk";
        // No activity handles ACTION_VIEW yet, so this tap only shows the no-browser toast.
        row.findViewById(R.id.open_button).performClick();
        assertEquals("您的系统没有可用浏览器。", ShadowToast.getTextOfLatestToast());
        Intent view = new Intent(Intent.ACTION_VIEW, android.net.Uri.parse(apk));
        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new android.content.pm.ActivityInfo();
        browser.activityInfo.packageName = "browser";
        browser.activityInfo.name = "Browser";
        // Registering a resolver for this intent, action and data alike, lets the second tap find
        // a browser; an intent with another URL would still find none.
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(view, browser);
        row.findViewById(R.id.open_button).performClick();
        assertEquals(apk, shadowOf(market).getNextStartedActivity().getDataString());

        row.findViewById(R.id.share_button).performClick();
        // Share starts a chooser, which wraps the ACTION_SEND intent under EXTRA_INTENT.
        Intent share = shadowOf(market).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        // The share text is built from the first app's served fields.
        assertEquals("应用 app1：大小 2048，下载 120 次，评分 5，分类 1，排序 1", share.getStringExtra(Intent.EXTRA_TEXT));
    }

    /** The host's downloads, whose cursor has the isLast that a device's has. */
    @Implements(DownloadManager.class)
    public static class DeviceDownloads extends ShadowDownloadManager {
        /**
         * Counts query calls across all instances; it is static, so it survives between tests and
         * is reset before measuring.
         */
        static int queries;

        @Implementation
        @Override
        protected Cursor query(DownloadManager.Query query) {
            queries++;
            // The wrapper answers isLast from position and count; for example, with one row,
            // position 0 is the last.
            return new CursorWrapper(super.query(query)) {
                @Override
                public boolean isLast() {
                    return getPosition() == getCount() - 1;
                }
            };
        }
    }

    @Test
    @Config(shadows = DeviceDownloads.class)
    public void downloadShowsProgressInstallsWhenCompleteAndStopsWithTheScreen() throws Exception {
        View row = firstRow();
        AppMarketActivity market = controller.get();
        row.findViewById(R.id.download_button).performClick();
        ShadowDownloadManager downloads = shadowOf((DownloadManager) app.getSystemService(Context.DOWNLOAD_SERVICE));
        // The id the screen's manager got from DownloadManager, used here to reach the shadow
        // request.
        long id = market.updateManager.downloadId;
        DownloadManager.Request request = downloads.getRequest(id);
        assertTrue(shadowOf(request).getUri().toString().endsWith("/apk/wordcard.apk"));
        View progress = market.findViewById(R.id.progress_layout);
        assertEquals(View.VISIBLE, progress.getVisibility());

        // 80 of 200 bytes is 40%; idling 300 ms lets the screen's progress query run and update
        // the text.
        shadowOf(request).setTotalSize(200);
        shadowOf(request).setBytesSoFar(80);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        assertEquals("40%", ((TextView) market.findViewById(R.id.progress_text)).getText().toString());

        shadowOf(request).setBytesSoFar(200);
        // Success hides the progress bar and starts the package installer on the downloaded file.
        finish(id, DownloadManager.STATUS_SUCCESSFUL);
        assertEquals(View.GONE, progress.getVisibility());
        Intent install = shadowOf(market).getNextStartedActivity();
        assertEquals("application/vnd.android.package-archive", install.getType());
        // The file provider path ends in the version, 2.1, which is also the APK's file name in
        // the cache directory.
        assertEquals("content://com.nordetor.dmxgnyyqsb.fileprovider/apk/2.1", install.getDataString());

        // Destroying the screen removes its download request and deletes the cached APK.
        controller.pause().stop().destroy();
        assertEquals(0, downloads.getRequestCount());
        assertFalse(new File(app.getCacheDir(), "2.1").exists());

        // A manager with no listener installs all the same.
        Activity screen = Robolectric.buildActivity(Activity.class).setup().get();
        UpdateAppManager alone = new UpdateAppManager(screen, "http://127.0.0.1/apk/phonics.apk", "1.3");
        alone.startDownload(true);
        finish(alone.downloadId, DownloadManager.STATUS_SUCCESSFUL);
        // The install URI again ends in the manager's version, here 1.3.
        assertEquals("content://com.nordetor.dmxgnyyqsb.fileprovider/apk/1.3", shadowOf(screen).getNextStartedActivity().getDataString());
    }

    /** The host reports the download ended with status; its file is the APK. */
    private void finish(long id, int status) {
        DownloadManager downloads = (DownloadManager) app.getSystemService(Context.DOWNLOAD_SERVICE);
        // The status is set on the shadow request, which the screen's query reads back.
        shadowOf(shadowOf(downloads).getRequest(id)).setStatus(status);
        // Reading the downloaded file's URI then yields PK, the two bytes every ZIP file, and so
        // every APK, starts with.
        shadowOf(app.getContentResolver()).registerInputStream(downloads.getUriForDownloadedFile(id), new ByteArrayInputStream(new byte[] {'P', 'K'}));
        // The screen's receiver has run only after both the broadcast and the idle, so the caller
        // can assert at once.
        app.sendBroadcast(new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE));
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    @Config(shadows = DeviceDownloads.class)
    public void aFailedDownloadIsShownAndAClosedScreenStopsAskingForProgress() throws Exception {
        View row = firstRow();
        AppMarketActivity market = controller.get();
        row.findViewById(R.id.download_button).performClick();
        // A failed status hides the progress bar and shows the failure toast instead of
        // installing.
        finish(market.updateManager.downloadId, DownloadManager.STATUS_FAILED);
        assertEquals(View.GONE, market.findViewById(R.id.progress_layout).getVisibility());
        assertEquals("下载失败", ShadowToast.getTextOfLatestToast());

        // A second tap downloads anew; closing the screen mid-download cancels it.
        row.findViewById(R.id.download_button).performClick();
        assertEquals(View.VISIBLE, market.findViewById(R.id.progress_layout).getVisibility());
        controller.pause().stop().destroy();
        // The first idle second lets anything scheduled before destroy run. The counter then
        // restarts, and a second idle second must see no query, which shows the polling stopped.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        DeviceDownloads.queries = 0;
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(0, DeviceDownloads.queries);
    }

    @Test
    public void aFailedOrEmptyListClosesTheWaitDialog() throws Exception {
        Screens.bookChoice();
        // Each reply is served in turn, and each must end with the wait dialog closed rather than
        // left on screen.
        for (String reply : new String[] {null, "[0, \"\", 123, \"NONCE\", []]"}) {
            HttpServer server = Screens.serve("/v2/WXpay/qrcode", reply);
            try {
                Robolectric.buildActivity(AppMarketActivity.class).setup();
                Dialog wait = ShadowDialog.getLatestDialog();
                Screens.waitUntil(() -> !wait.isShowing());
            } finally {
                // Removed in finally so the next reply, and later tests, get a fresh context for
                // this path.
                server.removeContext("/v2/WXpay/qrcode");
            }
        }
    }

    @Test
    public void anEmptyDownloadAddressShowsTheToast() throws Exception {
        firstRow();
        // Called directly with an empty address, which must produce the invalid-address toast.
        controller.get().downloadApk("", "1.0");
        assertEquals("更新地址无效", ShadowToast.getTextOfLatestToast());
    }
}

/*
 * Two static helpers: one checks whether a Context can still be used for UI work, and the other
 * formats an app's numbers into one line of text and opens the system share chooser with it.
 */
package com.nordetor.appupdate.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import java.util.Locale;

public class ShareUtils {

    /** False for a screen that is finishing or gone, whose views must not be touched. */
    public static boolean isContextValid(Context context) {
        // For an Activity, being finishing or destroyed makes it invalid. Any other non-null
        // context counts as valid, and null gives false.
        if (context instanceof Activity) {
            Activity activity = (Activity) context;
            return !activity.isFinishing() && !activity.isDestroyed();
        }
        return context != null;
    }

    /** Sends the app's details as text to whatever the user picks. */
    public static void shareApp(Context context, String appId, int fileSize, int downloadCount, int score,
                                int category, int sortOrder) {
        // The default locale controls how the %d numbers are written.
        String text = String.format(Locale.getDefault(), "应用 %s：大小 %d，下载 %d 次，评分 %d，分类 %d，排序 %d",
                appId, fileSize, downloadCount, score, category, sortOrder);
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_TEXT, text);
        // The chooser makes the user pick a target on every share, even when a default handler
        // exists.
        context.startActivity(Intent.createChooser(intent, "分享"));
    }
}

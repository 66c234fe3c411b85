/*
 * Wraps one private SharedPreferences file behind static getters and putters, with one key per
 * value. When nothing is stored, strings come back empty and ints come back as 0, so callers must
 * treat those as unset. Every put uses apply(), which updates the in-memory preferences at once
 * and writes to disk in the background, so a get right after a put already sees the new value.
 */
package com.nordetor.dmxgnyyqsb.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * What the app keeps between starts, in the preferences file that also holds the user id: the
 * chosen book (as JSON, with its id and status apart), the user record, the ads from the server and
 * the home carousel's start page.
 */
public class SharedUtils {
    /**
     * All keys live in this one file; renaming it would make values stored under the old name
     * unreachable.
     */
    private static final String FILE = "kaouyu";

    /**
     * Looked up on every call; Android caches the instance per file name, so repeated lookups cost
     * little.
     */
    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(FILE, Context.MODE_PRIVATE);
    }

    private static String get(Context context, String key) {
        return prefs(context).getString(key, "");
    }

    private static void put(Context context, String key, String value) {
        prefs(context).edit().putString(key, value).apply();
    }

    public static String getBook(Context context) {
        return get(context, "Book");
    }

    public static void putBook(Context context, String book) {
        put(context, "Book", book);
    }

    public static String getUser(Context context) {
        return get(context, "User");
    }

    public static void putUser(Context context, String user) {
        put(context, "User", user);
    }

    public static String getBookId(Context context) {
        return get(context, "BookID");
    }

    public static void putBookId(Context context, String bookid) {
        put(context, "BookID", bookid);
    }

    public static String getBookStatus(Context context) {
        return get(context, "BookStatus");
    }

    public static void putBookStatus(Context context, String status) {
        put(context, "BookStatus", status);
    }

    public static String getAppAds(Context context) {
        return get(context, "AppAds");
    }

    public static void putAppAds(Context context, String ads) {
        put(context, "AppAds", ads);
    }

    /**
     * Index of the first carousel page to show; 0 when nothing has been stored.
     */
    public static int getHomeAd(Context context) {
        return prefs(context).getInt("HomeAd", 0);
    }

    public static void putHomeAd(Context context, int index) {
        prefs(context).edit().putInt("HomeAd", index).apply();
    }

    public static int getIfFree(Context context) {
        return prefs(context).getInt("IfFree", 0);
    }

    /** "1" when the book is paid for; only a purchase may store it. */
    public static String getVipFlag(Context context) {
        return get(context, "VipFlag");
    }
}

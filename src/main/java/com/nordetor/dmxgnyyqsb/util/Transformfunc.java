/*
 * Static helpers with no shared state except one SecureRandom, which both random generators draw
 * from.
 */
package com.nordetor.dmxgnyyqsb.util;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.util.Map;
import java.util.TreeMap;

/**
 * Small helpers of the API client: version, device description, random values and the request
 * signature.
 */
public class Transformfunc {
    private static final SecureRandom random = new SecureRandom();
    private static final String SMALL_LETTERS = "0123456789abcdefghijklmnopqrstuvwxyz";

    /**
     * Reads versionCode from this app's own package info; returns 0 only if the package manager
     * cannot find the package.
     */
    public static int getAppVersionCode(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            return 0;
        }
    }

    /** Random string of digits and small letters. */
    public static String getNumSmallLetter(int length) {
        // Each character is drawn on its own from the 36 digits and letters; length 0 gives an
        // empty string, and a negative length throws from the StringBuilder.
        StringBuilder sb = new StringBuilder(length);
        for (int i = 0; i < length; i++) {
            sb.append(SMALL_LETTERS.charAt(random.nextInt(SMALL_LETTERS.length())));
        }
        return sb.toString();
    }

    /** Random number from min to max, both included. */
    public static int getNum(int min, int max) {
        // max must be at least min, because nextInt needs a positive bound. For example, getNum(3,
        // 5) draws nextInt(3) and adds 3, giving 3, 4 or 5.
        return min + random.nextInt(max - min + 1);
    }

    public static String getMobileInfo() {
        return Build.MANUFACTURER + " " + Build.MODEL + " Android " + Build.VERSION.RELEASE;
    }

    /**
     * The request signature: MD5 in hex of the fields sorted by name and joined as
     * name=value&amp;name=value, skipping the fields before position start.
     */
    public static String Signal(Map<String, String> map, int start) throws NoSuchAlgorithmException {
        StringBuilder sb = new StringBuilder();
        int i = 0;
        // TreeMap orders keys in natural String order, so the skipped positions are counted in
        // sorted order: {c=3, a=1, b=2} with start 1 skips a and signs b=2&c=3.
        for (Map.Entry<String, String> entry : new TreeMap<>(map).entrySet()) {
            if (i++ < start) continue;
            if (sb.length() > 0) sb.append('&');
            sb.append(entry.getKey()).append('=').append(entry.getValue());
        }
        StringBuilder hex = new StringBuilder();
        for (byte b : MessageDigest.getInstance("MD5").digest(sb.toString().getBytes(StandardCharsets.UTF_8))) {
            // %02x on a byte prints its unsigned value as two digits, so the 16-byte digest gives
            // 32 lowercase hex characters.
            hex.append(String.format("%02x", b));
        }
        return hex.toString();
    }
}

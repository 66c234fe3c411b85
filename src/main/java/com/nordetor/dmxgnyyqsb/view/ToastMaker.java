/*
 * Shows a short toast from anywhere, using the application context so that no activity is needed.
 */
package com.nordetor.dmxgnyyqsb.view;

import android.widget.Toast;

import com.nordetor.dmxgnyyqsb.application.MyApplication;

public class ToastMaker {

    public static void showShortToast(String message) {
        Toast.makeText(MyApplication.getAppContext(), message, Toast.LENGTH_SHORT).show();
    }
}

package com.gyf.barlibrary;

import android.app.Activity;

/**
 * Stand-in for the old status-bar library that the screens call; it is not served here. Each call
 * hands on to the served successor, com.gyf.immersionbar.ImmersionBar.
 */
public class ImmersionBar {
    private final com.gyf.immersionbar.ImmersionBar bar;

    private ImmersionBar(com.gyf.immersionbar.ImmersionBar bar) {
        this.bar = bar;
    }

    public static ImmersionBar with(Activity activity) {
        return new ImmersionBar(com.gyf.immersionbar.ImmersionBar.with(activity));
    }

    public ImmersionBar titleBar(int viewId) {
        bar.titleBar(viewId);
        return this;
    }

    public ImmersionBar keyboardEnable(boolean enable) {
        bar.keyboardEnable(enable);
        return this;
    }

    public void init() {
        bar.init();
    }
}

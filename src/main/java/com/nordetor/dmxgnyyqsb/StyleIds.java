package com.nordetor.dmxgnyyqsb;

/** Styles that the screens apply in code. */
public final class StyleIds {
    public static final int qr_dialog = R.style.qr_dialog;
}

package com.nordetor.dmxgnyyqsb;

/** Pictures for locks and the QR code's centre. */
public final class DrawableIds {
    public static final int ic_locked = R.drawable.ic_locked;
    public static final int ic_unlocked = R.drawable.ic_unlocked;
    public static final int qr_logo = R.drawable.qr_logo;
}

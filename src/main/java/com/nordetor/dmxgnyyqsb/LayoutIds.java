package com.nordetor.dmxgnyyqsb;

/** Layouts that the screens inflate. */
public final class LayoutIds {
    public static final int item_diandu_child = R.layout.item_diandu_child;
    public static final int item_diandu_group = R.layout.item_diandu_group;
    public static final int activity_app_market = R.layout.activity_app_market;
    public static final int item_app_market = R.layout.item_app_market;
    public static final int dialog_qr_code = R.layout.dialog_qr_code;
    public static final int activity_diandu_cate_list = R.layout.activity_diandu_cate_list;
    public static final int activity_diandu_main = R.layout.activity_diandu_main;
}

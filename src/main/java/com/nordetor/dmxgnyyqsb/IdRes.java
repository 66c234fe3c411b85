package com.nordetor.dmxgnyyqsb;

/** View ids that the screens look up. */
public final class IdRes {
    public static final int tv_child_title = R.id.tv_child_title;
    public static final int tv_page = R.id.tv_page;
    public static final int iv_child_icon = R.id.iv_child_icon;
    public static final int tv_group_title = R.id.tv_group_title;
    public static final int iv_group_icon = R.id.iv_group_icon;
    public static final int progress_layout = R.id.progress_layout;
    public static final int progress_bar = R.id.progress_bar;
    public static final int progress_text = R.id.progress_text;
    public static final int toolbar = R.id.toolbar;
    public static final int toolbar_title = R.id.toolbar_title;
    public static final int toolbar_back = R.id.toolbar_back;
    public static final int app_list = R.id.app_list;
    public static final int app_title = R.id.app_title;
    public static final int app_icon = R.id.app_icon;
    public static final int open_button = R.id.open_button;
    public static final int download_button = R.id.download_button;
    public static final int share_button = R.id.share_button;
    public static final int qr_hint = R.id.qr_hint;
    public static final int qr_image = R.id.qr_image;
    public static final int title_bar = R.id.title_bar;
    public static final int title_text = R.id.title_text;
    public static final int back_layout = R.id.back_layout;
    public static final int list_view = R.id.list_view;
    public static final int viewPager = R.id.viewPager;
}

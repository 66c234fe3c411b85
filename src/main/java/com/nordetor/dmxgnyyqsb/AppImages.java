package com.nordetor.dmxgnyyqsb;

/** Expand and collapse icons of the catalogue groups. */
public final class AppImages {
    public static final int ic_expanded = R.drawable.ic_expanded;
    public static final int ic_collapsed = R.drawable.ic_collapsed;
}

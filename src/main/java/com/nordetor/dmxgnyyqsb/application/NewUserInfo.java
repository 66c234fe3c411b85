/*
 * In-memory data of the signed-in user: ids, versions, flags, and the catalogue lists cached for
 * the current book.
 */
package com.nordetor.dmxgnyyqsb.application;

import java.util.ArrayList;

/**
 * The signed-in user as the app keeps it in memory, with the reading catalogue of the current
 * book cached on it.
 */
public class NewUserInfo {
    public int m_ID;
    public int m_CurBookid;
    public int m_verResource;
    public int m_verData;
    /** Hides the functions that are gated on it on the home screen. */
    public boolean m_checkstatus;
    /** The paid state of the current book. */
    public boolean isVip;
    public ArrayList cateGroups;
    public ArrayList pageMains;

    /** A new book makes the cached catalogue stale. */
    public void changebookid(int bookid) {
        // Clearing both lists makes the next reader of the catalogue see null and load it again
        // for the new book.
        m_CurBookid = bookid;
        cateGroups = null;
        pageMains = null;
    }
}

/*
 * Bean for the stored user: a numeric id plus the chosen book's id as text.
 */
package com.nordetor.dmxgnyyqsb.user;

/**
 * The user record as stored in SharedUtils (JSON).
 */
public class UserInfo {
    public int id;
    public String book_id;

    public void setBook_id(String book_id) {
        this.book_id = book_id;
    }
}

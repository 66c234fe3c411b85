/*
 * Plain data holder for one textbook, parsed from and stored as JSON. The getters return fields as
 * stored, and the has_* counts default to "0".
 */
package com.nordetor.dmxgnyyqsb.book;

/**
 * A textbook as stored in SharedUtils (JSON). The has_* fields are counts as text: above 0, the
 * home screen shows that function.
 */
public class Book {
    public String id;
    public String name;
    public String publisher;
    public String grade;
    public String photo;
    public String photourl;
    public String listname;
    /**
     * A has_* field missing from the JSON keeps "0", so that function stays hidden.
     */
    public String has_word = "0";
    public String has_textbook = "0";
    public String has_kouyu = "0";
    public String has_exer = "0";
    public String has_biji = "0";
    public String has_yinbiao = "0";
    public String has_jx = "0";
    public String has_huiben = "0";
    public String has_tongyao = "0";
    public String has_pindu = "0";
    public String has_diandu = "0";

    public String getId() {
        return id;
    }

    public String getPhoto() {
        return photo;
    }

    public String getGrade() {
        return grade;
    }

    public String getListname() {
        return listname;
    }
}

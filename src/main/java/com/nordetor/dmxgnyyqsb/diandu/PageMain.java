/*
 * Plain data holders for decoded book pages. Each PageMain carries ids, a list of TracksBean
 * entries, and public fields for the page index, the free flag and image locations. Private fields
 * are reached through getter and setter pairs, while the public fields have no accessors and are
 * used directly. TracksBean keeps its left, right, top and bottom values, audio start and end,
 * sort key and text all as strings, so any arithmetic on them needs parsing first.
 */
package com.nordetor.dmxgnyyqsb.diandu;

import java.util.List;

/**
 * One book page as decoded by JSON.parseArray from AppConfig.pagesJson. Renaming fields may
 * break that mapping.
 */
public class PageMain {

    private String page_id;
    private String page_name;
    /**
     * Stays null when the JSON has no tracks entry, so check it before iterating.
     */
    private List<TracksBean> tracks;
    public   int pageindex;
    /**
     * Defaults to false when the JSON omits it. The activity's initFragemntData does not read it
     * and uses the AppConfig limits instead.
     */
    public boolean if_free;//是否免费页
    public String photo;//页面图片地址
    public String photourl;//页面图片地址 在线
    public String getPage_id() {
        return page_id;
    }

    public String getPage_name() {
        return page_name;
    }

    public List<TracksBean> getTracks() {
        return tracks;
    }

    public void setPage_id(String page_id) {
        this.page_id = page_id;
    }

    public void setPage_name(String page_name) {
        this.page_name = page_name;
    }

    public void setTracks(List<TracksBean> tracks) {
        this.tracks = tracks;
    }

    /**
     * Declared static so that instances can be created without an enclosing PageMain.
     */
    public  static  class TracksBean {

        private String book_id;
        private String mp3name;
        private String track_auend;
        private String track_austart;//文本所在的mp3中的开始播放位置
        private String track_bottom;
        private String track_genre;
        private String track_id;
        private String track_left;
        private String track_right;
        /**
         * Held as text, so a plain string comparison puts "10" before "9" unless the value is
         * parsed first.
         */
        private String track_sort;


        private String track_top;
        private String track_txt;

        /**
         * Starts at 0 for every decoded track unless the JSON supplies a value; it is an int flag
         * rather than a boolean.
         */
        public int if_read=0;//是否已经朗读过
        public String trackurl;//单个mp3地址 在线
        public String read_txt;//朗读文本

        public String getBook_id() {
            return book_id;
        }

        public String getMp3name() {
            return mp3name;
        }

        public String getTrack_auend() {
            return track_auend;
        }

        public String getTrack_austart() {
            return track_austart;
        }

        public String getTrack_bottom() {
            return track_bottom;
        }

        public String getTrack_genre() {
            return track_genre;
        }

        public String getTrack_id() {
            return track_id;
        }

        public String getTrack_left() {
            return track_left;
        }

        public String getTrack_right() {
            return track_right;
        }

        public String getTrack_sort() {
            return track_sort;
        }

        public String getTrack_top() {
            return track_top;
        }

        public String getTrack_txt() {
            return track_txt;
        }

        public void setBook_id(String book_id) {
            this.book_id = book_id;
        }

        public void setMp3name(String mp3name) {
            this.mp3name = mp3name;
        }

        public void setTrack_auend(String track_auend) {
            this.track_auend = track_auend;
        }

        public void setTrack_austart(String track_austart) {
            this.track_austart = track_austart;
        }

        public void setTrack_bottom(String track_bottom) {
            this.track_bottom = track_bottom;
        }

        public void setTrack_genre(String track_genre) {
            this.track_genre = track_genre;
        }

        public void setTrack_id(String track_id) {
            this.track_id = track_id;
        }

        public void setTrack_left(String track_left) {
            this.track_left = track_left;
        }

        public void setTrack_right(String track_right) {
            this.track_right = track_right;
        }

        public void setTrack_sort(String track_sort) {
            this.track_sort = track_sort;
        }

        public void setTrack_top(String track_top) {
            this.track_top = track_top;
        }

        public void setTrack_txt(String track_txt) {
            this.track_txt = track_txt;
        }
    }
}

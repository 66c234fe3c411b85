/*
 * Data holder for one group of the reading catalogue and its entries. Each entry carries its title
 * and a page number.
 */
package com.nordetor.dmxgnyyqsb.diandu;

import java.util.List;

/**
 * One group of the reading catalogue. Type 2 groups are paid, type 3 free.
 */
public class CateGroup {
    private String name;
    public int type;
    private List<CatePage> pages;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public List<CatePage> getPages() {
        return pages;
    }

    public void setPages(List<CatePage> pages) {
        this.pages = pages;
    }

    /** One entry of a group: its title and the book page it opens. */
    public static class CatePage {
        private String name;
        /**
         * A book page number, as stored; nothing here checks its range.
         */
        public int page;
        public int noteId;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }
    }
}

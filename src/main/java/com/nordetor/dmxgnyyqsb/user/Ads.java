/*
 * Plain bean for one carousel ad: photo, link and info go through accessors, while photourl, the
 * base of the picture address, is a public field set directly.
 */
package com.nordetor.dmxgnyyqsb.user;

/**
 * One ad of the home carousel: its picture (photourl + "&filename=" + photo) and the link it opens.
 */
public class Ads {
    private String photo;
    private String link;
    private String info;
    public String photourl;

    public String getPhoto() {
        return photo;
    }

    public void setPhoto(String photo) {
        this.photo = photo;
    }

    public String getLink() {
        return link;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public void setInfo(String info) {
        this.info = info;
    }
}

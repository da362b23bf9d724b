/*
 * Carries one daily devotion entry as strings: id, title, date, content, prayer and scriptures,
 * plus last_modified and del_status.
 */
package com.allelia.chrdirectory.model.dailydevotion;

public class Devotion {

    private String id;
    private String title;
    /**
     * The date is kept as the raw string; nothing here parses or validates it.
     */
    private String date;
    private String content;
    private String prayer;
    private String scriptures;
    private String last_modified;
    private String del_status;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getDate() {
        return date;
    }

    public String getContent() {
        return content;
    }

    public String getPrayer() {
        return prayer;
    }

    public String getScriptures() {
        return scriptures;
    }

    public String getLast_modified() {
        return last_modified;
    }

    public String getDel_status() {
        return del_status;
    }

    /**
     * Sets six of the eight fields; last_modified and del_status stay null on objects built here,
     * so their getters return null.
     */
    public Devotion(String id, String title, String date, String content, String prayer, String scriptures) {

        this.id = id;
        this.title = title;
        this.date = date;
        this.content = content;
        this.prayer = prayer;
        this.scriptures = scriptures;
    }

}

/*
 * Holds one news or event entry as strings: id, title, date and pdf, plus last_modified and
 * del_status. The pdf value is stored as given and is never resolved here.
 */
package com.allelia.chrdirectory.model.news_event;

public class NewsEvent {

    private String id;
    private String del_status;
    private String title;
    private String date;
    private String last_modified;
    private String pdf;


    public String getId() {
        return id;
    }

    public String getDel_status() {
        return del_status;
    }

    public String getTitle() {
        return title;
    }

    public String getDate() {
        return date;
    }

    public String getLast_modified() {
        return last_modified;
    }

    public String getPdf() {
        return pdf;
    }

}

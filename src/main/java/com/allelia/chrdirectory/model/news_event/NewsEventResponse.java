/*
 * Wraps a news-event response: the NewsEvent list under news_event, response text, int status and
 * a modified_date string, each returned by a getter.
 */
package com.allelia.chrdirectory.model.news_event;

import java.util.List;

public class NewsEventResponse {

    private String modified_date;
    private List<NewsEvent> news_event;
    private String response;
    private int status;

    public String getModified_date() {
        return modified_date;
    }

    public String getResponse() {
        return response;
    }

    public int getStatus() {
        return status;
    }

    public List<NewsEvent> getNews_event() {
        return news_event;
    }


}

/*
 * Wraps a flash-news response: response text, int status, the Flashnews list and a modified_date
 * string, each returned by its getter as stored.
 */
package com.allelia.chrdirectory.model.flashnews;

import java.util.List;

public class FlashNewsResponse {

    private String response;
    private int status;
    private List<Flashnews> flashnews;
    private String modified_date;

    public String getResponse() {
        return response;
    }

    public int getStatus() {
        return status;
    }

    public List<Flashnews> getFlashnews() {
        return flashnews;
    }

    public String getModified_date() {
        return modified_date;
    }
}

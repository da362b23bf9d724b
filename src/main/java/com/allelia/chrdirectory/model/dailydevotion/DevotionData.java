/*
 * Wraps a devotion response: response text, int status, the devotions held under the lectionary
 * key and a modified_date string, each read through a getter.
 */
package com.allelia.chrdirectory.model.dailydevotion;

import java.util.List;

public class DevotionData {

    private String response;
    private int status;
    private List<Devotion> lectionary;
    private String modified_date;

    public String getResponse() {
        return response;
    }

    public int getStatus() {
        return status;
    }

    public List<Devotion> getLectionary() {
        return lectionary;
    }

    public String getModified_date() {
        return modified_date;
    }
}

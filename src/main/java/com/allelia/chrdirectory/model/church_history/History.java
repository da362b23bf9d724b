/*
 * Holds an id, history_text and last_modified as strings, filled only by reflection; each getter
 * returns null until then.
 */
package com.allelia.chrdirectory.model.church_history;

public class History {
    private String id;
    private String history_text;
    private String last_modified;

    public String getId() {
        return id;
    }

    public String getHistory_text() {
        return history_text;
    }

    public String getLast_modified() {
        return last_modified;
    }
}

/*
 * Wraps the modification-date reply: response text, int status, and a nested ModifiedDate object
 * in place of the single string the other responses carry.
 */
package com.allelia.chrdirectory.model.modified;

public class ModifiedData {

    private String response;
    private int status;
    private ModifiedDate modified_date;

    public String getResponse() {
        return response;
    }


    public int getStatus() {
        return status;
    }

    public ModifiedDate getModified_date() {
        return modified_date;
    }
}

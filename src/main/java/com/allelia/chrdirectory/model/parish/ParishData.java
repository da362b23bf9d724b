/*
 * Wraps a parish response that holds a single Parish object rather than a list, along with
 * response text, int status and a modified_date string.
 */
package com.allelia.chrdirectory.model.parish;

public class ParishData {

    private String response;
    private int status;
    private Parish parish;
    private String modified_date;


    public String getResponse() {
        return response;
    }

    public int getStatus() {
        return status;
    }

    public Parish getParish() {
        return parish;
    }

    public String getModified_date() {
        return modified_date;
    }
}

/*
 * Response holder with no constructor or setters; its fields are filled by reflection, and
 * otherwise status and modified_date read 0 and the rest null.
 */
package com.allelia.chrdirectory.model.achen_message;

public class AchensMsgResponse {
    private int status;
    private String response;
    private long modified_date;
    private Messages messages;

    public int getStatus() {
        return status;
    }

    public String getResponse() {
        return response;
    }

    public long getModified_date() {
        return modified_date;
    }

    public Messages getMessages() {
        return messages;
    }
}

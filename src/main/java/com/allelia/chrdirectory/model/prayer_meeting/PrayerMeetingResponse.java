package com.allelia.chrdirectory.model.prayer_meeting;

import java.util.List;

/**
 * Wrapper for the prayer meeting payload; the meetings arrive under the key "messages".
 */
public class PrayerMeetingResponse {
    private String response;
    private int status;
    private List<Meeting> messages;
    private String modified_date;

    public String getResponse() {
        return response;
    }

    public int getStatus() {
        return status;
    }

    public List<Meeting> getMessages() {
        return messages;
    }

    public String getModified_date() {
        return modified_date;
    }
}

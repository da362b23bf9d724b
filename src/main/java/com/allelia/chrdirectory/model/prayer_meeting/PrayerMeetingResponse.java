package com.allelia.chrdirectory.model.prayer_meeting;

import java.util.List;

/**
 * Wrapper for the prayer meeting payload; the meetings arrive under the key "messages".
 */
public class PrayerMeetingResponse {
    private int status;
    private List<Meeting> messages;
    private String modified_date;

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

/*
 * Holds ten modification-date strings, one for each content section, read through getters. Several
 * names match keys used elsewhere: lectionary matches DevotionData's list, commitee matches
 * CommitteeData's, and flashnews matches FlashNewsResponse's.
 */
package com.allelia.chrdirectory.model.modified;

public class ModifiedDate {

    private String members;
    private String message;
    private String meeting;
    private String news;
    private String parish;
    private String commitee;
    private String flashnews;
    private String history;
    private String lectionary;
    /**
     * The dates are kept as unparsed strings; this class does no comparison or conversion.
     */
    private String worship_doctrine;

    public String getWorship_doctrine() {
        return worship_doctrine;
    }

    public String getFlashnews() {
        return flashnews;
    }

    public String getLectionary() {
        return lectionary;
    }

    public String getMembers() {
        return members;
    }

    public String getMessage() {
        return message;
    }

    public String getMeeting() {
        return meeting;
    }

    public String getNews() {
        return news;
    }

    public String getParish() {
        return parish;
    }

    public String getHistory() {
        return history;
    }

    public String getCommitee() {
        return commitee;
    }
}

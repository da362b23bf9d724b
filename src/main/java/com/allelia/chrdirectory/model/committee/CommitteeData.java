/*
 * Holds one committee response: a response string, an int status, the list of Commitee entries and
 * a modified_date string, each read through a getter.
 */
package com.allelia.chrdirectory.model.committee;

import java.util.List;

public class CommitteeData {

    private String response;
    private int status;
    private List<Commitee> commitee;
    private String modified_date;

    public String getResponse() {
        return response;
    }

    public int getStatus() {
        return status;
    }

    public List<Commitee> getCommitee() {
        return commitee;
    }

    public String getModified_date() {
        return modified_date;
    }
}

/*
 * Wraps a status, response text, modified_date and one History; modified_date is a String here,
 * whereas AchensMsgResponse stores it as a long.
 */
package com.allelia.chrdirectory.model.church_history;

public class HistoryData {
    private int status;
    private String response;
    private String modified_date;
    private History history;

    public int getStatus() {
        return status;
    }

    public String getResponse() {
        return response;
    }

    public String getModified_date() {
        return modified_date;
    }

    public History getHistory() {
        return history;
    }
}

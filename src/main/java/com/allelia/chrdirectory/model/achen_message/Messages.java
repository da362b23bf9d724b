/*
 * Holds one message record of five strings, including last_modified and del_status, set only by
 * reflection since no constructor or setters exist; getters for unfilled fields return null.
 */
package com.allelia.chrdirectory.model.achen_message;

public class Messages {
    private String id;
    private String vicar;
    private String assistant_vicar;
    private String last_modified;
    private String del_status;

    public String getId() {
        return id;
    }

    public String getVicar() {
        return vicar;
    }

    public String getAssistant_vicar() {
        return assistant_vicar;
    }

    public String getLast_modified() {
        return last_modified;
    }

    public String getDel_status() {
        return del_status;
    }
}

package com.allelia.chrdirectory.requestModel;

/**
 * Asks the server for the newest modified date of every section.
 */
public class ModifiedDateRequest {
    private String os;
    private String android_id;
    private String key;

    public ModifiedDateRequest(String os, String android_id, String key) {
        this.os = os;
        this.android_id = android_id;
        this.key = key;
    }
}

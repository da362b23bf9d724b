/*
 * Bundles six strings, including a password and userid, for one request; no getter is declared, so
 * the values leave the object only through reflection, such as a serializer writing each field
 * name as a key.
 */
package com.allelia.chrdirectory.model;

public class ChangePassRequest {
    private String os;
    private String android_id;
    private String key;
    private String password;
    private String userid;
    private String relationship;

    public ChangePassRequest(String os, String android_id, String key, String password, String userid, String relationship) {
        this.os = os;
        this.android_id = android_id;
        this.key = key;
        this.password = password;
        this.userid = userid;
        this.relationship = relationship;
    }

}

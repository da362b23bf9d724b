/*
 * Bundles the login request values into private fields with no getters, so only reflection-based
 * serialization can read them.
 */
package com.allelia.chrdirectory.model.login;

public class LoginRequestData {

    private String os, imei, key, mobile, fcm_id, password;

    /**
     * Under reflection the field names become the keys, not the parameter names, so mobile_no is
     * stored in mobile and pwd in password.
     */
    public LoginRequestData(String os, String imei, String key, String mobile_no, String fcm_id, String pwd) {

        this.os = os;
        this.imei = imei;
        this.key = key;
        this.mobile = mobile_no;
        this.fcm_id = fcm_id;
        this.password = pwd;
    }
}

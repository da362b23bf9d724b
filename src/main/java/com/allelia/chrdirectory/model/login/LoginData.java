/*
 * Wraps a login reply: status, response and msg strings plus the Data record. Here status is a
 * String, unlike the int status of the other responses, so compare it with equals.
 */
package com.allelia.chrdirectory.model.login;

public class LoginData {

    public String getStatus() {
        return status;
    }

    public Data getData() {
        return data;
    }

    public String getResponse() {
        return response;
    }

    public String getMsg() {
        return msg;
    }

    private String status;
    private Data data;
    private String response;
    private String msg;

}

/*
 * Immutable pair of two strings.
 */
package com.allelia.chrdirectory.model;

public class SmsChanged {
    private String Msg;
    private String From;

    /**
     * Parameters differ from the capitalized fields only in case, so plain assignment needs no
     * this.
     */
    public SmsChanged(String msg, String from) {
        Msg = msg;
        From = from;
    }

    public String getMsg() {
        return Msg;
    }

    public String getFrom() {
        return From;
    }
}

package com.allelia.chrdirectory.model;

public class ContactRequest {

    /*
    sender -- sending member
receiver -- receiving member
message -- message to be sent
*/
    private String key;
    private String sender;
    private String receiver;
    private String message;

    /**
     * The key is the last argument here but is declared first; every argument is a String, so
     * order mistakes are not caught.
     */
    public ContactRequest(String sender, String receiver, String message, String key) {
        this.key = key;
        this.sender = sender;
        this.receiver = receiver;
        this.message = message;
    }

}

/*
 * Gson wrapper for the doctrine reply, holding a status code, the doctrine list and the server's
 * modified date.
 */
package com.allelia.chrdirectory.model.worship_doctrine;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Wrapper for the worship doctrine payload.
 */
public class DoctrineData {
    private int status;
    private List<Doctrine> doctrines;
    /**
     * Reads the key modified_date into the camel-case field.
     */
    @SerializedName("modified_date")
    private String modifiedDate;

    public int getStatus() {
        return status;
    }

    public List<Doctrine> getDoctrines() {
        return doctrines;
    }

    public String getModifiedDate() {
        return modifiedDate;
    }
}

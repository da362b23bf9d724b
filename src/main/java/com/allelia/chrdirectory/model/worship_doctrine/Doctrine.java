package com.allelia.chrdirectory.model.worship_doctrine;

import com.google.gson.annotations.SerializedName;

/**
 * One worship doctrine document; pdf holds its URL, or "" when there is none.
 */
public class Doctrine {
    private String id;
    private String title;
    private String pdf;
    @SerializedName("last_modified")
    private String lastModified;
    @SerializedName("del_status")
    private String delStatus;

    /**
     * Builds a row read back from the database, where doc_content holds the pdf URL.
     */
    public Doctrine(String id, String title, String lastModified, String pdf) {
        this.id = id;
        this.title = title;
        this.lastModified = lastModified;
        this.pdf = pdf;
    }

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getPdf() {
        return pdf;
    }

    public String getLastModified() {
        return lastModified;
    }

    public String getDelStatus() {
        return delStatus;
    }
}

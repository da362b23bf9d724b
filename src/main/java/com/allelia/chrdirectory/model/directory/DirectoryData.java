/*
 * Maps the directory response with Gson: @SerializedName ties each field to its JSON key, so
 * modifiedDate is read from "modified_date".
 */
package com.allelia.chrdirectory.model.directory;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class DirectoryData
{

    @SerializedName("response")
    @Expose
    private String response;

    /**
     * This is a boxed Integer, so a missing status key leaves it null, and unboxing that null into
     * an int throws NullPointerException.
     */
    @SerializedName("status")
    @Expose
    private Integer status;

    /**
     * Starts null, so an absent key makes the getter return null rather than an empty list.
     */
    @SerializedName("members")
    @Expose
    private List<Member> members = null;

    @SerializedName("family")
    @Expose
    private List<Family> family = null;

    @SerializedName("modified_date")
    @Expose
    private String modifiedDate;

    public String getResponse() {
        return response;
    }

    public Integer getStatus() {
        return status;
    }

    public List<Member> getMembers() {
        return members;
    }

    public List<Family> getFamily() {
        return family;
    }

    public String getModifiedDate() {
        return modifiedDate;
    }

}

/*
 * Gson model of a family member row. Fields are filled by name from the payload keys, except two
 * whose keys are given in @SerializedName. Every value, numbers included, is kept as a String. The
 * fields have no setters, so values come in through Gson.
 */
package com.allelia.chrdirectory.model.directory;

import com.google.gson.annotations.SerializedName;

/**
 * One family member who is not the head; internalID ties the row to its head's family.
 */
public class Family {
    private String id;
    private String internalID;
    private String name;
    private String relationid;
    private String relationship;
    /**
     * Read from the key relationship_sort_order; as a String it compares as text, so "10" sorts
     * before "9" unless it is parsed.
     */
    @SerializedName("relationship_sort_order")
    private String relationshipSortOrder;
    private String mobile;
    private String email;
    @SerializedName("del_status")
    private String delStatus;

    public String getId() {
        return id;
    }

    public String getInternalID() {
        return internalID;
    }

    public String getName() {
        return name;
    }

    public String getRelationid() {
        return relationid;
    }

    public String getRelationship() {
        return relationship;
    }

    public String getRelationshipSortOrder() {
        return relationshipSortOrder;
    }

    public String getMobile() {
        return mobile;
    }

    public String getEmail() {
        return email;
    }

    public String getDelStatus() {
        return delStatus;
    }
}

/*
 * Holds the user record returned inside a login response, all as strings: ids, name, prayer group
 * id and name, relationship, phone, image references and headid.
 */
package com.allelia.chrdirectory.model.login;

public class Data {

    private String id;
    private String name;
    private String prayer_group;
    private String prayer_group_name;
    private String relationship;
    private String profile_pic;
    private String family_photo;
    private String phone;
    /**
     * headid is a separate identifier from id; comparing the two is left to callers.
     */
    private String headid;

    public String getRelationship() {
        return relationship;
    }

    public String getHeadid() {
        return headid;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getPhone() {
        return phone;
    }

    public String getPrayer_group() {
        return prayer_group;
    }

    public String getPrayer_group_name() {
        return prayer_group_name;
    }

    public String getProfile_pic() {
        return profile_pic;
    }

    public String getFamily_photo() {
        return family_photo;
    }
}

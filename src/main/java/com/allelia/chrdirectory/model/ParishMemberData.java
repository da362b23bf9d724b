/*
 * Describes one directory entry as seven strings plus a list of names, all set by the constructor
 * and returned by getters without copying or validation.
 */
package com.allelia.chrdirectory.model;

import java.util.ArrayList;

public class ParishMemberData {
    private String hof_id;
    private String name;
    private ArrayList<String> names;
    private String photo_url;
    private String prayer_group;
    private String prayer_group_id;
    private String address;
    private String internalId;


    /**
     * Parameter order differs from field order: photo_url is third and names is sixth, so
     * positional mistakes between String arguments compile silently.
     */
    public ParishMemberData(String hof_id, String name, String photo_url, String prayer_group, String prayer_group_id, ArrayList<String> names, String address, String internalId) {
        this.hof_id = hof_id;
        this.name = name;
        this.names = names;
        this.photo_url = photo_url;
        this.prayer_group = prayer_group;
        this.prayer_group_id = prayer_group_id;
        this.address = address;
        this.internalId = internalId;
    }

    public String getInternalId() {
        return internalId;
    }

    /**
     * Returns the very list passed to the constructor, so changes made through either reference
     * show up in the other.
     */
    public ArrayList<String> getNames() {
        return names;
    }

    public String getPrayer_group_id() {
        return prayer_group_id;
    }

    public String getHof_id() {
        return hof_id;
    }

    public String getName() {
        return name;
    }

    public String getPhoto_url() {
        return photo_url;
    }

    public String getPrayer_group() {
        return prayer_group;
    }

    public String getAddress() {
        return address;
    }
}

/*
 * Gson model of one prayer meeting entry; each field is read from the payload key of the same name
 * and held as a String, and the getters return the raw values.
 */
package com.allelia.chrdirectory.model.prayer_meeting;

/**
 * One prayer meeting at a host's home; meeting_date reads "dd-MM-yyyy HH:mm".
 */
public class Meeting {
    private String id;
    private String userid;
    private String name;
    private String groupname;
    private String image;
    private String meeting_date;
    private String address;
    private String phone1;
    private String phone2;
    /**
     * Latitude and longitude are strings and need parsing, for example with Double.parseDouble,
     * before any numeric use; a null or empty value would throw there.
     */
    private String latitude;
    private String longitude;
    /**
     * last_modified and del_status are copied as received; this class does not interpret them.
     */
    private String last_modified;
    private String del_status;

    public String getId() {
        return id;
    }

    public String getUserid() {
        return userid;
    }

    public String getName() {
        return name;
    }

    public String getGroupname() {
        return groupname;
    }

    public String getImage() {
        return image;
    }

    public String getMeeting_date() {
        return meeting_date;
    }

    public String getAddress() {
        return address;
    }

    public String getPhone1() {
        return phone1;
    }

    public String getPhone2() {
        return phone2;
    }

    public String getLatitude() {
        return latitude;
    }

    public String getLongitude() {
        return longitude;
    }

    public String getLast_modified() {
        return last_modified;
    }

    public String getDel_status() {
        return del_status;
    }
}

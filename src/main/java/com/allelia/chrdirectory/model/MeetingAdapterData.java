/*
 * Holds one entry of twelve strings, set once by the constructor and read through getters; nothing
 * is parsed, so pm_date, last_modified, lat and lon stay text and callers must convert them before
 * any date or distance arithmetic.
 */
package com.allelia.chrdirectory.model;

public class MeetingAdapterData {
    private String pm_id;
    private String hof_id;
    private String hof_name;
    private String hof_address;
    private String hof_phone1;
    private String hof_phone2;
    private String hof_image;
    private String pm_date;
    /**
     * Coordinates are kept as strings, so a non-numeric value causes no error here and only fails
     * when a caller parses it, for example with Double.parseDouble throwing NumberFormatException.
     */
    private String lat;
    private String lon;
    private String last_modified;
    private String prayer_group;

    public String getPm_id() {
        return pm_id;
    }

    public String getHof_id() {
        return hof_id;
    }

    public String getHof_name() {
        return hof_name;
    }

    public String getHof_address() {
        return hof_address;
    }

    public String getHof_phone1() {
        return hof_phone1;
    }

    public String getHof_phone2() {
        return hof_phone2;
    }

    public String getHof_image() {
        return hof_image;
    }

    public String getPm_date() {
        return pm_date;
    }

    public String getLat() {
        return lat;
    }

    public String getLon() {
        return lon;
    }

    public String getLast_modified() {
        return last_modified;
    }

    public String getPrayer_group() {
        return prayer_group;
    }

    /**
     * Parameters match field order one to one, from pm_id through prayer_group; since all twelve
     * are String, a swapped pair such as lat and lon compiles and goes unnoticed.
     */
    public MeetingAdapterData(String pm_id, String hof_id, String hof_name, String hof_address, String hof_phone1, String hof_phone2, String hof_image, String pm_date, String lat, String lon, String last_modified, String prayer_group) {
        this.pm_id = pm_id;
        this.hof_id = hof_id;
        this.hof_name = hof_name;
        this.hof_address = hof_address;
        this.hof_phone1 = hof_phone1;
        this.hof_phone2 = hof_phone2;
        this.hof_image = hof_image;
        this.pm_date = pm_date;
        this.lat = lat;
        this.lon = lon;
        this.last_modified = last_modified;
        this.prayer_group = prayer_group;
    }
}

/*
 * Packs lat and lon as strings together with os, key and userid; with no getters, only reflection,
 * such as a serializer, reads them.
 */
package com.allelia.chrdirectory.model;

public class LocationData {
    private String os;
    private String key;
    private String lat;
    private String lon;
    private String userid;

    public LocationData(String os, String key, String lat, String lon, String userid) {
        this.os = os;
        this.key = key;
        this.lat = lat;
        this.lon = lon;
        this.userid = userid;
    }
}

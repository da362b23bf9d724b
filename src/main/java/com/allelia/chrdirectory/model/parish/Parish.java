/*
 * Holds one parish record as sixteen strings: name, website, address, email, picture reference,
 * four phone numbers, coordinates, the vichar_id and assist_vichar_id identifiers, and
 * last_modified and del_status.
 */
package com.allelia.chrdirectory.model.parish;

public class Parish {

    private String id;
    /**
     * These hold identifiers as strings, not the records they point to; resolving them needs a
     * separate lookup.
     */
    private String vichar_id;
    private String assist_vichar_id;
    private String name;
    private String website;
    private String address;
    private String parish_pic;
    private String email;
    /**
     * phone1, phone2, landline1 and landline2 are independent strings. Any of them may be null, so
     * callers should check each before use.
     */
    private String phone1;
    private String phone2;
    private String landline1;
    private String landline2;
    /**
     * The coordinates are strings. Double.parseDouble throws NullPointerException on null and
     * NumberFormatException on empty or non-numeric text.
     */
    private String latitude;
    private String longitude;
    private String last_modified;
    private String del_status;


    public String getId() {
        return id;
    }

    public String getWebsite() {
        return website;
    }

    public String getName() {
        return name;
    }

    public String getVichar_id() {
        return vichar_id;
    }

    public String getAssist_vichar_id() {
        return assist_vichar_id;
    }

    public String getAddress() {
        return address;
    }

    public String getParish_pic() {
        return parish_pic;
    }

    public String getEmail() {
        return email;
    }

    public String getPhone1() {
        return phone1;
    }

    public String getPhone2() {
        return phone2;
    }

    public String getLandline1() {
        return landline1;
    }

    public String getLandline2() {
        return landline2;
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

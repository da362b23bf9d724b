/*
 * Holds one immutable row for an anniversary listing: seven strings set once by the constructor
 * and read back through getters, with no setters or validation, so nulls pass through unchanged.
 */
package com.allelia.chrdirectory.model;

public class AnniversaryViewData {
    private String id;
    private String hof_id;
    private String phone1;
    private String phone2;
    private String name;
    private String image;
    private String prayer_group;

    /**
     * Argument order differs from field order: phone1 and phone2 come last here, after
     * prayer_group, so callers must pass them in that position.
     */
    public AnniversaryViewData(String id, String hof_id, String name, String image, String prayer_group, String phone1, String phone2) {
        this.id = id;
        this.hof_id = hof_id;
        this.name = name;
        this.image = image;
        this.prayer_group = prayer_group;
        this.phone1 = phone1;
        this.phone2 = phone2;
    }

    public String getHof_id() {
        return hof_id;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getPrayer_group() {
        return prayer_group;
    }

    public String getImage() {
        return image;
    }

    public String getPhone1() {
        return phone1;
    }

    public String getPhone2() {
        return phone2;
    }
}

/*
 * Carries one birthday entry as eight strings fixed at construction; getters return them
 * unchanged, and nothing checks for null or empty values.
 */
package com.allelia.chrdirectory.model;

public class BirthdayViewData {
    private String id;
    private String hof_id;
    private String name;
    private String image;
    private String relation;
    private String hof_name;
    private String phone1;
    private String phone2;

    /**
     * Parameters follow field order exactly, with relation and hof_name between image and the two
     * phone numbers; swapping adjacent arguments compiles silently because all eight are String.
     */
    public BirthdayViewData(String id, String hof_id, String name, String image, String relation, String hof_name, String phone1, String phone2) {
        this.id = id;
        this.hof_id = hof_id;
        this.name = name;
        this.image = image;
        this.relation = relation;
        this.hof_name = hof_name;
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

    public String getRelation() {
        return relation;
    }

    public String getImage() {
        return image;
    }

    public String getHof_name() {
        return hof_name;
    }

    public String getPhone1() {
        return phone1;
    }

    public String getPhone2() {
        return phone2;
    }
}

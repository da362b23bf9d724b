/*
 * Pairs a member name and id with a distance held as a string; the fields are package-private, so
 * other classes in this package can change them despite there being no setters.
 */
package com.allelia.chrdirectory.model;

public class MemberLocationModel {
    String member_name;
    String member_id;

    public MemberLocationModel(String member_name, String member_id, String member_distance) {
        this.member_name = member_name;
        this.member_id = member_id;
        this.member_distance = member_distance;
    }

    public String getMember_name() {
        return member_name;
    }

    public String getMember_id() {
        return member_id;
    }

    public String getMember_distance() {
        return member_distance;
    }

    String member_distance;
}

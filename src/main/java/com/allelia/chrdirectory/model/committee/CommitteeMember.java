package com.allelia.chrdirectory.model.committee;

/**
 * A member holding a committee position; type "0" is a head of family, "1" a family member.
 */
public class CommitteeMember {
    private String id;
    private String name;
    private String phone1;
    private String phone2;
    private String email1;
    private String email2;
    private String type;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getPhone1() {
        return phone1;
    }

    public String getPhone2() {
        return phone2;
    }

    public String getEmail1() {
        return email1;
    }

    public String getEmail2() {
        return email2;
    }

    public String getType() {
        return type;
    }
}

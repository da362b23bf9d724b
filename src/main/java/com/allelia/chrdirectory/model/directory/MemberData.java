package com.allelia.chrdirectory.model.directory;

/**
 * One family member as listed on the family screen; the email passed in is not shown.
 */
public class MemberData {
    private String name;
    private String mobile;
    private String relationship;

    public MemberData(String name, String email, String mobile, String relationship) {
        this.name = name;
        this.mobile = mobile;
        this.relationship = relationship;
    }

    public String getName() {
        return name;
    }

    public String getMobile() {
        return mobile;
    }

    public String getRelationship() {
        return relationship;
    }
}

/*
 * Immutable record of one committee member: eight strings set once in the constructor and read
 * back through getters. The child row displays the name and the position name.
 */
package com.allelia.chrdirectory.expandrecyclerview;

public class CommitteeMemberData {

    /**
     * Nothing checks the values, so any field may be null or empty. Callers must handle that when
     * reading.
     */
    private String committee_mem_name;
    private String committee_mem_phone1;
    private String committee_mem_phone2;
    private String committee_mem_email1;
    private String committee_mem_email2;

    /*committee_category_position_details*/
    private String com_cat_pos_name;

    private String id;
    private String committee_mem_type;

    /**
     * All eight parameters are Strings, so passing them in the wrong order still compiles. Keep
     * this order: name, two phones, two emails, position name, id, type.
     */
    public CommitteeMemberData(String committee_mem_name,
                               String committee_mem_phone1,
                               String committee_mem_phone2,
                               String committee_mem_email1,
                               String committee_mem_email2,
                               String com_cat_pos_name,
                               String id,
                               String committee_mem_type) {
        this.committee_mem_name = committee_mem_name;
        this.committee_mem_phone1 = committee_mem_phone1;
        this.committee_mem_phone2 = committee_mem_phone2;
        this.committee_mem_email1 = committee_mem_email1;
        this.committee_mem_email2 = committee_mem_email2;
        this.com_cat_pos_name = com_cat_pos_name;
        this.id = id;
        this.committee_mem_type = committee_mem_type;
    }

    /**
     * Getters return the stored references. There are no setters, so a member's details never
     * change after construction.
     */
    public String getCommittee_mem_phone1() {
        return committee_mem_phone1;
    }

    public String getCommittee_mem_phone2() {
        return committee_mem_phone2;
    }

    public String getCommittee_mem_email1() {
        return committee_mem_email1;
    }

    public String getCommittee_mem_email2() {
        return committee_mem_email2;
    }

    public String getCommittee_mem_type()
    {
        return committee_mem_type;
    }

    public String getId() {
        return id;
    }

    public String getCommittee_mem_name() {
        return committee_mem_name;
    }

    public String getCom_cat_pos_name() {
        return com_cat_pos_name;
    }
}

/*
 * Holds one family-member row as four strings fixed at construction and returned as is by getters.
 */
package com.allelia.chrdirectory.model;

public class FamilyViewData {

    private String mem_id;
    private String family_mem_name;
    private String relation;
    private String phone1;

    /**
     * Argument order is relation, family_mem_name, phone1, mem_id, which differs from field order,
     * so a misordered call still compiles.
     */
    public FamilyViewData(String relation, String family_mem_name, String phone1, String mem_id) {
        this.relation = relation;
        this.mem_id = mem_id;
        this.family_mem_name = family_mem_name;
        this.phone1 = phone1;
    }

    public String getPhone1() {
        return phone1;
    }

    public String getRelation() {
        return relation;
    }

    public String getMem_id() {
        return mem_id;
    }

    public String getFamily_mem_name() {
        return family_mem_name;
    }
}

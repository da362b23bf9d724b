/*
 * Describes one position: its id, its name, a string sort key and its list of CommitteeMember
 * entries, all read through getters.
 */
package com.allelia.chrdirectory.model.committee;

import java.util.List;

public class Position {

    private String id;
    private String name;
    /**
     * The sort key is a String, so plain string comparison puts "10" before "2"; parse it to a
     * number to order positions numerically.
     */
    private String pos_sort_order;

    public String getPos_sort_order() {
        return pos_sort_order;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public List<CommitteeMember> getMember() {
        return member;
    }

    private List<CommitteeMember> member;

}

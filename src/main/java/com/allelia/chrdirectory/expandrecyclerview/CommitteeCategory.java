/*
 * Models one committee category as a parent row for the expandable list library. It holds a
 * display name, its members as child rows, and whether the row starts open.
 */
package com.allelia.chrdirectory.expandrecyclerview;

import com.bignerdranch.expandablerecyclerview.model.Parent;

import java.util.List;

public class CommitteeCategory implements Parent<CommitteeMemberData> {

    private String mName;
    private List<CommitteeMemberData> memberDatas;
    private boolean expanded;

    public CommitteeCategory(String name, List<CommitteeMemberData> members, boolean expanded) {
        mName = name;
        memberDatas = members;
        this.expanded = expanded;
    }

    public String getName() {
        return mName;
    }

    @Override
    public List<CommitteeMemberData> getChildList() {
        // Returns the list given to the constructor itself, so later changes to that list show up
        // here.
        return memberDatas;
    }

    @Override
    public boolean isInitiallyExpanded() {
        return expanded;
    }

    /**
     * Throws IndexOutOfBoundsException when position is outside the member list.
     */
    public CommitteeMemberData getCommittee(int position)
    {
        return memberDatas.get(position);
    }
}

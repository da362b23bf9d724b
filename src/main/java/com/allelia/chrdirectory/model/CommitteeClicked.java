/*
 * Immutable record of three ints with no setters; the constructor takes parent, child, then flag,
 * although flag is declared first.
 */
package com.allelia.chrdirectory.model;

public class CommitteeClicked {
    private int flag;
    private int parent;
    private int child;

    public CommitteeClicked(int parent, int child,int flag) {
        this.parent = parent;
        this.child = child;
        this.flag = flag;
    }

    public int getParent() {
        return parent;
    }

    public int getFlag() {
        return flag;
    }

    public int getChild() {
        return child;
    }
}

package com.allelia.chrdirectory.model.committee;

import java.util.List;

/**
 * One committee category with its positions; field names are the payload keys.
 */
public class Commitee {
    private String id;
    private String name;
    private String cat_sort_order;
    private List<Position> positions;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getCat_sort_order() {
        return cat_sort_order;
    }

    public List<Position> getPositions() {
        return positions;
    }
}

package com.allelia.chrdirectory.FastScrollRecycler;

import java.util.HashMap;

/**
 * Implemented by an adapter that offers an A-Z index: each letter mapped to the position of its
 * first row.
 */
public interface FastScrollRecyclerViewInterface {
    HashMap<String, Integer> getMapIndex();
}

// Stand-in for Google Play services places (play-services-places), which is not served.
package com.google.android.gms.location.places;

/**
 * Names of the place APIs a GoogleApiClient is built with.
 */
public class Places {

    public static final String GEO_DATA_API = "Places.GEO_DATA_API";
    public static final String PLACE_DETECTION_API = "Places.PLACE_DETECTION_API";
}

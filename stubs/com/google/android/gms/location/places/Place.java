// Stand-in for Google Play services places (play-services-places), which is not served.
package com.google.android.gms.location.places;

import com.google.android.gms.maps.model.LatLng;

/**
 * A place chosen in the place picker.
 */
public interface Place {

    LatLng getLatLng();
}

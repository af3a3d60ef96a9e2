/*
 * Stores the first successful location's latitude and longitude on the fragment, then stops the
 * fragment's location client so later updates stop arriving.
 */
package app.vehicle.tracking;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationListener;

/**
 * Keeps the user's first good fix and stops the location client.
 */
public class MapLocationHandler implements AMapLocationListener {

    public final VehicleMapFragment fragment;

    public MapLocationHandler(VehicleMapFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onLocationChanged(AMapLocation location) {
        // A null location or a nonzero error code is ignored, and the client is left running until
        // a result with error code 0 arrives.
        if (location != null && location.getErrorCode() == 0) {
            VehicleMapFragment.setLatitude(fragment, location.getLatitude());
            VehicleMapFragment.setLongitude(fragment, location.getLongitude());
            VehicleMapFragment.getLocationClient(fragment).stopLocation();
        }
    }
}

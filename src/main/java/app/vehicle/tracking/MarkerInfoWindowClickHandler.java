/*
 * Uses the latitude and longitude kept on the fragment, which MapLocationHandler sets from the
 * first good location, as the start point. The tapped marker's position is the end point, and both
 * go to the fragment's map helper for a driving route search.
 */
package app.vehicle.tracking;

import com.amap.api.maps.AMap;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;

/**
 * A tap on a car's info window asks for the driving route from the user's location to the car.
 */
public class MarkerInfoWindowClickHandler implements AMap.OnInfoWindowClickListener {

    public final VehicleMapFragment fragment;

    public MarkerInfoWindowClickHandler(VehicleMapFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onInfoWindowClick(Marker marker) {
        fragment.mapHelper.searchDriveRoute(new LatLng(VehicleMapFragment.getLatitude(fragment), VehicleMapFragment.getLongitude(fragment)), marker.getPosition());
    }
}

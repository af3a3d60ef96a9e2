/*
 * Receives MapHelper's driving-route result, looks up the route panel's views in the fragment, and
 * passes the distance and seconds on to a DistanceTextUpdater built around them.
 */
package app.vehicle.tracking;

import app.vehicle.util.MapHelper;

import com.example.ywt.R;

/**
 * Shows a found route's distance and time in the fragment's route panel.
 */
public class RouteUpdateHandler implements MapHelper.RouteCallback {

    public final VehicleMapFragment fragment;

    public RouteUpdateHandler(VehicleMapFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRouteUpdate(double distance, long seconds) {
        // The views are looked up again on every route answer instead of being kept, so each
        // update uses the fragment's current views.
        RouteInfoPanel panel = new RouteInfoPanel(fragment.findView(R.id.route_panel), fragment.findView(R.id.tv_route_distance), fragment.findView(R.id.tv_route_duration));
        new DistanceTextUpdater(panel).onRouteUpdate(distance, seconds);
    }
}

/*
 * Wraps the AMap calls the screens share: markers, a smoothly moving car, a reused track line and
 * an asynchronous driving-route search. init must run before searchDriveRoute, because the search
 * needs the stored context. A route result reaches the screen only through the RouteCallback set
 * with setRouteCallback. startMarker is kept per helper, so each helper shows at most one start
 * marker. The drawing methods work on the map passed to them as an argument, not on the stored
 * one.
 */
package app.vehicle.util;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;

import com.amap.api.maps.AMap;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.Polyline;
import com.amap.api.maps.model.PolylineOptions;
import com.amap.api.maps.utils.overlay.SmoothMoveMarker;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.amap.api.services.route.BusRouteResult;
import com.amap.api.services.route.DriveRouteResult;
import com.amap.api.services.route.RideRouteResult;
import com.amap.api.services.route.RouteSearch;
import com.amap.api.services.route.WalkRouteResult;

import java.util.List;

/**
 * The map work of the screens: markers, the moving car, track lines and driving routes.
 */
public class MapHelper implements RouteSearch.OnRouteSearchListener {

    public AMap aMap;
    public Context context;
    public Marker startMarker;
    /**
     * Receives driving-route results; while it is null, onDriveRouteSearched drops them.
     */
    public RouteCallback routeCallback;

    public void init(AMap aMap, Context context) {
        this.aMap = aMap;
        this.context = context;
    }

    /**
     * A car marker (kind 1 blue, others orange) that moves along the points in the given seconds.
     */
    public SmoothMoveMarker addSmoothMarker(List<LatLng> points, int seconds, Context context, AMap aMap, int kind, float rotate) {
        SmoothMoveMarker marker = new SmoothMoveMarker(aMap);
        marker.setDescriptor(BitmapDescriptorFactory.defaultMarker(kind == 1 ? BitmapDescriptorFactory.HUE_AZURE : BitmapDescriptorFactory.HUE_ORANGE));
        // The marker stands at the first point; it only moves once there are two.
        marker.setPosition(points.get(0));
        marker.setPoints(points);
        // The whole path is spread over this many seconds.
        marker.setTotalDuration(seconds);
        marker.setRotate(rotate);
        marker.startSmoothMove();
        return marker;
    }

    /**
     * The green start marker; a later call moves it.
     */
    public Marker addStartMarker(LatLng latLng, AMap aMap, Context context) {
        // The first call creates the marker and later calls only move it, so start markers never
        // stack.
        if (startMarker == null) {
            startMarker = aMap.addMarker(new MarkerOptions().position(latLng).title("起点")
                    .icon(BitmapDescriptorFactory.defaultMarker(BitmapDescriptorFactory.HUE_GREEN)));
        } else {
            startMarker.setPosition(latLng);
        }
        return startMarker;
    }

    /**
     * Draws the points as one line, reusing the previous line when there is one.
     */
    public Polyline drawTrack(List<LatLng> points, AMap aMap, Polyline previousLine) {
        // Callers keep the returned line and pass it back on the next call, as NewGuiJirActivity
        // does with trackLine, so a redraw changes one polyline instead of adding another.
        if (previousLine != null) {
            previousLine.setPoints(points);
            return previousLine;
        }
        // A new line is 10 pixels wide in a fixed blue.
        return aMap.addPolyline(new PolylineOptions().addAll(points).width(10).color(Color.parseColor("#2669E8")));
    }

    /**
     * A reverse-geocode answer's address, or 未知地点 when the search failed.
     */
    public static String addressOf(RegeocodeResult result, int rCode) {
        // Only rCode 1000 with a non-null result and address counts as found; any other code, a
        // null result or a missing address gives the fixed text.
        if (rCode == 1000 && result != null && result.getRegeocodeAddress() != null) {
            return result.getRegeocodeAddress().getFormatAddress();
        }
        return "未知地点";
    }

    public void setRouteCallback(RouteCallback routeCallback) {
        this.routeCallback = routeCallback;
    }

    /**
     * A car marker titled with its plate.
     */
    public Marker addMarker(AMap aMap, LatLng latLng, Activity activity, int kind, String title, int iconRes) {
        // The icon comes from the drawable resource id, and the title is the text the marker
        // carries.
        return aMap.addMarker(new MarkerOptions().position(latLng).title(title).icon(BitmapDescriptorFactory.fromResource(iconRes)));
    }

    /**
     * Searches the driving route between two points; the route callback gets its length in km and
     * its time in seconds.
     */
    public void searchDriveRoute(LatLng from, LatLng to) {
        // Each search builds its own RouteSearch with this helper as listener, so every answer
        // comes back through onDriveRouteSearched; context must already have been set by init.
        RouteSearch routeSearch = new RouteSearch(context);
        routeSearch.setRouteSearchListener(this);
        RouteSearch.FromAndTo fromAndTo = new RouteSearch.FromAndTo(new LatLonPoint(from.latitude, from.longitude), new LatLonPoint(to.latitude, to.longitude));
        // DRIVING_SINGLE_DEFAULT asks for a single default driving route; the null pass-by points
        // and avoid areas add no constraints.
        routeSearch.calculateDriveRouteAsyn(new RouteSearch.DriveRouteQuery(fromAndTo, RouteSearch.DRIVING_SINGLE_DEFAULT, null, null, ""));
    }

    @Override
    public void onDriveRouteSearched(DriveRouteResult result, int rCode) {
        // Only the first path is reported. Its distance is in metres, so 12345 m becomes 12.345
        // km, while the duration stays in seconds.
        if (rCode == 1000 && result != null && result.getPaths() != null && result.getPaths().size() > 0 && routeCallback != null) {
            routeCallback.onRouteUpdate(result.getPaths().get(0).getDistance() / 1000, result.getPaths().get(0).getDuration());
        }
    }

    /**
     * Only driving searches are started here, so the other route listeners do nothing.
     */
    @Override
    public void onBusRouteSearched(BusRouteResult result, int rCode) {
    }

    @Override
    public void onWalkRouteSearched(WalkRouteResult result, int rCode) {
    }

    @Override
    public void onRideRouteSearched(RideRouteResult result, int rCode) {
    }

    /**
     * distance is in kilometres and seconds is the trip time, as onDriveRouteSearched passes them.
     */
    public interface RouteCallback {
        void onRouteUpdate(double distance, long seconds);
    }

    public interface ContentCallback {
        void onPlateFilter(String addr);

        void onDeviceFilter(String addr);

        void onPositionSearch(String addr);

        void onRefresh(String addr);
    }
}

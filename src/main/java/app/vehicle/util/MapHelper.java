package app.vehicle.util;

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

import java.util.List;

/**
 * The map work of the screens: markers, the moving car and track lines.
 */
public class MapHelper {

    public AMap aMap;
    public Context context;
    public Marker startMarker;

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
        marker.setTotalDuration(seconds);
        marker.setRotate(rotate);
        marker.startSmoothMove();
        return marker;
    }

    /**
     * The green start marker; a later call moves it.
     */
    public Marker addStartMarker(LatLng latLng, AMap aMap, Context context) {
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
        if (previousLine != null) {
            previousLine.setPoints(points);
            return previousLine;
        }
        return aMap.addPolyline(new PolylineOptions().addAll(points).width(10).color(Color.parseColor("#2669E8")));
    }
}

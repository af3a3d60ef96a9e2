/*
 * Loads the track rows for the plate, plate type and time range in the starting Intent, converts
 * each row into a map point, draws the points as one line with a start marker and zooms to fit.
 * The activity forwards its lifecycle calls to the MapView. mapView.onCreate runs before getMap in
 * initData, which runs before loadData requests the rows.
 */
package com.example.ywt.work.activity;

import android.content.Intent;
import android.os.Bundle;

import app.base.core.net.api.BaseObserver;
import app.vehicle.net.ApiClient;
import app.vehicle.util.MapHelper;
import app.vehicle.util.ToastUtils;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.CoordinateConverter;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.amap.api.maps.model.Polyline;
import com.example.ywt.R;
import com.example.ywt.base.ThemeActivity;
import com.example.ywt.view.TitleBar;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * The track of one car in a time range. OBD cars ("IsOur" "1") report GPS fixes as lttd/lgtd,
 * converted to AMap's coordinates; platform cars report lat/lng as they are.
 */
public class NewGuiJirActivity extends ThemeActivity {

    public TitleBar titleBar;
    public MapView mapView;
    public AMap aMap;
    public MapHelper mapHelper;
    public Polyline trackLine;
    /**
     * Every drawTrack call appends points here without clearing them, so the start marker always
     * stands at the first point ever received.
     */
    public List<LatLng> points = new ArrayList<>();

    @Override
    public int getLayoutId() {
        return R.layout.activity_guiji;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        titleBar = findView(R.id.title_bar);
        titleBar.initTitle(this, getIntent().getStringExtra("carPlateNum") + "轨迹");
        mapView = findView(R.id.mapview);
        // The MapView needs its onCreate, with the saved state, before getMap returns a usable
        // map.
        mapView.onCreate(savedInstanceState);
        aMap = mapView.getMap();
        mapHelper = new MapHelper();
        mapHelper.init(aMap, this);
    }

    @Override
    public void loadData(Bundle savedInstanceState) {
        Intent intent = getIntent();
        ApiClient.request(this, ApiClient.getApi().getTrack(intent.getStringExtra("carPlateNum"), intent.getStringExtra("carPlateType"),
                intent.getStringExtra("start_time"), intent.getStringExtra("end_time"))).subscribe(new BaseObserver<List<Map<String, Object>>>() {
            @Override
            public void onNext(List<Map<String, Object>> data) {
                drawTrack(data);
            }

            @Override
            public void onError(String message, int errorCode) {
                ToastUtils.show(message);
            }
        });
    }

    public final void drawTrack(List<Map<String, Object>> rows) {
        // A null or empty reply shows a toast and draws nothing, which also keeps points.get(0)
        // below from running on an empty list.
        if (rows == null || rows.size() == 0) {
            ToastUtils.show("无轨迹");
            return;
        }
        // IsOur is read once for all rows; anything other than "1", including a missing extra,
        // treats the rows as platform rows.
        boolean obd = "1".equals(getIntent().getStringExtra("IsOur"));
        LatLngBounds.Builder bounds = LatLngBounds.builder();
        for (Map<String, Object> row : rows) {
            LatLng latLng;
            if (obd) {
                // Each row gets its own converter, set to take a GPS fix and return it in AMap's
                // coordinates.
                CoordinateConverter converter = new CoordinateConverter(this);
                converter.from(CoordinateConverter.CoordType.GPS);
                // For example, a row with lttd "39.9" and lgtd "116.4" gives LatLng(39.9, 116.4)
                // before conversion; a missing key throws NullPointerException and a non-number
                // throws NumberFormatException.
                converter.coord(new LatLng(Double.parseDouble(row.get("lttd").toString()), Double.parseDouble(row.get("lgtd").toString())));
                latLng = converter.convert();
            } else {
                // Platform rows already use the map's coordinates, so lat and lng are used as they
                // are.
                latLng = new LatLng(Double.parseDouble(row.get("lat").toString()), Double.parseDouble(row.get("lng").toString()));
            }
            points.add(latLng);
            // Every point widens the bounds, so the camera later fits the whole track.
            bounds.include(latLng);
        }
        // The first point becomes the green start marker.
        mapHelper.addStartMarker(points.get(0), aMap, this);
        // Passing the stored line back makes MapHelper update it instead of adding a second line.
        trackLine = mapHelper.drawTrack(points, aMap, trackLine);
        // The bounds get 100 px of padding, so the track stays off the map's edges.
        aMap.animateCamera(CameraUpdateFactory.newLatLngBounds(bounds.build(), 100));
    }

    @Override
    public void onResume() {
        super.onResume();
        // The MapView needs these lifecycle calls from its host to resume, pause and release the
        // map.
        mapView.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        mapView.onPause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mapView.onDestroy();
    }
}

/*
 * Shows the statistics of one vehicle trip, taken either from a map passed in the intent or from a
 * trip report requested from the server. readIntentExtras reads the device id, trip id and type.
 * When the type is "Report", reportTrip sends the ids and TripReportObserver handles the reply;
 * otherwise the serialized map is unpacked into dataMap and fillReport writes each value into its
 * row. resolveAddresses turns the start and end coordinates into place names through asynchronous
 * reverse geocoding, using listener objects that are given this activity. initViews must run
 * before all of this, because every step writes to the view fields it sets.
 */
package com.example.ywt.work.activity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import app.vehicle.util.DateUtils;
import app.mobile.core.util.NumberFormatter;
import app.mobile.core.ui.listener.EndGeocodeListener;
import app.mobile.core.ui.listener.StartGeocodeListener;
import app.mobile.core.ui.listener.TrackClickListener;
import app.mobile.core.ui.listener.TripReportObserver;
import app.vehicle.net.ApiClient;
import app.vehicle.net.JsonUtil;

import com.alibaba.fastjson.JSONObject;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeQuery;
import com.example.ywt.R;
import com.example.ywt.base.ThemeActivity;
import com.example.ywt.view.CustomInputView;
import com.example.ywt.view.TitleBar;
import com.example.ywt.work.bean.SerializableMap;
import com.google.gson.Gson;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class XingChengTongJiDetailActivity extends ThemeActivity {

    /**
     * dataMap holds the trip values keyed by name. In the non-report path it is replaced, not
     * merged, with the map taken from the intent.
     */
    public String tempText = "";
    public Map<String, Object> dataMap = new HashMap<>();
    /**
     * The three ids default to empty strings and keep their last value when an intent lacks the
     * matching extra.
     */
    public String deviceId = "", tripId = "", queryType = "";
    public LinearLayout llContainer;

    public CustomInputView openTimeView,
            closeTimeView,
            travelTimeView,
            fuelView,
            distanceView,
            maxSpeedView,
            maxEngineSpeedView,
            maxWaterTempView,
            accelerationTimesView,
            adtView,
            cTravelTimeView,
            cDistanceView,
            cFuelView,
            zTravelTimeView,
            zDistanceView,
            zFuelView,
            dTravelTimeView,
            dDistanceView,
            dFuelView,
            daiTravelTimeView,
            daiFuelView,
            sharpTurnView,
            overSpeedView,
            hotCarTimeView,
            rapidLaneChangeView,
            urgentRefuelingView,
            startAddressView,
            endAddressView,
            hTravelTimeView,
            hDistanceView,
            hFuelView,
            avgFuelView;
    public TitleBar titleBar;
    public RelativeLayout rootLayout;

    /**
     * These static accessors hand dataMap and the two address views to code that holds only a
     * reference to the activity.
     */
    public static Map getDataMap(XingChengTongJiDetailActivity activity) {
        return activity.dataMap;
    }

    public static CustomInputView getStartAddressView(XingChengTongJiDetailActivity activity) {
        return activity.startAddressView;
    }

    public static CustomInputView getEndAddressView(XingChengTongJiDetailActivity activity) {
        return activity.endAddressView;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_xingeng_tongji;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // The views are looked up before the extras are read, and loadData depends on queryType
        // having been set here.
        initViews();
        readIntentExtras(getIntent());
    }

    /**
     * Each field is overwritten only when its extra is present. On a first start, a missing extra
     * leaves ""; on a new intent, it leaves the value from the previous one.
     */
    public final void readIntentExtras(Intent intent) {
        if (intent.hasExtra("DeviceID")) {
            deviceId = intent.getStringExtra("DeviceID");
        }
        if (intent.hasExtra("TripID")) {
            tripId = intent.getStringExtra("TripID");
        }
        if (intent.hasExtra("type")) {
            queryType = intent.getStringExtra("type");
        }

    }

    public final void initTrackListener() {
        // The title bar's right button gets the track label and a listener that is given this
        // activity.
        titleBar.setRightButton("轨迹", new TrackClickListener(this));
    }

    @SuppressWarnings("unchecked")
    @Override
    public void loadData(Bundle savedInstanceState) {
        // Only the exact type "Report" fetches from the server. Every other value, including the
        // default "", expects a SerializableMap under "mapData" in the intent extras.
        if (queryType.equals("Report")) {
            reportTrip();
        } else {
            SerializableMap myMap = (SerializableMap) getIntent().getExtras().getSerializable("mapData");
            dataMap = myMap.getMap();
            fillReport();
        }
        // The track button is added once here; onNewIntent refills the data but does not add it
        // again.
        initTrackListener();
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // The new intent replaces the one the activity started with, so the ids and mapData below
        // are read from it.
        setIntent(intent);
        readIntentExtras(intent);
        // Same branch as loadData, but it uses the new intent's extras after readIntentExtras has
        // updated the ids and type.
        if (queryType.equals("Report")) {
            reportTrip();
        } else {
            SerializableMap myMap = (SerializableMap) getIntent().getExtras().getSerializable("mapData");
            dataMap = myMap.getMap();
            fillReport();
        }
    }

    /**
     * Expects every key read below to be present in dataMap, since each value is turned into text
     * with toString. Times, distances and fuel values go through the DateUtils formatters, while
     * counts and peak values get a unit suffix; for example, a maxspeed of 96 shows "96km/h". Each
     * row is refreshed after its text is set.
     */
    public final void fillReport() {


        //车牌号
        titleBar.initTitle(XingChengTongJiDetailActivity.this, dataMap.get("carplatenum").toString());

        // Address resolution starts before the rows are filled. The zero-coordinate and
        // missing-address cases are written at once, but geocoded names arrive later through the
        // listeners.
        resolveAddresses();

        //开始时间
        openTimeView.getRightTextView().setText(dataMap.get("opendatettme").toString());
        openTimeView.refresh();

        //结束时间
        closeTimeView.getRightTextView().setText(dataMap.get("closedatettme").toString());
        closeTimeView.refresh();

        //总时间
        travelTimeView.getRightTextView().setText(DateUtils.formatDuration(dataMap.get("traveltime").toString()));
        travelTimeView.refresh();

        //油耗
        fuelView.getRightTextView().setText(DateUtils.formatFuel(dataMap.get("fuelconsumption").toString()));
        fuelView.refresh();

        //平均油耗
        double ddjn = (Double.parseDouble(dataMap.get("fuelconsumption").toString()) / 1000) / (Double.parseDouble(dataMap.get("distance").toString()) / 1000) * 100;
        // A distance of 0 makes the quotient infinite, or NaN when fuel is also 0; both cases show
        // "0L/100km" instead.
        if (!Double.isInfinite(ddjn) && !Double.isNaN(ddjn)) {
            avgFuelView.getRightTextView().setText(NumberFormatter.format(ddjn) + "L/100km");
        } else {
            avgFuelView.getRightTextView().setText("0L/100km");
        }
        avgFuelView.refresh();

        //总里程
        distanceView.getRightTextView().setText(DateUtils.formatDistance(dataMap.get("distance").toString()));
        distanceView.refresh();

        //最高车速
        maxSpeedView.getRightTextView().setText(dataMap.get("maxspeed").toString() + "km/h");
        maxSpeedView.refresh();

        //最大转速
        maxEngineSpeedView.getRightTextView().setText(dataMap.get("fullenginespeed").toString() + "r/min");
        maxEngineSpeedView.refresh();

        //最大水温
        maxWaterTempView.getRightTextView().setText(dataMap.get("mcooltemperature").toString() + "度");
        maxWaterTempView.refresh();

        //急加速次数
        accelerationTimesView.getRightTextView().setText(dataMap.get("accelerationtimes").toString() + "次");
        accelerationTimesView.refresh();

        //急减速次数
        adtView.getRightTextView().setText(dataMap.get("adt").toString() + "次");
        adtView.refresh();

        // The c, h, z, d and dai groups repeat the same time, distance and fuel formatting as the
        // totals above, each reading keys with its own prefix. The dai group has no distance row.
        cTravelTimeView.getRightTextView().setText(DateUtils.formatDuration(dataMap.get("ctraveltime").toString()));
        cTravelTimeView.refresh();

        cDistanceView.getRightTextView().setText(DateUtils.formatDistance(dataMap.get("cdistance").toString()));
        cDistanceView.refresh();

        cFuelView.getRightTextView().setText(DateUtils.formatFuel(dataMap.get("cfuelconsumption").toString()));
        cFuelView.refresh();

        hTravelTimeView.getRightTextView().setText(DateUtils.formatDuration(dataMap.get("htraveltime").toString()));
        hTravelTimeView.refresh();

        hDistanceView.getRightTextView().setText(DateUtils.formatDistance(dataMap.get("hdistance").toString()));
        hDistanceView.refresh();

        hFuelView.getRightTextView().setText(DateUtils.formatFuel(dataMap.get("hfuelconsumption").toString()));
        hFuelView.refresh();

        zTravelTimeView.getRightTextView().setText(DateUtils.formatDuration(dataMap.get("ztraveltime").toString()));
        zTravelTimeView.refresh();

        zDistanceView.getRightTextView().setText(DateUtils.formatDistance(dataMap.get("zdistance").toString()));
        zDistanceView.refresh();

        zFuelView.getRightTextView().setText(DateUtils.formatFuel(dataMap.get("zfuelconsumption").toString()));
        zFuelView.refresh();

        dTravelTimeView.getRightTextView().setText(DateUtils.formatDuration(dataMap.get("dtraveltime").toString()));
        dTravelTimeView.refresh();

        dDistanceView.getRightTextView().setText(DateUtils.formatDistance(dataMap.get("ddistance").toString()));
        dDistanceView.refresh();

        dFuelView.getRightTextView().setText(DateUtils.formatFuel(dataMap.get("dfuelconsumption").toString()));
        dFuelView.refresh();

        daiTravelTimeView.getRightTextView().setText(DateUtils.formatDuration(dataMap.get("daitraveltime").toString()));
        daiTravelTimeView.refresh();

        daiFuelView.getRightTextView().setText(DateUtils.formatFuel(dataMap.get("daifuelconsumption").toString()));
        daiFuelView.refresh();

        //急转弯次数
        sharpTurnView.getRightTextView().setText(dataMap.get("sharpturncount").toString() + "次");
        sharpTurnView.refresh();

        //超速次数
        overSpeedView.getRightTextView().setText(dataMap.get("overspeed").toString() + "次");
        overSpeedView.refresh();

        //热车时间
        hotCarTimeView.getRightTextView().setText(DateUtils.formatDuration(dataMap.get("hotcartime").toString()));
        hotCarTimeView.refresh();

        //急变道次数
        rapidLaneChangeView.getRightTextView().setText(dataMap.get("rapidlanechange").toString() + "次");
        rapidLaneChangeView.refresh();

        //紧急加油次数
        urgentRefuelingView.getRightTextView().setText(dataMap.get("urgentrefueling").toString() + "次");
        urgentRefuelingView.refresh();
    }

    @SuppressWarnings("unchecked")
    public final void resolveAddresses() {
        // The "addr" value is expected to be a list of maps, each holding an isStartUp flag and
        // lttd/lgtd coordinates as strings.
        if (dataMap.get("addr") != null) {
            List<Map<String, Object>> addrMapList = (List<Map<String, Object>>) dataMap.get("addr");
            if (addrMapList.size() > 0) {
                for (int i = 0; i < addrMapList.size(); i++) {
                    // A flag of "1" marks the start point and "0" the end point, and entries with
                    // any other flag are skipped. If the list has no entry for one end, that
                    // address row is left as it is.
                    if (addrMapList.get(i).get("isStartUp").toString().equals("1")) {
                        String stlat = addrMapList.get(i).get("lttd").toString();
                        String stlng = addrMapList.get(i).get("lgtd").toString();

                        // A latitude or longitude of exactly "0" is treated as no position and
                        // shown as unknown without a lookup. The comparison is on text, so "0.0"
                        // is still sent for geocoding.
                        if (stlat.equals("0") || stlng.equals("0")) {
                            startAddressView.getCtenterTextView().setText("未知地点");
                            startAddressView.refresh();

                        } else {
                            // A new GeocodeSearch is created for each point, each with its own
                            // listener, so the start and end lookups run independently and can
                            // complete in either order.
                            GeocodeSearch geocoderSearch = new GeocodeSearch(this);
                            geocoderSearch.setOnGeocodeSearchListener(new StartGeocodeListener(this));
                            // 第一个参数表示一个Latlng，第二参数表示范围多少米，第三个参数表示是火系坐标系还是GPS原生坐标系
                            RegeocodeQuery query = new RegeocodeQuery(new LatLonPoint(Double.parseDouble(stlat), Double.parseDouble(stlng)), 200, GeocodeSearch.GPS);
                            // getFromLocationAsyn returns at once; the result is delivered later
                            // to the listener, not to this method.
                            geocoderSearch.getFromLocationAsyn(query);
                        }
                    } else if (addrMapList.get(i).get("isStartUp").toString().equals("0")) {
                        String etlat = addrMapList.get(i).get("lttd").toString();
                        String etlng = addrMapList.get(i).get("lgtd").toString();

                        if (etlat.equals("0") || etlng.equals("0")) {
                            endAddressView.getCtenterTextView().setText("未知地点");
                            endAddressView.refresh();

                        } else {
                            GeocodeSearch geocoderSearch = new GeocodeSearch(this);
                            geocoderSearch.setOnGeocodeSearchListener(new EndGeocodeListener(this));
                            // 第一个参数表示一个Latlng，第二参数表示范围多少米，第三个参数表示是火系坐标系还是GPS原生坐标系
                            RegeocodeQuery query = new RegeocodeQuery(new LatLonPoint(Double.parseDouble(etlat), Double.parseDouble(etlng)), 200, GeocodeSearch.GPS);
                            geocoderSearch.getFromLocationAsyn(query);
                        }
                    }
                }
            } else {
                // An empty list, like a missing "addr" entry below, marks both ends as unknown.
                endAddressView.getCtenterTextView().setText("未知地点");
                endAddressView.refresh();
                startAddressView.getCtenterTextView().setText("未知地点");
                startAddressView.refresh();
            }
        } else {
            endAddressView.getCtenterTextView().setText("未知地点");
            endAddressView.refresh();
            startAddressView.getCtenterTextView().setText("未知地点");
            startAddressView.refresh();
        }
    }

    public final void initViews() {
        // The root layout is found with findViewById and the rest with the base class's findView.
        // Each id must exist in the layout, since every later step writes to these fields.
        rootLayout = findViewById(R.id.rootview);
        titleBar = findView(R.id.title_bar);
        llContainer = findView(R.id.ll_container);

        openTimeView = findView(R.id.cv_opentime);//开始时间
        closeTimeView = findView(R.id.cv_closetime);//结束时间
        travelTimeView = findView(R.id.cv_traveltime);//总时间
        fuelView = findView(R.id.cv_fuel);//总油耗
        distanceView = findView(R.id.cv_distance);//总里程
        avgFuelView = findView(R.id.cv_avgfuelconsumption);//平均油耗
        maxSpeedView = findView(R.id.cv_maxspeed);//最高车速
        maxEngineSpeedView = findView(R.id.cv_maxenginespeed);//最大转速
        maxWaterTempView = findView(R.id.cv_maxwatertemp);//最高水温
        accelerationTimesView = findView(R.id.cv_accelerationtimes);//急加速次数
        adtView = findView(R.id.cv_adt);//急减速次数

        cTravelTimeView = findView(R.id.cv_ctraveltime);
        cDistanceView = findView(R.id.cv_cdistance);
        cFuelView = findView(R.id.cv_cfuel);

        hTravelTimeView = findView(R.id.cv_htraveltime);
        hDistanceView = findView(R.id.cv_hdistance);
        hFuelView = findView(R.id.cv_hfuel);

        zTravelTimeView = findView(R.id.cv_ztraveltime);
        zDistanceView = findView(R.id.cv_zdistance);
        zFuelView = findView(R.id.cv_zfuel);

        dTravelTimeView = findView(R.id.cv_dtraveltime);
        dDistanceView = findView(R.id.cv_ddistance);
        dFuelView = findView(R.id.cv_dfuel);

        daiTravelTimeView = findView(R.id.cv_daitraveltime);
        daiFuelView = findView(R.id.cv_daifuel);

        sharpTurnView = findView(R.id.cv_sharpturn);
        overSpeedView = findView(R.id.cv_overspeed);
        hotCarTimeView = findView(R.id.cv_hotcartime);
        rapidLaneChangeView = findView(R.id.cv_rapidlanechange);
        urgentRefuelingView = findView(R.id.cv_urgentrefueling);

        startAddressView = findView(R.id.cv_startaddress);
        endAddressView = findView(R.id.cv_endaddress);
    }


    /**
     * Sends the device and trip ids to the trip report call with the loading indicator shown; the
     * reply fills the screen. If putting either id throws, the exception is printed and nothing
     * is sent.
     */
    public final void reportTrip() {

        // JSONObject implements Map, so Gson serializes it as a plain JSON object with the two
        // keys; for example, ids "d1" and "t1" give DeviceID "d1" and TripID "t1". JsonUtil then
        // wraps that text as the request body.
        Gson gson = new Gson();

        JSONObject params = new JSONObject();

        try {
            params.put("DeviceID", deviceId);
            params.put("TripID", tripId);

            String json = gson.toJson(params);

            // The loading indicator is shown only after the body has been built, just before the
            // request is sent.
            showLoading(this);
            ApiClient.request(this, ApiClient.getApi().getTripReport(JsonUtil.toRequestBody(json)))
                    .subscribe(new TripReportObserver(this));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}

/*
 * Shows one vehicle's live position and engine readings on an AMap map and polls the server every
 * three seconds. initData builds the map, binds views, creates a single-thread executor and reads
 * the intent extras, and startRefresh then posts refreshTask. With a plate number and type,
 * refreshTask requests the location, and each reply updates the status text, the readings and the
 * drawn track before messageHandler schedules the next run. Otherwise it requests the car list,
 * which goes through loadTrackData and the executor back to the same rescheduling message.
 * routePoints grows with every reply for the activity's lifetime.
 */
package com.example.ywt.work.activity;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import app.vehicle.util.MapHelper;
import app.base.core.net.api.BaseObserver;
import app.base.core.net.api.HttpManager;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.CoordinateConverter;
import com.amap.api.maps.MapView;
import com.amap.api.maps.UiSettings;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.amap.api.maps.model.Polyline;
import com.amap.api.maps.utils.overlay.SmoothMoveMarker;
import com.amap.api.trace.TraceLocation;
import com.example.ywt.R;
import com.example.ywt.base.ThemeActivity;
import com.example.ywt.view.TitleBar;
import com.example.ywt.work.bean.JiankongBean;
import com.example.ywt.work.bean.LocationBean;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class ShiShjJianKongActivity extends ThemeActivity {
    public TitleBar titleBar;
    public TextView plateTextView;

    public LinearLayout fuelLayout;
    public LinearLayout rpmLayout;
    public LinearLayout obdLayout;

    public TextView statusText;
    public List<JiankongBean> jiankongList = new ArrayList<>();

    public MapView mapView;
    public AMap aMap;

    public MapHelper mapHelper;
    /**
     * Every position received, in order; the code only adds to it and never clears it, so the
     * drawn track and camera bounds span the whole session.
     */
    public List<LatLng> routePoints = new ArrayList<>();

    /**
     * Rebuilt on each reply so that it holds at most two points: the previous position and the
     * newest one.
     */
    public List<LatLng> smoothPoints = new ArrayList<>();
    public SmoothMoveMarker smoothMarker;//平滑移动
    public LatLng currentLatLng;
    public Polyline trackLine;

    /**
     * The gap between runs comes from messageHandler's message 1, not from refreshTask, which only
     * issues one request per run.
     */
    public Handler mainHandler = new Handler();
    public Runnable refreshTask = new Runnable() {
        @Override
        public void run() {

            // Both extras must be non-empty to poll the location. The car-list branch stores the
            // first plate in plateNumber rather than carPlateNum, so later runs keep taking this
            // branch.
            if (!TextUtils.isEmpty(carPlateNum) && !TextUtils.isEmpty(carPlateType)) {
                requestLocation(carPlateNum, carPlateType);

            } else {
                requestCarList();
            }
        }
    };

    public String carPlateNum;
    public String carPlateType;
    public RelativeLayout rootLayout;
    public String vid;
    public List<Map<String, Object>> dataList = new ArrayList<>();
    public Map<String, Object> latestData;
    public Map<String, Object> detailData;
    public String carVersionKey;
    public boolean loopEnabled = true; // 是否循环获取数据
    public LocationBean locationBean;
    public ImageView directionImage;
    public String isObd;
    public TextView fuelText;
    public TextView voltageText;
    public TextView rpmText;
    public TextView speedText;
    public TextView coolantTempText;
    public TextView directionText;
    /**
     * initIntentData overwrites this with the extra, and getStringExtra gives null when the extra
     * is absent.
     */
    public String linkUrl = "";
    public String plateNumber = "";
    public int stateValue = 0;
    public ExecutorService executor;
    @SuppressLint("HandlerLeak")
    public Handler messageHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Message 0 starts the track load and message 1 reschedules refreshTask, both only while
            // loopEnabled is true, so setting it false ends polling after the current cycle.
            switch (msg.what) {
                case 0:
                    if (loopEnabled) {
                        loadTrackData();
                    }
                    break;
                case 1:
                    if (loopEnabled) {
                        mainHandler.postDelayed(refreshTask, 1000 * 3);
                    }
                    break;
            }
        }
    };

    public List<TraceLocation> traceLocations = new ArrayList<>();
    public List<TraceLocation> traceLocationsCopy = new ArrayList<>();
    public List<LatLng> trackPoints = new ArrayList<>();


    @Override
    public int getLayoutId() {
        return R.layout.activity_shishi_jiankong;
    }

    /**
     * initMap runs first so aMap exists before any reply draws on it. initViews must run before
     * initIntentData, which writes to plateTextView and the OBD layouts.
     */
    @Override
    public void initData(Bundle savedInstanceState) {


        //地图初始化
        initMap(savedInstanceState);

        //控件初始化
        initViews();

        // The executor must exist before loadTrackData submits to it, and the car-list path can
        // reach loadTrackData from the first refresh; onDestroy shuts it down.
        if (executor == null) {
            executor = Executors.newSingleThreadExecutor();
        }

        //获取传递过来的数据
        initIntentData();

    }


    public final void initViews() {
        fuelText = findView(R.id.tv_fuel);
        voltageText = findView(R.id.tv_voltage);
        rpmText = findView(R.id.tv_rpm);
        speedText = findView(R.id.tv_speed);
        coolantTempText = findView(R.id.tv_coolant_temp);
        directionText = findView(R.id.tv_direction);
        fuelLayout = findView(R.id.layout_fuel);
        statusText = findView(R.id.tv_status);
        plateTextView = findView(R.id.tv_plate);
        rpmLayout = findView(R.id.layout_rpm);
        obdLayout = findView(R.id.layout_obd);
        titleBar = findView(R.id.title);
        titleBar.initTitle(this, "实时监控");
        rootLayout = findView(R.id.rootLayout);
        directionImage = findView(R.id.directionImage);
        // Tapping rootLayout flips the traffic layer and mirrors the new state in directionImage's
        // selected flag. Because initMap turns traffic on, the first tap turns it off.
        rootLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (aMap != null) {
                    // 切换路况图层
                    boolean trafficEnabled = !aMap.isTrafficEnabled();
                    aMap.setTrafficEnabled(trafficEnabled);
                    directionImage.setSelected(trafficEnabled);
                }
            }
        });
        findView(R.id.fl_map).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
    }


    /**
     * Posts rather than calls refreshTask, so the first request starts from the handler queue
     * after this method returns; messageHandler schedules every later run.
     */
    @Override
    public void startRefresh(Bundle savedInstanceState) {
        // 初始加载
        mainHandler.post(refreshTask);
    }


    /**
     * The isObd extra must be present, since equals is called on it. Only "1" shows the OBD and
     * RPM rows, and the same test picks the reply keys in updateTrack and updateDisplay.
     */
    public final void initIntentData() {
        carPlateNum = getIntent().getStringExtra("carPlateNum");
        carPlateType = getIntent().getStringExtra("carPlateType");
        // The plate gets a trailing colon here; updateStatus later replaces it with the bare
        // plate.
        plateTextView.setText(carPlateNum + ":");
        vid = getIntent().getStringExtra("vid");
        carVersionKey = getIntent().getStringExtra("CarVersionKey");
        isObd = getIntent().getStringExtra("isObd");
        linkUrl = getIntent().getStringExtra("linkUrl");
        if (isObd.equals("1")) {
            obdLayout.setVisibility(View.VISIBLE);
            rpmLayout.setVisibility(View.VISIBLE);
        } else {
            obdLayout.setVisibility(View.GONE);
            rpmLayout.setVisibility(View.GONE);
        }
    }

    /**
     * mapView.onCreate must receive the saved state before getMap is used. The resulting AMap is
     * shared with mapHelper, whose marker and track calls updateTrack makes on each reply.
     */
    public final void initMap(Bundle savedInstanceState) {
        mapView = findViewById(R.id.mapview);
        mapView.onCreate(savedInstanceState); // 必须调用

        if (aMap == null) {
            aMap = mapView.getMap();
        }
        //创建地图工具类实例
        mapHelper = new MapHelper();
        //初始化地图
        mapHelper.init(aMap, this);
        UiSettings uiSettings = aMap.getUiSettings();

        //设置旋转手势
        uiSettings.setRotateGesturesEnabled(false);
        //比例尺控件
        uiSettings.setScaleControlsEnabled(false);
        //定位按钮
        uiSettings.setMyLocationButtonEnabled(false);


        // 交通信息
        aMap.setTrafficEnabled(true);

    }


    @Override
    public void onResume() {
        super.onResume();
        if (mapView != null) {
            mapView.onResume(); // 地图重要！
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mapView.onDestroy();
        // Drops a pending refresh, stops a reply still in flight from scheduling another, and ends
        // the executor's thread.
        loopEnabled = false;
        mainHandler.removeCallbacks(refreshTask);
        executor.shutdown();
    }

    @Override
    public void onPause() {
        super.onPause();
        mapView.onPause(); // 地图重要！
    }


    /**
     * Any runstate other than 1, such as 0 or 2, shows the not-running text.
     */
    public final void updateStatus(int runstate) {
        plateTextView.setText(carPlateNum);
        if (runstate == 1) {
            statusText.setText("正在运行");
        } else {
            statusText.setText("未运行");
        }
    }

    public final void requestLocation(String carPlateNum, String carPlateType) {
        HttpManager.request(this, HttpManager.getApi().getCarLocation(carPlateNum, carPlateType)).execute(new BaseObserver<List<Map<String, Object>>>() {
            @Override
            public void onNext(List<Map<String, Object>> data) {
                // A null or empty list skips every update but still sends message 1, so polling
                // continues. onError sends nothing, so after a failed request no further refresh
                // is scheduled.
                if (data != null && data.size() > 0) {
                    dataList = data;
                    // latestData, detailData and dataList.get(0) all refer to the first entry.
                    // runstate must be an integer string, or parseInt throws before anything is
                    // shown.
                    detailData = latestData = data.get(0);
                    int runState = Integer.parseInt(detailData.get("runstate").toString());
                    updateStatus(runState);//判断是否运行
                    updateDisplay(detailData, runState);//显示数据
                    // 获取到了详细数据，就执行方法画线
                    updateTrack();
                }
                messageHandler.sendEmptyMessage(1);
            }


            @Override
            public void onError(String message, int errorCode) {
                // 处理错误
                Toast.makeText(ShiShjJianKongActivity.this, message, Toast.LENGTH_SHORT).show();
            }
        });
    }


    public final void requestCarList() {
        HttpManager.request(this, HttpManager.getApi().getCarList()).execute(new BaseObserver<List<JiankongBean>>() {


            @Override
            public void onNext(List<JiankongBean> cars) {

                // Only the first car's plate is used. An empty list or an error sends no message,
                // so this path then schedules no further refresh.
                if (cars != null && cars.size() > 0) {
                    plateNumber = cars.get(0).getCarPlateNum();
                    messageHandler.obtainMessage(0, plateNumber).sendToTarget();
                }
            }

            @Override
            public void onError(String message, int errorCode) {
                Toast.makeText(ShiShjJianKongActivity.this, "车辆列表获取失败，请重新连接", Toast.LENGTH_SHORT).show();
            }
        });
    }

    public final void loadTrackData() {


        // Built from linkUrl, vid and carVersionKey as read in initIntentData. The task posts it
        // as message 1's obj, and messageHandler's case 1 ignores obj and only reschedules
        // refreshTask.
        String u = linkUrl + "/gpsonline/GPSAPI?version=1&method=loadLocation&vid=" + vid + "&vKey=" + carVersionKey;



        executor.submit(new Runnable() {
            @Override
            public void run() {
                messageHandler.obtainMessage(1, u).sendToTarget();
            }
        });
    }


    public final void updateTrack() {
        //清空最新的点的list
        trackPoints.clear();


        //构建实体类对象
        locationBean = new LocationBean();
        //设置lat/lng
        //设置车牌
        if (isObd.equals("1")) {
            // OBD replies carry lttd/lgtd as GPS coordinates, which are converted to AMap's
            // coordinate system below; the non-OBD branch uses lat/lng as received.
            locationBean.setLat(Double.parseDouble(latestData.get("lttd").toString()));
            locationBean.setLng(Double.parseDouble(latestData.get("lgtd").toString()));
            locationBean.setName(latestData.get("carplatenum").toString());
            //创建当前经纬度
            LatLng latLng = new LatLng(locationBean.getLat(), locationBean.getLng());
            //将gps地址转高德地址
            CoordinateConverter converter = new CoordinateConverter(this);
            converter.from(CoordinateConverter.CoordType.GPS);
            converter.coord(latLng);
            currentLatLng = converter.convert();
        } else {
            locationBean.setLat(Double.parseDouble(latestData.get("lat").toString()));
            locationBean.setLng(Double.parseDouble(latestData.get("lng").toString()));
            // dataList.get(0) is the same map as latestData, so name, recvtime and the later
            // direct value all come from the first entry.
            locationBean.setName(dataList.get(0).get("name").toString());
            locationBean.setRecvtime(dataList.get(0).get("recvtime").toString());
            //创建当前经纬度
            currentLatLng = new LatLng(locationBean.getLat(), locationBean.getLng());

        }

        //将最新的轨迹赋值给新的SmoothMoveMarker轨迹集合
        smoothPoints.clear();

        //SmoothMoveMarker 需要上一个位置和最新位置都进行添加
        if (routePoints.size() > 0) {
            // For example, after replies p1, p2 and p3, routePoints is [p1, p2, p3] and
            // smoothPoints is [p2, p3]. On the first reply smoothPoints holds only p1, because
            // routePoints was still empty.
            smoothPoints.add(routePoints.get(routePoints.size() - 1));
        }
        //将获取的最新轨迹添加到路线集合和轨迹点集合里面
        routePoints.add(currentLatLng);
        smoothPoints.add(currentLatLng);


        //更新车辆平滑点
        if (smoothPoints.size() > 0) {
            // The size check always passes, since currentLatLng was just added. The marker is
            // created once, on the first reply; later replies reuse it by replacing its points
            // with the previous-to-new pair, setting the heading from direction (OBD) or direct,
            // and restarting the move.
            if (isObd.equals("1")) {
                if (smoothMarker == null) {
                    smoothMarker = mapHelper.addSmoothMarker(smoothPoints, 15, this, aMap, 1, Float.parseFloat(latestData.get("direction").toString()));
                } else {
                    //这里需要更新点位集合
                    smoothMarker.setPoints(smoothPoints);
                    smoothMarker.setRotate(Float.parseFloat(latestData.get("direction").toString()));// 更新方向
                    smoothMarker.startSmoothMove();//开始移动
                }
            } else {
                if (smoothMarker == null) {
                    smoothMarker = mapHelper.addSmoothMarker(smoothPoints, 15, this, aMap, 1, Float.parseFloat(dataList.get(0).get("direct").toString()));
                } else {
                    //这里需要更新点位集合
                    smoothMarker.setPoints(smoothPoints);
                    smoothMarker.setRotate(Float.parseFloat(dataList.get(0).get("direct").toString()));// 更新方向
                    smoothMarker.startSmoothMove();//开始移动
                }
            }
        }
        //起点Icon
        if (routePoints.size() > 0) {
            // routePoints.get(0) never changes after the first reply, so every call passes the
            // same start point.
            mapHelper.addStartMarker(routePoints.get(0), aMap, this);
        }

        if (routePoints.size() >= 2) {
            // A line needs at least two points. The previous trackLine is passed in, and the
            // returned polyline replaces it.
            trackLine = mapHelper.drawTrack(routePoints, aMap, trackLine);

        }
        // 自动调整视角，显示整条路线
        // 构建LatLngBounds
        LatLngBounds.Builder b = LatLngBounds.builder();
        // routePoints is never empty here because a point was just added, so build always has at
        // least one point to cover.
        for (int i = 0; i < routePoints.size(); i++) {
            b.include(routePoints.get(i));
        }
        LatLngBounds bounds = b.build();
        // 调整视角，使整条路径可见，并添加一些内边距
        aMap.animateCamera(CameraUpdateFactory.newLatLngBounds(bounds, 100)); // 100为内边距

    }


    public final void updateDisplay(Map<String, Object> locationbean, int runstate) {
        if (runstate == 1) {
            // When running, an OBD vehicle under 2 km/h shows hourly fuel use from ifc1, and
            // otherwise ifc2 is shown per 100 km. For non-OBD vehicles the && stops before
            // obdspeed is parsed.
            if (isObd.equals("1") && Integer.parseInt(locationbean.get("obdspeed").toString()) < 2) {
                // The value is rounded half-up to two places; for example, 1.237 becomes 1.24.
                BigDecimal bg = new BigDecimal(Double.parseDouble(locationbean.get("ifc1").toString()));
                fuelText.setText(bg.setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue() + "L/H");
            } else {
                BigDecimal bg = new BigDecimal(Double.parseDouble(locationbean.get("ifc2").toString()));
                fuelText.setText(bg.setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue() + "L/100kM");
            }
            // These keys and direction must be in the reply whenever runstate is 1, for OBD and
            // non-OBD vehicles alike, or toString or the parse throws.
            voltageText.setText(locationbean.get("controlvol").toString() + "V");
            rpmText.setText(locationbean.get("enginespeed").toString() + "RPM");
            speedText.setText(locationbean.get("obdspeed").toString() + "KM/H");
            coolantTempText.setText(locationbean.get("coolanttemp").toString() + "°C");
            updateDirection(Float.parseFloat(locationbean.get("direction").toString()));
        } else {
            // A stopped vehicle shows zeros and "-" without reading the map, so missing readings
            // cause no failure in that case.
            fuelText.setText("0L/100kM");
            voltageText.setText("0V");
            rpmText.setText("0RPM");
            speedText.setText("0KM/H");
            coolantTempText.setText("0°C");
            directionText.setText("-");
        }

    }

    public final void updateDirection(float direction) {
        // Eight 45° sectors centred on the compass points, e.g. 100 falls in 67.5–112.5 and shows
        // 东. Each sector includes its lower edge, so 22.5 shows 东北 and every value names one.
        if (direction >= 337.5 || direction < 22.5) {
            // Negative input also lands here because it is below 22.5; for example, -90 shows 北.
            // NaN fails every comparison and leaves the previous text.
            directionText.setText("北");
        } else if (22.5 <= direction && direction < 67.5) {
            directionText.setText("东北");
        } else if (67.5 <= direction && direction < 112.5) {
            directionText.setText("东");
        } else if (112.5 <= direction && direction < 157.5) {
            directionText.setText("东南");
        } else if (157.5 <= direction && direction < 202.5) {
            directionText.setText("南");
        } else if (202.5 <= direction && direction < 247.5) {
            directionText.setText("西南");
        } else if (247.5 <= direction && direction < 292.5) {
            directionText.setText("西");
        } else if (292.5 <= direction && direction < 337.5) {
            directionText.setText("西北");
        }
    }


}

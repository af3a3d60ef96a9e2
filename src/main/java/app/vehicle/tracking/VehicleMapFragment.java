/*
 * Shows a company's vehicles both as markers on an AMap map and as an expandable list, and
 * switches between the two panels on tab clicks. On each onVisible, refreshData clears the map,
 * points and beans and requests the car list. parseCarList then turns the raw carList rows into
 * beans and queues one location lookup per row on a single-thread executor. Rows with isOur "1"
 * use the OBD last-GPS service, and the others use their own linkUrl service. The static accessors
 * let the package's listener and task classes reach this state. The open* methods start detail
 * screens from the values of one carList row.
 */
package app.vehicle.tracking;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.CoordinateConverter;
import com.amap.api.maps.TextureMapView;
import com.amap.api.maps.UiSettings;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.example.ywt.R;
import com.example.ywt.base.MyApp;
import com.example.ywt.work.activity.Activity_BaoJingJiLu;
import com.example.ywt.work.activity.NewGuiJirActivity;
import com.example.ywt.work.activity.NewXingChengBaoGaoActivity;
import com.example.ywt.work.activity.ShiShjJianKongActivity;
import com.example.ywt.work.bean.CarListBean;
import com.example.ywt.work.bean.LocationBean;
import com.kingja.loadsir.core.LoadService;
import com.kingja.loadsir.core.LoadSir;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import app.vehicle.adapter.CarListAdapter;
import app.vehicle.base.BaseFragment;
import app.vehicle.callback.NoDataView;
import app.vehicle.net.ApiClient;
import app.vehicle.net.JsonUtil;
import app.vehicle.util.DateUtils;
import app.vehicle.util.Logger;
import app.vehicle.util.MapHelper;
import app.vehicle.util.PrefUtils;
import app.vehicle.util.TimeUtil;
import app.vehicle.util.ToastUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class VehicleMapFragment  extends BaseFragment implements View.OnClickListener {

    /**
     * Map view whose lifecycle is forwarded from onCreate (via initMap), onResume, onPause and
     * onDestroy of this fragment.
     */
    public TextureMapView mapView;
    public AMap aMap;

    public ImageView mapIcon;
    public ImageView listIcon;

    public TextView mapTab;
    public TextView listTab;

    public RelativeLayout mapPanel;
    public RelativeLayout listPanel;
    public LoadService loadService;
    public SmartRefreshLayout refreshLayout;
    public MapHelper mapHelper ;


    public List<LocationBean> locations =  new ArrayList<>();
    /**
     * Raw vehicle rows, one map per car, keyed by carNum, isOur, carVersionKey, carDipId, linkUrl
     * and similar names; the open* methods treat their position argument as an index into this
     * list.
     */
    public List<Map<String, Object>> carList = new ArrayList<Map<String, Object>>();
    public List<Map<String, Object>> carListCopy = new ArrayList<Map<String, Object>>();


    /**
     * Plate and colour of the vehicle whose screen was opened last; each open* call overwrites
     * them before starting its activity.
     */
    public String carPlateNum="";
    public String carColor="";

    /**
     * Created once in init; being single-threaded, it runs the queued location tasks one after
     * another in submission order.
     */
    public ExecutorService executor;

    public List<Map<String, Object>> pendingList = new ArrayList<Map<String, Object>>();

    public String curTime = "";

    public ExpandableListView carListView;
    public CarListAdapter carAdapter;
    /**
     * Beans bound to the list adapter; parseCarList appends one per carList row in the same order,
     * and the filters show subsets without changing this list.
     */
    public List<CarListBean> carBeans = new ArrayList<CarListBean>();
    /**
     * Reused for every car list request and cleared first, so keys from an earlier request never
     * leak into the next one.
     */
    public Map<String, Object> requestParams = new HashMap<>();

    public List<CarListBean> carBeansCopy = new ArrayList<CarListBean>();
    public RelativeLayout btnRefresh;

    /**
     * Converted positions of every marker added since the last refresh; addMarker frames the
     * camera around all of them.
     */
    public List<LatLng> points = new ArrayList<>();
    /**
     * deviceId and vehicleKey are written only when the row has carDipId or carVersionKey, so
     * otherwise they keep the value from an earlier call.
     */
    public String deviceId;
    public String vehicleKey;
    public Map<String, Object> obdData;
    public  String isOwn ;
    /**
     * Written and read only through the static setLatitude/getLatitude and
     * setLongitude/getLongitude accessors.
     */
    public double latitude;
    public double longitude;

    public LinearLayout listTabLayout;


    public LinearLayout mapTabLayout;

    /**
     * Fallback base for requestLastGps when no obdBaseUrl preference is stored; the API path is
     * appended directly, so the base ends in a slash.
     */
    public static final String OBD_BASE_URL = "http://obd.example:8001/";

    // 供同包内的监听器和任务类访问
    public static double setLatitude(VehicleMapFragment fragment, double value) {
        // Returns the stored value so a caller can assign it and use it in one expression.
        fragment.latitude = value;
        return value;
    }

    public static List<CarListBean> getCarBeans(VehicleMapFragment fragment) {
        return fragment.carBeans;
    }

    public static List<Map<String, Object>> setCarList(VehicleMapFragment fragment, List<Map<String, Object>> list) {
        // Swaps the list reference rather than copying rows; parseCarList and the open* methods
        // read whatever list was set last.
        fragment.carList = list;
        return list;
    }

    public static void onAlarmRecordsClick(VehicleMapFragment fragment, int position) {
        fragment.openAlarmRecords(position);
    }

    public static void addCarMarker(VehicleMapFragment fragment, LatLng latLng, int tag, String name) {
        fragment.addMarker(latLng, tag, name);
    }

    public static void refreshCarAdapter(VehicleMapFragment fragment, String msg) {
        fragment.refreshAdapter(msg);
    }

    public static double getLatitude(VehicleMapFragment fragment) {
        return fragment.latitude;
    }

    public static double setLongitude(VehicleMapFragment fragment, double value) {
        fragment.longitude = value;
        return value;
    }

    public static void onMonitorClick(VehicleMapFragment fragment, int position) {
        fragment.openMonitor(position);
    }

    public static double getLongitude(VehicleMapFragment fragment) {
        return fragment.longitude;
    }

    public static void onTrackClick(VehicleMapFragment fragment, int position) {
        fragment.openTrack(position);
    }

    public static AMap getAMap(VehicleMapFragment fragment) {
        return fragment.aMap;
    }

    public static void onTripReportClick(VehicleMapFragment fragment, int position) {
        fragment.openTripReport(position);
    }

    public static AMapLocationClient getLocationClient(VehicleMapFragment fragment) {
        return fragment.locationClient;
    }

    public static void parseCars(VehicleMapFragment fragment) {
        fragment.parseCarList();
    }

    public static void filterByPlate(VehicleMapFragment fragment, String plate) {
        // Substring match on the plate: "A1" keeps both "XA123" and "A1B", and beans without a
        // plate are skipped. Only the adapter sees the subset; carBeans stays whole.
        List<CarListBean> found = new ArrayList<CarListBean>();
        for (CarListBean car : fragment.carBeans) {
            if (car.getCarNum() != null && car.getCarNum().contains(plate)) {
                found.add(car);
            }
        }
        fragment.carAdapter.setData(found);
        fragment.carAdapter.refresh();
    }

    public static void filterByDevice(VehicleMapFragment fragment, String deviceState) {
        // Exact match through deviceState.equals, so a bean with a null state never matches and a
        // null argument throws.
        List<CarListBean> found = new ArrayList<CarListBean>();
        for (CarListBean car : fragment.carBeans) {
            if (deviceState.equals(car.getDeviceState())) {
                found.add(car);
            }
        }
        fragment.carAdapter.setData(found);
        fragment.carAdapter.refresh();
    }

    public static int findCarPosition(VehicleMapFragment fragment, String carNum) {
        return fragment.findCarPosition(carNum);
    }

    public static String refreshAdapter(VehicleMapFragment fragment, String msg) {
        fragment.refreshAdapter(msg);
        return msg;
    }

    public static SmartRefreshLayout getRefreshLayout(VehicleMapFragment fragment) {
        return fragment.refreshLayout;
    }

    public static LoadService getLoadService(VehicleMapFragment fragment) {
        return fragment.loadService;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_vehicle_map;
    }

    @Override
    public void init(Bundle savedInstanceState) {

        // mapView must be found before initMap, which calls onCreate and getMap on it.
        mapView = findViewById(R.id.map);

        initMap(savedInstanceState);
        // findViews must run before the LoadSir registration, the load-more listener and initList,
        // which all use refreshLayout.
        findViews();
        // initList registers refreshLayout again and overwrites loadService, so the
        // ListReloadHandler registration is the one that stays stored.
        loadService = LoadSir.getDefault().register(refreshLayout, new MapReloadHandler(this));
        refreshLayout.setOnLoadMoreListener(new CarLoadMoreHandler(this));
        initList();
        // Created only when absent, so a repeated init keeps the same executor and its queue.
        if(executor == null){
            executor = Executors.newSingleThreadExecutor();
        }

    }

    @Override
    public void lazyLoad(Bundle savedInstanceState) {
    }

    public final void findViews(){
        refreshLayout = findView(R.id.refreshLayout);

        listPanel = findView(R.id.list_panel);

        listTabLayout = findView(R.id.list_tab_layout);
        listTab = findView(R.id.list_tab);
        mapTabLayout = findView(R.id.map_tab_layout);

        listIcon = findViewById(R.id.list_icon);
        mapIcon = findViewById(R.id.map_icon);
        mapTab = findViewById(R.id.map_tab);
        mapPanel = findViewById(R.id.map_panel);

        btnRefresh = findViewById(R.id.refresh_layout);
        btnRefresh.setOnClickListener(this);
        mapTabLayout.setOnClickListener(this);
        listTabLayout.setOnClickListener(this);
    }

    public void refreshData(){

        // Clearing the map, points and beans and pushing the empty list to the adapter before the
        // request removes stale markers and rows while the new request is pending.
        aMap.clear();
        points.clear();
        carBeans.clear();
        carAdapter.setData(carBeans);
        carAdapter.refresh();
        requestCarList();

    }

    @Override
    public void onVisible() {
        super.onVisible();
        refreshData();
    }

    public final void refreshAdapter(String msg){
        // Any message other than "erro" rebinds carBeans to the adapter; parseCarList always
        // passes a different message, so it always refreshes.
        if(!msg.equals("erro")){
            carAdapter.setData(carBeans);
            carAdapter.refresh();
        }
    }

    public final void requestCarList(){
        requestParams.clear();
        // Sends the company id, the stored org type and blank plate and company filters.
        requestParams.put("id", MyApp.getApplication().getCompanyId());
        requestParams.put("nodeType", PrefUtils.get("orgType","").toString());
        requestParams.put("carPlateNum","");
        requestParams.put("companyName", "");

        // The response goes to CarListResponseHandler.
        ApiClient.bind(this, ApiClient.getApi().getCarList(JsonUtil.toRequestBody(requestParams)))
                .enqueue(new CarListResponseHandler(this));

    }

    //解析位置数据

    public final void parseCarList(){
        // An empty list shows NoDataView; in both cases the pull-to-refresh spinner stops and the
        // adapter is refreshed.
        if(carList.size()>0) {
            for (int i = 0; i < carList.size(); i++) {
                CarListBean carListBean = new CarListBean();
                carListBean.setDeviceState("0");
                // carNum, carPlateType, isOur and carId are read with toString without null
                // checks, so every row must carry them; carVersionKey and carDipId are optional
                // here.
                carListBean.setCarNum(carList.get(i).get("carNum").toString());
                carListBean.setCarPlateType(carList.get(i).get("carPlateType").toString());
                carListBean.setIsOur(carList.get(i).get("isOur").toString());
                if(carList.get(i).get("carVersionKey")!=null)
                    carListBean.setCarVersionKey(carList.get(i).get("carVersionKey").toString());
                if(carList.get(i).get("carDipId")!=null)
                    carListBean.setCarDipId(carList.get(i).get("carDipId").toString());
                carListBean.setCarId(carList.get(i).get("carId").toString());
                // The bean is appended before any lookup is queued, so its index equals row i
                // while the lists are built together.
                carBeans.add(carListBean);
                // Three cases: isOur "1" queries the OBD service by plate and plate type; other
                // rows with carId and a non-empty carVersionKey query their own linkUrl; the rest
                // get a replacement bean with blank key fields.
                if (carList.get(i).get("isOur")!=null&&carList.get(i).get("isOur").toString().equals("1")) {
                    // curTime is shared and overwritten for each row, but each task receives the
                    // value formatted for its own row.
                    curTime = TimeUtil.formatTime(carList.get(i).get("curTime").toString(), "");
                    requestLastGps(carList,i,carList.get(i).get("carNum").toString(),
                            carList.get(i).get("carPlateType").toString(),curTime);
                } else {
                    if(carList.get(i).get("carId")!=null&&carList.get(i).get("carVersionKey")!=null&&
                            !carList.get(i).get("carVersionKey").toString().equals("")){
                        curTime = TimeUtil.formatTime(carList.get(i).get("curTime").toString(), "");
                        String url = carList.get(i).get("linkUrl").toString();
                        // This branch requires linkUrl and carDipId in the row, because both are
                        // read with toString.
                        requestLocationByUrl(carList,i,url,carList.get(i).get("carDipId").toString(),
                                carList.get(i).get("carVersionKey").toString(),carList.get(i).get("carNum").toString(), curTime);
                    }else{
                        CarListBean carListBean1 = new CarListBean();
                        carListBean1.setDeviceState("0");
                        carListBean1.setCarNum(carList.get(i).get("carNum").toString());
                        if(carList.get(i).get("carPlateType")!=null){
                            carListBean1.setCarPlateType(carList.get(i).get("carPlateType").toString());
                        }
                        carListBean1.setIsOur("");
                        carListBean1.setCarVersionKey("");
                        carListBean1.setCarDipId("");
                        carListBean1.setCarId(carList.get(i).get("carId").toString());
                        // findCarPosition takes the first row with this plate, so with duplicate
                        // plates the earlier row's slot is the one replaced.
                        carBeans.set(findCarPosition(carList.get(i).get("carNum").toString()),carListBean1);
                    }
                }
            }
            loadService.showSuccess();
        }else{
            loadService.showCallback(NoDataView.class);
        }
        refreshLayout.finishRefresh();
        refreshAdapter("");
    }

    /**
     * 按车辆自带的服务地址查询位置
     */
    public final void requestLocationByUrl(final List<Map<String, Object>> listMaps,final int i, String Url, String vid, String key, final String carNum,final String CusrrTime){
        // The row's linkUrl is used as given with the path appended after it; vid and vKey are
        // concatenated without URL encoding.
        final String urlPath = Url+"/gpsonline/GPSAPI?version=1&method=loadLocation&vid="+vid+"&vKey=" +key;
        executor.submit(new CarLocationTask(this, urlPath, listMaps, i, CusrrTime, carNum));

    }


    /**
     * 查询车辆最后一次GPS位置
     */
    public final void requestLastGps(final List<Map<String, Object>> listMaps,final int i,String carNum, String CarPlateType, final String CusrrTime)
    {
        // The base comes from preferences, falling back to OBD_BASE_URL; plate and plate type are
        // concatenated without URL encoding.
        final String url =PrefUtils.get("obdBaseUrl", OBD_BASE_URL)+"api/obdService/lastGpsPosition?carplatenum="
                +carNum+"&carplatetype="+CarPlateType;

        executor.submit(new CarObdLocationTask(this, url, listMaps, i, CusrrTime, carNum));

    }

    public final int findCarPosition(String content){
        // The first matching row wins, and no match returns 0, the same result as a match on the
        // first row.
        int count = 0;
        for (int k = 0; k < carList.size(); k++) {
            if(carList.get(k).get("carNum").toString().equals(content)) {
                count = k;
                break;
            }
        }
        return count;
    }


    public final void addMarker(LatLng latLng,int  isOwn,String content){
        // Positions arrive as GPS coordinates and are converted into the map's coordinate system
        // before they are stored or drawn.
        CoordinateConverter converter  = new CoordinateConverter(getContext());
        // CoordType.GPS 待转换坐标类型
        converter.from(CoordinateConverter.CoordType.GPS);
        // sourceLatLng待转换坐标点 LatLng类型
        converter.coord(latLng);
        // 执行转换操作
        LatLng desLatLng = converter.convert();
        points.add(desLatLng);
        // The bounds are rebuilt over all points on every call, so each new marker re-frames the
        // camera around all of them with 100 pixels of padding.
        LatLngBounds.Builder b = LatLngBounds.builder();
        for (int i = 0; i < points.size(); i++) {
            b.include(points.get(i));
        }
        LatLngBounds bounds = b.build();
        aMap.animateCamera(CameraUpdateFactory.newLatLngBounds(bounds, 100));
        // A tag of 1 selects the car_positioning icon, and any other value selects
        // car_positioning_offline.
        if(isOwn==1) {
            mapHelper.addMarker(aMap, desLatLng, getActivity(), 1,content, R.mipmap.car_positioning);
        }else{
            mapHelper.addMarker(aMap, desLatLng, getActivity(), 1,content, R.mipmap.car_positioning_offline);
        }
    }


    public final void initMap(Bundle savedInstanceState){
        mapView.onCreate(savedInstanceState);          //此方法必须调用
        // The map is taken from the view only once; later calls reuse the same AMap.
        if (aMap == null) {
            aMap = mapView.getMap();

        }
        initLocation();
        mapHelper = new MapHelper();
        mapHelper.init(aMap,getContext());
        // Field initializers run at construction, so infoWindowListener, like locationListener
        // used in initLocation, already exists here.
        aMap.setOnInfoWindowClickListener(infoWindowListener);

        UiSettings uiSettings = aMap.getUiSettings();
        uiSettings.setMyLocationButtonEnabled(false);
        uiSettings.setRotateGesturesEnabled(false);
        // Route updates from mapHelper are delivered to RouteUpdateHandler.
        mapHelper.setRouteCallback(new RouteUpdateHandler(this));

    }


    public AMap.OnInfoWindowClickListener infoWindowListener = new MarkerInfoWindowClickHandler(this);



    public final void initList(){


        carListView = findViewById(R.id.car_list);

        carAdapter = new CarListAdapter(getContext());
        carListView.setAdapter(carAdapter);
        // Pull-to-refresh is handled by CarRefreshHandler and item option taps by
        // CarOptionClickHandler.
        loadService = LoadSir.getDefault().register(refreshLayout, new ListReloadHandler(this));
//下拉刷新模块
        refreshLayout.setOnRefreshListener(new CarRefreshHandler(this));

        carAdapter.setOnCarOptionListener(new CarOptionClickHandler(this));
    }

    public final void openTrack(int position) {
        // carNum, carColor and isOur are read without null checks, so the row must contain them.
        carPlateNum = carList.get(position).get("carNum").toString();
        carColor = carList.get(position).get("carColor").toString();
        Logger.debug("CarPlateNum:"+carPlateNum);
        isOwn = carList.get(position).get("isOur").toString();
        if(carList.get(position).get("carDipId")!=null)
            deviceId = carList.get(position).get("carDipId").toString();
        if(carList.get(position).get("carVersionKey")!=null)
            vehicleKey =carList.get(position).get("carVersionKey").toString();
        // Rows that are not isOur "1" and have no carVersionKey get a toast instead of the track
        // screen.
        if (!isLocatable(carList, position)) {
            ToastUtils.show("无定位信息");
        } else {

            // Today's whole-day window is built by appending start and end times to the date
            // string DateUtils.formatDate gives for now.
            Calendar c = Calendar.getInstance();
            Date date = c.getTime();
            String startTime = DateUtils.formatDate(date.getTime());
            Intent intent = new Intent(getActivity(), NewGuiJirActivity.class);
            intent.putExtra("start_time", startTime + " 00:00:00");
            intent.putExtra("end_time", startTime + " 23:59:59");
            intent.putExtra("carPlateNum", carPlateNum);
            intent.putExtra("carPlateType", carColor);


            intent.putExtra("vid", deviceId);
            intent.putExtra("key", vehicleKey);
            intent.putExtra("IsOur", isOwn);
            // linkUrl is read with toString, so locatable rows must carry it even when isOur is
            // "1".
            intent.putExtra("base_Url", carList.get(position).get("linkUrl").toString());

            startActivity(intent);

        }
    }

    public final void openTripReport(int position) {
        // Trip reports are offered only for isOur "1" rows; the others get a toast.
        if(carList.get(position).get("isOur").toString().equals("1")) {
            carPlateNum = carList.get(position).get("carNum").toString();
            carColor = carList.get(position).get("carColor").toString();
            Intent intent = new Intent(getActivity(), NewXingChengBaoGaoActivity.class);

            Calendar c = Calendar.getInstance();
            Date date = c.getTime();
            String startTime = DateUtils.formatDate(date.getTime());
            intent.putExtra("start_time",startTime+" 00:00:00");
            intent.putExtra("end_time", startTime+" 23:59:59");
            intent.putExtra("carPlateNum", carPlateNum);
            intent.putExtra("carPlateType",carColor);
            startActivity(intent);

        } else {
            ToastUtils.show("设备无法查询");
        }

    }

    public final void openAlarmRecords(int position) {
        // Same rule as openTripReport: alarm records open only for isOur "1" rows, using today's
        // whole-day window.
        if(carList.get(position).get("isOur").toString().equals("1")) {
            carPlateNum = carList.get(position).get("carNum").toString();
            carColor = carList.get(position).get("carColor").toString();
            Intent intent = new Intent(getActivity(), Activity_BaoJingJiLu.class);

            Calendar c = Calendar.getInstance();
            Date date = c.getTime();
            String startTime = DateUtils.formatDate(date.getTime());
            intent.putExtra("start_time",startTime+" 00:00:00");
            intent.putExtra("end_time", startTime+" 23:59:59");
            intent.putExtra("carPlateNum", carPlateNum);
            intent.putExtra("carPlateType",carColor);
            startActivity(intent);

        } else {
            ToastUtils.show("设备无法查询");
        }

    }

    public final void openMonitor(int position) {

        isOwn = carList.get(position).get("isOur").toString();
        if(carList.get(position).get("carVersionKey")!=null)
            vehicleKey = carList.get(position).get("carVersionKey").toString();
        if (!isLocatable(carList, position)) {
            ToastUtils.show("未安装设备");
        } else {
            carPlateNum = carList.get(position).get("carNum").toString();
            carColor = carList.get(position).get("carColor").toString();
            // isOur "1" opens monitoring in OBD mode with a blank linkUrl; other rows pass
            // linkUrl, carVersionKey and carDipId, which must then be present.
            if(carList.get(position).get("isOur").toString().equals("1")) {
                Intent intent = new Intent(getActivity(), ShiShjJianKongActivity.class);
                intent.putExtra("carPlateNum", carPlateNum);
                intent.putExtra("carPlateType", carColor);
                intent.putExtra("isObd", "1");
                intent.putExtra("linkUrl", "");
                startActivity(intent);
            }else {
                deviceId = carList.get(position).get("carDipId").toString();
                Intent intent = new Intent(getActivity(), ShiShjJianKongActivity.class);
                intent.putExtra("carPlateNum", carPlateNum);
                intent.putExtra("carPlateType", carColor);
                intent.putExtra("isObd", "0");
                intent.putExtra("linkUrl", carList.get(position).get("linkUrl").toString());
                intent.putExtra("CarVersionKey", carList.get(position).get("carVersionKey").toString());
                intent.putExtra("vid", deviceId);
                startActivity(intent);
            }
        }
    }


    /**
     * Returns false only for a row that is not isOur "1" and has a null or empty carVersionKey.
     * Example: isOur "0" with key "" gives false, and isOur "0" with key "K" gives true.
     */
    public final boolean isLocatable(List<Map<String, Object>> carList, int position) {
        try {
            Logger.debug("isOur:"+carList.get(position).get("isOur").toString()+"carVersionKey:"+carList.get(position).get("carVersionKey"));
            if(!carList.get(position).get("isOur").toString().equals("1") && (carList.get(position).get("carVersionKey") == null || carList.get(position).get("carVersionKey").toString().equals("")))
            {
                return false;
            }
            return true;
        } catch (Exception e) {
            // Any exception while reading the row, such as a missing isOur, counts as locatable.
            return true;
        }
    }



    /**
     * Starts continuous high-accuracy location with address lookup; results go to
     * MapLocationHandler through locationListener.
     */
    public void initLocation(){
        //初始化client
        locationClient = new AMapLocationClient(MyApp.getContext());
        //设置定位监听
        locationClient.setLocationListener(locationListener);
        locationOption = new AMapLocationClientOption();
        // 设置定位模式为AMapLocationMode.Hight_Accuracy，高精度模式。
        locationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        //设置定位间隔,单位毫秒
        locationOption.setOnceLocation(false);
        // With setOnceLocation(false), a fix is requested every 5 seconds until onDestroy destroys
        // the client.
        locationOption.setInterval(5000L);
        //设置是否返回地址信息
        locationOption.setNeedAddress(true);
        //只取最近的一次定位结果
        locationOption.setOnceLocationLatest(true);
        //设置定位参数
        locationClient.setLocationOption(locationOption);
        //启动定位
        locationClient.startLocation();
    }





    public AMapLocationClient locationClient;
    public AMapLocationClientOption locationOption;

    public AMapLocationListener locationListener = new MapLocationHandler(this);

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Map and location client are destroyed before the executor is shut down.
        mapView.onDestroy();
        locationClient.onDestroy();
        // Drops the queued location tasks and ends the executor's thread.
        executor.shutdownNow();
    }

    @Override
    public void onResume() {
        super.onResume();
        mapView.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        mapView.onPause();
    }

    @Override
    public void onClick(View view) {
        // Only three view ids are handled: the refresh button reloads, and each tab shows its own
        // panel, hides the other and swaps icons and text colours.
        switch (view.getId()){
            case R.id.refresh_layout:
                refreshData();
                break;
            // The map tab turns dark and the list tab grey, the reverse of the list branch below.
            case R.id.map_tab_layout:

                mapPanel.setVisibility(View.VISIBLE);

                mapTab.setTextColor(Color.parseColor("#333333"));
                listTab.setTextColor(Color.parseColor("#999999"));

                listIcon.setImageDrawable(getResources().getDrawable(R.mipmap.list_view));
                mapIcon.setImageDrawable(getResources().getDrawable(R.mipmap.map_view));

                listPanel.setVisibility(View.GONE);
                break;

            case R.id.list_tab_layout:
                listIcon.setImageDrawable(getResources().getDrawable(R.mipmap.list_view_select));
                mapIcon.setImageDrawable(getResources().getDrawable(R.mipmap.map_unselect));

                mapTab.setTextColor(Color.parseColor("#999999"));
                listTab.setTextColor(Color.parseColor("#333333"));

                listPanel.setVisibility(View.VISIBLE);
                mapPanel.setVisibility(View.GONE);
                break;
        }
    }
}

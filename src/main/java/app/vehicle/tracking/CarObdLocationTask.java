/*
 * Runnable that does the same per-car update as the plain location task, but for OBD devices. It
 * calls an authorized endpoint, stores the returned data map on the fragment as obdData, reads the
 * position and receive time from it, and builds a bean marked as OBD. Like the other task it
 * blocks on call.execute(), so it needs a background thread.
 */
package app.vehicle.tracking;

import com.amap.api.maps.model.LatLng;
import com.example.ywt.base.MyApp;
import com.example.ywt.work.bean.CarListBean;

import app.vehicle.net.JsonUtil;
import app.vehicle.util.DateUtils;
import app.vehicle.tracking.util.JsonHelper;

import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * OBD车辆位置查询任务
 */
public class CarObdLocationTask implements Runnable {

    public final VehicleMapFragment owner;
    public final String url;
    public final List carList;
    public final int position;
    public final String deviceTime;
    public final String tag;

    public CarObdLocationTask(VehicleMapFragment owner, String url, List carList, int position, String deviceTime, String tag) {
        this.owner = owner;
        this.url = url;
        this.carList = carList;
        this.position = position;
        this.deviceTime = deviceTime;
        this.tag = tag;
    }

    @Override
    public void run() {
        try {
            OkHttpClient okHttpClient = new OkHttpClient();
            Request.Builder requestBuilder = new Request.Builder();
            requestBuilder.url(url);
            // The request carries the app's access token as a Bearer Authorization header.
            requestBuilder.header("Authorization", "Bearer " + MyApp.getInstances().getAccessToken());
            Request request = requestBuilder.build();
            Call call = okHttpClient.newCall(request);
            Response response = call.execute();
            Map<String, Object> data = (Map<String, Object>) JsonHelper.parse(JsonUtil.parse(response.body()));
            if (data.get("code").toString().equals("200")) {
                // obdData is a field on the fragment, so each successful task replaces it and the
                // last one to finish is what remains there.
                owner.obdData = (Map<String, Object>) data.get("data");
                CarListBean carBean = new CarListBean();
                carBean.setCarNum((((Map<String, Object>) carList.get(position)).get("carNum")).toString());
                // Unlike the plain task, carPlateType and carDipId are read without a null check.
                // A missing one throws inside the try block, and nothing is updated.
                carBean.setCarPlateType((((Map<String, Object>) carList.get(position)).get("carPlateType")).toString());
                carBean.setIsOur("obd");
                carBean.setCarVersionKey("");
                carBean.setCarId("");
                carBean.setCarDipId((((Map<String, Object>) carList.get(position)).get("carDipId")).toString());

                String carTime = owner.obdData.get("receivetime").toString();

                if (!carTime.equals("")) {
                    // receivetime goes through DateUtils.parseTime rather than Long.parseLong
                    // before the same 30000 threshold applies. A difference above it gives marker
                    // type 2 and state "2"; otherwise the marker is type 1 and the state "1".
                    if ((Long.parseLong(deviceTime) - DateUtils.parseTime(carTime)) > 30000) {
                        // Latitude comes from lttd and longitude from lgtd.
                        VehicleMapFragment.addCarMarker(owner, new LatLng(Double.parseDouble(owner.obdData.get("lttd").toString()), Double.parseDouble(owner.obdData.get("lgtd").toString())), 2, tag);
                        carBean.setDeviceState("2");
                    } else {
                        carBean.setDeviceState("1");
                        VehicleMapFragment.addCarMarker(owner, new LatLng(Double.parseDouble(owner.obdData.get("lttd").toString()), Double.parseDouble(owner.obdData.get("lgtd").toString())), 1, tag);
                    }
                } else {
                    carBean.setDeviceState("2");
                }

                // 更新到车辆列表中
                VehicleMapFragment.getCarBeans(owner).set(position, carBean);
                VehicleMapFragment.refreshCarAdapter(owner, "");
            } else {
                VehicleMapFragment.refreshCarAdapter(owner, "erro");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}

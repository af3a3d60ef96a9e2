/*
 * Runnable that fetches one car's latest location, builds a CarListBean from the car's entry in
 * carList, and adds a map marker whose type reflects how fresh the fix is. It then writes the bean
 * into the fragment's car list at the same position and refreshes the adapter. call.execute()
 * blocks, so run() belongs on a background thread.
 */
package app.vehicle.tracking;

import com.amap.api.maps.model.LatLng;
import com.example.ywt.work.bean.CarListBean;

import app.vehicle.net.JsonUtil;
import app.vehicle.tracking.util.JsonHelper;

import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 车辆位置查询任务
 */
public class CarLocationTask implements Runnable {

    public final VehicleMapFragment owner;
    public final String url;
    public final List carList;
    public final int position;
    public final String deviceTime;
    public final String tag;

    /**
     * position indexes both carList and the fragment's car list, so both must hold at least
     * position + 1 entries.
     */
    public CarLocationTask(VehicleMapFragment owner, String url, List carList, int position, String deviceTime, String tag) {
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
            Request request = requestBuilder.build();
            Call call = okHttpClient.newCall(request);
            Response response = call.execute();
            Map<String, Object> data = (Map<String, Object>) JsonHelper.parse(JsonUtil.parse(response.body()));
            // success is compared as text, so a JSON boolean true and the string "true" both pass;
            // anything else only refreshes the adapter with "erro".
            if (data.get("success").toString().equals("true")) {
                List<Map<String, Object>> mapList = (List<Map<String, Object>>) data.get("locs");
                CarListBean carBean = new CarListBean();
                // carNum and carId must be present. A missing one throws NullPointerException,
                // which the catch block swallows, leaving the list and adapter unchanged.
                // carPlateType and carVersionKey are optional.
                carBean.setCarNum((((Map<String, Object>) carList.get(position)).get("carNum")).toString());
                if (((Map<String, Object>) carList.get(position)).get("carPlateType") != null) {
                    carBean.setCarPlateType((((Map<String, Object>) carList.get(position)).get("carPlateType")).toString());
                }
                // Empty isOur and carDipId mark this bean as a non-OBD car; the OBD task sets
                // isOur to obd instead.
                carBean.setIsOur("");
                if (((Map<String, Object>) carList.get(position)).get("carVersionKey") != null) {
                    carBean.setCarVersionKey((((Map<String, Object>) carList.get(position)).get("carVersionKey")).toString());
                }
                carBean.setCarId((((Map<String, Object>) carList.get(position)).get("carId")).toString());
                carBean.setCarDipId("");

                String carTime;
                // Only the first entry of locs is used, and an empty locs list yields an empty
                // time.
                if (mapList.size() > 0) {
                    carTime = mapList.get(0).get("recvtime").toString();
                } else {
                    carTime = "";
                }

                if (!carTime.equals("")) {
                    // Both times are parsed as longs and subtracted. Example: deviceTime 1000000
                    // and recvtime 960000 differ by 40000, which is more than 30000, so the marker
                    // is type 2 and the state "2". A difference of exactly 30000 gives type 1 and
                    // state "1".
                    if ((Long.parseLong(deviceTime) - Long.parseLong(carTime)) > 30000) {
                        VehicleMapFragment.addCarMarker(owner, new LatLng(Double.parseDouble(mapList.get(0).get("lat").toString()), Double.parseDouble(mapList.get(0).get("lng").toString())), 2, tag);
                        carBean.setDeviceState("2");
                    } else {
                        carBean.setDeviceState("1");
                        VehicleMapFragment.addCarMarker(owner, new LatLng(Double.parseDouble(mapList.get(0).get("lat").toString()), Double.parseDouble(mapList.get(0).get("lng").toString())), 1, tag);
                    }
                } else {
                    // With no location the car gets state "2" and no marker is added.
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

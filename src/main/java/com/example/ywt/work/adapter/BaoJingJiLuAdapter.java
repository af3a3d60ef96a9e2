/*
 * Lists alarm records held as string-keyed maps. convert writes the plate, the time and an
 * alarm-type label from the map, attaches a BaoJingJiLuClickListener built from the adapter and
 * the map, and starts a reverse-geocode whose GeocodeResultListener gets the adapter and the row's
 * holder. The static getters expose the adapter's context and warningText fields.
 */
package com.example.ywt.work.adapter;

import android.content.Context;
import android.widget.TextView;

import app.core.main.work.adapter.BaoJingJiLuClickListener;
import app.core.main.work.adapter.GeocodeResultListener;

import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeQuery;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.ywt.R;

import java.util.Map;

public class BaoJingJiLuAdapter extends BaseQuickAdapter<Map<String, Object>, BaseViewHolder> {

    /**
     * Set once by the constructor and used to create each GeocodeSearch, so it must not be null.
     */
    public Context context;
    /**
     * Overwritten on every bind with that row's address view, so it always refers to the most
     * recently bound row.
     */
    public TextView warningText;

    public static Context getContext(BaoJingJiLuAdapter adapter) {
        return adapter.context;
    }

    public static TextView getWarningText(BaoJingJiLuAdapter adapter) {
        return adapter.warningText;
    }

    /**
     * The context passed here is the one every reverse-geocode search in convert is built with.
     */
    public BaoJingJiLuAdapter(Context context) {
        super(R.layout.fragment_baojingjilu_item);
        this.context = context;
    }

    @Override
    public void convert(BaseViewHolder helper, Map<String, Object> item) {
        // A missing key throws on toString(). The catch reports it and leaves the rest of that row
        // unfilled, including the click listener and the address lookup; the texts start empty so
        // such a row shows no recycled alarm.
        helper.setText(R.id.tv_vehicle, "");
        helper.setText(R.id.tv_alarm_time, "");
        helper.setText(R.id.tv_type, "");
        helper.setText(R.id.tv_address, "");
        try {
            // Plate and plate type are joined as "plate(type)", so carplatenum "X1" with
            // carplatetype "2" shows "X1(2)".
            helper.setText(R.id.tv_vehicle, item.get("carplatenum").toString() + "(" + item.get("carplatetype").toString() + ")");
            helper.setText(R.id.tv_alarm_time, item.get("wariningtime").toString());
            // Stored in the field as well as reachable through the holder.
            warningText = helper.getView(R.id.tv_address);
            // The listener gets the whole map of this row, not only its position.
            helper.getView(R.id.ll_baojingjilu).setOnClickListener(new BaoJingJiLuClickListener(this, item));

            // Codes not listed here, such as 2, 17 or 21, leave tv_type empty.
            if (item.get("warningnum").toString().equals("0")) {
                // Matching uses toString(), so a warningnum stored as Integer 0 yields "0" and
                // matches here, while a Double 0.0 yields "0.0" and matches no branch.
                helper.setText(R.id.tv_type, "超速报警");
            } else if (item.get("warningnum").toString().equals("1")) {
                helper.setText(R.id.tv_type, "疲劳驾驶");
            } else if (item.get("warningnum").toString().equals("3")) {
                helper.setText(R.id.tv_type, "电瓶欠电");
            } else if (item.get("warningnum").toString().equals("4")) {
                helper.setText(R.id.tv_type, "充电电路异常");
            } else if (item.get("warningnum").toString().equals("5")) {
                helper.setText(R.id.tv_type, "ECM 故障");
            } else if (item.get("warningnum").toString().equals("6")) {
                helper.setText(R.id.tv_type, "冷却液温度过高");
            } else if (item.get("warningnum").toString().equals("7")) {
                helper.setText(R.id.tv_type, "冷却液温度过低");
            } else if (item.get("warningnum").toString().equals("8")) {
                helper.setText(R.id.tv_type, "保养提醒");
            } else if (item.get("warningnum").toString().equals("9")) {
                helper.setText(R.id.tv_type, "节气门清理提醒");
            } else if (item.get("warningnum").toString().equals("16")) {
                // The codes are not checked in numeric order: 16 and 23 come before 18 to 22.
                // Since each test is an exact match, the order does not change the result.
                helper.setText(R.id.tv_type, "车辆震动报警");
            } else if (item.get("warningnum").toString().equals("23")) {
                helper.setText(R.id.tv_type, "侧翻报警");
            } else if (item.get("warningnum").toString().equals("18")) {
                helper.setText(R.id.tv_type, "急加速");
            } else if (item.get("warningnum").toString().equals("19")) {
                helper.setText(R.id.tv_type, "急减速");
            } else if (item.get("warningnum").toString().equals("20")) {
                helper.setText(R.id.tv_type, "急转弯");
            } else if (item.get("warningnum").toString().equals("22")) {
                helper.setText(R.id.tv_type, "碰撞报警");
            } else if (item.get("warningnum").toString().equals("24")) {
                helper.setText(R.id.tv_type, "快速变道");
            } else if (item.get("warningnum").toString().equals("25")) {
                helper.setText(R.id.tv_type, "急加油");
            } else if (item.get("warningnum").toString().equals("26")) {
                helper.setText(R.id.tv_type, "长时间怠速");
            } else if (item.get("warningnum").toString().equals("28")) {
                helper.setText(R.id.tv_type, "点火");
            } else if (item.get("warningnum").toString().equals("29")) {
                helper.setText(R.id.tv_type, "熄火");
            }

            // Each bind starts its own asynchronous reverse-geocode. lttd is parsed as latitude
            // and lgtd as longitude, matching LatLonPoint(latitude, longitude). A non-numeric
            // value throws and is reported below.
            GeocodeSearch geocodeSearch = new GeocodeSearch(context);
            //解析结果监听
            geocodeSearch.setOnGeocodeSearchListener(new GeocodeResultListener(this, helper));
            //逆地址查询条件：参数第一个LatLonPoint（经纬度）；参数第二个范围，单位米；参数第三个"gps"表示GPS坐标系
            RegeocodeQuery rquery = new RegeocodeQuery(new LatLonPoint(Double.parseDouble(item.get("lttd").toString()), Double.parseDouble(item.get("lgtd").toString())), 200, GeocodeSearch.GPS);
            //异步逆地址查询
            geocodeSearch.getFromLocationAsyn(rquery);

        } catch (Exception e) {
            // The failure is only printed. The row keeps whatever was set before the exception.
            e.printStackTrace();
        }
    }

}

/*
 * Shows one trip per row from a Map of server fields: the plate, an HTML-formatted trip number,
 * the start and end times, and the duration. For each bind, convert also sends a trip-rating
 * request through postTripRequest. It turns the start and end coordinates into addresses with
 * asynchronous reverse geocoding, and the address text arrives later through listeners given this
 * adapter and the row's helper. ratingBar and requestParams are shared by all rows and overwritten
 * on each bind, so they always hold the last row's values.
 */
package com.example.ywt.work.adapter;

import android.content.Context;
import android.text.Html;

import app.vehicle.net.ApiClient;
import app.vehicle.net.JsonUtil;
import app.vehicle.util.TimeUtil;
import app.vehicle.util.DateUtils;
import app.common.lib.work.listener.StartGeocodeListener;
import app.common.lib.work.listener.EndGeocodeListener;
import app.common.lib.work.listener.RouteResultCallback;

import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeQuery;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.ywt.R;
import com.example.ywt.base.ThemeActivity;
import com.example.ywt.wight.RatingBar;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class NewXingChengadpter extends BaseQuickAdapter<Map<String, Object>, BaseViewHolder> {
    public Context context;
    /**
     * The list inside convert is a local with the same name, so this field is not what convert
     * reads.
     */
    public List<Map<String, Object>> listData = new ArrayList<>();
    public int selectedPosition = 0;

    /**
     * Overwritten on every convert, so it points at the rating bar of the most recently bound row.
     */
    public RatingBar ratingBar;

    public NewXingChengadpter(Context context) {
        super(R.layout.item_new_xingcheng);
        this.context = context;
    }

    @Override
    public void convert(BaseViewHolder helper, Map<String, Object> item) {
        // A missing key makes toString throw. The exception is caught and the row stays partly
        // filled.
        try {


            helper.setText(R.id.tv_chepaihao, item.get("carplatenum").toString());
            helper.setText(R.id.tv_xingcheng,
                    Html.fromHtml(String.format(context.getString(R.string.trip_number), item.get("tripid").toString())));
            String start = item.get("opendatettme").toString();
            String end = item.get("closedatettme").toString();
            helper.setText(R.id.tv_time, start + "至" + end);

            // The difference between the two parsed timestamps is divided by 1000 before
            // formatting. For example, 1800000 becomes "1800".
            long milliseconds = Long.parseLong(TimeUtil.toTimestamp(item.get("closedatettme").toString(), ""))
                    -
                    Long.parseLong(TimeUtil.toTimestamp(item.get("opendatettme").toString(), ""));

            helper.setText(R.id.tv_hao_time, "耗时:" + DateUtils.formatDuration(String.valueOf(milliseconds / 1000)));

            ratingBar = helper.getView(R.id.ratingbar);


            // Sends a network request on every bind, including each time the same item scrolls
            // back into view.
            postTripRequest(item);


            if (item.get("addr") != null) {
                //起点和终点地址
                List<Map<String, Object>> listData = (List<Map<String, Object>>) item.get("addr");
                if (listData.size() > 0) {

                    // An end the list has no entry for stays empty, not showing a recycled row's address.
                    helper.setText(R.id.tv_begin, "");
                    helper.setText(R.id.tv_end, "");
                    for (int j = 0; j < listData.size(); j++) {
                        // isStartUp "1" marks the start and "0" the end. Entries with any other
                        // value are skipped.
                        if (listData.get(j).get("isStartUp").toString().equals("1")) { //起点
                            String lat = listData.get(j).get("lttd").toString();
                            String lng = listData.get(j).get("lgtd").toString();
                            // The coordinates are compared as strings, so only an exact "0" counts
                            // as unknown. "0.0" would still be geocoded.
                            if (!lat.equals("0") && !lng.equals("0")) {
                                //逆地址编码
                                GeocodeSearch regeoCoderSearch = new GeocodeSearch(context);
                                regeoCoderSearch.setOnGeocodeSearchListener(new StartGeocodeListener(NewXingChengadpter.this, helper));
                                // Looks up within 200 metres of the point, taking it as GPS
                                // coordinates. The result reaches the row's helper later through
                                // the listener.
                                RegeocodeQuery query = new RegeocodeQuery(new LatLonPoint(Double.parseDouble(lat), Double.parseDouble(lng)), 200, GeocodeSearch.GPS);
                                regeoCoderSearch.getFromLocationAsyn(query);
                            } else {
                                helper.setText(R.id.tv_begin, "未知地点");
                            }
                        } else if (listData.get(j).get("isStartUp").toString().equals("0")) {//终点
                            String lat = listData.get(j).get("lttd").toString();
                            String lng = listData.get(j).get("lgtd").toString();
                            if (!lat.equals("0") && !lng.equals("0")) {
                                //逆地址编码
                                GeocodeSearch regeoCoderSearch = new GeocodeSearch(context);
                                regeoCoderSearch.setOnGeocodeSearchListener(new EndGeocodeListener(NewXingChengadpter.this, helper));
                                RegeocodeQuery query = new RegeocodeQuery(new LatLonPoint(Double.parseDouble(lat), Double.parseDouble(lng)), 200, GeocodeSearch.GPS);
                                regeoCoderSearch.getFromLocationAsyn(query);
                            } else {
                                helper.setText(R.id.tv_end, "未知地点");
                            }
                        }
                    }


                } else {
                    // An address list that is present but empty shows both ends as unknown.
                    helper.setText(R.id.tv_end, "未知地点");
                    helper.setText(R.id.tv_begin, "未知地点");
                }

            } else {
                helper.setText(R.id.tv_end, "未知地点");
                helper.setText(R.id.tv_begin, "未知地点");
            }
        } catch (Exception e) {

        }

    }

    @Override
    public long getItemId(int position) {
        // Ids equal positions, so they change when items move.
        return position;
    }


    /**
     * One map shared by all requests. It is cleared and refilled before each call, so every
     * request carries only the current item's four fields.
     */
    public Map<String, Object> requestParams = new HashMap<>();

    public final void postTripRequest(final Map<String, Object> item) {


        requestParams.clear();
        requestParams.put("carplatenum", item.get("carplatenum").toString());
        requestParams.put("carplatetype", item.get("carplatetype").toString());
        requestParams.put("starTime", item.get("opendatettme").toString());
        requestParams.put("endTime", item.get("closedatettme").toString());
        // The cast requires the adapter's context to be a ThemeActivity. The rating result for
        // this item goes to RouteResultCallback.
        ApiClient.request((ThemeActivity) context, ApiClient.getService().queryTripRating(JsonUtil.toRequestBody(requestParams)))
                .subscribe(new RouteResultCallback(NewXingChengadpter.this, item));

    }

}

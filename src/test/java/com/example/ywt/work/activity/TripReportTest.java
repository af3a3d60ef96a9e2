/*
 * Checks the trip report for one car and day, the statistics screen that a trip opens, and the
 * PrefUtils-free formatters in DateUtils, all against a StubServer restarted for each test. The
 * list case lays out the RecyclerView and waits until the address lookups and the rating have been
 * bound. The detail screen is driven three ways: from the intent the list sends, from type
 * "Report" with a device and trip id, and from a hand-built SerializableMap. right and centre read
 * the two text slots of a CustomInputView.
 */
package com.example.ywt.work.activity;

import static com.example.ywt.TestUtil.await;
import static com.example.ywt.TestUtil.count;
import static com.example.ywt.TestUtil.layout;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import app.vehicle.util.DateUtils;

import com.example.ywt.R;
import com.example.ywt.TestUtil;
import com.example.ywt.base.ThemeActivity;
import com.example.ywt.view.CustomInputView;
import com.example.ywt.wight.RatingBar;
import com.example.ywt.work.bean.SerializableMap;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import stub.server.StubServer;

@RunWith(RobolectricTestRunner.class)
public class TripReportTest {

    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = TestUtil.startServer();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private NewXingChengBaoGaoActivity openTrips(String plate, String type) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), NewXingChengBaoGaoActivity.class);
        intent.putExtra("carPlateNum", plate);
        intent.putExtra("carPlateType", type);
        intent.putExtra("start_time", "2026-12-15 00:00:00");
        intent.putExtra("end_time", "2026-12-15 23:59:59");
        return Robolectric.buildActivity(NewXingChengBaoGaoActivity.class, intent).setup().get();
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    private static String right(CustomInputView view) {
        return view.getRightTextView().getText().toString();
    }

    private static String centre(CustomInputView view) {
        return view.getCtenterTextView().getText().toString();
    }

    private XingChengTongJiDetailActivity openDetail(Intent intent) {
        return Robolectric.buildActivity(XingChengTongJiDetailActivity.class, intent).setup().get();
    }

    @Test
    public void tripsOfADayAreListedWithRatingAndAddresses() {
        NewXingChengBaoGaoActivity activity = openTrips("京A10001", "蓝色");
        // Two items means the trip list reply has been applied; layout then makes the rows exist.
        await(() -> activity.adapter.getItemCount() == 2);
        layout(activity.recyclerView);
        View first = activity.recyclerView.getChildAt(0);
        View second = activity.recyclerView.getChildAt(1);
        // End addresses and the rating are filled after the first bind, so they are awaited
        // separately.
        await(() -> text(first, R.id.tv_end).length() > 0 && text(second, R.id.tv_end).length() > 0
                && ((RatingBar) first.findViewById(R.id.ratingbar)).getRating() > 0);

        assertEquals("京A10001", text(first, R.id.tv_chepaihao));
        assertEquals("行程1001", text(first, R.id.tv_xingcheng));
        assertEquals("2026-12-15 08:00:00至2026-12-15 09:30:00", text(first, R.id.tv_time));
        // The duration matches formatDuration: 5400 s is 1 hour 30 minutes.
        assertEquals("耗时:1小时30分钟", text(first, R.id.tv_hao_time));
        assertEquals(2.5f, ((RatingBar) first.findViewById(R.id.ratingbar)).getRating(), 0.01);
        assertEquals("北京市东城区天安门", text(first, R.id.tv_begin));
        assertEquals("北京市东城区王府井", text(first, R.id.tv_end));
        // A trip without a start address shows the 未知地点 fallback.
        assertEquals("未知地点", text(second, R.id.tv_begin));
        assertEquals("北京市朝阳区望京", text(second, R.id.tv_end));

        NewXingChengBaoGaoActivity empty = openTrips("京A10002", "黄色");
        // The request count alone is not enough, because the reply is applied later; the non-null
        // data shows it was handled.
        await(() -> count(server, "/api/trip/list") == 2);
        await(() -> empty.adapter.getData() != null);
        assertEquals(0, empty.adapter.getItemCount());
    }

    @Test
    public void tapOnATripOpensItsStatistics() {
        NewXingChengBaoGaoActivity list = openTrips("京A10001", "蓝色");
        await(() -> list.adapter.getItemCount() == 2);
        layout(list.recyclerView);
        list.recyclerView.getChildAt(0).performClick();
        Intent next = shadowOf(list).getNextStartedActivity();
        // The detail is built from the very intent the list started, so it sees exactly the extras
        // the row sent.
        XingChengTongJiDetailActivity detail = openDetail(next);
        await(() -> centre(detail.endAddressView).length() > 0 && centre(detail.startAddressView).length() > 0);

        assertEquals("京A10001", detail.titleBar.titleView.getText().toString());
        assertEquals("2026-12-15 08:00:00", right(detail.openTimeView));
        assertEquals("2026-12-15 09:30:00", right(detail.closeTimeView));
        assertEquals("1小时30分钟", right(detail.travelTimeView));
        assertEquals("1.50L", right(detail.fuelView));
        // 7.50 matches 1.50 L over 20.00 km × 100.
        assertEquals("7.50L/100km", right(detail.avgFuelView));
        assertEquals("20.00km", right(detail.distanceView));
        assertEquals("80km/h", right(detail.maxSpeedView));
        assertEquals("3000r/min", right(detail.maxEngineSpeedView));
        assertEquals("92度", right(detail.maxWaterTempView));
        assertEquals("2次", right(detail.accelerationTimesView));
        assertEquals("10.00km", right(detail.hDistanceView));
        assertEquals("5分钟", right(detail.daiTravelTimeView));
        assertEquals("2分钟", right(detail.hotCarTimeView));
        assertEquals("1次", right(detail.urgentRefuelingView));
        assertEquals("北京市东城区天安门", centre(detail.startAddressView));
        assertEquals("北京市东城区王府井", centre(detail.endAddressView));
        assertEquals("轨迹", detail.titleBar.rightButton.getText().toString());
    }

    @Test
    public void reportTypeFetchesTheReportAndHidesTheLoading() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), XingChengTongJiDetailActivity.class);
        intent.putExtra("type", "Report");
        intent.putExtra("DeviceID", "OBD001");
        intent.putExtra("TripID", "1002");
        XingChengTongJiDetailActivity detail = openDetail(intent);
        // The end address is the last field filled, so it marks the report as fully bound.
        await(() -> centre(detail.endAddressView).length() > 0);

        assertEquals("京A10001", detail.titleBar.titleView.getText().toString());
        assertEquals("0L/100km", right(detail.avgFuelView));
        assertEquals("未知地点", centre(detail.startAddressView));
        assertEquals("北京市朝阳区望京", centre(detail.endAddressView));
        // loadingDialog is static and was cleared in startServer, so this reads the dialog this
        // test opened. It must be hidden after both success and failure.
        assertFalse(ThemeActivity.loadingDialog.isShowing());

        // An id the server does not know fails with a message toast.
        intent.putExtra("TripID", "9999");
        openDetail(intent);
        await(() -> "行程不存在".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(ThemeActivity.loadingDialog.isShowing());
    }

    @Test
    public void formattersAndMissingAddresses() {
        // formatDuration drops the hour part when it is zero (1500 s → 25分钟).
        assertEquals("1小时30分钟", DateUtils.formatDuration("5400"));
        assertEquals("25分钟", DateUtils.formatDuration("1500"));
        // Fuel and distance are divided by 1000 and shown with two decimals; 12345 rounds up to
        // 12.35.
        assertEquals("1.50L", DateUtils.formatFuel("1500"));
        assertEquals("12.35km", DateUtils.formatDistance("12345"));

        Map<String, Object> trip = new HashMap<>(server.data.get("trips").get(1));
        trip.put("addr", new ArrayList<>());
        // A zero fuel value must give 0L/100km, not a division result.
        trip.put("fuelconsumption", "0");
        SerializableMap map = new SerializableMap();
        map.setMap(trip);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), XingChengTongJiDetailActivity.class);
        intent.putExtra("mapData", map);
        XingChengTongJiDetailActivity detail = openDetail(intent);
        assertEquals("0L/100km", right(detail.avgFuelView));
        assertEquals("0.00km", right(detail.distanceView));
        assertEquals("轨迹", detail.titleBar.rightButton.getText().toString());
        assertEquals("未知地点", centre(detail.startAddressView));
        assertEquals("未知地点", centre(detail.endAddressView));

        // With the addr key absent instead of empty, both addresses must fall back the same way.
        trip.remove("addr");
        ActivityController<XingChengTongJiDetailActivity> controller = Robolectric.buildActivity(XingChengTongJiDetailActivity.class, intent).setup();
        detail = controller.get();
        assertEquals("未知地点", centre(detail.startAddressView));
        assertEquals("未知地点", centre(detail.endAddressView));

        SerializableMap other = new SerializableMap();
        other.setMap(new HashMap<>(server.data.get("trips").get(0)));
        // Delivering a new intent to the live activity rebinds it, so distance switches to the
        // first trip's 20.00km.
        controller.newIntent(new Intent(intent).putExtra("mapData", other));
        assertEquals("20.00km", right(detail.distanceView));
    }
}

/*
 * Covers the screens for a day's track, a day's alarm list and a trip's detail, all served by a
 * StubServer started before each test. forDay builds the shared intent for one car over a whole
 * day, and converted reproduces the GPS-to-map conversion, so points can be compared exactly.
 * Alarm rows are read after TestUtil.layout sizes the list, because an unsized RecyclerView
 * creates no child rows. The last case checks the alarm code texts on the adapter alone, without
 * any screen.
 */
package com.example.ywt.work.activity;

import static com.example.ywt.TestUtil.await;
import static com.example.ywt.TestUtil.layout;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.amap.api.maps.CoordinateConverter;
import com.amap.api.maps.model.LatLng;
import com.example.ywt.R;
import com.example.ywt.TestUtil;
import com.example.ywt.work.adapter.BaoJingJiLuAdapter;
import com.example.ywt.work.bean.SerializableMap;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import stub.server.StubServer;

@RunWith(RobolectricTestRunner.class)
public class TrackAndAlarmsTest {

    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = TestUtil.startServer();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private static Intent forDay(Class<?> screen, String day) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), screen);
        intent.putExtra("carPlateNum", "京A10001");
        intent.putExtra("carPlateType", "蓝色");
        // The window runs from midnight to the last second of the given day.
        intent.putExtra("start_time", day + " 00:00:00");
        intent.putExtra("end_time", day + " 23:59:59");
        intent.putExtra("IsOur", "1");
        return intent;
    }

    private static LatLng converted(double lat, double lng) {
        CoordinateConverter converter = new CoordinateConverter(RuntimeEnvironment.getApplication());
        converter.from(CoordinateConverter.CoordType.GPS);
        converter.coord(new LatLng(lat, lng));
        return converter.convert();
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void trackOfADayIsDrawnAndAnEmptyDaySaysSo() {
        NewGuiJirActivity activity = Robolectric.buildActivity(NewGuiJirActivity.class, forDay(NewGuiJirActivity.class, "2026-12-15")).setup().get();
        // trackLine is set only once the track reply has been drawn.
        await(() -> activity.trackLine != null);

        List<LatLng> points = activity.trackLine.getPoints();
        assertEquals(2, points.size());
        // The points keep the server's order, and each one is converted from GPS.
        assertEquals(converted(39.90, 116.38), points.get(0));
        assertEquals(converted(39.91, 116.40), points.get(1));
        // The start marker sits on the first point of the line.
        assertEquals(points.get(0), activity.mapHelper.startMarker.getPosition());

        // The second day has no fixes; only its toast is checked, so the activity itself is not
        // kept.
        Robolectric.buildActivity(NewGuiJirActivity.class, forDay(NewGuiJirActivity.class, "2026-12-14")).setup();
        await(() -> "无轨迹".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void alarmsOfADayAreListedAndATapOpensTheTrack() {
        Activity_BaoJingJiLu activity = Robolectric.buildActivity(Activity_BaoJingJiLu.class, forDay(Activity_BaoJingJiLu.class, "2026-12-15")).setup().get();
        // Waiting for three items ensures the adapter holds the reply before the list is laid out.
        await(() -> activity.adapter.getItemCount() == 3);
        layout(activity.recyclerView);
        View first = activity.recyclerView.getChildAt(0);
        View second = activity.recyclerView.getChildAt(1);
        View broken = activity.recyclerView.getChildAt(2);
        // Addresses arrive after binding, so the test waits on the two rows that get one. The
        // third row's address must stay empty, so the test must not wait on it.
        await(() -> text(first, R.id.tv_address).length() > 0 && text(second, R.id.tv_address).length() > 0);

        assertEquals("京A10001(蓝色)", text(first, R.id.tv_vehicle));
        assertEquals("2026-12-15 08:30:00", text(first, R.id.tv_alarm_time));
        assertEquals("超速报警", text(first, R.id.tv_type));
        assertEquals("北京市东城区天安门", text(first, R.id.tv_address));
        assertEquals("急转弯", text(second, R.id.tv_type));
        assertEquals("北京市朝阳区望京", text(second, R.id.tv_address));
        assertEquals("碰撞报警", text(broken, R.id.tv_type));
        assertEquals("", text(broken, R.id.tv_address));

        // The tap opens the track for the alarm's whole day, with the alarm row's car.
        second.findViewById(R.id.ll_baojingjilu).performClick();
        Intent track = shadowOf(activity).getNextStartedActivity();
        assertEquals(NewGuiJirActivity.class.getName(), track.getComponent().getClassName());
        assertEquals("2026-12-15 00:00:00", track.getStringExtra("start_time"));
        assertEquals("2026-12-15 23:59:59", track.getStringExtra("end_time"));
        assertEquals("京A10001", track.getStringExtra("carPlateNum"));
        assertEquals("蓝色", track.getStringExtra("carPlateType"));
    }

    @Test
    public void tripDetailTrackButtonOpensTheTripsTrack() {
        SerializableMap map = new SerializableMap();
        // The trip row is copied into a new map, so the server's own data is not shared with the
        // screen.
        map.setMap(new HashMap<>(server.data.get("trips").get(0)));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), XingChengTongJiDetailActivity.class);
        intent.putExtra("mapData", map);
        XingChengTongJiDetailActivity detail = Robolectric.buildActivity(XingChengTongJiDetailActivity.class, intent).setup().get();

        detail.titleBar.rightButton.performClick();
        Intent track = shadowOf(detail).getNextStartedActivity();
        assertEquals(NewGuiJirActivity.class.getName(), track.getComponent().getClassName());
        // Unlike an alarm, a trip opens its track for the trip's own start and end times, not the
        // whole day.
        assertEquals("2026-12-15 08:00:00", track.getStringExtra("start_time"));
        assertEquals("2026-12-15 09:30:00", track.getStringExtra("end_time"));
        assertEquals("京A10001", track.getStringExtra("carPlateNum"));
    }

    @Test
    public void alarmCodeTexts() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // A bare Activity hosts the list, so the adapter is checked without any screen's request.
        RecyclerView list = new RecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity));
        BaoJingJiLuAdapter adapter = new BaoJingJiLuAdapter(activity);
        adapter.bindToRecyclerView(list);
        // codes and texts pair by index. "2" has no text, so an unmapped code must show an empty
        // type.
        String[] codes = {"0", "1", "3", "4", "5", "6", "7", "8", "9", "16", "23", "18", "19", "20", "22", "24", "25", "26", "28", "29", "2"};
        String[] texts = {"超速报警", "疲劳驾驶", "电瓶欠电", "充电电路异常", "ECM 故障", "冷却液温度过高", "冷却液温度过低", "保养提醒", "节气门清理提醒",
                "车辆震动报警", "侧翻报警", "急加速", "急减速", "急转弯", "碰撞报警", "快速变道", "急加油", "长时间怠速", "点火", "熄火", ""};
        List<Map<String, Object>> rows = new ArrayList<>();
        for (String code : codes) {
            Map<String, Object> row = new HashMap<>();
            row.put("carplatenum", "京A10001");
            row.put("carplatetype", "蓝色");
            row.put("wariningtime", "2026-12-15 08:30:00");
            row.put("warningnum", code);
            rows.add(row);
        }
        adapter.setNewData(rows);
        for (int i = 0; i < codes.length; i++) {
            // A fresh holder per row avoids recycling, so each row is bound on its own.
            RecyclerView.ViewHolder holder = adapter.createViewHolder(list, 0);
            adapter.bindViewHolder((com.chad.library.adapter.base.BaseViewHolder) holder, i);
            // The code is the failure message, so a mismatch names the code that broke.
            assertEquals(codes[i], texts[i], text(holder.itemView, R.id.tv_type));
        }
    }
}

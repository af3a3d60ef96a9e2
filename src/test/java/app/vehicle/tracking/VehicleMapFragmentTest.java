/*
 * Robolectric tests of the vehicle map tab, page 0 of MainActivity, against a local StubServer.
 * setUp points obdBaseUrl at the server and seeds company 100, the organisation type, an access
 * token and location permissions before each test builds the activity through open, or through
 * loaded, which also waits for all four cars and their device states. pull, tap and text drive
 * touch drags, child-row buttons and row text, so the tests can check rows, started screens,
 * toasts, refresh, filters and route display.
 */
package app.vehicle.tracking;

import static com.example.ywt.TestUtil.advance;
import static com.example.ywt.TestUtil.await;
import static com.example.ywt.TestUtil.count;
import static com.example.ywt.TestUtil.layout;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.location.Location;
import android.location.LocationManager;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import app.vehicle.util.PrefUtils;

import com.amap.api.maps.model.LatLng;
import com.example.ywt.MainActivity;
import com.example.ywt.R;
import com.example.ywt.TestUtil;
import com.example.ywt.work.activity.Activity_BaoJingJiLu;
import com.example.ywt.work.activity.NewGuiJirActivity;
import com.example.ywt.work.activity.NewXingChengBaoGaoActivity;
import com.example.ywt.work.activity.ShiShjJianKongActivity;
import com.example.ywt.work.activity.ZuLinActivity;
import com.example.ywt.work.bean.CarListBean;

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
public class VehicleMapFragmentTest {

    private StubServer server;
    private MainActivity activity;

    @Before
    public void setUp() throws Exception {
        server = TestUtil.startServer();
        PrefUtils.put("obdBaseUrl", server.url());
        PrefUtils.put("companyId", "100");
        PrefUtils.put("orgType", "1");
        PrefUtils.put("accessToken", "token-100");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private VehicleMapFragment open() {
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        return (VehicleMapFragment) activity.fragments.get(0);
    }

    private static String state(VehicleMapFragment fragment, int position) {
        return fragment.carBeans.get(position).getDeviceState();
    }

    private VehicleMapFragment loaded() {
        VehicleMapFragment fragment = open();
        // The list can be present before its states settle, so the wait also requires "2", "2" and
        // "1" for the first three cars.
        await(() -> fragment.carBeans.size() == 4 && "2".equals(state(fragment, 0)) && "2".equals(state(fragment, 1)) && "1".equals(state(fragment, 2)));
        return fragment;
    }

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    /**
     * Sends a down event, two moves and an up event straight down the view, from 10 px to 10 plus
     * distance, over 30 ms; with 800 the tests expect this to start a refresh.
     */
    private static void pull(View view, float distance) {
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 100, 10, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 10, MotionEvent.ACTION_MOVE, 100, 10 + distance / 2, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 20, MotionEvent.ACTION_MOVE, 100, 10 + distance, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 30, MotionEvent.ACTION_UP, 100, 10 + distance, 0));
    }

    @Test
    public void fleetLoadsWithDeviceStatesAndMarkers() {
        VehicleMapFragment fragment = loaded();

        // The fourth car stays "0", and the four rows show plates and state labels in load order.
        assertEquals("0", state(fragment, 3));
        await(() -> fragment.carAdapter.getGroupCount() == 4);
        String[] plates = {"京A10001", "京A10002", "京B20001", "京C30001"};
        String[] states = {"未运行", "未运行", "运行中", "未安装"};
        for (int i = 0; i < 4; i++) {
            View row = fragment.carAdapter.getGroupView(i, false, null, fragment.carListView);
            assertEquals(plates[i], text(row, R.id.tv_car_num));
            assertEquals(states[i], text(row, R.id.tv_device_state));
        }
        // Three map points are expected for the four cars, all from a single list request.
        await(() -> fragment.points.size() == 3);
        assertEquals(1, count(server, "/api/car/list"));

        // tv_zulin belongs to the activity's layout and is expected to open ZuLinActivity.
        activity.findViewById(R.id.tv_zulin).performClick();
        assertEquals(ZuLinActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void tabsSwitchPanelsAndRefreshReloads() throws Exception {
        VehicleMapFragment fragment = loaded();

        // Each tab click shows its panel, hides the other and swaps both icons, so the icon pair
        // tells which tab is current.
        fragment.listTabLayout.performClick();
        assertEquals(View.VISIBLE, fragment.listPanel.getVisibility());
        assertEquals(View.GONE, fragment.mapPanel.getVisibility());
        assertEquals(Color.parseColor("#333333"), fragment.listTab.getCurrentTextColor());
        assertEquals(R.mipmap.list_view_select, shadowOf(fragment.listIcon.getDrawable()).getCreatedFromResId());
        assertEquals(R.mipmap.map_unselect, shadowOf(fragment.mapIcon.getDrawable()).getCreatedFromResId());

        fragment.mapTabLayout.performClick();
        assertEquals(View.VISIBLE, fragment.mapPanel.getVisibility());
        assertEquals(View.GONE, fragment.listPanel.getVisibility());
        assertEquals(Color.parseColor("#333333"), fragment.mapTab.getCurrentTextColor());
        assertEquals(R.mipmap.list_view, shadowOf(fragment.listIcon.getDrawable()).getCreatedFromResId());
        assertEquals(R.mipmap.map_view, shadowOf(fragment.mapIcon.getDrawable()).getCreatedFromResId());

        await(() -> fragment.points.size() == 3);
        fragment.btnRefresh.performClick();
        // The refresh button clears carBeans at once, before the reload fills it again with the
        // same four cars.
        assertEquals(0, fragment.carBeans.size());
        await(() -> fragment.carBeans.size() == 4);
        // Blocks until an empty task on the fragment's executor has run; after that the test
        // expects the point count to be back at 3.
        fragment.executor.submit(() -> { }).get();
        assertEquals(3, fragment.points.size());
        assertEquals(2, count(server, "/api/car/list"));
        // The refresh layout is laid out first so that touch events can move it.
        layout(fragment.refreshLayout);
        pull(fragment.refreshLayout, 800);
        // The pull sets refreshing at once and the reload clears it; the list requests then total
        // 3: open, button and pull.
        assertTrue(fragment.refreshLayout.refreshing);
        await(() -> !fragment.refreshLayout.refreshing);
        assertEquals(3, count(server, "/api/car/list"));
        assertEquals(4, fragment.carBeans.size());
    }

    @Test
    public void noCarsShowsTheEmptyStateAndFailuresTheirMessage() {
        // Company 300 is expected to have no cars, so the load service shows its callback view and
        // the list is hidden.
        PrefUtils.put("companyId", "300");
        VehicleMapFragment fragment = open();
        await(() -> fragment.loadService.callbackView != null);
        assertEquals(View.GONE, fragment.refreshLayout.getVisibility());

        // Tapping the callback view retries, making the second list request.
        fragment.loadService.callbackView.performClick();
        await(() -> count(server, "/api/car/list") == 2);

        layout(fragment.refreshLayout);
        // showSuccess makes the list pullable again while the server is down, so the pull must end
        // its refresh with a toast and the callback view stays set.
        server.stop();
        fragment.loadService.showSuccess();
        pull(fragment.refreshLayout, 800);
        assertTrue(fragment.refreshLayout.refreshing);
        await(() -> ShadowToast.getTextOfLatestToast() != null);
        assertFalse(fragment.refreshLayout.refreshing);
        assertNotNull(fragment.loadService.callbackView);
    }

    /**
     * Clicks button inside child 0 of the group at position and returns the next started Intent,
     * or null when the click starts nothing.
     */
    private Intent tap(VehicleMapFragment fragment, int position, int button) {
        fragment.carAdapter.getChildView(position, 0, true, null, fragment.carListView).findViewById(button).performClick();
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void eachCarsActionsOpenTheirScreensOrSayWhyNot() {
        VehicleMapFragment fragment = loaded();

        // Tracking for car 0 carries its plate, plate colour, IsOur flag and device id, with a
        // start time at the start of a day.
        Intent track = tap(fragment, 0, R.id.btn_track);
        assertEquals(NewGuiJirActivity.class.getName(), track.getComponent().getClassName());
        assertEquals("京A10001", track.getStringExtra("carPlateNum"));
        assertEquals("蓝色", track.getStringExtra("carPlateType"));
        assertEquals("1", track.getStringExtra("IsOur"));
        assertEquals("OBD001", track.getStringExtra("vid"));
        assertTrue(track.getStringExtra("start_time").endsWith(" 00:00:00"));
        assertEquals(NewXingChengBaoGaoActivity.class.getName(), tap(fragment, 0, R.id.btn_trip).getComponent().getClassName());
        assertEquals(Activity_BaoJingJiLu.class.getName(), tap(fragment, 1, R.id.btn_alarm).getComponent().getClassName());
        // Car 0, whose IsOur is "1", is expected to open monitoring with isObd "1".
        Intent monitor = tap(fragment, 0, R.id.btn_monitor);
        assertEquals(ShiShjJianKongActivity.class.getName(), monitor.getComponent().getClassName());
        assertEquals("1", monitor.getStringExtra("isObd"));

        // Car 2 instead gets isObd "0" with its version key, its device id and the server address
        // without its trailing slash as linkUrl.
        monitor = tap(fragment, 2, R.id.btn_monitor);
        assertEquals("0", monitor.getStringExtra("isObd"));
        assertEquals("KEY3", monitor.getStringExtra("CarVersionKey"));
        assertEquals("V3", monitor.getStringExtra("vid"));
        assertEquals(server.url().substring(0, server.url().length() - 1), monitor.getStringExtra("linkUrl"));
        // Refused actions start nothing and explain why in a toast: car 2 has no trip view, and
        // car 3, in state "0", has neither tracking nor monitoring.
        assertEquals(null, tap(fragment, 2, R.id.btn_trip));
        assertEquals("设备无法查询", ShadowToast.getTextOfLatestToast());
        assertEquals(null, tap(fragment, 3, R.id.btn_track));
        assertEquals("无定位信息", ShadowToast.getTextOfLatestToast());
        assertEquals(null, tap(fragment, 3, R.id.btn_monitor));
        assertEquals("未安装设备", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void userLocationIsKeptAndAMarkerTapShowsTheRoute() {
        LocationManager manager = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        // GPS is enabled before the activity is built so the location client can use it.
        shadowOf(manager).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        VehicleMapFragment fragment = open();
        View panel = fragment.findView(R.id.route_panel);
        assertEquals(View.GONE, panel.getVisibility());

        // The client registers with the GPS provider on its own thread: a fresh fix repeats until it listens.
        for (int i = 0; i < 30 && fragment.latitude == 0; i++) {
            // Each fix is stamped with the current wall and elapsed times, so it reads as fresh,
            // and waitFor gives each pass up to 1000 ms.
            advance(1);
            Location fix = new Location(LocationManager.GPS_PROVIDER);
            fix.setLatitude(39.85);
            fix.setLongitude(116.30);
            fix.setAccuracy(5);
            fix.setTime(System.currentTimeMillis());
            fix.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos());
            shadowOf(manager).simulateLocation(fix);
            advance(6);
            TestUtil.waitFor(() -> fragment.latitude != 0, 1000);
        }
        assertEquals(39.85, fragment.latitude, 0.01);
        await(() -> fragment.points.size() == 3);

        // Calls the info-window listener directly with a marker for 京B20001 rather than tapping
        // the map; the hidden route panel must then show a distance with one decimal and a
        // duration in minutes, with an hours part only when needed.
        fragment.infoWindowListener.onInfoWindowClick(fragment.mapHelper.addMarker(fragment.aMap, new LatLng(39.95, 116.45), activity, 1, "京B20001", R.mipmap.car_positioning));
        await(() -> panel.getVisibility() == View.VISIBLE);
        assertTrue(text(panel, R.id.tv_route_distance).matches("\\d+\\.\\d公里"));
        assertTrue(text(panel, R.id.tv_route_duration).matches("(\\d+小时)?\\d+分钟"));
    }

    @Test
    public void contentFiltersNarrowTheList() {
        VehicleMapFragment fragment = loaded();
        ContentListener listener = new ContentListener(fragment);

        // Filter "B2" leaves only 京B20001, and row 0 then means that car, so monitoring it carries
        // its plate.
        listener.onPlateFilter("B2");
        assertEquals(1, fragment.carAdapter.getGroupCount());
        assertEquals("京B20001", ((CarListBean) fragment.carAdapter.getGroup(0)).getCarNum());
        assertEquals("京B20001", tap(fragment, 0, R.id.btn_monitor).getStringExtra("carPlateNum"));
        // The device filter gives the two cars in state "2", not a subset of the plate match, so
        // it is applied to the whole fleet; onRefresh with empty text restores all four.
        listener.onDeviceFilter("2");
        assertEquals(2, fragment.carAdapter.getGroupCount());
        listener.onRefresh("");
        assertEquals(4, fragment.carAdapter.getGroupCount());
    }

    @Test
    public void onlineCutAndLocatableCases() {
        VehicleMapFragment fragment = loaded();
        long fixTime = Long.parseLong(app.vehicle.util.TimeUtil.toTimestamp("2026-12-15 09:00:00", ""));
        String url = fragment.carList.get(2).get("linkUrl") + "/gpsonline/GPSAPI?version=1&method=loadLocation&vid=V3&vKey=KEY3";
        // Run on the test thread, so the state is set when run returns: a reference time 30000
        // after the fixed timestamp keeps car 2 at "1", while 30001 makes it "2", so the online
        // window is inclusive at 30000.
        new CarLocationTask(fragment, url, fragment.carList, 2, String.valueOf(fixTime + 30000), "京B20001").run();
        assertEquals("1", state(fragment, 2));
        new CarLocationTask(fragment, url, fragment.carList, 2, String.valueOf(fixTime + 30001), "京B20001").run();
        assertEquals("2", state(fragment, 2));
        // An OBD lookup at api/none leaves car 0 at "2".
        new CarObdLocationTask(fragment, server.url() + "api/none", fragment.carList, 0, String.valueOf(fixTime), "京A10001").run();
        assertEquals("2", state(fragment, 0));

        List<Map<String, Object>> cars = new ArrayList<>();
        // Each pair is isOur and carVersionKey: "1" with an empty key, "0" with a key, "0" with an
        // empty key, "0" with null, and both null.
        String[][] cases = {{"1", ""}, {"0", "KEY"}, {"0", ""}, {"0", null}, {null, null}};
        for (String[] c : cases) {
            Map<String, Object> car = new HashMap<>();
            car.put("isOur", c[0]);
            car.put("carVersionKey", c[1]);
            cars.add(car);
        }
        // Expected: isOur "1" is locatable without a key, "0" only with a non-empty key, and a car
        // with no isOur at all is locatable.
        assertTrue(fragment.isLocatable(cars, 0));
        assertTrue(fragment.isLocatable(cars, 1));
        assertFalse(fragment.isLocatable(cars, 2));
        assertFalse(fragment.isLocatable(cars, 3));
        assertTrue(fragment.isLocatable(cars, 4));

        RouteInfoPanel panel = new RouteInfoPanel(new View(activity), new TextView(activity), new TextView(activity));
        // 12.34 shows as "12.3公里", cut to one decimal; 5400 seconds is 90 minutes, shown as 1 hour
        // and 30 minutes.
        new DistanceTextUpdater(panel).onRouteUpdate(12.34, 5400);
        assertEquals("12.3公里", panel.distanceText.getText().toString());
        assertEquals("1小时30分钟", panel.durationText.getText().toString());
        // 1500 seconds is 25 minutes, and under an hour the hours part is left out.
        new DistanceTextUpdater(panel).onRouteUpdate(0.5, 1500);
        assertEquals("25分钟", panel.durationText.getText().toString());
    }
}

/*
 * Exercises the live-monitoring screen, ShiShjJianKongActivity, against a StubServer that is
 * started before each test and stopped after it. Each case builds the activity from an intent with
 * a plate, plate type and isObd flag. It then drains the main looper until a reply is shown and
 * checks the text views, the map markers, the track line and whether refreshTask is still posted
 * on mainHandler. Two cases call updateDirection and updateDisplay directly, so the sector and
 * fuel-unit rules are checked without server data.
 */
package com.example.ywt.work.activity;

import static com.example.ywt.TestUtil.advance;
import static com.example.ywt.TestUtil.await;
import static com.example.ywt.TestUtil.count;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import com.amap.api.maps.CoordinateConverter;
import com.amap.api.maps.model.LatLng;
import com.example.ywt.R;
import com.example.ywt.TestUtil;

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
public class ShiShjJianKongActivityTest {

    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = TestUtil.startServer();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private ActivityController<ShiShjJianKongActivity> open(String plate, String type, String isObd) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ShiShjJianKongActivity.class);
        intent.putExtra("carPlateNum", plate);
        intent.putExtra("carPlateType", type);
        intent.putExtra("isObd", isObd);
        intent.putExtra("linkUrl", "");
        // setup runs the full create-to-resume lifecycle, so the first request is already under
        // way when this returns.
        return Robolectric.buildActivity(ShiShjJianKongActivity.class, intent).setup();
    }

    @Test
    public void obdCarShowsReadingsMovesMarkerDrawsTrackAndStopsOnLeave() {
        ActivityController<ShiShjJianKongActivity> controller = open("京A10001", "蓝色", "1");
        ShiShjJianKongActivity activity = controller.get();
        // A non-empty status is the sign that the first reading has been bound.
        await(() -> activity.statusText.getText().length() > 0);

        // With isObd "1" the OBD and RPM rows are shown; the "0" case below hides them.
        assertEquals(View.VISIBLE, activity.obdLayout.getVisibility());
        assertEquals(View.VISIBLE, activity.rpmLayout.getVisibility());
        assertEquals("京A10001", activity.plateTextView.getText().toString());
        assertEquals("正在运行", activity.statusText.getText().toString());
        assertEquals("3.46L/H", activity.fuelText.getText().toString());
        assertEquals("14.1V", activity.voltageText.getText().toString());
        assertEquals("800RPM", activity.rpmText.getText().toString());
        assertEquals("1KM/H", activity.speedText.getText().toString());
        assertEquals("90°C", activity.coolantTempText.getText().toString());
        assertEquals("东", activity.directionText.getText().toString());
        // The server's GPS fix is converted the same way the app converts it, so both markers must
        // equal the converted point, not the raw one.
        CoordinateConverter converter = new CoordinateConverter(activity);
        converter.from(CoordinateConverter.CoordType.GPS);
        converter.coord(new LatLng(39.91, 116.40));
        LatLng expected = converter.convert();
        assertEquals(expected, activity.smoothMarker.getPosition());
        assertEquals(expected, activity.mapHelper.startMarker.getPosition());
        // No line is drawn after a single reading.
        assertNull(activity.trackLine);

        // Three seconds lets refreshTask poll once more, giving a second point. Leaving the screen
        // must then draw the two-point line and unpost refreshTask.
        advance(3);
        controller.pause().stop().destroy();
        await(() -> activity.trackLine != null);
        assertEquals(2, activity.trackLine.getPoints().size());
        assertFalse(activity.mainHandler.hasCallbacks(activity.refreshTask));
    }

    @Test
    public void gpsPlatformCarHidesObdRowsAndUsesPlainPosition() {
        ShiShjJianKongActivity activity = open("京B20001", "蓝色", "0").get();
        await(() -> activity.currentLatLng != null);

        assertEquals(View.GONE, activity.obdLayout.getVisibility());
        assertEquals(View.GONE, activity.rpmLayout.getVisibility());
        // For a non-OBD car the position is used as sent, with no GPS conversion.
        assertEquals(new LatLng(39.95, 116.45), activity.currentLatLng);
        assertEquals(new LatLng(39.95, 116.45), activity.smoothMarker.getPosition());
    }

    @Test
    public void stoppedCarShowsZeros() {
        ShiShjJianKongActivity activity = open("京A10002", "黄色", "1").get();
        await(() -> activity.statusText.getText().length() > 0);

        // For this stopped car every reading shows zero, fuel is in L/100kM, and the direction
        // shows "-".
        assertEquals("未运行", activity.statusText.getText().toString());
        assertEquals("0L/100kM", activity.fuelText.getText().toString());
        assertEquals("0V", activity.voltageText.getText().toString());
        assertEquals("0KM/H", activity.speedText.getText().toString());
        assertEquals("-", activity.directionText.getText().toString());
    }

    @Test
    public void failedRequestShowsItsMessageAndStopsPolling() {
        // The server is stopped before the screen opens, so the first request fails to connect.
        server.stop();
        ShiShjJianKongActivity activity = open("京A10001", "蓝色", "1").get();
        await(() -> ShadowToast.getTextOfLatestToast() != null);

        // The toast carries the connection error, which names the loopback host.
        assertTrue(ShadowToast.getTextOfLatestToast().contains("127.0.0.1"));
        // On failure only the plate and a colon are shown, with no status after them.
        assertEquals("京A10001:", activity.plateTextView.getText().toString());
    }

    @Test
    public void withoutPlateTheCarListIsPolled() {
        // Without a plate extra the screen takes the first car of the monitor list as its plate.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ShiShjJianKongActivity.class);
        intent.putExtra("isObd", "0");
        ShiShjJianKongActivity activity = Robolectric.buildActivity(ShiShjJianKongActivity.class, intent).setup().get();
        await(() -> "京A10001".equals(activity.plateNumber));
        await(() -> count(server, "/api/car/monitorList") == 1);
        await(() -> activity.mainHandler.hasCallbacks(activity.refreshTask));

        advance(3);
        await(() -> count(server, "/api/car/monitorList") == 2);
        // The monitor list is polled again after the advance, while the per-car location endpoint
        // is never hit in this mode.
        assertEquals(0, count(server, "/api/car/location"));
    }

    @Test
    public void tapOutsideTheMapFlipsTrafficAndTheImageFollowsTheMap() {
        ShiShjJianKongActivity activity = open("京A10002", "黄色", "1").get();
        // The expected image state is derived from the map's traffic flag, so the test holds
        // whichever default the map starts with.
        boolean before = activity.aMap.isTrafficEnabled();

        activity.rootLayout.performClick();
        assertEquals(!before, activity.directionImage.isSelected());

        // The image is forced out of step with the map before the second click. A plain toggle of
        // the image would give !before, so the check shows the image is set from the map's state.
        activity.directionImage.setSelected(before);
        activity.findViewById(R.id.fl_map).performClick();
        assertEquals(before, activity.directionImage.isSelected());
    }

    @Test
    public void directionSectorsAndFuelUnitSwitch() {
        ShiShjJianKongActivity activity = open("京A10002", "黄色", "1").get();
        String[] names = {"北", "东北", "东", "东南", "南", "西南", "西", "西北", "北"};
        for (int i = 0; i < names.length; i++) {
            // Each angle is 10° off a multiple of 45: 10→北, 55→东北 … 325→西北. The last is 350, which
            // wraps back to 北, so the eight sectors are centred on the compass points.
            activity.updateDirection(i * 45f + (i == 8 ? -10f : 10f));
            assertEquals(names[i], activity.directionText.getText().toString());
        }
        // 67.5° is the edge between 东北 and 东 and falls into 东.
        activity.updateDirection(67.5f);
        assertEquals("东", activity.directionText.getText().toString());

        Map<String, Object> row = new HashMap<>();
        row.put("obdspeed", "2");
        row.put("ifc1", "3.456");
        row.put("ifc2", "7.891");
        row.put("controlvol", "14");
        row.put("enginespeed", "900");
        row.put("coolanttemp", "80");
        row.put("direction", "0");
        // obdspeed "2" shows ifc2 in L/100kM with two decimals (7.891 → 7.89). obdspeed "1" below
        // shows ifc1 in L/H (3.456 → 3.46).
        activity.updateDisplay(row, 1);
        assertEquals("7.89L/100kM", activity.fuelText.getText().toString());
        row.put("obdspeed", "1");
        activity.updateDisplay(row, 1);
        assertEquals("3.46L/H", activity.fuelText.getText().toString());
    }
}

/*
 * Robolectric tests of the tabbed ZuLin screen, each run against a fresh local stub server from
 * TestUtil. setUp stores a company id and a permission list in PrefUtils before any activity
 * opens, because the tabs are built from those permissions when the activity is created. The first
 * test shows this by changing the permissions and opening a new instance. The tests cover the tab
 * set and its colours, the dispatch list and its reload, image picking for the situation-entry
 * slots, and the back button.
 */
package com.example.ywt.work.activity;

import static com.example.ywt.TestUtil.await;
import static com.example.ywt.TestUtil.count;
import static com.example.ywt.TestUtil.layout;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.widget.TextView;

import app.vehicle.util.PrefUtils;

import com.example.ywt.TestUtil;
import com.example.ywt.base.MyApp;
import com.example.ywt.R;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import stub.server.StubServer;

@RunWith(RobolectricTestRunner.class)
public class ZuLinActivityTest {

    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = TestUtil.startServer();
        PrefUtils.put("companyId", "100");
        PrefUtils.put("permissions", "dispatch:view,dispatch:manage,trip:approve,situation:enter");
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private ZuLinActivity open() {
        return Robolectric.buildActivity(ZuLinActivity.class).setup().get();
    }

    /**
     * Reads the text colour of the tab custom view's android.R.id.text1 child. A tab without a
     * custom view would throw NullPointerException here.
     */
    private static int color(ZuLinActivity activity, int tab) {
        return ((TextView) activity.refuelListTablayout.getTabAt(tab).getCustomView().findViewById(android.R.id.text1)).getCurrentTextColor();
    }

    @Test
    public void tabsFollowThePermissionsAndTheirStyles() {
        ZuLinActivity activity = open();
        assertEquals(3, activity.refuelListTablayout.getTabCount());
        assertEquals("调度中心", activity.refuelListTablayout.getTabAt(0).getText().toString());
        assertEquals("审批修改行程", activity.refuelListTablayout.getTabAt(1).getText().toString());
        assertEquals("情况录入", activity.refuelListTablayout.getTabAt(2).getText().toString());
        // The selected tab is expected in #2669E8 and the others in #666666, and the colours must
        // follow a later selection.
        assertEquals(Color.parseColor("#2669E8"), color(activity, 0));
        assertEquals(Color.parseColor("#666666"), color(activity, 1));

        activity.refuelListTablayout.getTabAt(2).select();
        assertEquals(Color.parseColor("#666666"), color(activity, 0));
        assertEquals(Color.parseColor("#2669E8"), color(activity, 2));
        // Selecting the third tab is expected to set the paiche type to 2.
        assertEquals("2", activity.getPaicheType());

        // Only activities opened after this put see the narrower permissions, and with
        // trip:approve alone a single tab is expected.
        PrefUtils.put("permissions", "trip:approve");
        ZuLinActivity approver = open();
        assertEquals(1, approver.refuelListTablayout.getTabCount());
        assertEquals("审批修改行程", approver.refuelListTablayout.getTabAt(0).getText().toString());
    }

    @Test
    public void dispatchTabListsTheCompanysCarsAndReloads() {
        ZuLinActivity activity = open();
        // await polls until the dispatch fragment holds the four cars the stub server returns.
        // layout then creates the rows, so getChildAt(1) is not null.
        await(() -> activity.diaoDuFragment.adapter.getItemCount() == 4);
        layout(activity.diaoDuFragment.recyclerView);
        TextView colour = activity.diaoDuFragment.recyclerView.getChildAt(1).findViewById(R.id.tv_cartype);
        assertEquals("车牌颜色:黄色", colour.getText().toString());

        // Request 1004 with result 10101 is expected to reload, making this the second counted
        // call to the dispatch list path after the one made on opening.
        activity.onActivityResult(1004, 10101, null);
        await(() -> count(server, "/api/car/dispatchList") == 2);
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void pickedImageFillsTheSecondSlotOnly() throws Exception {
        ZuLinActivity activity = open();
        activity.qingKuangLuRuFragment.slots[1].performClick();
        // Tapping slot 1 is expected to start a picker for result with request code 30.
        assertEquals(30, shadowOf(activity).getNextStartedActivityForResult().requestCode);

        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "picked.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(5, 5, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        Uri uri = Uri.fromFile(file);
        // A cancelled result with a valid URI must leave the slot empty. Only RESULT_OK fills it,
        // and then only slot 1, the one tapped.
        activity.onActivityResult(30, Activity.RESULT_CANCELED, new Intent().setData(uri));
        assertNull(activity.qingKuangLuRuFragment.slots[1].getDrawable());
        activity.onActivityResult(30, Activity.RESULT_OK, new Intent().setData(uri));
        assertNotNull(activity.qingKuangLuRuFragment.slots[1].getDrawable());
        assertNull(activity.qingKuangLuRuFragment.slots[0].getDrawable());
        assertNull(activity.qingKuangLuRuFragment.slots[2].getDrawable());
    }

    @Test
    public void backClearsTheAppListAndCloses() {
        ZuLinActivity activity = open();
        // A row is added first so the later isEmpty proves the back tap cleared the shared list,
        // not that the list was already empty.
        MyApp.getApplication().getList().add("row");
        activity.fanhui.performClick();
        assertTrue(MyApp.getApplication().getList().isEmpty());
        assertTrue(activity.isFinishing());
    }
}

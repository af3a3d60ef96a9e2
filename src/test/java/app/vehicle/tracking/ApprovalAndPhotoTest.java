/*
 * Robolectric tests that start MainActivity against a local StubServer and check the approval tab
 * and the photo upload tab. setUp starts the server and seeds the company, organisation type and
 * approval permission before each test builds the activity, so loading reads those values. Checks
 * on asynchronous loads wait with await rather than asserting at once.
 */
package app.vehicle.tracking;

import static com.example.ywt.TestUtil.await;
import static com.example.ywt.TestUtil.count;
import static com.example.ywt.TestUtil.layout;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;

import app.vehicle.util.PrefUtils;

import com.example.ywt.MainActivity;
import com.example.ywt.TestUtil;
import com.example.ywt.base.MyApp;
import com.example.ywt.base.ThemeActivity;
import com.example.ywt.work.activity.PaiCheActivity;
import com.example.ywt.work.bean.BaseResponse;
import com.example.ywt.work.bean.ShenPiListBean;
import com.google.gson.Gson;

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
import org.robolectric.shadows.ShadowToast;

import stub.server.StubServer;

@RunWith(RobolectricTestRunner.class)
public class ApprovalAndPhotoTest {

    private StubServer server;
    private MainActivity activity;

    @Before
    public void setUp() throws Exception {
        server = TestUtil.startServer();
        PrefUtils.put("companyId", "100");
        PrefUtils.put("orgType", "1");
        PrefUtils.put("permissions", "approval");
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * Builds a fresh MainActivity, switches the pager to index and returns that page's fragment
     * through an unchecked cast, so the caller's type must match: 1 is the approval tab, 2 the
     * photo tab.
     */
    private <T> T tab(int index) {
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        activity.viewPager.setCurrentItem(index);
        return (T) activity.fragments.get(index);
    }

    @Test
    public void approvedTabLoadsApprovalsAndSavesFixedFlows() {
        ApprovalFragment fragment = tab(1);
        // A count of 2 marks the first load as done, and by then the shared loading dialog must be
        // closed.
        await(() -> "2".equals(fragment.countView.getText().toString()));
        assertFalse(ThemeActivity.loadingDialog.isShowing());

        fragment.approvedTab.performClick();
        await(() -> fragment.approvalAdapter.getItemCount() == 1);
        // Each key is expected to hold the next id from 11: ZiYouId is "11", and index 7,
        // YiZhanShiApproId, is 11 + 7 = "18".
        String[] keys = {"ZiYouId", "PingTaiId", "BaoXianApproId", "JiaYouApproId", "WeiBaoApproId", "ZucheApproId", "PeiJianApproId", "YiZhanShiApproId"};
        for (int i = 0; i < keys.length; i++) {
            assertEquals(String.valueOf(11 + i), PrefUtils.get(keys[i], ""));
        }

        // With the permission removed, a second tap still requests the list, bringing the request
        // count to 2, but the list must end empty.
        PrefUtils.put("permissions", "");
        fragment.approvedTab.performClick();
        await(() -> count(server, "/api/approval/list") == 2);
        await(() -> fragment.approvalList.isEmpty());
    }

    @Test
    public void carBrandsAreStoredAndReadBack() {
        ApprovalFragment fragment = tab(1);
        // The brand map fills asynchronously, so the test waits for it before reading entries B1
        // and B2.
        await(() -> MyApp.getApplication().getListData() != null);
        assertEquals("大众", MyApp.getApplication().getListData().get("B1").getName());
        assertEquals("丰田", MyApp.getApplication().getListData().get("B2").getName());
        assertFalse(fragment.loading);
    }

    @Test
    public void platformTapOpensDispatch() {
        ApprovalFragment fragment = tab(1);
        await(() -> fragment.platformAdapter.getItemCount() == 2);
        // The RecyclerView has no child rows until it is laid out, so getChildAt(0) needs this
        // pass first.
        layout(fragment.rootView);
        ((androidx.recyclerview.widget.RecyclerView) fragment.findView(com.example.ywt.R.id.rv_platform)).getChildAt(0).performClick();
        await(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent dispatch = shadowOf(activity).getNextStartedActivity();
        assertEquals(PaiCheActivity.class.getName(), dispatch.getComponent().getClassName());
        // Tapping the first of the two platforms is expected to open dispatch with DispatchType
        // "21".
        assertEquals("21", dispatch.getStringExtra("DispatchType"));
    }

    /**
     * Writes a size-by-size PNG into the cache directory and wraps its file Uri in an Intent, the
     * shape of a picker result; size 0 leaves the file empty.
     */
    private Intent picked(String name, int size) throws Exception {
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            if (size > 0) {
                Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
            }
        }
        return new Intent().setData(Uri.fromFile(file));
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void eachPickedPhotoIsUploadedAndShown() throws Exception {
        PhotoUploadFragment fragment = tab(2);
        // Request codes 1 to 4 fill slots 0 to 3, and each picture is 4 plus its slot number
        // pixels wide, so slot 4 gets 8 pixels.
        for (int slot = 1; slot <= 4; slot++) {
            final int index = slot - 1;
            fragment.onActivityResult(slot, Activity.RESULT_OK, picked("p" + slot + ".png", 4 + slot));
            await(() -> fragment.slots[index].getDrawable() != null);
        }
        // Upload addresses are numbered from 0 in request order: the first photo gets files/0, the
        // fourth files/3.
        assertEquals(server.url() + "files/0", fragment.photoUrl1);
        assertEquals(server.url() + "files/3", fragment.photoUrl4);
        assertEquals(8, fragment.slots[3].getDrawable().getIntrinsicWidth());

        fragment.photoUrl2 = null;
        fragment.onActivityResult(2, Activity.RESULT_OK, picked("empty.png", 0));
        await(() -> count(server, "/api/file/upload") == 5);
        // Moves the test clock on so work queued after the fifth upload's response has run before
        // the checks.
        TestUtil.advance(1);
        assertNull(fragment.photoUrl2);
        assertFalse(ThemeActivity.loadingDialog.isShowing());
        // An empty file must leave photoUrl2 null, close the dialog and show the "空文件" toast.
        assertEquals("空文件", ShadowToast.getTextOfLatestToast());

        ShadowToast.reset();
        // With the server stopped, the upload fails; the test needs only some toast and a closed
        // dialog.
        server.stop();
        fragment.onActivityResult(3, Activity.RESULT_OK, picked("p3.png", 5));
        await(() -> ShadowToast.getTextOfLatestToast() != null);
        assertFalse(ThemeActivity.loadingDialog.isShowing());
    }

    @Test
    public void fixedFlowTitleRules() {
        ApprovalFragment fragment = tab(1);
        // One group with two flows: id "1" with isFixed 1 and title "自有平台", and id "2" with
        // isFixed 0.
        BaseResponse<java.util.List<ShenPiListBean.DataBean>> body = new Gson().fromJson(
                "{\"data\":[{\"title\":\"t\",\"approvalinfos\":[{\"id\":\"1\",\"isFixed\":1,\"approvalTitle\":\"自有平台\"},{\"id\":\"2\",\"isFixed\":0,\"approvalTitle\":\"车辆保险\"}]}]}",
                new com.google.gson.reflect.TypeToken<BaseResponse<java.util.List<ShenPiListBean.DataBean>>>() { }.getType());
        // Calls the callback directly, with no request, so the preference writes can be checked at
        // once.
        new ApprovalListCallback(fragment).onSuccess(body);
        // Only the fixed flow is saved: BaoXianApproId stays empty for the unfixed one, and
        // PingTaiId stays empty because no flow here fills it.
        assertEquals("1", PrefUtils.get("ZiYouId", ""));
        assertEquals("", PrefUtils.get("PingTaiId", ""));
        assertEquals("", PrefUtils.get("BaoXianApproId", ""));
    }
}

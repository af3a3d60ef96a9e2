/*
 * Runs the whole app once under Robolectric with native drawing. The StubServer URL, company id,
 * org type and access token go into PrefUtils before MainActivity is built, so the first screen
 * starts with them. The first fragment, a VehicleMapFragment, is then waited on, switched between
 * its tabs, read and drawn.
 */
package com.example.ywt;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import app.vehicle.tracking.VehicleMapFragment;
import app.vehicle.util.PrefUtils;

import com.example.ywt.work.bean.CarListBean;

import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import stub.server.StubServer;

/**
 * The README's start: does the host's part (the server stand-in, a signed-in user's settings),
 * launches MainActivity, prints the fleet it shows and saves a screenshot to target/start.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @Test
    public void start() throws Exception {
        StubServer server = TestUtil.startServer();
        PrefUtils.put("obdBaseUrl", server.url());
        PrefUtils.put("companyId", "100");
        PrefUtils.put("orgType", "1");
        PrefUtils.put("accessToken", "token-100");
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        VehicleMapFragment fragment = (VehicleMapFragment) activity.fragments.get(0);
        // Three points means the fleet reply has been applied; await fails the test after 30 s
        // otherwise.
        TestUtil.await(() -> fragment.points.size() == 3);
        fragment.mapTabLayout.performClick();
        fragment.listTabLayout.performClick();
        // One second of looper time lets work that the tab clicks posted with a delay run.
        TestUtil.advance(1);
        for (CarListBean car : fragment.carBeans) {
            // Any state other than "1" or "2", null included, prints 未安装, because the literal is
            // the receiver of equals.
            System.out.println(car.getCarNum() + "  " + ("1".equals(car.getDeviceState()) ? "运行中" : "2".equals(car.getDeviceState()) ? "未运行" : "未安装"));
        }
        View root = activity.getWindow().getDecorView();
        // Without a measured size the decor view is 0 by 0, and createBitmap rejects a zero width
        // or height.
        TestUtil.layout(root);
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream("target/start.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        server.stop();
    }
}

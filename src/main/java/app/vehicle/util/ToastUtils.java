/*
 * Shows a short toast through the application context, so it needs no activity but does need
 * MyApp.onCreate to have run.
 */
package app.vehicle.util;

import android.widget.Toast;

import com.example.ywt.base.MyApp;

public class ToastUtils {

    public static void show(String text) {
        Toast.makeText(MyApp.getContext(), text, Toast.LENGTH_SHORT).show();
    }
}

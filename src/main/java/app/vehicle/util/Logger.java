/*
 * Writes debug messages to the Android log under one fixed tag.
 */
package app.vehicle.util;

import android.util.Log;

public class Logger {

    public static void debug(String message) {
        Log.d("ywt", message);
    }
}

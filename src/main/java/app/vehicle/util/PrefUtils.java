/*
 * Stores every value as its String.valueOf text in the private "ywt" preferences file, so reads
 * always return strings, whatever type was put. The file is opened through MyApp's context, so
 * MyApp.onCreate must have run.
 */
package app.vehicle.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.example.ywt.base.MyApp;
import com.google.gson.Gson;

import java.util.Map;

/**
 * The app's settings and session values, kept as text in one SharedPreferences file.
 */
public class PrefUtils {

    public static SharedPreferences prefs() {
        return MyApp.getContext().getSharedPreferences("ywt", Context.MODE_PRIVATE);
    }

    public static Object get(String key, Object defaultValue) {
        // A key that exists returns its stored text and never a converted value; the default comes
        // back only for a missing key.
        return prefs().contains(key) ? prefs().getString(key, "") : defaultValue;
    }

    public static void put(String key, Object value) {
        // put(key, 200) stores "200" and put(key, null) stores "null"; apply writes in the
        // background.
        prefs().edit().putString(key, String.valueOf(value)).apply();
    }

    /**
     * Stores a map as JSON; MyApp.getListData reads the brand map back.
     */
    public static void putMap(Map<String, ?> map, String key) {
        put(key, new Gson().toJson(map));
    }
}

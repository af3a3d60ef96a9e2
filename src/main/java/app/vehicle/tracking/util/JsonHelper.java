/*
 * Builds a new Gson on each call and parses into untyped values; under LONG_OR_DOUBLE, numbers
 * with a fraction or exponent become Doubles.
 */
package app.vehicle.tracking.util;

import com.google.gson.GsonBuilder;
import com.google.gson.ToNumberPolicy;

/**
 * A JSON text to plain Java values: objects become Maps, arrays Lists, whole numbers Longs (so
 * 200 reads back as "200").
 */
public class JsonHelper {

    public static Object parse(String json) {
        return new GsonBuilder().setObjectToNumberStrategy(ToNumberPolicy.LONG_OR_DOUBLE).create().fromJson(json, Object.class);
    }
}

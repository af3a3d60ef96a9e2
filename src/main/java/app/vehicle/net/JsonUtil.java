/*
 * Builds JSON request bodies from maps or strings with Gson, and reads response bodies as text.
 */
package app.vehicle.net;

import com.google.gson.Gson;

import java.io.IOException;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

public class JsonUtil {

    public static RequestBody toRequestBody(Map<String, Object> params) {
        return toRequestBody(new Gson().toJson(params));
    }

    public static RequestBody toRequestBody(String json) {
        // Sent with the JSON media type and a UTF-8 charset.
        return RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
    }

    public static String parse(ResponseBody body) throws IOException {
        // string() reads the whole body into memory and consumes it, so it can be read only once.
        return body.string();
    }
}

package app.vehicle.net;

import com.google.gson.Gson;

import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class JsonUtil {

    public static RequestBody toRequestBody(Map<String, Object> params) {
        return toRequestBody(new Gson().toJson(params));
    }

    public static RequestBody toRequestBody(String json) {
        return RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
    }
}

/*
 * Static pass-through to ApiClient. getApi returns its service, and request wraps a call that
 * answers with a BaseResponse of T for the given activity; this class keeps no state of its own.
 */
package app.base.core.net.api;

import android.app.Activity;

import app.vehicle.net.ApiClient;
import app.vehicle.net.ApiRequest;
import app.vehicle.net.ApiService;

import com.example.ywt.work.bean.BaseResponse;

import retrofit2.Call;

public class HttpManager {

    public static ApiService getApi() {
        return ApiClient.getApi();
    }

    public static <T> ApiRequest<T> request(Activity activity, Call<BaseResponse<T>> call) {
        return ApiClient.request(activity, call);
    }
}

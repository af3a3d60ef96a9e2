/*
 * Builds the service used for every request. Each getApi call creates a new Retrofit with the base
 * address read from preferences, Gson for the bodies, and callbacks delivered through a
 * main-thread executor. request wraps a call in an ApiRequest tied to a screen, and getService
 * returns the same kind of service as getApi.
 */
package app.vehicle.net;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import app.vehicle.util.PrefUtils;

import com.example.ywt.work.bean.BaseResponse;

import java.util.concurrent.Executor;

import retrofit2.Call;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * The one place that talks to the company API. The base address is the "baseUrl" setting.
 */
public class ApiClient {

    public static final String BASE_URL = "https://api.example.com/";

    public static ApiService getApi() {
        // A new instance is built on every call, so a changed baseUrl setting applies to the next
        // request. Retrofit requires the address to end with a slash.
        return new Retrofit.Builder()
                .baseUrl(PrefUtils.get("baseUrl", BASE_URL).toString())
                .addConverterFactory(GsonConverterFactory.create())
                .callbackExecutor(new MainThreadExecutor())
                .build()
                .create(ApiService.class);
    }

    public static ApiService getService() {
        return getApi();
    }

    public static <T> Call<T> bind(Object owner, Call<T> call) {
        return call;
    }

    public static <T> ApiRequest<T> request(Activity activity, Call<BaseResponse<T>> call) {
        return new ApiRequest<>(activity, call);
    }

    /**
     * Replies are handled on the main thread, where the screens update their views.
     */
    public static class MainThreadExecutor implements Executor {
        public final Handler handler = new Handler(Looper.getMainLooper());

        @Override
        public void execute(Runnable command) {
            // Retrofit hands each reply callback to execute, which posts it to the main looper.
            handler.post(command);
        }
    }
}

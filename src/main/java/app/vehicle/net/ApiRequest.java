/*
 * Enqueues a call whose reply carries the code, msg and data envelope, and turns the outcome into
 * at most one onNext or onError on the observer, on the thread the call's callback executor uses.
 * execute is another name for subscribe.
 */
package app.vehicle.net;

import android.app.Activity;

import app.base.core.net.api.BaseObserver;

import com.example.ywt.work.bean.BaseResponse;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * A call bound to its screen: code 200 hands the data to the observer, anything else its message;
 * nothing is delivered once the screen is finishing.
 */
public class ApiRequest<T> {

    public final Activity activity;
    public final Call<BaseResponse<T>> call;

    public ApiRequest(Activity activity, Call<BaseResponse<T>> call) {
        this.activity = activity;
        this.call = call;
    }

    public void subscribe(final BaseObserver<T> observer) {
        call.enqueue(new Callback<BaseResponse<T>>() {
            @Override
            public void onResponse(Call<BaseResponse<T>> call, Response<BaseResponse<T>> response) {
                // A finishing screen gets no callback at all, not even onError, so no observer
                // code runs, including any that would hide a loading dialog.
                if (activity.isFinishing()) {
                    return;
                }
                BaseResponse<T> body = response.body();
                // With no parsed body, as with a non-2xx HTTP status, the HTTP status text and
                // code are reported; for example, a 404 becomes onError(message, 404).
                if (body == null) {
                    observer.onError(response.message(), response.code());
                } else if (body.code == 200) {
                    observer.onNext(body.getData());
                } else {
                    observer.onError(body.msg, body.code);
                }
            }

            @Override
            public void onFailure(Call<BaseResponse<T>> call, Throwable t) {
                if (!activity.isFinishing()) {
                    // Network and parse failures report -1 as the code. String.valueOf turns a
                    // null message into the text "null".
                    observer.onError(String.valueOf(t.getMessage()), -1);
                }
            }
        });
    }

    public void execute(BaseObserver<T> observer) {
        subscribe(observer);
    }
}

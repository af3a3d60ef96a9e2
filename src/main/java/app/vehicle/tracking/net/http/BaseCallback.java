/*
 * Turns Retrofit's two callbacks into one success path and one error path, so a subclass
 * implements only onSuccess and onError.
 */
package app.vehicle.tracking.net.http;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * A call's answer body, or the message of its failure.
 */
public abstract class BaseCallback<T> implements Callback<T> {

    public abstract void onSuccess(T body);

    public abstract void onError(String message);

    @Override
    public void onResponse(Call<T> call, Response<T> response) {
        // A successful reply with a null body is treated as an error, so onSuccess never gets
        // null; the error text is then the HTTP status message.
        if (response.isSuccessful() && response.body() != null) {
            onSuccess(response.body());
        } else {
            onError(response.message());
        }
    }

    @Override
    public void onFailure(Call<T> call, Throwable t) {
        // String.valueOf turns a null exception message into the text "null" instead of passing
        // null on.
        onError(String.valueOf(t.getMessage()));
    }
}

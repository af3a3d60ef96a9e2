/*
 * Request callback for one trip row's score: on success it parses the response's score entry as a
 * float and sets it on a rating bar.
 */
package app.common.lib.work.listener;

import app.base.core.net.api.BaseObserver;

import com.example.ywt.wight.RatingBar;
import com.example.ywt.work.adapter.NewXingChengadpter;

import java.util.Map;

/**
 * Puts the trip's rating on the bar of the row that asked for it.
 */
public class RouteResultCallback extends BaseObserver<Map<String, Object>> {

    public final NewXingChengadpter adapter;
    public final Map<String, Object> item;
    public final RatingBar ratingBar;

    public RouteResultCallback(NewXingChengadpter adapter, Map<String, Object> item) {
        this.adapter = adapter;
        this.item = item;
        // Read from the adapter at construction time, so the answer goes to the bar the adapter
        // held then, even if the adapter has since moved to another bar.
        this.ratingBar = adapter.ratingBar;
    }

    @Override
    public void onNext(Map<String, Object> data) {
        // The value's text is parsed, so 4 and "4.5" both work; a missing score key throws
        // NullPointerException.
        ratingBar.setRating(Float.parseFloat(data.get("score").toString()));
    }

    /**
     * A failure leaves the bar as it was.
     */
    @Override
    public void onError(String message, int errorCode) {
    }
}

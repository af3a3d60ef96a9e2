/*
 * Reverse-geocode callback for the trip-detail screen: it writes the start address text into the
 * activity's start row and refreshes that row.
 */
package app.mobile.core.ui.listener;

import app.vehicle.util.MapHelper;

import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.example.ywt.view.CustomInputView;
import com.example.ywt.work.activity.XingChengTongJiDetailActivity;

/**
 * Puts the reverse-geocoded start address into the detail's start row, or 未知地点 when the search fails.
 */
public class StartGeocodeListener implements GeocodeSearch.OnGeocodeSearchListener {

    public final XingChengTongJiDetailActivity activity;

    public StartGeocodeListener(XingChengTongJiDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRegeocodeSearched(RegeocodeResult result, int rCode) {
        // The row is fetched through the activity's static accessor each time the callback runs,
        // not held by this listener.
        CustomInputView view = XingChengTongJiDetailActivity.getStartAddressView(activity);
        view.getCtenterTextView().setText(MapHelper.addressOf(result, rCode));
        // refresh runs after the text is set, so the row works with the new start address.
        view.refresh();
    }

    /**
     * Forward-geocode results are not used.
     */
    @Override
    public void onGeocodeSearched(GeocodeResult result, int rCode) {
    }
}

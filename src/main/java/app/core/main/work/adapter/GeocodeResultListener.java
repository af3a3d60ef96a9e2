/*
 * Reverse-geocode callback for one alarm row: MapHelper.addressOf turns the result and the code
 * into text, which goes into the row's tv_address view.
 */
package app.core.main.work.adapter;

import app.vehicle.util.MapHelper;

import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.ywt.R;
import com.example.ywt.work.adapter.BaoJingJiLuAdapter;

/**
 * Puts the reverse-geocoded address of an alarm into its row, or 未知地点 when the search fails.
 */
public class GeocodeResultListener implements GeocodeSearch.OnGeocodeSearchListener {

    public final BaoJingJiLuAdapter adapter;
    public final BaseViewHolder helper;

    public GeocodeResultListener(BaoJingJiLuAdapter adapter, BaseViewHolder helper) {
        this.adapter = adapter;
        this.helper = helper;
    }

    @Override
    public void onRegeocodeSearched(RegeocodeResult result, int rCode) {
        // The holder was fixed when the search began, so the address appears on whichever row that
        // holder shows when the answer arrives.
        helper.setText(R.id.tv_address, MapHelper.addressOf(result, rCode));
    }

    /**
     * Forward-geocode results are ignored.
     */
    @Override
    public void onGeocodeSearched(GeocodeResult result, int rCode) {
    }
}

/*
 * Callback for a reverse-geocode search started for one trip row. The text that
 * MapHelper.addressOf builds from the result and the code goes into that row's tv_begin view.
 */
package app.common.lib.work.listener;

import app.vehicle.util.MapHelper;

import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.ywt.R;
import com.example.ywt.work.adapter.NewXingChengadpter;

/**
 * Puts the reverse-geocoded start address into its trip row, or 未知地点 when the search fails.
 */
public class StartGeocodeListener implements GeocodeSearch.OnGeocodeSearchListener {

    public final NewXingChengadpter adapter;
    public final BaseViewHolder helper;

    public StartGeocodeListener(NewXingChengadpter adapter, BaseViewHolder helper) {
        this.adapter = adapter;
        this.helper = helper;
    }

    @Override
    public void onRegeocodeSearched(RegeocodeResult result, int rCode) {
        // The holder was fixed when the search began, so the text goes to whatever row that holder
        // shows when the answer arrives.
        helper.setText(R.id.tv_begin, MapHelper.addressOf(result, rCode));
    }

    /**
     * Forward-geocode results are not used and are dropped.
     */
    @Override
    public void onGeocodeSearched(GeocodeResult result, int rCode) {
    }
}

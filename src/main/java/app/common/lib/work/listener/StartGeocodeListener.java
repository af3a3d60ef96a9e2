package app.common.lib.work.listener;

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
        if (rCode == 1000 && result != null && result.getRegeocodeAddress() != null) {
            helper.setText(R.id.tv_begin, result.getRegeocodeAddress().getFormatAddress());
        } else {
            helper.setText(R.id.tv_begin, "未知地点");
        }
    }

    @Override
    public void onGeocodeSearched(GeocodeResult result, int rCode) {
    }
}

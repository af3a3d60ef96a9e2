/*
 * Chip click in the title strip: it makes the tapped title the only selected one and redraws the
 * strip.
 */
package app.core.main.work.adapter;

import android.view.View;

import com.chad.library.adapter.base.BaseViewHolder;
import com.example.ywt.work.adapter.CarShengMingZhouQiTitleAdapter;
import com.example.ywt.work.bean.CarTitleBean;

/**
 * Selects this chip alone.
 */
public class CarTitleClickListener implements View.OnClickListener {

    public final CarShengMingZhouQiTitleAdapter adapter;
    public final BaseViewHolder helper;
    public final CarTitleBean item;

    public CarTitleClickListener(CarShengMingZhouQiTitleAdapter adapter, BaseViewHolder helper, CarTitleBean item) {
        this.adapter = adapter;
        this.helper = helper;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        for (CarTitleBean title : adapter.getData()) {
            // Titles are compared by reference, so only this exact object is marked; an
            // equal-looking title elsewhere is cleared.
            title.setSelect(title == item);
        }
        // The whole list is redrawn, since any other chip may have lost its mark.
        adapter.notifyDataSetChanged();
    }
}

/*
 * Forwards a tap on a monitoring row's iv_gps button to the adapter's listener as
 * onQuaternaryAction.
 */
package app.core.main.work.adapter;

import android.view.View;

import com.chad.library.adapter.base.BaseViewHolder;
import com.example.ywt.work.adapter.CarJianKongListadpter;

/**
 * A monitoring row's iv_gps button: its fourth action, with the row's position.
 */
public class CarJianKongGpsClickListener implements View.OnClickListener {

    public final CarJianKongListadpter adapter;
    public final BaseViewHolder helper;

    public CarJianKongGpsClickListener(CarJianKongListadpter adapter, BaseViewHolder helper) {
        this.adapter = adapter;
        this.helper = helper;
    }

    @Override
    public void onClick(View v) {
        // getAdapterPosition is read at the moment of the click, so moved rows report their new
        // index; a row being removed can report NO_POSITION (-1).
        CarJianKongListadpter.getListener(adapter).onQuaternaryAction(helper.getAdapterPosition());
    }
}

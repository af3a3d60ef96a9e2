/*
 * Forwards a row tap to the adapter listener's onShouCangOrDelete with the row's current position.
 */
package app.core.main.work.adapter;

import android.view.View;

import com.chad.library.adapter.base.BaseViewHolder;
import com.example.ywt.work.adapter.CarListadpter;

/**
 * The row's delete or favourite action, with the row's position.
 */
public class CarListClickListener implements View.OnClickListener {

    public final CarListadpter adapter;
    public final BaseViewHolder helper;

    public CarListClickListener(CarListadpter adapter, BaseViewHolder helper) {
        this.adapter = adapter;
        this.helper = helper;
    }

    @Override
    public void onClick(View v) {
        // The position is read at click time, so it stays right after earlier rows change; a row
        // being removed can give NO_POSITION (-1).
        CarListadpter.getListener(adapter).onShouCangOrDelete(helper.getAdapterPosition());
    }
}

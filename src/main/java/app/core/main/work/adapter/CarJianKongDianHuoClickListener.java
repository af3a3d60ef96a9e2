/*
 * Forwards a tap on a monitoring row's iv_dianhuo button to the adapter's listener as
 * onPrimaryAction.
 */
package app.core.main.work.adapter;

import android.view.View;

import com.chad.library.adapter.base.BaseViewHolder;
import com.example.ywt.work.adapter.CarJianKongListadpter;

/**
 * A monitoring row's iv_dianhuo button: its first action, with the row's position.
 */
public class CarJianKongDianHuoClickListener implements View.OnClickListener {

    public final CarJianKongListadpter adapter;
    public final BaseViewHolder helper;

    public CarJianKongDianHuoClickListener(CarJianKongListadpter adapter, BaseViewHolder helper) {
        this.adapter = adapter;
        this.helper = helper;
    }

    @Override
    public void onClick(View v) {
        // The position is read at click time rather than bind time, so it follows row moves;
        // during a removal RecyclerView can report NO_POSITION (-1).
        CarJianKongListadpter.getListener(adapter).onPrimaryAction(helper.getAdapterPosition());
    }
}

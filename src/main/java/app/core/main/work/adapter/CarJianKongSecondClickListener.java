package app.core.main.work.adapter;

import android.view.View;

import com.chad.library.adapter.base.BaseViewHolder;
import com.example.ywt.work.adapter.CarJianKongListadpter;

/**
 * A monitoring row's first action, with the row's position.
 */
public class CarJianKongSecondClickListener implements View.OnClickListener {

    public final CarJianKongListadpter adapter;
    public final BaseViewHolder helper;

    public CarJianKongSecondClickListener(CarJianKongListadpter adapter, BaseViewHolder helper) {
        this.adapter = adapter;
        this.helper = helper;
    }

    @Override
    public void onClick(View v) {
        CarJianKongListadpter.getListener(adapter).onPrimaryAction(helper.getAdapterPosition());
    }
}

package app.core.main.work.adapter;

import android.view.View;

import com.chad.library.adapter.base.BaseViewHolder;
import com.example.ywt.work.adapter.CarJianKongListadpter;

/**
 * A monitoring row's third action, with the row's position.
 */
public class CarJianKongFourthClickListener implements View.OnClickListener {

    public final CarJianKongListadpter adapter;
    public final BaseViewHolder helper;

    public CarJianKongFourthClickListener(CarJianKongListadpter adapter, BaseViewHolder helper) {
        this.adapter = adapter;
        this.helper = helper;
    }

    @Override
    public void onClick(View v) {
        CarJianKongListadpter.getListener(adapter).onTertiaryAction(helper.getAdapterPosition());
    }
}

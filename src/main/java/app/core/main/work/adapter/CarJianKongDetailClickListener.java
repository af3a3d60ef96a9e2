/*
 * Detail toggle of a monitoring row: it flips the item's visible flag and redraws only that row.
 */
package app.core.main.work.adapter;

import android.view.View;

import com.chad.library.adapter.base.BaseViewHolder;
import com.example.ywt.work.adapter.CarJianKongListadpter;
import com.example.ywt.work.bean.CarListBean;

/**
 * Expands or collapses a monitoring row.
 */
public class CarJianKongDetailClickListener implements View.OnClickListener {

    public final CarJianKongListadpter adapter;
    public final CarListBean item;
    public final BaseViewHolder helper;

    public CarJianKongDetailClickListener(CarJianKongListadpter adapter, CarListBean item, BaseViewHolder helper) {
        this.adapter = adapter;
        this.item = item;
        this.helper = helper;
    }

    @Override
    public void onClick(View v) {
        item.setVisible(!item.isVisible());
        // The position is read when the click happens, so it stays correct after rows above are
        // added or removed; only this row is rebound.
        adapter.notifyItemChanged(helper.getAdapterPosition());
    }
}

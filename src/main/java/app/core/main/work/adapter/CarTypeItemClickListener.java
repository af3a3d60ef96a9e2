/*
 * Click handler for the inner list of one type group: it marks the tapped choice and clears the
 * others, in that group only.
 */
package app.core.main.work.adapter;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.example.ywt.work.adapter.CarTypeSelectAdapter;
import com.example.ywt.work.bean.CarTypeSelectBean;

/**
 * A tap on a type choice marks it chosen in its group.
 */
public class CarTypeItemClickListener implements BaseQuickAdapter.OnItemClickListener {

    public final CarTypeSelectAdapter adapter;
    public final CarTypeSelectBean item;

    public CarTypeItemClickListener(CarTypeSelectAdapter adapter, CarTypeSelectBean item) {
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public void onItemClick(BaseQuickAdapter childAdapter, View view, int position) {
        for (int i = 0; i < item.getBeans().size(); i++) {
            // position is the tap's index in the inner adapter and must line up with
            // item.getBeans(); with three beans and a tap on index 1, the flags become false,
            // true, false.
            item.getBeans().get(i).setSelect(i == position);
        }
        // Redraws the inner adapter that reported the tap, not the outer one.
        childAdapter.notifyDataSetChanged();
    }
}

/*
 * Click on a cart line's count: it asks the adapter to show its quantity dialog for this good.
 */
package app.common.lib.work.listener;

import android.view.View;

import com.example.ywt.work.adapter.NewShoppingCarAdapter2;
import com.example.ywt.work.bean.ShoppingCarDataBean;

/**
 * Opens the quantity dialog with the good's number.
 */
public class NumberEditClick implements View.OnClickListener {

    public final NewShoppingCarAdapter2 adapter;
    public final ShoppingCarDataBean.DatasBean.GoodsBean goodsBean;
    public final String goods_id;

    public NumberEditClick(NewShoppingCarAdapter2 adapter, ShoppingCarDataBean.DatasBean.GoodsBean goodsBean, String goods_id) {
        this.adapter = adapter;
        this.goodsBean = goodsBean;
        this.goods_id = goods_id;
    }

    @Override
    public void onClick(View v) {
        // Passes the good, its id and the parsed current count as the dialog's starting value;
        // DialogConfirmClick and DialogSubtractClick handle the dialog's buttons.
        adapter.showNumberDialog(goodsBean, goods_id, Integer.parseInt(goodsBean.getGoods_num()));
    }
}

/*
 * Store-level tick. It sets every good of the store, and the store's own flag, to the opposite of
 * the store state captured at bind time, then recomputes the cart.
 */
package app.common.lib.work.listener;

import android.view.View;

import com.example.ywt.work.adapter.NewShoppingCarAdapter2;
import com.example.ywt.work.bean.ShoppingCarDataBean;

/**
 * Selects all goods of the store, or clears them when all were selected.
 */
public class StoreSelectClick implements View.OnClickListener {

    public final NewShoppingCarAdapter2 adapter;
    public final ShoppingCarDataBean.DatasBean datasBean;
    public final boolean isSelect_shop;

    public StoreSelectClick(NewShoppingCarAdapter2 adapter, ShoppingCarDataBean.DatasBean datasBean, boolean isSelect_shop) {
        this.adapter = adapter;
        this.datasBean = datasBean;
        this.isSelect_shop = isSelect_shop;
    }

    @Override
    public void onClick(View v) {
        for (ShoppingCarDataBean.DatasBean.GoodsBean goods : datasBean.getGoods()) {
            // Every good gets the same value: with two of three goods ticked and the store flag
            // false, all three end up ticked.
            goods.setIsSelect(!isSelect_shop);
        }
        datasBean.setIsSelect_shop(!isSelect_shop);
        CartTotal.update(adapter);
    }
}

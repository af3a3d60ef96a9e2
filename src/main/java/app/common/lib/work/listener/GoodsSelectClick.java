/*
 * Tick for a single good: it flips the good's selection, then recomputes the cart total and the
 * select-all state.
 */
package app.common.lib.work.listener;

import android.view.View;

import com.example.ywt.work.adapter.NewShoppingCarAdapter2;
import com.example.ywt.work.bean.ShoppingCarDataBean;

/**
 * Selects or clears one good; the store follows when its goods change.
 */
public class GoodsSelectClick implements View.OnClickListener {

    public final NewShoppingCarAdapter2 adapter;
    public final ShoppingCarDataBean.DatasBean.GoodsBean goodsBean;
    public final boolean isSelect;
    public final ShoppingCarDataBean.DatasBean datasBean;

    public GoodsSelectClick(NewShoppingCarAdapter2 adapter, ShoppingCarDataBean.DatasBean.GoodsBean goodsBean, boolean isSelect, ShoppingCarDataBean.DatasBean datasBean) {
        this.adapter = adapter;
        this.goodsBean = goodsBean;
        this.isSelect = isSelect;
        this.datasBean = datasBean;
    }

    @Override
    public void onClick(View v) {
        // Inverts the flag captured when the listener was built, not the good's current value. The
        // listener must therefore be rebuilt each time the row is bound, or repeated taps will not
        // keep alternating.
        goodsBean.setIsSelect(!isSelect);
        CartTotal.update(adapter);
    }
}

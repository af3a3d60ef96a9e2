/*
 * Minus button of a cart line: it lowers the good's count and recomputes the cart.
 */
package app.common.lib.work.listener;

import android.view.View;

import com.example.ywt.work.adapter.NewShoppingCarAdapter2;
import com.example.ywt.work.bean.ShoppingCarDataBean;

/**
 * One fewer of a good, never below one.
 */
public class NumberSubtractClick implements View.OnClickListener {

    public final NewShoppingCarAdapter2 adapter;
    public final ShoppingCarDataBean.DatasBean.GoodsBean goodsBean;
    public final String goods_id;

    public NumberSubtractClick(NewShoppingCarAdapter2 adapter, ShoppingCarDataBean.DatasBean.GoodsBean goodsBean, String goods_id) {
        this.adapter = adapter;
        this.goodsBean = goodsBean;
        this.goods_id = goods_id;
    }

    @Override
    public void onClick(View v) {
        // Math.max holds the count at one or more: "3" becomes "2", "1" stays "1" and even "0"
        // becomes "1", so the line is never removed here.
        goodsBean.setGoods_num(String.valueOf(Math.max(1, Integer.parseInt(goodsBean.getGoods_num()) - 1)));
        CartTotal.update(adapter);
    }
}

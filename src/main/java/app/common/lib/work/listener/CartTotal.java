/*
 * Recomputes the cart after every selection or quantity click. It walks each store and each good
 * in the adapter's data, sums the selected lines and notes whether any line is unselected. It then
 * writes the select-all flag, the icon, the price text and the stored total back to the adapter.
 */
package app.common.lib.work.listener;

import com.example.ywt.R;
import com.example.ywt.work.adapter.NewShoppingCarAdapter2;
import com.example.ywt.work.bean.ShoppingCarDataBean;

/**
 * After a cart change: the total of the selected goods (price × number), the select-all tick,
 * and the list redrawn.
 */
public class CartTotal {

    public static void update(NewShoppingCarAdapter2 adapter) {
        double total = 0;
        // Starts as true, so an empty cart, or stores with no goods, count as all selected and
        // show ¥0.0.
        boolean all = true;
        for (ShoppingCarDataBean.DatasBean store : adapter.goodsData) {
            for (ShoppingCarDataBean.DatasBean.GoodsBean goods : store.getGoods()) {
                if (goods.getIsSelect()) {
                    // The price is parsed as a double and the count as an int, so a selected line
                    // of "2.5" × "3" adds 7.5; text that is not a number throws
                    // NumberFormatException.
                    total += Double.parseDouble(goods.getGoods_price()) * Integer.parseInt(goods.getGoods_num());
                } else {
                    all = false;
                }
            }
        }
        adapter.allChecked = all;
        adapter.selectAllIcon.setImageResource(all ? R.drawable.tick_select : R.drawable.tick_unselect);
        adapter.totalPriceView.setText("¥" + total);
        adapter.setTotalPrice(total);
    }
}

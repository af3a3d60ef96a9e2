/*
 * Confirm button of the quantity dialog: it checks the typed text, writes the count into the good
 * and recomputes the cart, then closes the dialog in every case.
 */
package app.common.lib.work.listener;

import android.view.View;
import android.widget.EditText;

import com.example.ywt.work.adapter.NewShoppingCarAdapter2;
import com.example.ywt.work.bean.ShoppingCarDataBean;

/**
 * Takes the dialog's number when it is a whole number of one or more, then closes the dialog.
 */
public class DialogConfirmClick implements View.OnClickListener {

    public final NewShoppingCarAdapter2 adapter;
    public final EditText input;
    public final ShoppingCarDataBean.DatasBean.GoodsBean goodsBean;
    public final String goods_id;

    public DialogConfirmClick(NewShoppingCarAdapter2 adapter, EditText input, ShoppingCarDataBean.DatasBean.GoodsBean goodsBean, String goods_id) {
        this.adapter = adapter;
        this.input = input;
        this.goodsBean = goodsBean;
        this.goods_id = goods_id;
    }

    @Override
    public void onClick(View v) {
        // The pattern must match the whole text: leading zeros, a nonzero digit, then at most
        // eight more digits. So "007" becomes 7, while "0", an empty entry or ten digits are
        // rejected and the count stays as it was. Nine digits always fit in an int.
        if (input.getText().toString().matches("0*[1-9][0-9]{0,8}")) {
            goodsBean.setGoods_num(String.valueOf(Integer.parseInt(input.getText().toString())));
            CartTotal.update(adapter);
        }
        // Runs whether or not the text was accepted, so a rejected entry closes the dialog and
        // changes nothing.
        adapter.numberDialog.dismiss();
    }
}

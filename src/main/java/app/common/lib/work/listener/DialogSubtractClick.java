/*
 * The quantity dialog's second button: it closes the adapter's shared dialog without touching the
 * good or recomputing the total.
 */
package app.common.lib.work.listener;

import android.view.View;

import com.example.ywt.work.adapter.NewShoppingCarAdapter2;

/**
 * The quantity dialog's other button: closes it unchanged.
 */
public class DialogSubtractClick implements View.OnClickListener {

    public final NewShoppingCarAdapter2 adapter;

    public DialogSubtractClick(NewShoppingCarAdapter2 adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        adapter.numberDialog.dismiss();
    }
}

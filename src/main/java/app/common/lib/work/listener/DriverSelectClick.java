/*
 * Click on a store's driver row; it carries the store's group position, which is fixed when the
 * row is bound.
 */
package app.common.lib.work.listener;

import android.view.View;

import com.example.ywt.work.adapter.NewShoppingCarAdapter2;

/**
 * Tells the adapter's listener which store's driver is to be picked.
 */
public class DriverSelectClick implements View.OnClickListener {

    public final NewShoppingCarAdapter2 adapter;
    public final int groupPosition;

    public DriverSelectClick(NewShoppingCarAdapter2 adapter, int groupPosition) {
        this.adapter = adapter;
        this.groupPosition = groupPosition;
    }

    @Override
    public void onClick(View v) {
        // The position is sent as text, so group 2 reaches onSelect as "2".
        adapter.listener.onSelect(String.valueOf(groupPosition));
    }
}

/*
 * Names the layout drawn for the no-data load state; the load-state library inflates it and shows
 * it over the wrapped content.
 */
package app.vehicle.callback;

import com.example.ywt.R;
import com.kingja.loadsir.callback.Callback;

/**
 * The load state shown when there is nothing to list; a tap on it reloads.
 */
public class NoDataView extends Callback {

    @Override
    public int onCreateView() {
        return R.layout.layout_nodata;
    }
}

package app.vehicle.callback;

import b.f.a.b.d_2;

import com.example.ywt.R;

/**
 * The load state shown when there is nothing to list; a tap on it reloads.
 */
public class NoDataView extends d_2.Callback {

    @Override
    public int onCreateView() {
        return R.layout.layout_nodata;
    }
}

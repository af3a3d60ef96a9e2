/*
 * Sends a reload tap from the load-state view to refreshData, the same entry point that
 * pull-to-refresh uses.
 */
package app.vehicle.tracking;

import android.view.View;

import com.kingja.loadsir.callback.Callback;

/**
 * The load state's reload: loads the cars again.
 */
public class ListReloadHandler implements Callback.OnReloadListener {

    public final VehicleMapFragment fragment;

    public ListReloadHandler(VehicleMapFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onReload(View v) {
        fragment.refreshData();
    }
}

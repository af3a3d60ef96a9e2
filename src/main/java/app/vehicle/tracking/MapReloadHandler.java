/*
 * Sends a reload tap to refreshData, the same call that ListReloadHandler and CarRefreshHandler
 * make.
 */
package app.vehicle.tracking;

import android.view.View;

import com.kingja.loadsir.callback.Callback;

/**
 * The load state's reload: loads the cars again.
 */
public class MapReloadHandler implements Callback.OnReloadListener {

    public final VehicleMapFragment fragment;

    public MapReloadHandler(VehicleMapFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onReload(View v) {
        fragment.refreshData();
    }
}

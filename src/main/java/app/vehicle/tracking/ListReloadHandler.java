package app.vehicle.tracking;

import android.view.View;

import b.f.a.b.d_2;

/**
 * The load state's reload: loads the cars again.
 */
public class ListReloadHandler implements d_2.OnReloadListener {

    public final VehicleMapFragment fragment;

    public ListReloadHandler(VehicleMapFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onReload(View v) {
        fragment.refreshData();
    }
}

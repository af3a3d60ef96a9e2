/*
 * Forwards map-helper content events to the fragment. Each event first runs refreshAdapter with
 * the given text, then passes its result on to the matching filter or search method.
 */
package app.vehicle.tracking;

import app.vehicle.util.MapHelper;

/**
 * 内容回调监听器
 */
public class ContentListener implements MapHelper.ContentCallback {

    public final VehicleMapFragment fragment;

    public ContentListener(VehicleMapFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPlateFilter(String addr) {
        VehicleMapFragment.filterByPlate(fragment, VehicleMapFragment.refreshAdapter(fragment, addr));
    }

    @Override
    public void onDeviceFilter(String addr) {
        VehicleMapFragment.filterByDevice(fragment, VehicleMapFragment.refreshAdapter(fragment, addr));
    }

    @Override
    public void onPositionSearch(String addr) {
        VehicleMapFragment.findCarPosition(fragment, VehicleMapFragment.refreshAdapter(fragment, addr));
    }

    @Override
    public void onRefresh(String addr) {
        // Refresh feeds refreshAdapter's own result back into a second refreshAdapter call.
        VehicleMapFragment.refreshAdapter(fragment, VehicleMapFragment.refreshAdapter(fragment, addr));
    }
}

/*
 * Connects the pull-down gesture to the fragment's refreshData; the layout argument is not used.
 */
package app.vehicle.tracking;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

/**
 * Pull-to-refresh: loads the cars again.
 */
public class CarRefreshHandler implements OnRefreshListener {

    public final VehicleMapFragment fragment;

    public CarRefreshHandler(VehicleMapFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh(SmartRefreshLayout refreshLayout) {
        fragment.refreshData();
    }
}

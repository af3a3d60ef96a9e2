/*
 * Answers the refresh layout's load-more gesture by calling finishRefresh on the fragment's
 * layout, without requesting anything.
 */
package app.vehicle.tracking;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;

/**
 * The whole fleet comes in one answer, so asking for more only finishes.
 */
public class CarLoadMoreHandler implements OnLoadMoreListener {

    public final VehicleMapFragment fragment;

    public CarLoadMoreHandler(VehicleMapFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onLoadMore(SmartRefreshLayout refreshLayout) {
        // The layout argument is not used; the fragment's own layout is the one finished.
        VehicleMapFragment.getRefreshLayout(fragment).finishRefresh();
    }
}

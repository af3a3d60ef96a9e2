/*
 * Handles the car list reply for VehicleMapFragment. On success it stores the rows and has the
 * fragment parse them, unless the fragment's executor is already shut down. On failure it ends the
 * pull-to-refresh, switches the load state to NoDataView and shows the message.
 */
package app.vehicle.tracking;

import app.vehicle.callback.NoDataView;
import app.vehicle.tracking.net.http.BaseCallback;
import app.vehicle.util.ToastUtils;

import com.example.ywt.work.bean.BaseResponse;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * The company's car list: stores the rows and parses them; a failure finishes the refresh and
 * shows the empty state and the message.
 */
public class CarListResponseHandler extends BaseCallback<BaseResponse<List<Map<String, Object>>>> {

    public final VehicleMapFragment fragment;

    public CarListResponseHandler(VehicleMapFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(BaseResponse<List<Map<String, Object>>> body) {
        // A reply that comes after the fragment is destroyed finds its executor shut down: dropped.
        if (fragment.executor.isShutdown()) {
            return;
        }
        // A null data field is stored as an empty list, so parseCars always finds a list on this
        // path.
        VehicleMapFragment.setCarList(fragment, body.getData() == null ? new ArrayList<Map<String, Object>>() : body.getData());
        VehicleMapFragment.parseCars(fragment);
    }

    @Override
    public void onError(String message) {
        VehicleMapFragment.getRefreshLayout(fragment).finishRefresh();
        VehicleMapFragment.getLoadService(fragment).showCallback(NoDataView.class);
        ToastUtils.show(message);
    }
}

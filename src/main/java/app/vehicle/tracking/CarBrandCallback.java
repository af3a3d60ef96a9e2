/*
 * Stores the car-brand list on the fragment and saves it to preferences as a map keyed by each
 * brand's data code, under the name "data".
 */
package app.vehicle.tracking;

import app.vehicle.base.BaseFragment;
import app.vehicle.tracking.net.http.BaseCallback;
import app.vehicle.util.PrefUtils;

import com.example.ywt.work.bean.CarBrandBean;

import java.util.HashMap;
import java.util.Map;

/**
 * 车辆品牌列表回调
 */
public class CarBrandCallback extends BaseCallback<CarBrandBean> {

    public final ApprovalFragment fragment;

    public CarBrandCallback(ApprovalFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(CarBrandBean carBrandBean) {
        BaseFragment.hideLoading();
        ApprovalFragment.setLoading(fragment, false);
        ApprovalFragment.setBrandList(fragment, carBrandBean.getData());
        // Keys are getDataCode() values, so when brands share a code only the later one in list
        // order is kept.
        Map<String, CarBrandBean.DataBean> mapstr = new HashMap<>();
        for (int m = 0; m < ApprovalFragment.getBrandList(fragment).size(); m++) {
            mapstr.put(ApprovalFragment.getBrandList(fragment).get(m).getDataCode(), ApprovalFragment.getBrandList(fragment).get(m));
        }
        PrefUtils.putMap(mapstr, "data");
    }

    /**
     * Errors only hide the loading indicator; no message is shown.
     */
    @Override
    public void onError(String e) {
        BaseFragment.hideLoading();
    }
}

/*
 * Handles the trip report reply on the detail screen. Both outcomes first close the shared loading
 * dialog. Success stores the reply map on the activity and asks it to fill the report, while
 * failure only shows the message.
 */
package app.mobile.core.ui.listener;

import app.base.core.net.api.BaseObserver;
import app.vehicle.base.BaseFragment;
import app.vehicle.util.ToastUtils;

import com.example.ywt.work.activity.XingChengTongJiDetailActivity;

import java.util.Map;

/**
 * The trip report reply: fills the detail screen from it, or shows the message.
 */
public class TripReportObserver extends BaseObserver<Map<String, Object>> {

    public final XingChengTongJiDetailActivity activity;

    public TripReportObserver(XingChengTongJiDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onNext(Map<String, Object> data) {
        BaseFragment.hideLoading();
        // The map is stored before fillReport runs, so the activity already holds the new report
        // when it fills.
        activity.dataMap = data;
        activity.fillReport();
    }

    @Override
    public void onError(String message, int errorCode) {
        BaseFragment.hideLoading();
        ToastUtils.show(message);
    }
}

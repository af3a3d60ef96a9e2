/*
 * Receives the count of approvals the user has already handled and writes it into the fragment's
 * count view. When the fragment is on the approved tab, it goes on to load the approval list.
 */
package app.vehicle.tracking;

import app.vehicle.base.BaseFragment;
import app.vehicle.tracking.net.http.BaseCallback;
import app.vehicle.util.ToastUtils;

import com.example.ywt.work.bean.BaseResponse;
import com.example.ywt.work.bean.IhaveApprovedBean;

import java.util.List;

/**
 * 我已审批数量回调
 */
public class ApprovedCountCallback extends BaseCallback<BaseResponse<List<IhaveApprovedBean.DataBean>>> {

    public final ApprovalFragment fragment;

    public ApprovedCountCallback(ApprovalFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(BaseResponse<List<IhaveApprovedBean.DataBean>> responseBody) {
        // On the approved tab the loading indicator stays up while the list request runs;
        // otherwise it is hidden here.
        if (ApprovalFragment.isApprovedTab(fragment)) {
            ApprovalFragment.loadApprovalList(fragment);
        } else {
            BaseFragment.hideLoading();
        }
        ApprovalFragment.getCountView(fragment).setText("" + responseBody.getCount());
    }

    @Override
    public void onError(String e) {
        BaseFragment.hideLoading();
        ToastUtils.show(e);
    }
}

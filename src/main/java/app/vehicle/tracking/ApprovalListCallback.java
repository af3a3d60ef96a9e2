/*
 * Handles the approval-list response for an ApprovalFragment. On success it first empties the
 * fragment's list. Only when RoleChecker.hasPermission() returns true does it then fill the list
 * from the response data, hand the list to the fragment's adapter and record the IDs of fixed
 * approval flows in preferences. Those IDs are looked up by title keyword, so other code can read
 * a flow's ID from PrefUtils without reloading this list. On error it hides the shared loading
 * indicator and shows the message as a toast.
 */
package app.vehicle.tracking;

import app.vehicle.base.BaseFragment;
import app.vehicle.tracking.net.http.BaseCallback;
import app.vehicle.util.PrefUtils;
import app.core.main.util.RoleChecker;
import app.vehicle.util.ToastUtils;

import com.example.ywt.work.bean.BaseResponse;
import com.example.ywt.work.bean.ShenPiListBean;

import java.util.List;

/**
 * 审批列表回调
 */
public class ApprovalListCallback extends BaseCallback<BaseResponse<List<ShenPiListBean.DataBean>>> {

    /**
     * Fragment whose list, adapter and views the static ApprovalFragment helpers read and write;
     * fixed for this callback's lifetime.
     */
    public final ApprovalFragment fragment;

    public ApprovalListCallback(ApprovalFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(BaseResponse<List<ShenPiListBean.DataBean>> ApprovaBean) {
        // Clearing comes before the permission check, so a caller without permission ends up with
        // an empty list rather than the previous request's entries.
        ApprovalFragment.clearApprovalList(fragment);
        if (RoleChecker.hasPermission()) {
            ApprovalFragment.setApprovalList(fragment, ApprovaBean.getData());
            // The adapter is given the same list that was just stored on the fragment, and is then
            // told its whole data set changed.
            ApprovalFragment.getApprovalAdapter(fragment).setNewData(ApprovalFragment.getApprovalList(fragment));
            ApprovalFragment.getApprovalAdapter(fragment).notifyDataSetChanged();

            // 保存固定审批流程的ID
            for (int i = 0; i < ApprovalFragment.getApprovalList(fragment).size(); i++) {
                for (int z = 0; z < ApprovalFragment.getApprovalList(fragment).get(i).getApprovalinfos().size(); z++) {
                    if (ApprovalFragment.getApprovalList(fragment).get(i).getApprovalinfos().get(z).getIsFixed() == 1 && ApprovalFragment.getApprovalList(fragment).get(i).getApprovalinfos().get(z).getApprovalTitle().contains("自有")) {
                        PrefUtils.put("ZiYouId", ApprovalFragment.getApprovalList(fragment).get(i).getApprovalinfos().get(z).getId());
                    } else if (ApprovalFragment.getApprovalList(fragment).get(i).getApprovalinfos().get(z).getIsFixed() == 1 && ApprovalFragment.getApprovalList(fragment).get(i).getApprovalinfos().get(z).getApprovalTitle().contains("平台")) {
                        PrefUtils.put("PingTaiId", ApprovalFragment.getApprovalList(fragment).get(i).getApprovalinfos().get(z).getId());
                    } else if (ApprovalFragment.getApprovalList(fragment).get(i).getApprovalinfos().get(z).getIsFixed() == 1 && ApprovalFragment.getApprovalList(fragment).get(i).getApprovalinfos().get(z).getApprovalTitle().contains("车辆保险")) {
                        PrefUtils.put("BaoXianApproId", ApprovalFragment.getApprovalList(fragment).get(i).getApprovalinfos().get(z).getId());
                    } else if (ApprovalFragment.getApprovalList(fragment).get(i).getApprovalinfos().get(z).getIsFixed() == 1 && ApprovalFragment.getApprovalList(fragment).get(i).getApprovalinfos().get(z).getApprovalTitle().contains("车辆加油")) {
                        PrefUtils.put("JiaYouApproId", ApprovalFragment.getApprovalList(fragment).get(i).getApprovalinfos().get(z).getId());
                    } else if (ApprovalFragment.getApprovalList(fragment).get(i).getApprovalinfos().get(z).getIsFixed() == 1 && ApprovalFragment.getApprovalList(fragment).get(i).getApprovalinfos().get(z).getApprovalTitle().contains("车辆维保")) {
                        PrefUtils.put("WeiBaoApproId", ApprovalFragment.getApprovalList(fragment).get(i).getApprovalinfos().get(z).getId());
                    } else if (ApprovalFragment.getApprovalList(fragment).get(i).getApprovalinfos().get(z).getIsFixed() == 1 && ApprovalFragment.getApprovalList(fragment).get(i).getApprovalinfos().get(z).getApprovalTitle().contains("车辆租赁")) {
                        PrefUtils.put("ZucheApproId", ApprovalFragment.getApprovalList(fragment).get(i).getApprovalinfos().get(z).getId());
                    } else if (ApprovalFragment.getApprovalList(fragment).get(i).getApprovalinfos().get(z).getIsFixed() == 1 && ApprovalFragment.getApprovalList(fragment).get(i).getApprovalinfos().get(z).getApprovalTitle().contains("配件")) {
                        PrefUtils.put("PeiJianApproId", ApprovalFragment.getApprovalList(fragment).get(i).getApprovalinfos().get(z).getId());
                    } else if (ApprovalFragment.getApprovalList(fragment).get(i).getApprovalinfos().get(z).getIsFixed() == 1 && ApprovalFragment.getApprovalList(fragment).get(i).getApprovalinfos().get(z).getApprovalTitle().contains("一站式")) {
                        PrefUtils.put("YiZhanShiApproId", ApprovalFragment.getApprovalList(fragment).get(i).getApprovalinfos().get(z).getId());
                    }
                }
            }
        }
    }

    /**
     * Loading is hidden and the message toasted; the list and adapter are left as they were.
     */
    @Override
    public void onError(String e) {
        BaseFragment.hideLoading();
        ToastUtils.show(e);
    }
}

/*
 * After the flow-design request succeeds, hides the loading indicator and opens PaiCheActivity
 * with the selected option's ID as the dispatch type. The response body itself is not read.
 */
package app.vehicle.tracking;

import android.content.Intent;

import app.vehicle.base.BaseFragment;
import app.vehicle.tracking.net.http.BaseCallback;
import app.vehicle.util.ToastUtils;

import com.example.ywt.work.activity.PaiCheActivity;
import com.example.ywt.work.bean.BaseResponse;
import com.example.ywt.work.bean.GetFlowDesign_Bean;
import com.example.ywt.work.bean.PingTaiSelectBean;

/**
 * 获取流程设计后打开派车页面的回调
 */
public class StartPaiCheCallback extends BaseCallback<BaseResponse<GetFlowDesign_Bean.RespInfoBean>> {

    public final ApprovalFragment fragment;
    /**
     * Option chosen before the request; only its ID is used, as the DispatchType extra.
     */
    public final PingTaiSelectBean selectedBean;

    public StartPaiCheCallback(ApprovalFragment fragment, PingTaiSelectBean selectedBean) {
        this.fragment = fragment;
        this.selectedBean = selectedBean;
    }

    @Override
    public void onSuccess(BaseResponse<GetFlowDesign_Bean.RespInfoBean> getFlowDesign_bean) {
        BaseFragment.hideLoading();

        Intent startPaiChe = new Intent();
        // The context comes from the fragment, which must still be attached when the reply arrives
        // so that getContext() is not null.
        startPaiChe.setClass(fragment.getContext(), PaiCheActivity.class);
        // 派车类型
        startPaiChe.putExtra("DispatchType", selectedBean.getId());
        fragment.startActivity(startPaiChe);
    }

    @Override
    public void onError(String e) {
        BaseFragment.hideLoading();
        ToastUtils.show(e);
    }
}

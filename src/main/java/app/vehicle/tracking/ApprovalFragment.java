/*
 * Runs the approval tab. init wires up the two tab labels, an approval list that shows each item's
 * title, and a platform list filled once from getPlatforms. Each time the tab becomes visible,
 * onVisible shows the loading dialog and requests the approved count and the car brands; a tab
 * switch repeats this. Replies go to callback objects built with this fragment, and the static
 * accessors let any code holding the fragment read or replace its lists, count view and flags. A
 * platform tap requests that platform's flow design for StartPaiCheCallback.
 */
package app.vehicle.tracking;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.base.core.net.api.BaseObserver;
import app.vehicle.base.BaseFragment;
import app.vehicle.net.ApiClient;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.ywt.R;
import com.example.ywt.base.MyApp;
import com.example.ywt.base.ThemeActivity;
import com.example.ywt.work.adapter.PingTaiSelectAdpter;
import com.example.ywt.work.bean.CarBrandBean;
import com.example.ywt.work.bean.PingTaiSelectBean;
import com.example.ywt.work.bean.ShenPiListBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 审批: the approved count, the approval list (pending or approved tab), and the dispatch
 * platforms, a tap on one opening its dispatch screen.
 */
public class ApprovalFragment extends BaseFragment implements View.OnClickListener {

    public TextView countView;
    public TextView pendingTab;
    public TextView approvedTab;
    /**
     * False at first, so the pending tab is where the screen starts; only onClick changes it.
     */
    public boolean isApprovedTab;
    /**
     * Set to true when onVisible sends its requests; outside code changes it only through
     * setLoading.
     */
    public boolean loading;
    public List<ShenPiListBean.DataBean> approvalList = new ArrayList<>();
    public List<CarBrandBean.DataBean> brandList = new ArrayList<>();
    public BaseQuickAdapter<ShenPiListBean.DataBean, BaseViewHolder> approvalAdapter;
    public PingTaiSelectAdpter platformAdapter;

    public static void clearApprovalList(ApprovalFragment fragment) {
        fragment.approvalList.clear();
    }

    /**
     * Replaces the list reference instead of copying it, so the fragment then shares the caller's
     * list. The adapter's data is not touched.
     */
    public static void setApprovalList(ApprovalFragment fragment, List<ShenPiListBean.DataBean> list) {
        fragment.approvalList = list;
    }

    public static List<ShenPiListBean.DataBean> getApprovalList(ApprovalFragment fragment) {
        return fragment.approvalList;
    }

    public static BaseQuickAdapter<ShenPiListBean.DataBean, BaseViewHolder> getApprovalAdapter(ApprovalFragment fragment) {
        return fragment.approvalAdapter;
    }

    public static boolean isApprovedTab(ApprovalFragment fragment) {
        return fragment.isApprovedTab;
    }

    public static void loadApprovalList(ApprovalFragment fragment) {
        // Requests the approval list for the application's company id and hands the reply to
        // ApprovalListCallback.
        ApiClient.bind(fragment, ApiClient.getApi().getApprovalList(MyApp.getApplication().getCompanyId())).enqueue(new ApprovalListCallback(fragment));
    }

    public static TextView getCountView(ApprovalFragment fragment) {
        return fragment.countView;
    }

    public static void setLoading(ApprovalFragment fragment, boolean loading) {
        fragment.loading = loading;
    }

    public static void setBrandList(ApprovalFragment fragment, List<CarBrandBean.DataBean> list) {
        fragment.brandList = list;
    }

    public static List<CarBrandBean.DataBean> getBrandList(ApprovalFragment fragment) {
        return fragment.brandList;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_approval;
    }

    @Override
    public void init(Bundle savedInstanceState) {
        countView = findView(R.id.tv_count);
        pendingTab = findView(R.id.tv_pending);
        approvedTab = findView(R.id.tv_approved);
        pendingTab.setOnClickListener(this);
        approvedTab.setOnClickListener(this);
        RecyclerView approvals = findView(R.id.rv_approval);
        approvals.setLayoutManager(new LinearLayoutManager(getContext()));
        // Approval rows reuse the item_pingtai layout and show only the title, in tv_name.
        approvalAdapter = new BaseQuickAdapter<ShenPiListBean.DataBean, BaseViewHolder>(R.layout.item_pingtai) {
            @Override
            public void convert(BaseViewHolder helper, ShenPiListBean.DataBean item) {
                helper.setText(R.id.tv_name, item.getTitle());
            }
        };
        approvalAdapter.bindToRecyclerView(approvals);
        RecyclerView platforms = findView(R.id.rv_platform);
        platforms.setLayoutManager(new LinearLayoutManager(getContext()));
        platformAdapter = new PingTaiSelectAdpter();
        platformAdapter.bindToRecyclerView(platforms);
        platformAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                ThemeActivity.showLoading(getContext());
                // The item is looked up by position at tap time. The id sent and the platform
                // passed to the callback come from the same position.
                ApiClient.bind(ApprovalFragment.this, ApiClient.getApi().getFlowDesign(platformAdapter.getItem(position).getId()))
                        .enqueue(new StartPaiCheCallback(ApprovalFragment.this, platformAdapter.getItem(position)));
            }
        });
        // Platforms load once per view creation, not on each visibility. On error the list stays
        // empty, because onError does nothing.
        ApiClient.request(getActivity(), ApiClient.getApi().getPlatforms()).subscribe(new BaseObserver<List<PingTaiSelectBean>>() {
            @Override
            public void onNext(List<PingTaiSelectBean> data) {
                platformAdapter.setNewData(data);
            }

            @Override
            public void onError(String message, int errorCode) {
            }
        });
    }

    @Override
    public void onVisible() {
        super.onVisible();
        ThemeActivity.showLoading(getContext());
        ApiClient.bind(this, ApiClient.getApi().getApprovedCount(MyApp.getApplication().getCompanyId())).enqueue(new ApprovedCountCallback(this));
        // Replies are delivered on the main thread, which is the thread running this method, so
        // none can arrive before it returns. Setting the flag after the first enqueue therefore
        // still comes before any reply is handled.
        loading = true;
        ApiClient.bind(this, ApiClient.getApi().getCarBrands()).enqueue(new CarBrandCallback(this));
    }

    /**
     * The pending and approved tabs: a switch reloads.
     */
    @Override
    public void onClick(View view) {
        // Any clicked view other than approvedTab, which means pendingTab, selects the pending
        // tab. The flag is set before onVisible so the reload sees the new tab.
        isApprovedTab = view == approvedTab;
        onVisible();
    }
}

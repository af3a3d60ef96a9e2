/*
 * Lists the company's cars to dispatch. init wires the RecyclerView to a CarAdpter once, and
 * lazyLoad calls refresh, which asks the dispatch-cars API for the current company and hands the
 * answer to the adapter.
 */
package com.example.ywt.work.fragment;

import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.base.core.net.api.BaseObserver;
import app.vehicle.base.BaseFragment;
import app.vehicle.net.ApiClient;
import app.vehicle.util.ToastUtils;

import com.example.ywt.R;
import com.example.ywt.base.MyApp;
import com.example.ywt.work.adapter.CarAdpter;
import com.example.ywt.work.bean.CarBean;

import java.util.List;

/**
 * 调度中心: the company's cars to dispatch.
 */
public class DiaoDuFragment extends BaseFragment {

    public RecyclerView recyclerView;
    public CarAdpter adapter;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_list;
    }

    @Override
    public void init(Bundle savedInstanceState) {
        recyclerView = findView(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new CarAdpter(getContext());
        // Binding before any data arrives lets refresh later swap only the adapter's data.
        adapter.bindToRecyclerView(recyclerView);
    }

    @Override
    public void lazyLoad(Bundle savedInstanceState) {
        refresh();
    }

    public void refresh() {
        // Reads the company id at call time, so a changed company is used on the next refresh.
        ApiClient.request(getActivity(), ApiClient.getApi().getDispatchCars(MyApp.getApplication().getCompanyId()))
                .subscribe(new BaseObserver<List<CarBean.DataBean>>() {
                    @Override
                    public void onNext(List<CarBean.DataBean> data) {
                        // Replaces the whole list rather than appending, so repeated refreshes
                        // never duplicate rows.
                        adapter.setNewData(data);
                    }

                    @Override
                    public void onError(String message, int errorCode) {
                        // On failure the list keeps its earlier rows; only a toast reports the
                        // message.
                        ToastUtils.show(message);
                    }
                });
    }
}

/*
 * Reads the plate, plate type and time range from the starting Intent and lists the matching
 * alarms. The views are set up in initData, which ThemeActivity runs before loadData, so the
 * adapter exists before the request starts.
 */
package com.example.ywt.work.activity;

import android.content.Intent;
import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.vehicle.net.ApiClient;

import com.example.ywt.R;
import com.example.ywt.base.ThemeActivity;
import com.example.ywt.view.TitleBar;
import com.example.ywt.work.adapter.BaoJingJiLuAdapter;


/**
 * The alarm records of one car in a time range.
 */
public class Activity_BaoJingJiLu extends ThemeActivity {

    public TitleBar titleBar;
    public RecyclerView recyclerView;
    public BaoJingJiLuAdapter adapter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_list;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        titleBar = findView(R.id.title_bar);
        titleBar.initTitle(this, "报警记录");
        recyclerView = findView(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new BaoJingJiLuAdapter(this);
        // Binding attaches the adapter to the list, so rows set later by ListDataObserver are
        // shown.
        adapter.bindToRecyclerView(recyclerView);
    }

    @Override
    public void loadData(Bundle savedInstanceState) {
        Intent intent = getIntent();
        // A missing extra is passed to getAlarms as null. The reply goes to ListDataObserver,
        // which fills the adapter or shows the error.
        ApiClient.request(this, ApiClient.getApi().getAlarms(intent.getStringExtra("carPlateNum"), intent.getStringExtra("carPlateType"),
                intent.getStringExtra("start_time"), intent.getStringExtra("end_time"))).subscribe(new ListDataObserver(adapter));
    }
}

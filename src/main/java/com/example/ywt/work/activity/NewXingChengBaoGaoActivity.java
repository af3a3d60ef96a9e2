/*
 * Lists the trips for the plate, plate type and time range in the starting Intent; the rows arrive
 * through ListDataObserver. Tapping a row wraps that row's map in a SerializableMap and opens
 * XingChengTongJiDetailActivity with it under "mapData".
 */
package com.example.ywt.work.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.vehicle.net.ApiClient;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.example.ywt.R;
import com.example.ywt.base.ThemeActivity;
import com.example.ywt.view.TitleBar;
import com.example.ywt.work.adapter.NewXingChengadpter;
import com.example.ywt.work.bean.SerializableMap;


/**
 * The trips of one car in a time range; a tap on a trip opens its statistics.
 */
public class NewXingChengBaoGaoActivity extends ThemeActivity {

    public TitleBar titleBar;
    public RecyclerView recyclerView;
    public NewXingChengadpter adapter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_list;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        titleBar = findView(R.id.title_bar);
        titleBar.initTitle(this, "行程报告");
        recyclerView = findView(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new NewXingChengadpter(this);
        // The adapter is bound before the click listener is set and before data arrives, so both
        // act on this list.
        adapter.bindToRecyclerView(recyclerView);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
                // Wrapping the row lets the whole map travel as one Intent extra.
                SerializableMap map = new SerializableMap();
                // getItem reads from the adapter's current data, so the tapped position matches
                // the row on screen.
                map.setMap(adapter.getItem(position));
                Intent intent = new Intent(NewXingChengBaoGaoActivity.this, XingChengTongJiDetailActivity.class);
                intent.putExtra("mapData", map);
                startActivity(intent);
            }
        });
    }

    @Override
    public void loadData(Bundle savedInstanceState) {
        Intent intent = getIntent();
        // Uses the same query extras as the alarm and track screens, and the reply replaces the
        // list's rows.
        ApiClient.request(this, ApiClient.getApi().getTrips(intent.getStringExtra("carPlateNum"), intent.getStringExtra("carPlateType"),
                intent.getStringExtra("start_time"), intent.getStringExtra("end_time"))).subscribe(new ListDataObserver(adapter));
    }
}

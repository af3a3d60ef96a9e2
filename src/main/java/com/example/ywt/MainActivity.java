/*
 * Builds three tabs over a ViewPager in initView, which ThemeActivity.onCreate calls after setting
 * the layout. fragments and tabTitles are filled in pairs, so the same index in each describes one
 * tab. A separate button opens ZuLinActivity.
 */
package com.example.ywt;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import app.core.main.work.adapter.ZuLinPagerAdapter;
import app.vehicle.tracking.ApprovalFragment;
import app.vehicle.tracking.PhotoUploadFragment;
import app.vehicle.tracking.VehicleMapFragment;

import com.example.ywt.base.ThemeActivity;
import com.example.ywt.work.activity.ZuLinActivity;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * The start screen: the app's main parts as tabs, and the entry to the rental hub.
 */
public class MainActivity extends ThemeActivity {

    public TabLayout tabLayout;
    public ViewPager viewPager;
    public ZuLinPagerAdapter pagerAdapter;
    public List<Fragment> fragments = new ArrayList<>();
    public List<String> tabTitles = new ArrayList<>();

    @Override
    public int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        tabLayout = findView(R.id.tab_layout);
        viewPager = findView(R.id.view_pager);
        // Always add a fragment and its title together; adding one without the other shifts every
        // later tab's title.
        fragments.add(new VehicleMapFragment());
        tabTitles.add("车辆");
        fragments.add(new ApprovalFragment());
        tabTitles.add("审批");
        fragments.add(new PhotoUploadFragment());
        tabTitles.add("图片上传");
        pagerAdapter = new ZuLinPagerAdapter(getSupportFragmentManager(), fragments, tabTitles);
        viewPager.setAdapter(pagerAdapter);
        // Because the limit equals the tab count, all three fragments stay created while off
        // screen, and the map tab keeps its state when other tabs are shown.
        viewPager.setOffscreenPageLimit(fragments.size());
        tabLayout.setTabMode(TabLayout.MODE_FIXED);
        // setupWithViewPager builds the tabs from the adapter's page titles, so it must come after
        // setAdapter.
        tabLayout.setupWithViewPager(viewPager);
        findView(R.id.tv_zulin).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(MainActivity.this, ZuLinActivity.class));
            }
        });
    }
}

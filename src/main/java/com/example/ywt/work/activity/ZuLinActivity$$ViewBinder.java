/*
 * Binds the four @Bind views of ZuLinActivity. bind looks up each view by id in source with
 * findRequiredView, casts it to the field's type and stores it in the matching public field;
 * unbind sets the same four fields back to null.
 */
package com.example.ywt.work.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.ButterKnife;

import com.example.ywt.R;
import com.google.android.material.tabs.TabLayout;

public class ZuLinActivity$$ViewBinder<T extends ZuLinActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails on a missing id, and its message names the field it was looking
        // for. The tab views must therefore exist in the layout before initView uses them.
        view = finder.findRequiredView(source, R.id.refuel_list_tablayout, "field 'refuelListTablayout'");
        target.refuelListTablayout = finder.castView(view, R.id.refuel_list_tablayout, "field 'refuelListTablayout'");
        view = finder.findRequiredView(source, R.id.refuel_list_viewpager, "field 'refuelListViewpager'");
        target.refuelListViewpager = finder.castView(view, R.id.refuel_list_viewpager, "field 'refuelListViewpager'");
        view = finder.findRequiredView(source, R.id.fanhui, "field 'fanhui'");
        target.fanhui = finder.castView(view, R.id.fanhui, "field 'fanhui'");
        view = finder.findRequiredView(source, R.id.btn_tijiao, "field 'btnTijiao'");
        target.btnTijiao = finder.castView(view, R.id.btn_tijiao, "field 'btnTijiao'");
    }

    @Override
    public void unbind(T target) {
        // Clearing the fields drops the activity's references to its views once it is unbound.
        target.refuelListTablayout = null;
        target.refuelListViewpager = null;
        target.fanhui = null;
        target.btnTijiao = null;
    }
}

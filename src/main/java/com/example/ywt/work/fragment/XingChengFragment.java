/*
 * Shows the layout fragment_xingcheng and adds no behaviour of its own.
 */
package com.example.ywt.work.fragment;

import app.vehicle.base.BaseFragment;

import com.example.ywt.R;

/**
 * 审批修改行程.
 */
public class XingChengFragment extends BaseFragment {

    @Override
    public int getLayoutId() {
        return R.layout.fragment_xingcheng;
    }
}

/*
 * Shared by the list screens. Each reply replaces the adapter's rows as a whole, and an error
 * keeps the current rows and only shows its message.
 */
package com.example.ywt.work.activity;

import app.base.core.net.api.BaseObserver;
import app.vehicle.util.ToastUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.List;
import java.util.Map;

/**
 * Shows the rows of a list reply in its adapter, or the message of a failed one.
 */
public class ListDataObserver extends BaseObserver<List<Map<String, Object>>> {

    public final BaseQuickAdapter<Map<String, Object>, ?> adapter;

    public ListDataObserver(BaseQuickAdapter<Map<String, Object>, ?> adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onNext(List<Map<String, Object>> data) {
        // setNewData replaces the data, so a second reply does not add to the first.
        adapter.setNewData(data);
    }

    @Override
    public void onError(String message, int errorCode) {
        ToastUtils.show(message);
    }
}

/*
 * Subclasses supply the layout id and override only the hooks they need, and every hook gets the
 * same saved state. Each screen stays registered with EventBus for its whole life. EventBus
 * requires at least one @Subscribe method for that, and onEvent provides it.
 */
package com.example.ywt.base;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ProgressBar;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.ButterKnife;

import com.example.ywt.work.bean.PointLatLngBean;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Base of every screen: sets the layout, binds the views and runs the hooks in order (initView,
 * initData, loadData, startRefresh). The loading dialog is shared app-wide, so a fragment can hide
 * what an activity showed.
 */
public abstract class ThemeActivity extends AppCompatActivity {

    public static Dialog loadingDialog;

    public abstract int getLayoutId();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before ButterKnife binds and before any hook calls findView.
        setContentView(getLayoutId());
        ButterKnife.bind(this);
        // Registering here and unregistering in onDestroy ties the subscription to the activity's
        // lifetime; subclasses that override onDestroy call super, so the unregister still runs.
        EventBus.getDefault().register(this);
        initView(savedInstanceState);
        initData(savedInstanceState);
        loadData(savedInstanceState);
        startRefresh(savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    public void initView(Bundle savedInstanceState) {
    }

    public void initData(Bundle savedInstanceState) {
    }

    public void loadData(Bundle savedInstanceState) {
    }

    public void startRefresh(Bundle savedInstanceState) {
    }

    /**
     * Receives PointLatLngBean events on the main thread and does nothing with them here.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(PointLatLngBean messageEvent) {
    }

    /**
     * Generic so callers get the view type without a cast; a wrong type fails with
     * ClassCastException at the assignment.
     */
    public <T extends View> T findView(int id) {
        return findViewById(id);
    }

    public Context getContext() {
        return this;
    }

    /**
     * A dialog that is still showing is dismissed before a new one is made, so only one shows at a
     * time. The new dialog cannot be cancelled by the user, so something must dismiss
     * loadingDialog when loading ends.
     */
    public static void showLoading(Context context) {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
        loadingDialog = new Dialog(context);
        loadingDialog.setContentView(new ProgressBar(context));
        loadingDialog.setCancelable(false);
        loadingDialog.show();
    }
}

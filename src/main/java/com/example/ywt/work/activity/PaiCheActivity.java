/*
 * Shows a title bar and, as text, the DispatchType extra from the starting Intent.
 */
package com.example.ywt.work.activity;

import android.os.Bundle;
import android.widget.TextView;

import com.example.ywt.R;
import com.example.ywt.base.ThemeActivity;
import com.example.ywt.view.TitleBar;

/**
 * 派车, for the dispatch type it is started with.
 */
public class PaiCheActivity extends ThemeActivity {

    public TitleBar titleBar;
    public TextView dispatchTypeView;

    @Override
    public int getLayoutId() {
        return R.layout.activity_paiche;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        titleBar = findView(R.id.title_bar);
        titleBar.initTitle(this, "派车");
        dispatchTypeView = findView(R.id.tv_dispatch_type);
        // A missing extra gives null, which the TextView shows as empty text.
        dispatchTypeView.setText(getIntent().getStringExtra("DispatchType"));
    }
}

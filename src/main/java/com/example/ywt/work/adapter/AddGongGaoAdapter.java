/*
 * Binds ServiceHomeCompanyQueryBean.DataBean items into item_gonggao rows. BaseQuickAdapter calls
 * convert once per bound row, and convert copies the bean's fields into that row's views.
 */
package com.example.ywt.work.adapter;

import android.content.Context;
import android.widget.ImageView;

import app.core.main.util.ImageLoader;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.ywt.R;
import com.example.ywt.work.bean.ServiceHomeCompanyQueryBean;

/**
 * Each row shows a company's image, phone, name and address. context is taken from the row being
 * bound.
 */
public class AddGongGaoAdapter extends BaseQuickAdapter<ServiceHomeCompanyQueryBean.DataBean, BaseViewHolder> {
    public Context context;

    /**
     * Protected, so only this package or a subclass can create it.
     */
    protected AddGongGaoAdapter() {
        super(R.layout.item_gonggao);
    }

    @Override
    public void convert(BaseViewHolder baseViewHolder, ServiceHomeCompanyQueryBean.DataBean dataBean) {
        context = baseViewHolder.itemView.getContext();
        ImageView image = baseViewHolder.getView(R.id.iv_companyimg);
        // A null or empty store image still goes through the same ImageLoader call, with an empty
        // string, rather than skipping the load for that row.
        if (dataBean.getStoreImg() != null && !dataBean.getStoreImg().equals("")) {
            ImageLoader.load(context, dataBean.getStoreImg(), image);
        } else {
            ImageLoader.load(context, "", image);
        }
        baseViewHolder.setText(R.id.tv_phone,dataBean.getCompanyPhone());
        baseViewHolder.setText(R.id.tv_companyname,dataBean.getCompanyName());
        baseViewHolder.setText(R.id.tv_address,dataBean.getCompanyAddress());
    }
}

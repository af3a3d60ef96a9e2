/*
 * Fills each item_pingtai row of a platform category list by setting its tv_name text to the
 * bean's title.
 */
package com.example.ywt.work.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.ywt.R;
import com.example.ywt.work.bean.PingTaiSelectBean;

//平台分类的  选项条
public class PingTaiSelectAdpter extends BaseQuickAdapter<PingTaiSelectBean, BaseViewHolder> {

    public PingTaiSelectAdpter() {
        super(R.layout.item_pingtai);
    }

    @Override
    public void convert(BaseViewHolder helper, PingTaiSelectBean item) {
        helper.setText(R.id.tv_name, item.getTitle());
    }
}

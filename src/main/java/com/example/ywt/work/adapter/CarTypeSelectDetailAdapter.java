/*
 * Shows each choice of one car type group as a text row in item_pingtai and colours the chosen one
 * apart from the rest. The choice itself lives in each BeansBean's select flag, so code that
 * changes it must refresh the adapter for the colour to follow.
 */
package com.example.ywt.work.adapter;

import android.content.Context;
import android.graphics.Color;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.ywt.R;
import com.example.ywt.work.bean.CarTypeSelectBean;

/**
 * The choices of one car type group; the chosen one is highlighted.
 */
public class CarTypeSelectDetailAdapter extends BaseQuickAdapter<CarTypeSelectBean.BeansBean, BaseViewHolder> {
    public Context context;

    public CarTypeSelectDetailAdapter(Context context) {
        super(R.layout.item_pingtai);
        this.context = context;
    }

    @Override
    public void convert(BaseViewHolder helper, CarTypeSelectBean.BeansBean item) {
        TextView name = helper.getView(R.id.tv_name);
        name.setText(item.getName());
        // Both colours are set on every bind, so a recycled row never keeps a highlight from an
        // earlier item.
        name.setTextColor(item.isSelect() ? Color.parseColor("#2669E8") : Color.parseColor("#666666"));
    }
}

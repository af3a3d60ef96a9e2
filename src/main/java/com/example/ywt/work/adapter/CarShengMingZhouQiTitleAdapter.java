/*
 * Shows CarTitleBean titles as selectable chips. Selected items get the xuanzhong background and
 * color_e6FF4743 text, others get weixuanzhong and color_666666, and each chip gets a
 * CarTitleClickListener holding the adapter, holder and item.
 */
package com.example.ywt.work.adapter;

import android.content.Context;
import android.widget.TextView;

import app.core.main.work.adapter.CarTitleClickListener;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.ywt.R;
import com.example.ywt.work.bean.CarTitleBean;

public class CarShengMingZhouQiTitleAdapter extends BaseQuickAdapter<CarTitleBean, BaseViewHolder> {
    public Context context;

    /**
     * The context must be non-null, because convert resolves the text colours through it.
     */
    public CarShengMingZhouQiTitleAdapter(Context context) {
        super(R.layout.car_shengmingzhouqi_title_item);
        this.context = context;
    }

    @Override
    public void convert(BaseViewHolder helper, CarTitleBean item) {
        TextView tv_name = helper.getView(R.id.tv_name);
        tv_name.setText(item.getContetn());
        // Both branches set the background and the text colour, so a recycled chip never keeps the
        // other state's look.
        if (item.isSelect()) {
            tv_name.setBackgroundResource(R.drawable.xuanzhong);
            tv_name.setTextColor(context.getResources().getColor(R.color.color_e6FF4743));
        } else {
            tv_name.setBackgroundResource(R.drawable.weixuanzhong);
            tv_name.setTextColor(context.getResources().getColor(R.color.color_666666));
        }
        tv_name.setOnClickListener(new CarTitleClickListener(this,helper,item));
    }

}

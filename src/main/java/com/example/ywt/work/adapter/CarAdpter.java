/*
 * Binds CarBean.DataBean items into car_srall_item rows. The plate is always set, then both status
 * views are hidden and the car-type line shows the plate colour.
 */
package com.example.ywt.work.adapter;

import android.content.Context;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.ywt.R;
import com.example.ywt.work.bean.CarBean;

public class CarAdpter extends BaseQuickAdapter<CarBean.DataBean, BaseViewHolder> {
    public Context context;

    public CarAdpter(Context context) {
        super(R.layout.car_srall_item);
        this.context = context;
    }

    @Override
    public void convert(BaseViewHolder helper, CarBean.DataBean item) {
        helper.setText(R.id.tv_carname, item.getCarPlateNum());

        try {
            // setGone with false makes the view GONE. The whole block swallows exceptions
            // silently, and a null colour prints as "车牌颜色:null".
            helper.setGone(R.id.tv_checkstate,false);
            helper.setGone(R.id.tv_state,false);
            helper.setText(R.id.tv_cartype, "车牌颜色:" + item.getCarPlateColor());
        }catch (Exception e){}

    }


}

/*
 * Shows CarListBean items in item_car_jiankong rows, each with a device-state label, a background
 * and an expandable function panel. convert styles the row from getDeviceState, shows or hides the
 * panel from isVisible, and attaches five click listeners, each given this adapter and the holder.
 * context and statusIcon are overwritten on each bind and hold the last bound row's views.
 * DeviceOperateListener declares four callbacks keyed by position and is read through the static
 * getListener.
 */
package com.example.ywt.work.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.core.main.work.adapter.CarJianKongDetailClickListener;
import app.core.main.work.adapter.CarJianKongDianHuoClickListener;
import app.core.main.work.adapter.CarJianKongGongGaoClickListener;
import app.core.main.work.adapter.CarJianKongGpsClickListener;
import app.core.main.work.adapter.CarJianKongLocationClickListener;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.ywt.R;
import com.example.ywt.work.bean.CarListBean;

public class CarJianKongListadpter extends BaseQuickAdapter<CarListBean, BaseViewHolder> {


    public CarJianKongListadpter.DeviceOperateListener listener;

    public static CarJianKongListadpter.DeviceOperateListener getListener(CarJianKongListadpter recyclerviewAdapter) {
        return recyclerviewAdapter.listener;
    }

    public Context context;

    /**
     * Protected, so only this package or a subclass can create it.
     */
    protected CarJianKongListadpter() {
        super(R.layout.item_car_jiankong);
    }


    @Override
    public void convert(final BaseViewHolder helper, final CarListBean item) {
        context = helper.itemView.getContext();
        helper.setText(R.id.tv_carnum, item.getCarNum());
        TextView tvstate = helper.getView(R.id.tv_devicestate);
        RelativeLayout rl_bg = helper.getView(R.id.rl_bg);
        // States "0" and "2" share the blue text and bg_not; "1" uses orange text on bg_run. A
        // null state throws here, and any other value leaves the label and background as the
        // recycled view had them.
        if (item.getDeviceState().equals("0")) {
            tvstate.setText("未安装");
            tvstate.setTextColor(context.getResources().getColor(R.color.color_ff2669E8));
            rl_bg.setBackground(context.getResources().getDrawable(R.drawable.bg_not));
        } else if (item.getDeviceState().equals("1")) {
            rl_bg.setBackground(context.getResources().getDrawable(R.drawable.bg_run));
            tvstate.setText("运行中");
            tvstate.setTextColor(Color.parseColor("#FFB02B"));
        } else if (item.getDeviceState().equals("2")) {
            tvstate.setText("未运行");
            tvstate.setTextColor(context.getResources().getColor(R.color.color_ff2669E8));
            rl_bg.setBackground(context.getResources().getDrawable(R.drawable.bg_not));
        }
        // The expanded state shows the up arrow and makes ll_function and ll_statedetail visible.
        // The collapsed state shows the down arrow and sets both to GONE. Both branches set all
        // three views, so a recycled row never keeps the other state.
        if (item.isVisible()) {
            statusIcon = helper.getView(R.id.iv_checked);
            statusIcon.setImageResource(R.drawable.up);
            LinearLayout ll_gongneng = helper.getView(R.id.ll_function);
            ll_gongneng.setVisibility(View.VISIBLE);
            helper.setVisible(R.id.ll_statedetail, true);
        } else {
            statusIcon = helper.getView(R.id.iv_checked);
            statusIcon.setImageResource(R.drawable.down);
            LinearLayout ll_gongneng = helper.getView(R.id.ll_function);
            ll_gongneng.setVisibility(View.GONE);
            helper.setGone(R.id.ll_statedetail, false);
        }


        // Only the ll_more listener also receives the item. The four icon listeners get the
        // adapter and the holder only.
        helper.getView(R.id.ll_more).setOnClickListener(new CarJianKongDetailClickListener(this, item, helper));
        helper.getView(R.id.iv_dianhuo).setOnClickListener(new CarJianKongDianHuoClickListener(this, helper));
        helper.getView(R.id.iv_gonggao).setOnClickListener(new CarJianKongGongGaoClickListener(this, helper));
        helper.getView(R.id.iv_location).setOnClickListener(new CarJianKongLocationClickListener(this, helper));
        helper.getView(R.id.iv_gps).setOnClickListener(new CarJianKongGpsClickListener(this, helper));
    }

    /**
     * Shared across rows and reassigned on each bind, so it refers only to the last bound row's
     * arrow.
     */
    public ImageView statusIcon;

    /**
     * Each callback takes a row position.
     */
    public interface DeviceOperateListener {
        void onPrimaryAction(int position);
        void onSecondaryAction(int position);
        void onTertiaryAction(int position);
        void onQuaternaryAction(int position);

    }
}

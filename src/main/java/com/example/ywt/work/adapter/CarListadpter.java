/*
 * Binds NewCarListBean.DataBean items into car_srall_item rows. Each row shows the plate, a
 * car-type name looked up in CarBrandHelper's map, a current-state badge and an audit-status line,
 * and its delete icon gets a CarListClickListener. The ShouCangAndDeleteListener stored by
 * setListener is read back through the static getListener and takes a row position.
 */
package com.example.ywt.work.adapter;

import android.content.Context;
import android.widget.TextView;

import app.core.main.util.CarBrandHelper;
import app.core.main.work.adapter.CarListClickListener;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.ywt.R;
import com.example.ywt.work.bean.NewCarListBean;

public class CarListadpter extends BaseQuickAdapter<NewCarListBean.DataBean, BaseViewHolder> {
    public CarListadpter.ShouCangAndDeleteListener listener;

    public static CarListadpter.ShouCangAndDeleteListener getListener(CarListadpter recyclerviewAdapter) {
        return recyclerviewAdapter.listener;
    }

    public Context context;

    public CarListadpter(Context context) {
        super(R.layout.car_srall_item);
        this.context = context;
    }


    /**
     * Stores the callback that the static getListener returns.
     */
    public void setListener(CarListadpter.ShouCangAndDeleteListener listener) {
        this.listener = listener;
    }

    @Override
    public void convert(BaseViewHolder helper, NewCarListBean.DataBean item) {
        helper.setText(R.id.tv_carname, item.getCarPlateNum());

        // Everything after the plate runs inside a try whose catch is empty. Any exception leaves
        // the later views as the recycled row had them, and the delete icon without a new
        // listener.
        try {
            // A car type that is null or missing from the CarBrandHelper map shows 未输入.
            if (item.getCarType() != null && CarBrandHelper.getCarTypeMap().get(item.getCarType()) != null) {
                helper.setText(R.id.tv_cartype, CarBrandHelper.getCarTypeMap().get(item.getCarType()).toString());
            } else {
                helper.setText(R.id.tv_cartype, "未输入");
            }
            final TextView state = helper.getView(R.id.tv_state);
            // If getCarCurState yields null, String.valueOf gives the text "null", which matches
            // no code and falls to the final 待提交 branch.
            String carCurState = String.valueOf(item.getCarCurState());
            if (carCurState != null) {
                // Codes 0 to 4 each get their own label and drawable. Any other code, such as 5,
                // shows 待提交 with baocun_hui, the same drawable as 3.
                if (carCurState.equals("0")) {
                    state.setText("在库");
                    state.setBackgroundResource(R.drawable.baocun);
                } else if (carCurState.equals("1")) {
                    state.setText("派出");
                    state.setBackgroundResource(R.drawable.yitijiao);
                } else if (carCurState.equals("2")) {
                    state.setText("保养维修");
                    state.setBackgroundResource(R.drawable.yitijiao_hui);
                } else if (carCurState.equals("3")) {
                    state.setText("封存");
                    state.setBackgroundResource(R.drawable.baocun_hui);
                } else if (carCurState.equals("4")) {
                    state.setText("已选中");
                    state.setBackgroundResource(R.drawable.yixuanzhong);
                } else {
                    state.setText("待提交");
                    state.setBackgroundResource(R.drawable.baocun_hui);
                }
            } else {
                state.setText("待提交");
                state.setBackgroundResource(R.drawable.baocun_hui);
            }
            // A null or unlisted carStatus leaves tv_checkstate empty, not as the recycled view had it.
            helper.setText(R.id.tv_checkstate, "");
            // Cases compare the string form of the status, so an Integer 2 becomes "2" and shows
            // 已审核.
            switch (String.valueOf(item.getCarStatus())) {
                case "0":
                    helper.setText(R.id.tv_checkstate, "车辆审核状态:待提交");
                    break;
                case "1":
                    helper.setText(R.id.tv_checkstate, "车辆审核状态:待审核");
                    break;
                case "2":
                    helper.setText(R.id.tv_checkstate, "车辆审核状态:已审核");
                    break;
                case "3":
                    helper.setText(R.id.tv_checkstate, "车辆审核状态:已驳回");
            }

            // The listener is given this adapter and the holder.
            helper.getView(R.id.iv_delete).setOnClickListener(new CarListClickListener(this, helper));
        } catch (Exception e) {
        }


    }


    /**
     * Takes the position of the row acted on.
     */
    public interface ShouCangAndDeleteListener {
        void onShouCangOrDelete(int position);
    }


}

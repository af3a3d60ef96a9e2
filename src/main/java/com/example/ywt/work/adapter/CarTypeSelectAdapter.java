/*
 * Shows car-type groups. Each row has a title and a nested RecyclerView that lists item.getBeans()
 * through its own CarTypeSelectDetailAdapter, with clicks in that child list going to a
 * CarTypeItemClickListener built with this adapter and the group item.
 */
package com.example.ywt.work.adapter;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.core.main.work.adapter.CarTypeItemClickListener;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.ywt.R;
import com.example.ywt.work.bean.CarTypeSelectBean;

public class CarTypeSelectAdapter extends BaseQuickAdapter<CarTypeSelectBean, BaseViewHolder> {
    public Context context;

    public static Context getContext(CarTypeSelectAdapter adapter) {
        return adapter.context;
    }

    public CarTypeSelectAdapter(Context context) {
        super(R.layout.cartypeselect_item);
        this.context = context;
    }

    @Override
    public void convert(BaseViewHolder helper, CarTypeSelectBean item) {
        helper.setText(R.id.title, item.getCatType());
        RecyclerView recyclerView = helper.getView(R.id.rv_children);

        // A new child adapter and layout manager are created on every bind, so a recycled row
        // drops its previous child list instead of reusing it.
        CarTypeSelectDetailAdapter detailAdapter = new CarTypeSelectDetailAdapter(context);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        detailAdapter.bindToRecyclerView(recyclerView);
        // Sets the child adapter's pre-load count to 10.
        detailAdapter.setPreLoadNumber(10);
        detailAdapter.setOnItemClickListener(new CarTypeItemClickListener(this,item));
        // The data is set last, after the adapter is bound to the RecyclerView and its click
        // listener is in place.
        detailAdapter.setNewData(item.getBeans());



    }
}

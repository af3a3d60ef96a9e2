/*
 * Fills each view field of a ChildViewHolder by finding its id in the source view and casting it
 * to the field's type, and clears the same fields again on unbind. bind and unbind cover the same
 * eleven fields, so each field that bind sets is nulled by unbind.
 */
package com.example.ywt.work.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.example.ywt.R;

public class NewShoppingCarAdapter2$ChildViewHolder$$ViewBinder<T extends NewShoppingCarAdapter2.ChildViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup is a required one, so a layout without the id fails the bind. The quoted field
    // name is the text that failure reports.
    view = finder.findRequiredView(source, R.id.iv_select, "field 'ivSelect'");
    target.ivSelect = finder.castView(view, R.id.iv_select, "field 'ivSelect'");
    view = finder.findRequiredView(source, R.id.iv_photo, "field 'ivPhoto'");
    target.ivPhoto = finder.castView(view, R.id.iv_photo, "field 'ivPhoto'");
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tv_name'");
    target.tv_name = finder.castView(view, R.id.tv_name, "field 'tv_name'");
    view = finder.findRequiredView(source, R.id.car_type, "field 'car_type'");
    target.car_type = finder.castView(view, R.id.car_type, "field 'car_type'");
    view = finder.findRequiredView(source, R.id.tv_companyName, "field 'tv_companyName'");
    target.tv_companyName = finder.castView(view, R.id.tv_companyName, "field 'tv_companyName'");
    view = finder.findRequiredView(source, R.id.tv_price_value, "field 'tvPriceValue'");
    target.tvPriceValue = finder.castView(view, R.id.tv_price_value, "field 'tvPriceValue'");
    view = finder.findRequiredView(source, R.id.tv_rijun, "field 'tv_rijun'");
    target.tv_rijun = finder.castView(view, R.id.tv_rijun, "field 'tv_rijun'");
    view = finder.findRequiredView(source, R.id.iv_edit_subtract, "field 'ivEditSubtract'");
    target.ivEditSubtract = finder.castView(view, R.id.iv_edit_subtract, "field 'ivEditSubtract'");
    view = finder.findRequiredView(source, R.id.tv_edit_buy_number, "field 'tvEditBuyNumber'");
    target.tvEditBuyNumber = finder.castView(view, R.id.tv_edit_buy_number, "field 'tvEditBuyNumber'");
    view = finder.findRequiredView(source, R.id.iv_edit_add, "field 'ivEditAdd'");
    target.ivEditAdd = finder.castView(view, R.id.iv_edit_add, "field 'ivEditAdd'");
    // viewLast is declared as a plain View, so the found view is stored without a cast.
    view = finder.findRequiredView(source, R.id.view_last, "field 'viewLast'");
    target.viewLast = view;
  }

  /**
   * Nulls every field that bind set, so the holder no longer refers to the row's views once it is
   * released.
   */
  @Override public void unbind(T target) {
    target.ivSelect = null;
    target.ivPhoto = null;
    target.tv_name = null;
    target.car_type = null;
    target.tv_companyName = null;
    target.tvPriceValue = null;
    target.tv_rijun = null;
    target.ivEditSubtract = null;
    target.tvEditBuyNumber = null;
    target.ivEditAdd = null;
    target.viewLast = null;
  }
}

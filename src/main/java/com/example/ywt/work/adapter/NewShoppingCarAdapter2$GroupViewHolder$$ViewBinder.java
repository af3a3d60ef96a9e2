/*
 * Fills the four view fields of a GroupViewHolder from the source view by id with a cast, and
 * nulls the same four fields on unbind.
 */
package com.example.ywt.work.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.example.ywt.R;

public class NewShoppingCarAdapter2$GroupViewHolder$$ViewBinder<T extends NewShoppingCarAdapter2.GroupViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each id is required, so item_cart_group must contain all four or the bind fails with the
    // quoted field name.
    view = finder.findRequiredView(source, R.id.iv_select, "field 'ivSelect'");
    target.ivSelect = finder.castView(view, R.id.iv_select, "field 'ivSelect'");
    view = finder.findRequiredView(source, R.id.tv_store_name, "field 'tvStoreName'");
    target.tvStoreName = finder.castView(view, R.id.tv_store_name, "field 'tvStoreName'");
    view = finder.findRequiredView(source, R.id.ll, "field 'll'");
    target.ll = finder.castView(view, R.id.ll, "field 'll'");
    view = finder.findRequiredView(source, R.id.tv_select_driver, "field 'tv_select_driver'");
    target.tv_select_driver = finder.castView(view, R.id.tv_select_driver, "field 'tv_select_driver'");
  }

  /**
   * Releases exactly the fields bind filled.
   */
  @Override public void unbind(T target) {
    target.ivSelect = null;
    target.tvStoreName = null;
    target.ll = null;
    target.tv_select_driver = null;
  }
}

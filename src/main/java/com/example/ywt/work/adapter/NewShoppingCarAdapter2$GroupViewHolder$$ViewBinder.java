package com.example.ywt.work.adapter;

import android.view.View;

import butterknife.ButterKnife;

public class NewShoppingCarAdapter2$GroupViewHolder$$ViewBinder<T extends NewShoppingCarAdapter2.GroupViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, 2131231336, "field 'ivSelect'");
    target.ivSelect = finder.castView(view, 2131231336, "field 'ivSelect'");
    view = finder.findRequiredView(source, 2131232065, "field 'tvStoreName'");
    target.tvStoreName = finder.castView(view, 2131232065, "field 'tvStoreName'");
    view = finder.findRequiredView(source, 2131231389, "field 'll'");
    target.ll = finder.castView(view, 2131231389, "field 'll'");
    view = finder.findRequiredView(source, 2131232053, "field 'tv_select_driver'");
    target.tv_select_driver = finder.castView(view, 2131232053, "field 'tv_select_driver'");
  }

  /**
   * Nulls the four fields set in bind.
   */
  @Override public void unbind(T target) {
    target.ivSelect = null;
    target.tvStoreName = null;
    target.ll = null;
    target.tv_select_driver = null;
  }
}

/*
 * Binds DianpuXqActivity's seven view fields to views found by id in the given source and sends
 * back-button clicks to onViewClicked; unbind clears the same fields. Each lookup uses
 * findRequiredView, which fails with the quoted field description if the id is missing, so bind
 * must run after the layout is set. The local view is reused for every lookup, so each listener is
 * attached to the view found just before it.
 */
package com.dalvirex.meirong.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dalvirex.meirong.R;

public class DianpuXqActivity$$ViewBinder<T extends DianpuXqActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.btnBack, "field 'btnBack' and method 'onViewClicked'");
    target.btnBack = finder.castView(view, R.id.btnBack, "field 'btnBack'");
    // The debouncing base class ignores a click that arrives while an earlier click is still being
    // handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onViewClicked();
      }
    });
    view = finder.findRequiredView(source, R.id.title_tv, "field 'titleTv'");
    target.titleTv = finder.castView(view, R.id.title_tv, "field 'titleTv'");
    view = finder.findRequiredView(source, R.id.address_tv, "field 'addressTv'");
    target.addressTv = finder.castView(view, R.id.address_tv, "field 'addressTv'");
    view = finder.findRequiredView(source, R.id.liulan_amount_tv, "field 'liulanAmountTv'");
    target.liulanAmountTv = finder.castView(view, R.id.liulan_amount_tv, "field 'liulanAmountTv'");
    view = finder.findRequiredView(source, R.id.content_tv, "field 'contentTv'");
    target.contentTv = finder.castView(view, R.id.content_tv, "field 'contentTv'");
    view = finder.findRequiredView(source, R.id.view, "field 'view'");
    target.view = view;
    view = finder.findRequiredView(source, R.id.banner, "field 'banner'");
    target.banner = finder.castView(view, R.id.banner, "field 'banner'");
  }

  /**
   * Nulling every bound field drops the activity's references to its views.
   */
  @Override public void unbind(T target) {
    target.btnBack = null;
    target.titleTv = null;
    target.addressTv = null;
    target.liulanAmountTv = null;
    target.contentTv = null;
    target.view = null;
    target.banner = null;
  }
}

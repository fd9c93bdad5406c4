/*
 * Connects a VipTeQuanActivity to its layout and sends clicks on three of its views to the
 * activity's single onViewClicked handler. bind looks up each view by id, casts it into the
 * matching field, and gives the three clickable views a DebouncingOnClickListener. unbind nulls
 * the same four fields. The fields must not be read before bind has run or after unbind.
 */
package com.dalvirex.meirong.activity;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;
import butterknife.internal.DebouncingOnClickListener;

import com.dalvirex.meirong.R;

public class VipTeQuanActivity$$ViewBinder<T extends VipTeQuanActivity> implements ViewBinder<T> {
  @Override
  public void bind(final Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws if the id is absent from the inflated layout; the description string
    // names the field and method in that error.
    view = finder.findRequiredView(source, R.id.back_btn, "field 'backBtn' and method 'onViewClicked'");
    target.backBtn = finder.castView(view, R.id.back_btn, "field 'backBtn'");
    // ButterKnife's debouncing listener drops a click that arrives before the previous one has
    // been handled, so a fast double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Only a field is bound here, with no click handler.
    view = finder.findRequiredView(source, R.id.vip_money_tv, "field 'vipMoneyTv'");
    target.vipMoneyTv = finder.castView(view, R.id.vip_money_tv, "field 'vipMoneyTv'");
    view = finder.findRequiredView(source, R.id.kaitong_btn, "field 'kaitongBtn' and method 'onViewClicked'");
    target.kaitongBtn = finder.castView(view, R.id.kaitong_btn, "field 'kaitongBtn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.okBtn, "field 'okBtn' and method 'onViewClicked'");
    target.okBtn = finder.castView(view, R.id.okBtn, "field 'okBtn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // The listeners stay attached to the views; only the activity's references are cleared.
    target.backBtn = null;
    target.vipMoneyTv = null;
    target.kaitongBtn = null;
    target.okBtn = null;
  }
}

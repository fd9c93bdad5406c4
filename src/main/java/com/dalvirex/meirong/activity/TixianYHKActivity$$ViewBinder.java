/*
 * ButterKnife binder for TixianYHKActivity. bind looks up each view by id in source and casts it
 * into the matching target field. It gives the back and OK buttons click listeners that both
 * forward to onViewClicked, and unbind nulls every field that bind set.
 */
package com.dalvirex.meirong.activity;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;
import butterknife.internal.DebouncingOnClickListener;

import com.dalvirex.meirong.R;

public class TixianYHKActivity$$ViewBinder<T extends TixianYHKActivity> implements ViewBinder<T> {
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with this description in its message when the id is absent, so every
    // bound id must exist in the inflated layout.
    view = finder.findRequiredView(source, R.id.back_btn, "field 'backBtn' and method 'onViewClicked'");
    target.backBtn = finder.castView(view, R.id.back_btn, "field 'backBtn'");
    // DebouncingOnClickListener drops rapid repeated clicks, so a double tap reaches onViewClicked
    // only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.title_tv, "field 'titleTv'");
    target.titleTv = finder.castView(view, R.id.title_tv, "field 'titleTv'");
    view = finder.findRequiredView(source, R.id.save_btn, "field 'saveBtn'");
    target.saveBtn = finder.castView(view, R.id.save_btn, "field 'saveBtn'");
    view = finder.findRequiredView(source, R.id.line_view, "field 'lineView'");
    // lineView is declared as a plain View, so no cast is needed.
    target.lineView = view;
    view = finder.findRequiredView(source, R.id.tixian_amount_tv, "field 'tixianAmountTv'");
    target.tixianAmountTv = finder.castView(view, R.id.tixian_amount_tv, "field 'tixianAmountTv'");
    view = finder.findRequiredView(source, R.id.yu_e_tv, "field 'yuETv'");
    target.yuETv = finder.castView(view, R.id.yu_e_tv, "field 'yuETv'");
    view = finder.findRequiredView(source, R.id.yinhangkahao_et, "field 'yinhangkahaoEt'");
    target.yinhangkahaoEt = finder.castView(view, R.id.yinhangkahao_et, "field 'yinhangkahaoEt'");
    view = finder.findRequiredView(source, R.id.kaihuhang_et, "field 'kaihuhangEt'");
    target.kaihuhangEt = finder.castView(view, R.id.kaihuhang_et, "field 'kaihuhangEt'");
    view = finder.findRequiredView(source, R.id.huming_et, "field 'humingEt'");
    target.humingEt = finder.castView(view, R.id.huming_et, "field 'humingEt'");
    view = finder.findRequiredView(source, R.id.okBtn, "field 'okBtn' and method 'onViewClicked'");
    target.okBtn = finder.castView(view, R.id.okBtn, "field 'okBtn'");
    // The OK button shares onViewClicked with the back button, and the method tells them apart by
    // view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Only the field references are cleared. The click listeners set in bind stay on the views.
   */
  @Override public void unbind(T target) {
    target.backBtn = null;
    target.titleTv = null;
    target.saveBtn = null;
    target.lineView = null;
    target.tixianAmountTv = null;
    target.yuETv = null;
    target.yinhangkahaoEt = null;
    target.kaihuhangEt = null;
    target.humingEt = null;
    target.okBtn = null;
  }
}

/*
 * Binds the withdrawal screen's views to its fields and wires its clicks. bind looks up each view
 * in source by id, casts it to the field's type and stores it on the target; the back button and
 * okBtn also get a listener that forwards to target.onViewClicked. unbind sets every bound field
 * back to null.
 */
package com.dalvirex.meirong.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dalvirex.meirong.R;

public class TixianZFBActivity$$ViewBinder<T extends TixianZFBActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted description when the id is absent from the layout, so
    // each id looked up here must exist in the bound layout.
    view = finder.findRequiredView(source, R.id.back_btn, "field 'backBtn' and method 'onViewClicked'");
    target.backBtn = finder.castView(view, R.id.back_btn, "field 'backBtn'");
    // DebouncingOnClickListener filters rapid repeat clicks before doClick passes the view on, and
    // onViewClicked then tells the buttons apart by id.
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
    // lineView is declared as a plain View, so it is stored without going through castView.
    target.lineView = view;
    view = finder.findRequiredView(source, R.id.tixian_amount_tv, "field 'tixianAmountTv'");
    target.tixianAmountTv = finder.castView(view, R.id.tixian_amount_tv, "field 'tixianAmountTv'");
    view = finder.findRequiredView(source, R.id.yu_e_tv, "field 'yuETv'");
    target.yuETv = finder.castView(view, R.id.yu_e_tv, "field 'yuETv'");
    view = finder.findRequiredView(source, R.id.zhanghao_et, "field 'zhanghaoEt'");
    target.zhanghaoEt = finder.castView(view, R.id.zhanghao_et, "field 'zhanghaoEt'");
    view = finder.findRequiredView(source, R.id.nickname_et, "field 'nicknameEt'");
    target.nicknameEt = finder.castView(view, R.id.nickname_et, "field 'nicknameEt'");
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
    target.backBtn = null;
    target.titleTv = null;
    target.saveBtn = null;
    target.lineView = null;
    target.tixianAmountTv = null;
    target.yuETv = null;
    target.zhanghaoEt = null;
    target.nicknameEt = null;
    target.okBtn = null;
  }
}

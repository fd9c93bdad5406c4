/*
 * Binds the edit screen's back, save and clear controls, plus its title and input field, to the
 * target's fields. Each view is looked up by id and cast to its field type. The three controls
 * also get a debounced listener that forwards to target.onViewClicked, and unbind nulls all five
 * fields.
 */
package com.dalvirex.meirong.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dalvirex.meirong.R;

public class UpdateInfoActivity$$ViewBinder<T extends UpdateInfoActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.back_btn, "field 'backBtn' and method 'onViewClicked'");
    target.backBtn = finder.castView(view, R.id.back_btn, "field 'backBtn'");
    // DebouncingOnClickListener filters rapid repeat taps, and onViewClicked then picks the action
    // by the view's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.title_tv, "field 'titleTv'");
    target.titleTv = finder.castView(view, R.id.title_tv, "field 'titleTv'");
    view = finder.findRequiredView(source, R.id.save_btn, "field 'saveBtn' and method 'onViewClicked'");
    target.saveBtn = finder.castView(view, R.id.save_btn, "field 'saveBtn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.input_edit, "field 'inputEdit'");
    target.inputEdit = finder.castView(view, R.id.input_edit, "field 'inputEdit'");
    // clearInput is also found with findRequiredView, so the layout must contain it even while it
    // is hidden.
    view = finder.findRequiredView(source, R.id.clear_input, "field 'clearInput' and method 'onViewClicked'");
    target.clearInput = finder.castView(view, R.id.clear_input, "field 'clearInput'");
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
    target.inputEdit = null;
    target.clearInput = null;
  }
}

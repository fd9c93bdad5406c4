/*
 * Binds LoginActivity's nine view fields by id from the given source and routes clicks on four of
 * them (code button, scan button, next button and mode-toggle text) to the single
 * onViewClicked(View) method; unbind nulls all nine. Each lookup fails with the quoted description
 * if the id is missing from the layout. The two edit fields, the referral row and the hint text
 * get no listener.
 */
package com.dalvirex.meirong.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dalvirex.meirong.R;

public class LoginActivity$$ViewBinder<T extends LoginActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.phoneEdit, "field 'phoneEdit'");
    target.phoneEdit = finder.castView(view, R.id.phoneEdit, "field 'phoneEdit'");
    view = finder.findRequiredView(source, R.id.codeBtn, "field 'codeBtn' and method 'onViewClicked'");
    target.codeBtn = finder.castView(view, R.id.codeBtn, "field 'codeBtn'");
    // The clicked view is passed on so that onViewClicked can switch on its id; the debouncing
    // base class ignores a click that arrives while an earlier one is still being handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.codeEdit, "field 'codeEdit'");
    target.codeEdit = finder.castView(view, R.id.codeEdit, "field 'codeEdit'");
    view = finder.findRequiredView(source, R.id.tuijian_scan_btn, "field 'tuijianScanBtn' and method 'onViewClicked'");
    target.tuijianScanBtn = finder.castView(view, R.id.tuijian_scan_btn, "field 'tuijianScanBtn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tuijianEdit, "field 'tuijianEdit'");
    target.tuijianEdit = finder.castView(view, R.id.tuijianEdit, "field 'tuijianEdit'");
    view = finder.findRequiredView(source, R.id.nextBtn, "field 'nextBtn' and method 'onViewClicked'");
    target.nextBtn = finder.castView(view, R.id.nextBtn, "field 'nextBtn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onViewClicked(p0);
      }
    });
    // The referral-code row and the register hint are bound only so the activity can show or hide
    // them when the mode changes.
    view = finder.findRequiredView(source, R.id.tuijianma_layout, "field 'tuijianmaLayout'");
    target.tuijianmaLayout = finder.castView(view, R.id.tuijianma_layout, "field 'tuijianmaLayout'");
    view = finder.findRequiredView(source, R.id.tag_text, "field 'tagText' and method 'onViewClicked'");
    target.tagText = finder.castView(view, R.id.tag_text, "field 'tagText'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.register_hint, "field 'registerHint'");
    target.registerHint = finder.castView(view, R.id.register_hint, "field 'registerHint'");
  }

  /**
   * Clearing every bound field drops the activity's references to its views.
   */
  @Override public void unbind(T target) {
    target.phoneEdit = null;
    target.codeBtn = null;
    target.codeEdit = null;
    target.tuijianScanBtn = null;
    target.tuijianEdit = null;
    target.nextBtn = null;
    target.tuijianmaLayout = null;
    target.tagText = null;
    target.registerHint = null;
  }
}

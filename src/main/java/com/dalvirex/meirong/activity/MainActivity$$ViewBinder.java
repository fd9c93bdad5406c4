/*
 * Binds the main screen's five image views into the activity's fields and gives each a click
 * listener that forwards to the activity's single onViewClicked handler. bind looks up every view
 * by id in the given source, casts it into its field, and then wires the click listener. unbind
 * clears those fields.
 */
package com.dalvirex.meirong.activity;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;
import butterknife.internal.DebouncingOnClickListener;

import com.dalvirex.meirong.R;

public class MainActivity$$ViewBinder<T extends MainActivity> implements ViewBinder<T> {
  /**
   * The descriptive strings passed to findRequiredView and castView appear in the error Butter
   * Knife throws when an id is missing from the layout or a view has the wrong type.
   */
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.xuanmeixing, "field 'xuanmeixing' and method 'onViewClicked'");
    target.xuanmeixing = finder.castView(view, R.id.xuanmeixing, "field 'xuanmeixing'");
    // DebouncingOnClickListener suppresses rapid repeated clicks, so a double tap does not start
    // the same screen twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.shipin, "field 'shipin' and method 'onViewClicked'");
    target.shipin = finder.castView(view, R.id.shipin, "field 'shipin'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.dianpu, "field 'dianpu' and method 'onViewClicked'");
    target.dianpu = finder.castView(view, R.id.dianpu, "field 'dianpu'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.wode, "field 'wode' and method 'onViewClicked'");
    target.wode = finder.castView(view, R.id.wode, "field 'wode'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.exit_btn, "field 'exitBtn' and method 'onViewClicked'");
    target.exitBtn = finder.castView(view, R.id.exit_btn, "field 'exitBtn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Only the field references are nulled; the click listeners stay set on the views themselves.
   */
  @Override public void unbind(T target) {
    target.xuanmeixing = null;
    target.shipin = null;
    target.dianpu = null;
    target.wode = null;
    target.exitBtn = null;
  }
}

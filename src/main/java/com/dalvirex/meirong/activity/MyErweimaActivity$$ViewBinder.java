/*
 * Binds MyErweimaActivity's two views. backBtn gets a listener that calls target.onViewClicked()
 * with no argument, while erweimaIv is only looked up and cast. Both ids must exist in the layout
 * or bind throws, and unbind nulls both fields.
 */
package com.dalvirex.meirong.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.dalvirex.meirong.R;

public class MyErweimaActivity$$ViewBinder<T extends com.dalvirex.meirong.activity.MyErweimaActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.back_btn, "field 'backBtn' and method 'onViewClicked'");
    target.backBtn = finder.castView(view, R.id.back_btn, "field 'backBtn'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    view = finder.findRequiredView(source, R.id.erweima_iv, "field 'erweimaIv'");
    target.erweimaIv = finder.castView(view, R.id.erweima_iv, "field 'erweimaIv'");
  }

  @Override public void unbind(T target) {
    target.backBtn = null;
    target.erweimaIv = null;
  }
}

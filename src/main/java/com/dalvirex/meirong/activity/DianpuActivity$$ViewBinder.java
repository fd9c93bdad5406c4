/*
 * Connects DianpuActivity's annotated fields to the views of its inflated layout and sends the
 * clicks of three views to its onViewClicked method. bind looks up each id in source, casts the
 * view to the field's type and assigns it to the target. unbind later clears those same fields.
 */
package com.dalvirex.meirong.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dalvirex.meirong.R;

public class DianpuActivity$$ViewBinder<T extends DianpuActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails, with the given description in its message, when the id is missing
    // from source, so every id listed here must exist in the layout.
    view = finder.findRequiredView(source, R.id.sousuoEdit, "field 'sousuoEdit'");
    target.sousuoEdit = finder.castView(view, R.id.sousuoEdit, "field 'sousuoEdit'");
    view = finder.findRequiredView(source, R.id.sousuoText, "field 'sousuoText' and method 'onViewClicked'");
    target.sousuoText = finder.castView(view, R.id.sousuoText, "field 'sousuoText'");
    // The debouncing listener drops repeat clicks that arrive in quick succession, then passes the
    // view to onViewClicked, which switches on the view's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
    view = finder.findRequiredView(source, R.id.viewpager, "field 'viewPaper'");
    target.viewPaper = finder.castView(view, R.id.viewpager, "field 'viewPaper'");
    view = finder.findRequiredView(source, R.id.listView, "field 'listView'");
    target.listView = finder.castView(view, R.id.listView, "field 'listView'");
    view = finder.findRequiredView(source, R.id.rl, "field 'rl'");
    target.rl = finder.castView(view, R.id.rl, "field 'rl'");
    view = finder.findRequiredView(source, R.id.viewpagertab, "field 'smartTabLayout'");
    target.smartTabLayout = finder.castView(view, R.id.viewpagertab, "field 'smartTabLayout'");
    view = finder.findRequiredView(source, R.id.my_scrollView, "field 'myScrollView'");
    target.myScrollView = finder.castView(view, R.id.my_scrollView, "field 'myScrollView'");
    view = finder.findRequiredView(source, R.id.title_bg_view, "field 'titleBgView'");
    // No cast is needed because titleBgView is declared as a plain View.
    target.titleBgView = view;
    view = finder.findRequiredView(source, R.id.shouyeImg, "field 'shouyeImg' and method 'onViewClicked'");
    target.shouyeImg = finder.castView(view, R.id.shouyeImg, "field 'shouyeImg'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
    view = finder.findRequiredView(source, R.id.refreshLayout, "field 'refreshLayout'");
    target.refreshLayout = finder.castView(view, R.id.refreshLayout, "field 'refreshLayout'");
    view = finder.findRequiredView(source, R.id.banner, "field 'banner'");
    target.banner = finder.castView(view, R.id.banner, "field 'banner'");
    // page_title_layout gets only a click listener; no field holds it, so unbind has nothing to
    // clear for it.
    view = finder.findRequiredView(source, R.id.page_title_layout, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Only the fields are cleared; the click listeners set in bind stay on their views.
    target.sousuoEdit = null;
    target.sousuoText = null;
    target.viewPaper = null;
    target.listView = null;
    target.rl = null;
    target.smartTabLayout = null;
    target.myScrollView = null;
    target.titleBgView = null;
    target.shouyeImg = null;
    target.refreshLayout = null;
    target.banner = null;
  }
}

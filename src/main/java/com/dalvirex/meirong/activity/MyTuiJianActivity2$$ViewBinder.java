/*
 * Connects the views of a MyTuiJianActivity2 to its fields through ButterKnife. bind looks up each
 * id in the given source, casts it to the field's type and stores it, and wires the back button to
 * onViewClicked; unbind clears the same six fields.
 */
package com.dalvirex.meirong.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dalvirex.meirong.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MyTuiJianActivity2$$ViewBinder<T extends MyTuiJianActivity2> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted description when the id is absent, so each of these
    // ids must exist in the layout the activity inflates.
    view = finder.findRequiredView(source, R.id.back_btn, "field 'backBtn' and method 'onViewClicked'");
    target.backBtn = finder.castView(view, R.id.back_btn, "field 'backBtn'");
    // The debouncing listener drops repeat clicks that come in too quickly, so a double tap does
    // not call onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    view = finder.findRequiredView(source, R.id.title_tv, "field 'titleTv'");
    target.titleTv = finder.castView(view, R.id.title_tv, "field 'titleTv'");
    view = finder.findRequiredView(source, R.id.save_btn, "field 'saveBtn'");
    target.saveBtn = finder.castView(view, R.id.save_btn, "field 'saveBtn'");
    view = finder.findRequiredView(source, R.id.tuijian_num, "field 'tuijianNum'");
    target.tuijianNum = finder.castView(view, R.id.tuijian_num, "field 'tuijianNum'");
    view = finder.findRequiredView(source, R.id.tuijian_listview, "field 'tuijianListview'");
    target.tuijianListview = finder.castView(view, R.id.tuijian_listview, "field 'tuijianListview'");
    view = finder.findRequiredView(source, R.id.refreshLayout, "field 'refreshLayout'");
    target.refreshLayout = finder.castView(view, R.id.refreshLayout, "field 'refreshLayout'");
  }

  @Override
  public void unbind(T target) {
    target.backBtn = null;
    target.titleTv = null;
    target.saveBtn = null;
    target.tuijianNum = null;
    target.tuijianListview = null;
    target.refreshLayout = null;
  }
}

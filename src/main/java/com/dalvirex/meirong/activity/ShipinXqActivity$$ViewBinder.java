/*
 * Wires the video detail screen's views into its fields. bind looks up each view by id in the
 * source, casts it to the field's type and stores it on the target; unbind clears those same
 * fields. Each lookup uses findRequiredView, so a layout that lacks any of the eight ids fails at
 * bind time with the quoted field name instead of leaving a null field.
 */
package com.dalvirex.meirong.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.jzvd.JZVideoPlayerStandard;

import com.dalvirex.meirong.R;

public class ShipinXqActivity$$ViewBinder<T extends ShipinXqActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.jianjieLinear, "field 'jianjieLinear'");
    target.jianjieLinear = finder.castView(view, R.id.jianjieLinear, "field 'jianjieLinear'");
    view = finder.findRequiredView(source, R.id.listView, "field 'listView'");
    target.listView = finder.castView(view, R.id.listView, "field 'listView'");
    // The back button is the only view that also gets a click handler, so its description names
    // both the field and onViewClicked.
    view = finder.findRequiredView(source, R.id.back_btn, "field 'backBtn' and method 'onViewClicked'");
    target.backBtn = finder.castView(view, R.id.back_btn, "field 'backBtn'");
    // DebouncingOnClickListener drops rapid repeat clicks, so a double tap reaches onViewClicked
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    view = finder.findRequiredView(source, R.id.jz_video, "field 'jzVideo'");
    target.jzVideo = finder.castView(view, R.id.jz_video, "field 'jzVideo'");
    view = finder.findRequiredView(source, R.id.title_tv, "field 'titleTv'");
    target.titleTv = finder.castView(view, R.id.title_tv, "field 'titleTv'");
    view = finder.findRequiredView(source, R.id.guankan_amount, "field 'guankanAmount'");
    target.guankanAmount = finder.castView(view, R.id.guankan_amount, "field 'guankanAmount'");
    view = finder.findRequiredView(source, R.id.jianjie_tv, "field 'jianjieTv'");
    target.jianjieTv = finder.castView(view, R.id.jianjie_tv, "field 'jianjieTv'");
    view = finder.findRequiredView(source, R.id.radioGroup, "field 'radioGroup'");
    target.radioGroup = finder.castView(view, R.id.radioGroup, "field 'radioGroup'");
  }

  @Override
  public void unbind(T target) {
    // Clears every field set in bind so the activity no longer holds its views.
    target.jianjieLinear = null;
    target.listView = null;
    target.backBtn = null;
    target.jzVideo = null;
    target.titleTv = null;
    target.guankanAmount = null;
    target.jianjieTv = null;
    target.radioGroup = null;
  }
}

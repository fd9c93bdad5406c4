/*
 * Connects the views of MyActivity's layout to its fields and its click handler. bind looks each
 * view up by id in the source, casts it to the field's declared type and stores it on the target.
 * For clickable views it also attaches a listener that passes the tapped View to
 * target.onViewClicked, where the view's id picks the action. unbind clears the stored fields, so
 * bind must run before any field is read.
 */
package com.dalvirex.meirong.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.dalvirex.meirong.R;

public class MyActivity$$ViewBinder<T extends com.dalvirex.meirong.activity.MyActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView throws if the id is absent from source, and its message includes the
   * description string. A layout missing any of these ids therefore fails at bind time instead of
   * leaving a null field.
   */
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    // The single local is reused for every lookup, so each listener must be attached before the
    // next lookup overwrites it.
    View view;
    view = finder.findRequiredView(source, R.id.back_btn, "field 'backBtn' and method 'onViewClicked'");
    target.backBtn = finder.castView(view, R.id.back_btn, "field 'backBtn'");
    // Every clickable view gets this same forwarding listener, so making a view clickable also
    // means adding its id to the switch in onViewClicked. DebouncingOnClickListener drops a click
    // that arrives right after another one, so a quick double tap does not start two screens.
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.erweima_btn, "field 'erweimaBtn' and method 'onViewClicked'");
    target.erweimaBtn = finder.castView(view, R.id.erweima_btn, "field 'erweimaBtn'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.head_image, "field 'headImage' and method 'onViewClicked'");
    target.headImage = finder.castView(view, R.id.head_image, "field 'headImage'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Display-only views are looked up and cast but get no listener; the network callbacks in
    // MyActivity fill their text.
    view = finder.findRequiredView(source, R.id.user_name, "field 'userName'");
    target.userName = finder.castView(view, R.id.user_name, "field 'userName'");
    view = finder.findRequiredView(source, R.id.user_tuijianma, "field 'userTuijianma'");
    target.userTuijianma = finder.castView(view, R.id.user_tuijianma, "field 'userTuijianma'");
    view = finder.findRequiredView(source, R.id.yu_e_tv, "field 'yuETv'");
    target.yuETv = finder.castView(view, R.id.yu_e_tv, "field 'yuETv'");
    view = finder.findRequiredView(source, R.id.yu_e_layout, "field 'yuELayout' and method 'onViewClicked'");
    target.yuELayout = finder.castView(view, R.id.yu_e_layout, "field 'yuELayout'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.dangyue_shouyi_tv, "field 'dangyueShouyiTv'");
    target.dangyueShouyiTv = finder.castView(view, R.id.dangyue_shouyi_tv, "field 'dangyueShouyiTv'");
    view = finder.findRequiredView(source, R.id.dangyue_shouyi_layout, "field 'dangyueShouyiLayout' and method 'onViewClicked'");
    target.dangyueShouyiLayout = finder.castView(view, R.id.dangyue_shouyi_layout, "field 'dangyueShouyiLayout'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.leiji_shouyi_tv, "field 'leijiShouyiTv'");
    target.leijiShouyiTv = finder.castView(view, R.id.leiji_shouyi_tv, "field 'leijiShouyiTv'");
    view = finder.findRequiredView(source, R.id.leiji_shouyi_layout, "field 'leijiShouyiLayout' and method 'onViewClicked'");
    target.leijiShouyiLayout = finder.castView(view, R.id.leiji_shouyi_layout, "field 'leijiShouyiLayout'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tuijian_layout, "field 'tuijianLayout' and method 'onViewClicked'");
    target.tuijianLayout = finder.castView(view, R.id.tuijian_layout, "field 'tuijianLayout'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.exit_btn, "field 'exitBtn' and method 'onViewClicked'");
    target.exitBtn = finder.castView(view, R.id.exit_btn, "field 'exitBtn'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // yu_e_layout2 has no field on MyActivity, so it is looked up only to attach the listener and
    // has nothing to clear in unbind.
    view = finder.findRequiredView(source, R.id.yu_e_layout2, "method 'onViewClicked'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Nulls all thirteen fields that bind assigned; the click listeners stay attached to the views
   * themselves.
   */
  @Override public void unbind(T target) {
    target.backBtn = null;
    target.erweimaBtn = null;
    target.headImage = null;
    target.userName = null;
    target.userTuijianma = null;
    target.yuETv = null;
    target.yuELayout = null;
    target.dangyueShouyiTv = null;
    target.dangyueShouyiLayout = null;
    target.leijiShouyiTv = null;
    target.leijiShouyiLayout = null;
    target.tuijianLayout = null;
    target.exitBtn = null;
  }
}

/*
 * Connects UserInfoActivity's views to its fields and its click handler. bind looks up each view
 * by id in the source, casts it and stores it in the matching field on the target. The five
 * clickable views also get a listener that forwards the tap to target.onViewClicked. unbind sets
 * all ten fields back to null so the activity stops holding the views.
 */
package com.dalvirex.meirong.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dalvirex.meirong.R;
import com.dalvirex.meirong.myview.CircleImageView;

/**
 * The bound on T lets bind and unbind read and assign the activity's package-visible view fields
 * directly.
 */
public class UserInfoActivity$$ViewBinder<T extends com.dalvirex.meirong.activity.UserInfoActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // A single local is reused for every lookup. Each clickable view gets its listener straight
    // after its cast, while view still refers to that view.
    View view;
    // findRequiredView fails instead of returning null when the id is not in the layout, so every
    // field is non-null once bind returns.
    view = finder.findRequiredView(source, R.id.back_btn, "field 'backBtn' and method 'onViewClicked'");
    target.backBtn = finder.castView(view, R.id.back_btn, "field 'backBtn'");
    // The debouncing listener drops a click that comes too soon after the previous one, so a quick
    // double tap reaches onViewClicked once. All five views share that one handler, which tells
    // them apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The title, head image, nickname, tuijianma and phone text views get only a field and no
    // listener.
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
    view = finder.findRequiredView(source, R.id.touxiang_iv, "field 'touxiangIv'");
    target.touxiangIv = finder.castView(view, R.id.touxiang_iv, "field 'touxiangIv'");
    view = finder.findRequiredView(source, R.id.touxiang_layout, "field 'touxiangLayout' and method 'onViewClicked'");
    target.touxiangLayout = finder.castView(view, R.id.touxiang_layout, "field 'touxiangLayout'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.nickname_tv, "field 'nicknameTv'");
    target.nicknameTv = finder.castView(view, R.id.nickname_tv, "field 'nicknameTv'");
    view = finder.findRequiredView(source, R.id.nickname_layout, "field 'nicknameLayout' and method 'onViewClicked'");
    target.nicknameLayout = finder.castView(view, R.id.nickname_layout, "field 'nicknameLayout'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tuijianma_tv, "field 'tuijianmaTv'");
    target.tuijianmaTv = finder.castView(view, R.id.tuijianma_tv, "field 'tuijianmaTv'");
    view = finder.findRequiredView(source, R.id.phone_tv, "field 'phoneTv'");
    target.phoneTv = finder.castView(view, R.id.phone_tv, "field 'phoneTv'");
    view = finder.findRequiredView(source, R.id.phone_layout, "field 'phoneLayout' and method 'onViewClicked'");
    target.phoneLayout = finder.castView(view, R.id.phone_layout, "field 'phoneLayout'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Only the fields are cleared here; the click listeners stay attached to the views.
    target.backBtn = null;
    target.titleTv = null;
    target.saveBtn = null;
    target.touxiangIv = null;
    target.touxiangLayout = null;
    target.nicknameTv = null;
    target.nicknameLayout = null;
    target.tuijianmaTv = null;
    target.phoneTv = null;
    target.phoneLayout = null;
  }
}

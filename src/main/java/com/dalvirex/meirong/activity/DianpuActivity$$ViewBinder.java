package com.dalvirex.meirong.activity;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dalvirex.meirong.R;
import com.ogaclejapan.smarttablayout.SmartTabLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.youth.banner.Banner;

public class DianpuActivity$$ViewBinder<T extends DianpuActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.sousuoEdit, "field 'sousuoEdit'");
    target.sousuoEdit = (EditText) finder.castView(view, R.id.sousuoEdit, "field 'sousuoEdit'");
    view = (View) finder.findRequiredView(source, R.id.sousuoText, "field 'sousuoText' and method 'onViewClicked'");
    target.sousuoText = (TextView) finder.castView(view, R.id.sousuoText, "field 'sousuoText'");
    // DebouncingOnClickListener ignores repeat clicks that arrive before the previous one has been
    // released, so a fast double tap starts one activity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.viewpager, "field 'viewPaper'");
    target.viewPaper = (ViewPager) finder.castView(view, R.id.viewpager, "field 'viewPaper'");
    view = (View) finder.findRequiredView(source, R.id.listView, "field 'listView'");
    target.listView = (ListView) finder.castView(view, R.id.listView, "field 'listView'");
    view = (View) finder.findRequiredView(source, R.id.rl, "field 'rl'");
    target.rl = (RelativeLayout) finder.castView(view, R.id.rl, "field 'rl'");
    view = (View) finder.findRequiredView(source, R.id.viewpagertab, "field 'smartTabLayout'");
    target.smartTabLayout = (SmartTabLayout) finder.castView(view, R.id.viewpagertab, "field 'smartTabLayout'");
    view = (View) finder.findRequiredView(source, R.id.my_scrollView, "field 'myScrollView'");
    target.myScrollView = (ScrollView) finder.castView(view, R.id.my_scrollView, "field 'myScrollView'");
    view = (View) finder.findRequiredView(source, R.id.title_bg_view, "field 'titleBgView'");
    // title_bg_view is declared as a plain View, so no cast is needed.
    target.titleBgView = view;
    view = (View) finder.findRequiredView(source, R.id.shouyeImg, "field 'shouyeImg' and method 'onViewClicked'");
    target.shouyeImg = (ImageView) finder.castView(view, R.id.shouyeImg, "field 'shouyeImg'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.refreshLayout, "field 'refreshLayout'");
    target.refreshLayout = (SmartRefreshLayout) finder.castView(view, R.id.refreshLayout, "field 'refreshLayout'");
    view = (View) finder.findRequiredView(source, R.id.banner, "field 'banner'");
    target.banner = (Banner) finder.castView(view, R.id.banner, "field 'banner'");
    // page_title_layout is wired to onViewClicked only and has no field.
    view = (View) finder.findRequiredView(source, R.id.page_title_layout, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
  }

  @Override
  public void unbind(T target) {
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

/*
 * Connects the views of the balance screen to the fields of its activity, and wires its two
 * clickable views to the activity's click handler. bind must run after the layout is set, because
 * each lookup is by id inside source. unbind clears the same ten fields so the activity no longer
 * holds the views.
 */
package com.dalvirex.meirong.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dalvirex.meirong.R;

public class AccountYuEActivity$$ViewBinder<T extends AccountYuEActivity> implements ButterKnife.ViewBinder<T> {
   /**
    * Each view is required, so a missing id stops binding with an error whose message uses the
    * quoted field and method description. castView then converts the view to the field's declared
    * type and reports a wrong type the same way.
    */
   public void bind(final ButterKnife.Finder finder, final T target, Object source) {
      View view = finder.findRequiredView(source, R.id.back_btn, "field 'backBtn' and method 'onViewClicked'");
      target.backBtn = finder.castView(view, R.id.back_btn, "field 'backBtn'");
      // Clicks go through a debouncing listener, which drops a second click that comes in quick
      // succession. The clicked view is passed on so that onViewClicked can switch on its id.
      view.setOnClickListener(new DebouncingOnClickListener() {
         public void doClick(View p0) {
            target.onViewClicked(p0);
         }
      });
      view = finder.findRequiredView(source, R.id.title_tv, "field 'titleTv'");
      target.titleTv = finder.castView(view, R.id.title_tv, "field 'titleTv'");
      view = finder.findRequiredView(source, R.id.save_btn, "field 'saveBtn'");
      target.saveBtn = finder.castView(view, R.id.save_btn, "field 'saveBtn'");
      view = finder.findRequiredView(source, R.id.line_view, "field 'lineView'");
      // The field is declared as a plain View, so no cast is needed.
      target.lineView = view;
      view = finder.findRequiredView(source, R.id.yu_e_tv, "field 'yuETv'");
      target.yuETv = finder.castView(view, R.id.yu_e_tv, "field 'yuETv'");
      view = finder.findRequiredView(source, R.id.tixian_btn, "field 'tixianBtn' and method 'onViewClicked'");
      target.tixianBtn = finder.castView(view, R.id.tixian_btn, "field 'tixianBtn'");
      view.setOnClickListener(new DebouncingOnClickListener() {
         public void doClick(View p0) {
            target.onViewClicked(p0);
         }
      });
      view = finder.findRequiredView(source, R.id.leiji_shouyi_tv, "field 'leijiShouyiTv'");
      target.leijiShouyiTv = finder.castView(view, R.id.leiji_shouyi_tv, "field 'leijiShouyiTv'");
      view = finder.findRequiredView(source, R.id.yitixian_tv, "field 'yitixianTv'");
      target.yitixianTv = finder.castView(view, R.id.yitixian_tv, "field 'yitixianTv'");
      view = finder.findRequiredView(source, R.id.mingxi_listview, "field 'mingxiListview'");
      target.mingxiListview = finder.castView(view, R.id.mingxi_listview, "field 'mingxiListview'");
      view = finder.findRequiredView(source, R.id.refreshLayout, "field 'refreshLayout'");
      target.refreshLayout = finder.castView(view, R.id.refreshLayout, "field 'refreshLayout'");
   }

   public void unbind(T target) {
      target.backBtn = null;
      target.titleTv = null;
      target.saveBtn = null;
      target.lineView = null;
      target.yuETv = null;
      target.tixianBtn = null;
      target.leijiShouyiTv = null;
      target.yitixianTv = null;
      target.mingxiListview = null;
      target.refreshLayout = null;
   }
}

/*
 * Connects six view fields of MyTuiJianActivity3 to views looked up by id in the given source, and
 * sends taps on the back button to the activity's onViewClicked. The back button gets a debouncing
 * click listener. bind must run before the activity reads any of these fields. unbind sets each of
 * the six back to null.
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

public class MyTuiJianActivity3$$ViewBinder<T extends MyTuiJianActivity3> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails with an error naming this field when the layout has no view with
        // this id, rather than leaving the field null.
        view = finder.findRequiredView(source, R.id.back_btn, "field 'backBtn' and method 'onViewClicked'");
        target.backBtn = finder.castView(view, R.id.back_btn, "field 'backBtn'");
        // The listener is attached to the back_btn view before the local variable is reused for
        // the next lookup. The debouncing wrapper ignores a second tap that arrives straight after
        // the first.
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

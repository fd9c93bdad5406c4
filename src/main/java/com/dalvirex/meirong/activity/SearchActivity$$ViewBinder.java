/*
 * Binds SearchActivity's views to the layout. bind looks up each required view by id and casts it
 * into the matching target field. Clicks on the back and search buttons are routed to
 * target.onViewClicked through debouncing listeners. unbind clears the same five fields.
 */
package com.dalvirex.meirong.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dalvirex.meirong.R;

/**
 * ButterKnife帮助类
 *
 */
public class SearchActivity$$ViewBinder<T extends SearchActivity> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {


        // One local is reused for the two clickable views, since each found view feeds both its
        // field and its click listener.
        View view;
        view = finder.findRequiredView(source, R.id.back_btn, "field 'backBtn' and method 'onViewClicked'");
        target.backBtn = finder.castView(view, R.id.back_btn, "field 'backBtn'");
        // ButterKnife's debouncing listener ignores a second click that comes right after one is
        // handled.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The input field, list and refresh layout get no listener here, so each is found and cast
        // in one step.
        target.sousuoEt = finder.castView(finder.findRequiredView(source, R.id.sousuo_et, "field 'sousuoEt'"), R.id.sousuo_et, "field 'sousuoEt'");
        view = finder.findRequiredView(source, R.id.sousuo_btn, "field 'sousuoBtn' and method 'onViewClicked'");
        target.sousuoBtn = finder.castView(view, R.id.sousuo_btn, "field 'sousuoBtn'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.resultListview = finder.castView(finder.findRequiredView(source, R.id.result_listview, "field 'resultListview'"), R.id.result_listview, "field 'resultListview'");
        target.refreshLayout =
                finder.castView(finder.findRequiredView(source, R.id.refreshLayout, "field 'refreshLayout'"), R.id.refreshLayout, "field 'refreshLayout'");
    }

    @Override
    public void unbind(T target) {
        // Only the fields are set to null; the listeners stay attached to the views.
        target.backBtn = null;
        target.sousuoEt = null;
        target.sousuoBtn = null;
        target.resultListview = null;
        target.refreshLayout = null;
    }
}

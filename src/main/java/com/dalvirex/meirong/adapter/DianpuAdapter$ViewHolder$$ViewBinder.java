/*
 * Fills the six view fields of a DianpuAdapter.ViewHolder from one inflated row. The ViewHolder
 * constructor triggers bind through ButterKnife.bind(this, view), passing the row as the source.
 * Each id is looked up in that row and cast to its field's declared type; no listeners are
 * attached. unbind clears the same six fields.
 */
package com.dalvirex.meirong.adapter;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.dalvirex.meirong.R;

public class DianpuAdapter$ViewHolder$$ViewBinder<T extends DianpuAdapter.ViewHolder> implements ViewBinder<T> {
  @Override
  public void bind(final Finder finder, final T target, Object source) {
    View view;
    // Throws if the id is missing, so the row layout used by DianpuAdapter must contain all six
    // ids.
    view = finder.findRequiredView(source, R.id.item_touxiang, "field 'itemTouxiang'");
    target.itemTouxiang = finder.castView(view, R.id.item_touxiang, "field 'itemTouxiang'");
    view = finder.findRequiredView(source, R.id.item_title, "field 'itemTitle'");
    target.itemTitle = finder.castView(view, R.id.item_title, "field 'itemTitle'");
    view = finder.findRequiredView(source, R.id.item_image1, "field 'itemImage1'");
    target.itemImage1 = finder.castView(view, R.id.item_image1, "field 'itemImage1'");
    view = finder.findRequiredView(source, R.id.item_image2, "field 'itemImage2'");
    target.itemImage2 = finder.castView(view, R.id.item_image2, "field 'itemImage2'");
    view = finder.findRequiredView(source, R.id.item_address, "field 'itemAddress'");
    target.itemAddress = finder.castView(view, R.id.item_address, "field 'itemAddress'");
    view = finder.findRequiredView(source, R.id.item_liulanNum, "field 'itemLiulanNum'");
    target.itemLiulanNum = finder.castView(view, R.id.item_liulanNum, "field 'itemLiulanNum'");
  }

  @Override
  public void unbind(T target) {
    // Only the holder's references are cleared; the row views themselves are left as they are.
    target.itemTouxiang = null;
    target.itemTitle = null;
    target.itemImage1 = null;
    target.itemImage2 = null;
    target.itemAddress = null;
    target.itemLiulanNum = null;
  }
}

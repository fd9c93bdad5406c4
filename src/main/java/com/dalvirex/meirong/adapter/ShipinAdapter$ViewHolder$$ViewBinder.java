/*
 * Fills the four view fields of a ShipinAdapter.ViewHolder from a row view passed in by the
 * holder's constructor. Each id is looked up and cast to its field's type, with no listeners, and
 * unbind nulls them. Both ShipinAdapter and SearchVideoAdapter create this holder, so rows from
 * both pass through this binder.
 */
package com.dalvirex.meirong.adapter;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.dalvirex.meirong.R;

public class ShipinAdapter$ViewHolder$$ViewBinder<T extends ShipinAdapter.ViewHolder> implements ViewBinder<T> {
  @Override
  public void bind(final Finder finder, final T target, Object source) {
    View view;
    // Throws if the id is absent, so the adapter_shipin layout must contain all four ids.
    view = finder.findRequiredView(source, R.id.item_image, "field 'itemImage'");
    target.itemImage = finder.castView(view, R.id.item_image, "field 'itemImage'");
    view = finder.findRequiredView(source, R.id.item_duration, "field 'itemDuration'");
    target.itemDuration = finder.castView(view, R.id.item_duration, "field 'itemDuration'");
    view = finder.findRequiredView(source, R.id.item_title, "field 'itemTitle'");
    target.itemTitle = finder.castView(view, R.id.item_title, "field 'itemTitle'");
    view = finder.findRequiredView(source, R.id.item_liulanNum, "field 'itemLiulanNum'");
    target.itemLiulanNum = finder.castView(view, R.id.item_liulanNum, "field 'itemLiulanNum'");
  }

  @Override
  public void unbind(T target) {
    // Only the holder's references are cleared here.
    target.itemImage = null;
    target.itemDuration = null;
    target.itemTitle = null;
    target.itemLiulanNum = null;
  }
}

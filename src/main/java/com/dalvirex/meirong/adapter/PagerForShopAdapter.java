/*
 * Fragment pager adapter that pairs two lists by position: fragment i is page i and type i gives
 * its tab title, so both lists need the same length and order.
 */
package com.dalvirex.meirong.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.dalvirex.meirong.model.ShopTypeModel;

import java.util.List;

/**
 * Pages of the 店铺 type tabs: one fragment per type, titled with the type name.
 */
public class PagerForShopAdapter extends FragmentPagerAdapter {
    private List<Fragment> fragments;
    private List<ShopTypeModel> types;

    public PagerForShopAdapter(FragmentManager fm, List<Fragment> fragments, List<ShopTypeModel> types) {
        super(fm);
        this.fragments = fragments;
        this.types = types;
    }

    @Override
    public Fragment getItem(int position) {
        // FragmentPagerAdapter asks for a fragment only when none exists for the position yet; the
        // fragment manager then keeps the instance taken from the list.
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return types.get(position).getShopTypeName();
    }
}

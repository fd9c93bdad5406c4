/*
 * Fragment pager adapter that matches lists by index: page i shows fragment i and its tab reads
 * the name of video type i, so the two lists must line up in length and order.
 */
package com.dalvirex.meirong.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.dalvirex.meirong.model.VideoTypeModel;

import java.util.List;

/**
 * Pages of the 视频 type tabs: one fragment per type, titled with the type name.
 */
public class PagerForVideoAdapter extends FragmentPagerAdapter {
    private List<Fragment> fragments;
    private List<VideoTypeModel> types;

    public PagerForVideoAdapter(FragmentManager fm, List<Fragment> fragments, List<VideoTypeModel> types) {
        super(fm);
        this.fragments = fragments;
        this.types = types;
    }

    @Override
    public Fragment getItem(int position) {
        // Called by FragmentPagerAdapter only for a position that has no fragment yet; the
        // fragment manager keeps the returned instance after that.
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return types.get(position).getVideoTypeName();
    }
}

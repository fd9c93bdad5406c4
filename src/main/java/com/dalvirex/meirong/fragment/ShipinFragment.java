/*
 * Fragment that only supplies its layout, fragment_shipin, to MeirongFragment; initView and
 * initData do nothing, so it shows the layout unchanged.
 */
package com.dalvirex.meirong.fragment;

import android.view.View;

import com.dalvirex.meirong.R;
import com.dalvirex.meirong.base.MeirongFragment;

public class ShipinFragment extends MeirongFragment {

    @Override
    public int setLayoutId() {
        return R.layout.fragment_shipin;
    }

    @Override
    public void initView(View view) {
    }

    @Override
    public void initData(View view) {
    }
}

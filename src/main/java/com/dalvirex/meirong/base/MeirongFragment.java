/*
 * Base fragment that inflates the layout id from setLayoutId without attaching it, then runs
 * initView and initData on the new view before returning it to the fragment manager.
 */
package com.dalvirex.meirong.base;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public abstract class MeirongFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(setLayoutId(), container, false);
        initView(view);
        initData(view);
        return view;
    }

    public abstract int setLayoutId();

    public abstract void initView(View view);

    public abstract void initData(View view);
}

/*
 * Base screen that fixes the setup order: onCreate inflates the layout id a subclass returns from
 * setLayoutId, then calls initView, then initData, so views exist before data fills them.
 */
package com.dalvirex.baseproject;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.dalvirex.baseproject.utils.DialogUtils;

public abstract class BaseActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(setLayoutId());
        initView();
        initData();
    }

    public abstract void initData();

    public abstract void initView();

    public abstract int setLayoutId();

    /**
     * 关闭DialogUtils显示的对话框
     */
    public void dismissDialog() {
        DialogUtils.disMissDialog();
    }
}

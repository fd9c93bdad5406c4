/*
 * Shared helpers for screens: one starts another activity with optional extras, the other moves
 * focus to a given view.
 */
package com.dalvirex.meirong.base;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

public class MyBaseActivity extends AppCompatActivity {

    /**
     * 跳转页面，bundle不为空时作为extras传过去
     */
    public void gotoActivity(Class<?> clazz, Bundle bundle) {
        Intent intent = new Intent(this, clazz);
        // A null bundle starts the screen with no extras.
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        startActivity(intent);
    }

    /**
     * 设置EditText失去焦点
     */
    public void jiaodian_v(View view1) {
        view1.requestFocus();
        view1.setFocusable(true);
        view1.setFocusableInTouchMode(true);
    }
}

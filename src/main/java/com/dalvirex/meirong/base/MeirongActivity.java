/*
 * Abstract base screen that gives its subclasses empty versions of every GActivityCallback and
 * network hook, so a subclass overrides only the ones it uses. On each onStart it hands itself to
 * ActivityStack's pushActivity. It also offers three layout helpers. setBack closes the screen
 * from a back button, zhuangtai_v sizes a spacer view to the system status bar height, and
 * jiaodian_v moves focus onto a given view. The helpers look up fixed view ids, so they only work
 * after the subclass has set a layout containing those ids.
 */
package com.dalvirex.meirong.base;

import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.dalvirex.baseproject.BaseActivity;
import com.dalvirex.baseproject.net.callback.GActivityCallback;
import com.dalvirex.meirong.R;
import com.dalvirex.meirong.utils.ActivityStack;

public abstract class MeirongActivity extends BaseActivity implements
        GActivityCallback {

    /**
     * Empty on purpose: a subclass that does not override this simply ignores results and
     * failures.
     */
    @Override
    public void success(Object obj, int where) {
    }

    @Override
    public void onFaild(int where, boolean isCancell, Throwable ex) {
    }

    @Override
    protected void onStart() {
        super.onStart();
        // onStart runs every time the screen becomes visible again, not just once, so this push is
        // repeated on each return to the foreground.
        ActivityStack.getScreenManager().pushActivity(this);

    }

    @Override
    public void onNetStart() {
    }

    @Override
    public void onNetFinish() {
    }

    @Override
    public void onResult(int what, Object... obj) {
    }

    /**
     * 设置回退按钮
     */
    public void setBack() {
        // Requires the current layout to contain R.id.btnBack; if it does not, findViewById
        // returns null and the next line throws a NullPointerException.
        final ImageView title_back = (ImageView) findViewById(R.id.btnBack);
        title_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MeirongActivity.this.finish();
            }
        });
    }

    /**
     * 把状态栏高度设置成系统状态栏高度
     */
    public void zhuangtai_v() {
        // Stays -1 when the system dimen is not found, and that value is then written as the
        // height; -1 is the value of ViewGroup.LayoutParams.MATCH_PARENT.
        int statusBarHeight = -1;
        //获取status_bar_height资源的ID
        int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
        // getIdentifier returns 0 when no such resource exists, so only a positive id is looked
        // up.
        if (resourceId > 0) {
            //根据资源ID获取响应的尺寸值
            statusBarHeight = getResources().getDimensionPixelSize(resourceId);
        }
        Log.e("SunQ", "状态栏-方法1:" + statusBarHeight);
        // Requires R.id.title_padding in the current layout, as setBack requires its id.
        View zhuangtaiView = findViewById(R.id.title_padding);
        ViewGroup.LayoutParams layoutParams = zhuangtaiView.getLayoutParams();
        layoutParams.height = statusBarHeight;
        // Setting the params again makes the view request a new layout; changing the height field
        // alone would not resize it on screen.
        zhuangtaiView.setLayoutParams(layoutParams);
    }

    /**
     * 设置EditText失去焦点
     */
    public void jiaodian_v(View view) {
        // Focus moves to the given view, often a container, so the EditText that held it loses it;
        // the setters then keep the view focusable, including by touch.
        view.requestFocus();
        view.setFocusable(true);
        view.setFocusableInTouchMode(true);
    }
}

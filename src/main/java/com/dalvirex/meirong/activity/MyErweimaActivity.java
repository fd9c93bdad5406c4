/*
 * Shows the current user's QR code image. onCreate binds the views, pushes the activity onto the
 * ActivityStack and reads the user model once from the application. The image is loaded only when
 * the QR code field is non-null, so without one the ImageView keeps its layout content, while an
 * empty string is still passed to Tools.loadImage. The back button just finishes the activity.
 */
package com.dalvirex.meirong.activity;

import android.os.Bundle;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dalvirex.meirong.R;
import com.dalvirex.meirong.base.MyBaseActivity;
import com.dalvirex.meirong.global.MyApp;
import com.dalvirex.meirong.model.UserInfoModel;
import com.dalvirex.meirong.utils.ActivityStack;
import com.dalvirex.meirong.utils.StatusBarUtil;
import com.dalvirex.meirong.utils.Tools;

public class MyErweimaActivity extends MyBaseActivity {


    @Bind(R.id.back_btn)
    ImageView backBtn;
    @Bind(R.id.erweima_iv)
    ImageView erweimaIv;

    private MyApp application;
    private UserInfoModel currUserInfo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_erweima);
        ButterKnife.bind(this);
        StatusBarUtil.setStatusBar(MyErweimaActivity.this, false, false);
        ActivityStack.getScreenManager().pushActivity(MyErweimaActivity.this);
        application = (MyApp) getApplication();
        currUserInfo = application.getCurrUserInfo();
        if (currUserInfo.getQrCode() != null) {
            Tools.loadImage(MyErweimaActivity.this, currUserInfo.getQrCode(), erweimaIv, 0);
        }
    }

    @OnClick(R.id.back_btn)
    public void onViewClicked() {
        finish();
    }
}

/*
 * Runs the splash screen. It shows the start layout full screen and asks the server for version
 * information through loginPre. Depending on the reply, it shows an update dialog or starts a
 * 2.3-second wait. After the wait, a stored login id leads to a user-info request that opens the
 * main screen on success; a missing id, or any failed or malformed reply, opens the login screen.
 * Version replies arrive in success under request code 10001, and a failed request goes through
 * onFaild straight to the wait.
 */
package com.dalvirex.meirong.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.view.View;
import android.view.WindowManager;

import com.alibaba.fastjson.JSON;
import com.dalvirex.baseproject.utils.DialogUtils;
import com.dalvirex.meirong.R;
import com.dalvirex.meirong.base.MeirongActivity;
import com.dalvirex.meirong.bean.BeanVersion;
import com.dalvirex.meirong.global.Constant;
import com.dalvirex.meirong.global.MyApp;
import com.dalvirex.meirong.model.UserInfoModel;
import com.dalvirex.meirong.okhttp.CmdCallBack;
import com.dalvirex.meirong.okhttp.CmdUtil;
import com.dalvirex.meirong.pre.LoginPre;
import com.dalvirex.meirong.utils.ActivityStack;
import com.dalvirex.meirong.utils.SharedUtil;
import com.dalvirex.meirong.utils.ToastUtil;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 *启动页
 */
public class Start2Activity extends MeirongActivity {

    private MyApp myApp;
    /**
     * Read from shared preferences in initData. Null or empty means no saved login, which routes
     * to the login screen.
     */
    private String loginId;
    /**
     * Set by the splash runnable when its wait has ended.
     */
    public static long currentTiem;

    Handler handler;
    Runnable runnable;
    LoginPre loginPre;

    @Override
    public void initData() {
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        setContentView(R.layout.activity_start);
        ActivityStack.getScreenManager().pushActivity(this);
        myApp = (MyApp) getApplication();
        // The version request that follows uses loginPre, which initView creates, so loginPre must
        // already be set when this runs.
        loginId = SharedUtil.getString(Start2Activity.this, "loginId");
        //判断版本,成功后跳转页面
        loginPre.getVersion();

    }

    @Override
    public void initView() {
        loginPre = new LoginPre(this);
    }

    @Override
    public int setLayoutId() {
        return R.layout.activity_start;
    }


    @Override
    public void success(Object obj, int requestCode) {
        super.success(obj, requestCode);
        dismissDialog();
        // Only code 10001 is handled; any other code just dismisses the dialog.
        switch (requestCode) {
            case 10001:
                VersionSuccess(obj);
                break;
        }
    }

    //判断版本
    private void VersionSuccess(Object obj) {
        // The download url is read for every successful reply, before the update type is checked.
        // A null or unrecognised type, or an unsuccessful reply, goes straight to the wait.
        final BeanVersion bean = (BeanVersion) obj;
        if (bean.isSuccess()) {
            final String url = bean.getResult().getAppInfo().getDownloadUrl();
            if (bean.getResult().getUpdateType() == null) {
                initData2();
            } else {
                switch (bean.getResult().getUpdateType()) {
                    //强制跟新
                    case "forceUpdate":
                        // Forced update: one button opens the download url with ACTION_VIEW and
                        // the other quits, so neither path continues startup from here.
                        DialogUtils.showDialog2(Start2Activity.this, "更新", "退出", "该应用有新版本可以更新", new DialogUtils.MyDialogOkOnclickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        Intent intent = new Intent(Intent.ACTION_VIEW);
                                        intent.setData(Uri.parse(url));
                                        startActivity(intent);
                                    }
                                }, new DialogUtils.MyDialogCancelOnclickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        //退出应用程序
                                        Tuichu();
                                    }
                                }
                        );
                        break;
                    //建议跟新
                    case "ignoreUpdate":
                        // Optional update: declining dismisses the dialog and continues to the
                        // wait, while updating opens the download url without continuing.
                        DialogUtils.showDialog2(Start2Activity.this, "更新", "忽略", "该应用有新版本可以更新", new DialogUtils.MyDialogOkOnclickListener() {
                            @Override
                            public void onClick(View v) {
                                Intent intent = new Intent(Intent.ACTION_VIEW);
                                intent.setData(Uri.parse(url));
                                startActivity(intent);
                            }
                        }, new DialogUtils.MyDialogCancelOnclickListener() {
                            @Override
                            public void onClick(View v) {
                                DialogUtils.disMissDialog();
                                initData2();
                            }
                        });
                        break;
                    //不升级
                    default:
                        initData2();
                        break;
                }
            }

        } else {
            // A failed version check continues startup, as in onFaild.
            initData2();
        }

    }

    @Override
    public void onFaild(int requestCode, boolean isCancell, Throwable ex) {
        // Any failed request, including the version check, continues startup, so the app does not
        // stay on the splash screen.
        super.onFaild(requestCode, isCancell, ex);
        dismissDialog();
        initData2();
    }

    public void initData2() {

        // Created on the calling thread, so the runnable runs on that thread's looper.
        handler = new Handler();
        runnable = new Runnable() {
            @Override
            public void run() {
                // Records when routing happened, before either path is taken.
                currentTiem = System.currentTimeMillis();

                if (loginId!=null&&!loginId.equals("")) {
                    goMain();
                } else {
                    goLogin();
                }
            }
        };
        // The route is chosen about 2.3 s after initData2 runs; the looper waits, not the thread.
        handler.postDelayed(runnable, 2300);
    }

    @Override
    protected void onDestroy() {
        // A splash left before its wait ends routes nowhere.
        if (handler != null) {
            handler.removeCallbacks(runnable);
        }
        super.onDestroy();
    }

    /**
     * finish removes the splash screen, so pressing back from login does not return to it.
     */
    public void goLogin() {
        Intent intent = new Intent(this,LoginActivity.class);
        startActivity(intent);
        finish();
    }

    public void goMain() {

        // The id is stored on the app and on the current user info before the request, so both
        // hold it while the fetch is pending.
        myApp.setLoginId(loginId);
        myApp.getCurrUserInfo().setId(loginId);
        getUserInfo(loginId);

    }

    //退出应用程序
    public void Tuichu() {
        // Sends the user to the home screen in a new task, then ends the whole process with
        // System.exit(0).
        Intent i = new Intent(Intent.ACTION_MAIN);
        i.addCategory(Intent.CATEGORY_HOME);
        i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(i);
        System.exit(0);
    }

    //获取个人信息
    private void getUserInfo(final String id) {
        // Looks up the user by id. The first element of the result array becomes the global
        // current user, its id is set to the requested one, and the main screen opens. An
        // unsuccessful reply goes to login. An empty array throws when indexed, and the catch
        // turns that, like any other parse error, into a toast and login.
        Map<String, Object> parameters = new HashMap<>();
        parameters.put("id", id);

        CmdUtil.cmd(Constant.user_info_url, parameters, new CmdCallBack() {
            @Override
            public void onSuccess(String result) {
                try {
                    JSONObject re = new JSONObject(result);
                    if (re.optString("success").equalsIgnoreCase("true")) {
                        UserInfoModel userInfoModel = JSON.parseArray(re.optString("result"), UserInfoModel.class).get(0);
                        userInfoModel.setId(id);
                        MyApp.setCurrUserInfo(userInfoModel);//传全局变量
                        Intent intent = new Intent(Start2Activity.this, MainActivity.class);//跳转到主页
                        startActivity(intent);
                        finish();
                    } else {
                        goLogin();
                    }
                } catch (Exception e) {
                    ToastUtil.showToast(Start2Activity.this, "数据异常");
                    e.printStackTrace();
                    goLogin();
                }

            }

            @Override
            public void onFail(String retString) {
                try {
                    // Every failure path ends at login, with the server's msg shown as a toast
                    // when the body is JSON.
                    JSONObject re = new JSONObject(retString);
                    ToastUtil.showToast(Start2Activity.this, re.optString("msg"));
                    goLogin();
                } catch (JSONException e) {
                    ToastUtil.showToast(Start2Activity.this, "数据异常");
                    e.printStackTrace();
                    goLogin();
                }
            }
        });
    }

}

/*
 * Handles login and registration by phone number. A single onViewClicked dispatches by view id.
 * The code button checks the number, starts a 60-second countdown and requests an SMS code with
 * the number DES-encrypted. The scan button launches a barcode scan, whose result comes back
 * through onActivityResult into the referral field, and the toggle text flips isLogin between
 * login (2) and register (1). The next button validates the input and posts it; a successful login
 * stores the returned id in MyApp and shared preferences, then opens MainActivity and finishes,
 * while the back key asks for confirmation first.
 */
package com.dalvirex.meirong.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.zxing.integration.android.IntentIntegrator;
import com.google.zxing.integration.android.IntentResult;
import com.dalvirex.meirong.R;
import com.dalvirex.meirong.base.MyBaseActivity;
import com.dalvirex.meirong.des.DES;
import com.dalvirex.meirong.dialog.AlertDialog;
import com.dalvirex.meirong.global.Constant;
import com.dalvirex.meirong.global.MyApp;
import com.dalvirex.meirong.okhttp.CmdCallBack;
import com.dalvirex.meirong.okhttp.CmdUtil;
import com.dalvirex.meirong.utils.ActivityStack;
import com.dalvirex.meirong.utils.SharedUtil;
import com.dalvirex.meirong.utils.StatusBarUtil;
import com.dalvirex.meirong.utils.StrUtil;
import com.dalvirex.meirong.utils.TimeCountUtil;
import com.dalvirex.meirong.utils.ToastUtil;
import com.dalvirex.meirong.zxing.CustomScanActivity;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class LoginActivity extends MyBaseActivity {
    @Bind(R.id.phoneEdit)
    EditText phoneEdit;
    @Bind(R.id.codeBtn)
    Button codeBtn;
    @Bind(R.id.codeEdit)
    EditText codeEdit;
    @Bind(R.id.tuijian_scan_btn)
    ImageView tuijianScanBtn;
    @Bind(R.id.tuijianEdit)
    EditText tuijianEdit;
    @Bind(R.id.nextBtn)
    Button nextBtn;
    @Bind(R.id.tuijianma_layout)
    LinearLayout tuijianmaLayout;
    @Bind(R.id.tag_text)
    TextView tagText;
    @Bind(R.id.register_hint)
    TextView registerHint;

    /**
     * The Application object cast to MyApp; it receives the login id and the current user's
     * details after a successful login.
     */
    private MyApp myApp;

    /**
     * Sent unchanged as the isLogin request parameter, and decides whether a referral code is
     * required.
     */
    private int isLogin = 2; //用户选择登陆或注册  1代表注册，2代表登陆

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        ButterKnife.bind(this);
        StatusBarUtil.setStatusBar(this, false, true);
        ActivityStack.getScreenManager().pushActivity(this);

        myApp = (MyApp) this.getApplication();

        initData();
    }

    public void initData() {
        // The phone saved by an earlier successful login is prefilled, so a returning user only
        // needs to request a code.
        String userPhone = SharedUtil.getString(LoginActivity.this, "userPhone");
        if (userPhone != null) {
            phoneEdit.setText(userPhone);
        }
    }

    public void initView() {

    }


    @OnClick({R.id.codeBtn, R.id.nextBtn, R.id.tag_text,R.id.tuijian_scan_btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.codeBtn:
                String tel = phoneEdit.getText().toString();
                // The format is checked before the countdown, so an invalid number neither starts
                // it nor sends a request.
                if (!StrUtil.isMobileNo(tel)) {
                    ToastUtil.showToast(this, "请输入正确的手机号");
                    return;
                }

                //60秒倒计时
                TimeCountUtil timeCountUtil = new TimeCountUtil(LoginActivity.this, 60000, 1000, codeBtn);
                // The countdown starts before the request goes out and runs whatever the server
                // answers.
                timeCountUtil.start();
                //请求获取验证码
                getAuthCode(tel);
                break;

            case R.id.tuijian_scan_btn:
                IntentIntegrator intentIntegrator = new IntentIntegrator(this);
                intentIntegrator.setDesiredBarcodeFormats(IntentIntegrator.ALL_CODE_TYPES)
                        .setPrompt("将二维码/条码放入框内，即可自动扫描")
                        .setOrientationLocked(false)//不锁定扫描方向
                        .setCaptureActivity(CustomScanActivity.class) // 设置自定义的activity是CustomScanActivity
                        .initiateScan(); // 开始扫描
                break;

            case R.id.nextBtn:

                String tujianStr = tuijianEdit.getText().toString();
                String phoneNum = phoneEdit.getText().toString();
                String code = codeEdit.getText().toString();
                // Checks run in order: empty phone, empty code, phone format, then a non-empty
                // referral code in register mode only. The first failure shows its toast and
                // nothing is sent.
                if(phoneNum == null||phoneNum.equals("")){
                    ToastUtil.showToast(this, "请输入您的手机号");
                    break;
                }

                if(code == null||code.equals("")){
                    ToastUtil.showToast(this, "请输入您的验证码");
                    break;
                }

                if(!StrUtil.isMobileNo(phoneNum)){
                    ToastUtil.showToast(this, "请输入正确的手机号");
                    return;
                }

                if(isLogin == 1 && (tujianStr == null||tujianStr.equals(""))){
                    ToastUtil.showToast(this, "本软件为会员邀请制付费软件，无推荐码无法加入会员。");
                    return;
                }
                // In login mode the referral text is still sent, whatever the hidden field holds.
                getLoginPost(isLogin, phoneNum, code,tujianStr);
                break;

            case R.id.tag_text:

                    // Each tap flips the mode: from 1 it hides the referral row and hint and sets
                    // 2; from 2 it shows them and sets 1. Either way the link text changes to
                    // offer the other mode.
                    if (isLogin == 1) {
                        tuijianmaLayout.setVisibility(View.GONE);
                        registerHint.setVisibility(View.GONE);//注册提示置为不可见
                        isLogin = 2; //切换到登陆状态
                        tagText.setText("没有账号？点击注册");
                    } else if (isLogin == 2) {
                        tuijianmaLayout.setVisibility(View.VISIBLE);
                        registerHint.setVisibility(View.VISIBLE);//注册提示置为可见
                        isLogin = 1; //切换到注册状态
                        tagText.setText("已有账号？点击登录");
                    }

                break;
        }
    }

    /**
     * Finishes this screen after starting MainActivity, so pressing back on the main screen does
     * not return here.
     */
    public void goMain(){
        Intent intent = new Intent(LoginActivity.this, MainActivity.class);
        startActivity(intent);
        finish();
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // parseActivityResult returns null for results that don't belong to a scan, and those go
        // to the superclass instead.
        IntentResult intentResult = IntentIntegrator.parseActivityResult(requestCode, resultCode, data);
        if (intentResult != null) {
            // 如果用户取消…… 则什么数据都没有了
            if (intentResult.getContents() != null) {
                String ScanResult = intentResult.getContents();

                tuijianEdit.setText(ScanResult);

            }
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    //按返回键弹出退出确认对话框
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The first back press is consumed (returns true) and only opens the dialog; repeat events
        // from a held back key, and every other key, go to the superclass.
        boolean returnValue = true;
        if (keyCode == KeyEvent.KEYCODE_BACK
                && event.getRepeatCount() == 0) {
            // 创建退出对话框
            if (keyCode == KeyEvent.KEYCODE_BACK
                    && event.getRepeatCount() == 0) {
                AlertDialog alterDialog = new AlertDialog(this).builder();
                alterDialog.setCancelable(true);
                alterDialog.setMsg("确定退出?")
                        .setPositiveButton("退出", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Exit is handed to the shared ActivityStack's clearAllActivity
                                // rather than finishing only this screen.
                                ActivityStack.getScreenManager().clearAllActivity();
                            }
                        }).setNegativeButton("取消", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                    }
                }).show();
            }

        } else {
            returnValue = super.onKeyDown(keyCode, event);
        }
        return returnValue;
    }


    /**
     * 手机登录
     */
    private void getLoginPost(int isLogin,   String userName, String code,String tuijianma) {
        Map<String, Object> parameters = new HashMap<>();
        // isLogin is sent as the number 1 or 2, alongside the raw phone, the code and the referral
        // text.
        parameters.put("isLogin", isLogin);
        parameters.put("phone", userName);
        parameters.put("recommendationcode", tuijianma);
        parameters.put("code", code);

        CmdUtil.cmd(Constant.login_url, parameters, new CmdCallBack() {

            @Override
            public void onSuccess(String result) {
                try {
                    JSONObject re = new JSONObject(result);
                    // A success value other than true does nothing, leaving the user on this
                    // screen with no message.
                    if (re.optString("success").equalsIgnoreCase("true")) {

                        // If the result object is missing, optJSONObject returns null and this
                        // line throws; the catch shows that as 数据异常.
                        String id = re.optJSONObject("result").optString("id");
                        String isMember = re.optJSONObject("result").optString("isMember");

                        // The id is written to MyApp and to shared preferences before goMain, so
                        // it is in place when MainActivity starts; the stored phone is what
                        // initData prefills on the next launch.
                        myApp.setLoginId(id);
                        myApp.getCurrUserInfo().setId(id);
                        myApp.getCurrUserInfo().setIsMember(isMember);
                        myApp.getCurrUserInfo().setPhone(userName);

                        SharedUtil.putString(LoginActivity.this, "userPhone", userName);
                        SharedUtil.putString(LoginActivity.this, "loginId", id);

                        goMain();
                    }
                } catch (Exception e) {
                    ToastUtil.showToast(LoginActivity.this, "数据异常");
                    e.printStackTrace();
                }
            }

            // Failure bodies are parsed for a msg field; a body that isn't JSON shows 数据异常.
            @Override
            public void onFail(String retString) {
                try {
                    JSONObject re = new JSONObject(retString);
                    ToastUtil.showToast(LoginActivity.this, re.optString("msg"));
                } catch (JSONException e) {
                    ToastUtil.showToast(LoginActivity.this, "数据异常");
                    e.printStackTrace();
                }
            }
        });
    }


    /**
     * 用户点击获取验证码，手机号经DES加密后发送
     */
    private void getAuthCode(String mol) {
        String phoneAfter = null;
        try {
            // The number is encrypted with a fixed key before sending; if encryption throws, the
            // trace is printed and phoneAfter stays null for the request.
            phoneAfter = DES.encryptDES(mol, "YOUR_KEY");
        } catch (Exception e) {
            e.printStackTrace();
        }
        Map<String, Object> parameters = new HashMap<>();
        parameters.put("phone", phoneAfter);

        CmdUtil.cmd(Constant.getVerificationCode_url, parameters, new CmdCallBack() {

            @Override
            public void onSuccess(String result) {
                try {
                    JSONObject re = new JSONObject(result);
                    if (re.optString("success").equalsIgnoreCase("true")) {
                        // On success the server's msg is shown; a success value other than true
                        // shows nothing.
                        Toast.makeText(LoginActivity.this, re.optString("msg"), Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception e) {
                    ToastUtil.showToast(LoginActivity.this, "数据异常");
                    e.printStackTrace();
                }
            }

            @Override
            public void onFail(String retString) {
                try {
                    JSONObject re = new JSONObject(retString);
                    ToastUtil.showToast(LoginActivity.this, re.optString("msg"));
                } catch (JSONException e) {
                    ToastUtil.showToast(LoginActivity.this, "数据异常");
                    e.printStackTrace();
                }
            }
        });
    }
}

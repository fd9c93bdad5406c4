/*
 * Lets the current user ask for a withdrawal of their balance to an Alipay account. onCreate binds
 * the views, reads the current user from MyApp and sets up the amount field, then asks the server
 * for the spendable balance and shows it. A watcher rewrites the amount text as it is typed. The
 * confirm button checks account, nickname and amount in that order before posting them with the
 * user id. A reply whose success flag is true shows a notice and closes the screen.
 */
package com.dalvirex.meirong.activity;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dalvirex.meirong.R;
import com.dalvirex.meirong.base.MyBaseActivity;
import com.dalvirex.meirong.global.Constant;
import com.dalvirex.meirong.global.MyApp;
import com.dalvirex.meirong.model.UserInfoModel;
import com.dalvirex.meirong.okhttp.CmdCallBack;
import com.dalvirex.meirong.okhttp.CmdUtil;
import com.dalvirex.meirong.utils.ActivityStack;
import com.dalvirex.meirong.utils.StatusBarUtil;
import com.dalvirex.meirong.utils.StrUtil;
import com.dalvirex.meirong.utils.ToastUtil;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 提现到支付宝
 */

public class TixianZFBActivity extends MyBaseActivity {

    @Bind(R.id.back_btn)
    LinearLayout backBtn;
    @Bind(R.id.title_tv)
    TextView titleTv;
    @Bind(R.id.save_btn)
    TextView saveBtn;
    @Bind(R.id.line_view)
    View lineView;
    @Bind(R.id.tixian_amount_tv)
    EditText tixianAmountTv;
    @Bind(R.id.yu_e_tv)
    TextView yuETv;
    @Bind(R.id.zhanghao_et)
    EditText zhanghaoEt;
    @Bind(R.id.nickname_et)
    EditText nicknameEt;
    @Bind(R.id.okBtn)
    Button okBtn;
    private MyApp application;
    /**
     * Current user taken from MyApp. Its id is sent with both requests, so it must be set before
     * initData runs.
     */
    private UserInfoModel currUserInfo;
    /**
     * Spendable balance exactly as the server returned it in result.money, kept as text.
     */
    private String keyongYueAmount;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tixian_zfb);
        // Binding must come before initView, which touches saveBtn, titleTv and tixianAmountTv.
        ButterKnife.bind(this);
        StatusBarUtil.setStatusBar(this, false, false);
        ActivityStack.getScreenManager().pushActivity(this);
        application = (MyApp) this.getApplication();
        currUserInfo = application.getCurrUserInfo();

        initView();
        initData();
    }

    public void initData() {
        getUserInfo(currUserInfo.getId());
    }

    public void initView() {
        saveBtn.setVisibility(View.GONE);
        titleTv.setText("提现申请");

        // 限制金额输入：合法数字、一个小数点、最多两位小数
        tixianAmountTv.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Any text that StrUtil.isPayNumS rejects clears the field. Each setText here
                // fires this watcher again with the new text, so every rewrite below is checked
                // again on the next pass.
                if (!StrUtil.isPayNumS(s.toString())) {
                    s = "";
                    tixianAmountTv.setText(s);
                }
                if (s.toString().contains(".")) {
                    // A second dot drops the text just typed, e.g. "1.2." or "1..2" becomes "1.2".
                    if (s.toString().lastIndexOf(".") != s.toString().indexOf(".")) {
                        s = s.toString().substring(0, start) + s.toString().substring(start + count);
                        tixianAmountTv.setText(s);
                        tixianAmountTv.setSelection(s.length());
                    }
                    // More than two digits after the dot are cut off. For "12.345" the dot is at
                    // index 2, and 5 - 1 - 2 = 3 > 2, so the text becomes substring(0, 5) =
                    // "12.34".
                    if (s.length() - 1 - s.toString().indexOf(".") > 2) {
                        s = s.toString().subSequence(0, s.toString().indexOf(".") + 3);
                        tixianAmountTv.setText(s);
                        tixianAmountTv.setSelection(s.length());
                    }
                }
                // A lone dot is turned into "0." with the cursor placed after it.
                if (s.toString().trim().substring(0).equals(".")) {
                    s = "0" + s;
                    tixianAmountTv.setText(s);
                    tixianAmountTv.setSelection(2);
                }
                // A leading zero may only be followed by a dot. Typing "05" leaves "0" with the
                // cursor at 1, while "0.5" passes.
                if (s.toString().startsWith("0")
                        && s.toString().trim().length() > 1) {
                    if (!s.toString().substring(1, 2).equals(".")) {
                        tixianAmountTv.setText(s.subSequence(0, 1));
                       tixianAmountTv.setSelection(1);
                        return;
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

    }

    @OnClick({R.id.back_btn, R.id.okBtn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back_btn:
                finish();
                break;
            case R.id.okBtn:
                String zhanghao = zhanghaoEt.getText().toString();
                String nickName = nicknameEt.getText().toString();
                String tixianStr = tixianAmountTv.getText().toString();
                // An empty amount becomes null so that the check below can report it as missing.
                Double tixian = tixianStr.equals("") ? null : Double.valueOf(tixianStr);
                // The checks run account, then nickname, then amount, and only the first one that
                // fails is reported.
                if (zhanghao == null || zhanghao.equals("")) {
                    ToastUtil.showToast(TixianZFBActivity.this, "请输入支付宝账号");
                    return;
                }
                if (nickName == null || nickName.equals("")) {
                    ToastUtil.showToast(TixianZFBActivity.this, "请输入支付宝昵称");
                    return;
                }
                // Zero counts as no amount, so "0" or "0.00" is refused the same way as an empty
                // field.
                if (tixian == null || tixian == 0) {
                    ToastUtil.showToast(TixianZFBActivity.this, "请输入提现金额");
                    return;
                }
                tixianPost(currUserInfo.getId(),zhanghao,nickName,tixian);
                break;
        }
    }


    /**
     * 获取用户账户数据
     */
    private void getUserInfo(String uid) {
        // Only the user id is sent; the balance comes back as result.money.
        Map<String, Object> parameters = new HashMap<String, Object>();
        parameters.put("id", uid);
        CmdUtil.cmd(Constant.getMyAllowMoney_url, parameters, new CmdCallBack() {
            @Override
            public void onSuccess(String result) {
                try {
                    JSONObject re = new JSONObject(result);
                    // A reply whose success is not "true" (in any case) leaves the balance line
                    // unchanged and shows no message.
                    if (re.optString("success").equalsIgnoreCase("true")) {
                        JSONObject retJSO = re.optJSONObject("result");
                        keyongYueAmount = retJSO.optString("money");
                        yuETv.setText("可用金额" + keyongYueAmount + "元");
                    }
                } catch (Exception e) {
                    // A reply that is not JSON, or that lacks a result object so retJSO is null,
                    // lands here and shows a generic data error.
                    ToastUtil.showToast(TixianZFBActivity.this, "数据异常");
                    e.printStackTrace();
                }
            }

            @Override
            public void onFail(String retString) {
                try {
                    // A failure body is read as JSON and its msg is shown. A body that does not
                    // parse shows the generic error instead.
                    JSONObject re = new JSONObject(retString);
                    ToastUtil.showToast(TixianZFBActivity.this, re.optString("msg"));
                } catch (JSONException e) {
                    ToastUtil.showToast(TixianZFBActivity.this, "数据异常");
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * 申请提现
     */
    private void tixianPost(String id, String aliNum, String aliName, Double price) {
        // price goes in as the Double parsed from the field, next to the account number and
        // nickname under the server's key names.
        Map<String, Object> parameters = new HashMap<String, Object>();
        parameters.put("id", id);
        parameters.put("alipayName", aliName);
        parameters.put("alipayNum", aliNum);
        parameters.put("price", price);
        CmdUtil.cmd(Constant.aliWithdeawMoney_url, parameters, new CmdCallBack() {
            @Override
            public void onSuccess(String result) {
                try {
                    JSONObject re = new JSONObject(result);
                    // Only a success flag of "true" shows the review notice and closes the screen;
                    // other replies keep it open.
                    if (re.optString("success").equalsIgnoreCase("true")) {
                        ToastUtil.showToast(TixianZFBActivity.this,"提现申请成功，审核通过后将在一个工作日内转到您的账户。");
                        finish();
                    }
                } catch (Exception e) {
                    ToastUtil.showToast(TixianZFBActivity.this, "数据异常");
                    e.printStackTrace();
                }
            }

            @Override
            public void onFail(String retString) {
                try {
                    JSONObject re = new JSONObject(retString);
                    ToastUtil.showToast(TixianZFBActivity.this, re.optString("msg"));
                } catch (JSONException e) {
                    ToastUtil.showToast(TixianZFBActivity.this, "数据异常");
                    e.printStackTrace();
                }
            }
        });
    }
}

/*
 * Bank-card withdrawal form. On creation it binds the views through ButterKnife, takes the current
 * user that MyApp holds, and requests that user's available balance for a label. A TextWatcher
 * keeps the amount field in a money format. The OK button checks the account number, bank, holder
 * name and a non-zero amount in that order, then posts the request and closes the screen on a
 * success reply. Server failures show the reply's msg, and unparseable replies show a generic
 * error toast.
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

public class TixianYHKActivity extends MyBaseActivity {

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
    @Bind(R.id.yinhangkahao_et)
    EditText yinhangkahaoEt;
    @Bind(R.id.kaihuhang_et)
    EditText kaihuhangEt;
    @Bind(R.id.huming_et)
    EditText humingEt;
    @Bind(R.id.okBtn)
    Button okBtn;
    private MyApp application;
    private UserInfoModel currUserInfo;
    private String keyongYueAmount;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_tixian_yhk);
        // Binding has to follow setContentView, because the binder looks the views up in the
        // inflated layout.
        ButterKnife.bind(this);

        StatusBarUtil.setStatusBar(this, false, false);
        ActivityStack.getScreenManager().pushActivity(this);

        application = (MyApp) getApplication();
        // Read once, and it must be non-null here because initData calls getId on it right away.
        currUserInfo = MyApp.getCurrUserInfo();

        initView();
        initData();


    }

    public void initData() {
        getUserInfo(currUserInfo.getId());
    }

    public void initView() {
        // Hides the title bar's save action, which this form does not use.
        saveBtn.setVisibility(View.GONE);
        titleTv.setText("提现申请");

        //金额处理
        tixianAmountTv.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Calling setText inside onTextChanged re-enters this watcher with the new text.
                // Text rejected by StrUtil.isPayNumS clears the field, and s becomes empty so the
                // checks below pass over it.
                if (!StrUtil.isPayNumS(s.toString())) {
                    s = "";
                    tixianAmountTv.setText(s);
                }

                if (s.toString().contains(".")) {
                    if (s.toString().lastIndexOf(".") != s.toString().indexOf(".")) {//保证只有一个“.”
                        // Drops the text just typed, e.g. "12.5." or "1.2.5" becomes "12.5" again.
                        s = s.toString().substring(0, start) + s.toString().substring(start + count);
                        tixianAmountTv.setText(s);
                        // 保持光标在末尾，不然光标自动跑到第一个字符
                        tixianAmountTv.setSelection(s.length());
                    }
                    // 判断小数点后只能输入两位
                    if (s.length() - 1 - s.toString().indexOf(".") > 2) {
                        s = s.toString().subSequence(0, s.toString().indexOf(".") + 3);
                        tixianAmountTv.setText(s);
                        // 保持光标在末尾，不然光标自动跑到第一个字符
                        tixianAmountTv.setSelection(s.length());
                    }

                }
                // A lone "." becomes "0.", and the cursor goes to index 2, just after the dot.
                if (s.toString().trim().substring(0).equals(".")) {
                    s = "0" + s;
                    tixianAmountTv.setText(s);
                    tixianAmountTv.setSelection(2);
                }

                // A leading zero may only be followed by a dot. "07" is reset to "0" with the
                // cursor at 1, while "0.7" passes.
                if (s.toString().startsWith("0") && s.toString().trim().length() > 1) {
                    //如果第一位是0，第二位不是点的情况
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
        // Both ids are wired by the generated binder's debounced listeners.
        switch (view.getId()) {
            case R.id.back_btn://返回
                finish();
                break;
            case R.id.okBtn://提现
                String zhanghao = yinhangkahaoEt.getText().toString();
                String nickName = humingEt.getText().toString();
                String yhName = kaihuhangEt.getText().toString();
                String tixianStr = tixianAmountTv.getText().toString();
                // An empty field yields null, and other text is parsed as a double. Both "0." and
                // "0.00" give 0 and are rejected by the amount check below.
                Double tixian = tixianStr.equals("") ? null : Double.valueOf(tixianStr);
                // Fields are checked in this order: account number, bank, holder name, amount. The
                // first empty one shows its prompt and nothing is sent.
                if (zhanghao == null || zhanghao.equals("")) {
                    ToastUtil.showToast(TixianYHKActivity.this, "请输入银行账号");
                    return;
                }

                if (yhName == null || yhName.equals("")) {
                    ToastUtil.showToast(TixianYHKActivity.this, "请输入开户银行");
                    return;
                }

                if (nickName == null || nickName.equals("")) {
                    ToastUtil.showToast(TixianYHKActivity.this, "请输入户名");
                    return;
                }

                if (tixian == null || tixian.doubleValue() == 0) {
                    ToastUtil.showToast(TixianYHKActivity.this, "请输入提现金额");
                    return;
                }

                //提交
                tixianPost(currUserInfo.getId(), zhanghao, yhName, nickName, tixian);

                break;
        }
    }

    /**
     * 获取用户的可用余额
     *
     * @param id
     */
    private void getUserInfo(String id) {
        //组装参数
        Map<String, Object> parameters = new HashMap<String, Object>();
        parameters.put("id", id);
        // Asks the server for the user's allowed balance, and the reply is read for success and
        // result.money.
        CmdUtil.cmd(Constant.getMyAllowMoney_url, parameters, new CmdCallBack() {
            @Override
            public void onSuccess(String retString) {
                try {
                    JSONObject re;
                    re = new JSONObject(retString);
                    // A reply whose success is not "true" leaves the balance label unchanged and
                    // shows nothing.
                    if (re.optString("success").equalsIgnoreCase("true")) {
                        JSONObject retJSO = re.optJSONObject("result");
                        // If the "result" object is missing, retJSO is null and this call throws.
                        // The catch then shows "数据异常".
                        // Within this class the value is used only for the balance label.
                        keyongYueAmount = retJSO.optString("money");
                        // For example, a money value of "128.5" shows as 可用金额128.5元. The string is
                        // shown as received, without number formatting.
                        yuETv.setText("可用金额" + keyongYueAmount + "元");
                    }
                } catch (Exception e) {
                    ToastUtil.showToast(TixianYHKActivity.this, "数据异常");//自行处理异常
                    e.printStackTrace();
                }
            }

            @Override
            public void onFail(String retString) {
                try {
                    JSONObject re = new JSONObject(retString);
                    ToastUtil.showToast(TixianYHKActivity.this, re.optString("msg"));
                } catch (JSONException e) {
                    ToastUtil.showToast(TixianYHKActivity.this, "数据异常");//自行处理异常
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * 提交提现申请
     *
     * @param zhanghao  账号
     * @param yhName    银行名称
     * @param nickName  户名
     * @param tixian    提现金额
     */
    private void tixianPost(String id,String zhanghao,String yhName,String nickName,Double tixian){
        //组装参数
        Map<String, Object> parameters = new HashMap<String, Object>();
        parameters.put("id", id);
        // bankCard carries the account number, bankBank the bank from kaihuhangEt and bankName the
        // holder name from humingEt. price goes in as the Double parsed in onViewClicked.
        parameters.put("bankCard", zhanghao);
        parameters.put("bankBank",yhName);
        parameters.put("bankName",nickName);
        parameters.put("price", tixian);
        // Posts the withdrawal request, and the screen stays open until a success reply arrives.
        CmdUtil.cmd(Constant.bankWithdeawMoney_url, parameters, new CmdCallBack() {
            @Override
            public void onSuccess(String retString) {
                try {
                    JSONObject re;
                    re = new JSONObject(retString);
                    // Only a success value of "true" shows the confirmation and finishes. Any
                    // other value leaves the form open with nothing shown.
                    if (re.optString("success").equalsIgnoreCase("true")) {
                        ToastUtil.showToast(TixianYHKActivity.this,"提现申请成功，审核通过后将在一个工作日内转到您的账户。");
                        TixianYHKActivity.this.finish();
                    }
                } catch (Exception e) {
                    ToastUtil.showToast(TixianYHKActivity.this, "数据异常");//自行处理异常
                    e.printStackTrace();

                }
            }

            @Override
            public void onFail(String retString) {
                // As with the balance request, the server's msg is shown and the form stays open
                // for another attempt.
                try {
                    JSONObject re = new JSONObject(retString);
                    ToastUtil.showToast(TixianYHKActivity.this, re.optString("msg"));
                } catch (JSONException e) {
                    ToastUtil.showToast(TixianYHKActivity.this, "数据异常");//自行处理异常
                    e.printStackTrace();
                }
            }
        });
    }
}

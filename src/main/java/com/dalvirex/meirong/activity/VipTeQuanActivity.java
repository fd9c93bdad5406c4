/*
 * Shows the membership order fetched for the current user and hands it on to the payment screen.
 * onCreate inflates and binds the views, sets the status bar, registers the activity in the
 * activity stack, and then requests the order with the user's id. On success, the callback stores
 * payPrice and orderSn in fields and shows the price. Both the confirm button and the open button
 * pass those two fields to VipPayActivity and close this screen; back only closes it.
 */
package com.dalvirex.meirong.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dalvirex.meirong.R;
import com.dalvirex.meirong.base.MyBaseActivity;
import com.dalvirex.meirong.global.Constant;
import com.dalvirex.meirong.global.MyApp;
import com.dalvirex.meirong.okhttp.CmdCallBack;
import com.dalvirex.meirong.okhttp.CmdUtil;
import com.dalvirex.meirong.utils.ActivityStack;
import com.dalvirex.meirong.utils.StatusBarUtil;
import com.dalvirex.meirong.utils.ToastUtil;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class VipTeQuanActivity extends MyBaseActivity {
    @Bind(R.id.back_btn)
    ImageView backBtn;
    @Bind(R.id.vip_money_tv)
    TextView vipMoneyTv;
    @Bind(R.id.kaitong_btn)
    Button kaitongBtn;
    @Bind(R.id.okBtn)
    Button okBtn;
    /**
     * Set only by the success callback of getOrderMember; until the response arrives this and
     * orderSn are null.
     */
    private String vipPrice;
    private String orderSn;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_vip_te_quan);
        // Must follow setContentView, because the views are looked up in the layout that it
        // inflates.
        ButterKnife.bind(this);
        StatusBarUtil.setStatusBar(this, false, true);
        ActivityStack.getScreenManager().pushActivity(this);
        // Runs after binding, so vipMoneyTv exists when the network callback writes the price into
        // it.
        initData();
    }

    public void initView() {

    }

    public void initData() {
        // The current user info is dereferenced without a check, so it must be set before this
        // screen opens.
        getOrderMember(MyApp.getCurrUserInfo().getId());
    }

    @OnClick({R.id.back_btn, R.id.okBtn, R.id.kaitong_btn})
    public void onViewClicked(View view) {
        // Built for every click, including back, where it is never started.
        Intent intent = new Intent(this, VipPayActivity.class);
        switch (view.getId()) {
            case R.id.back_btn:
                finish();
                break;
            // The confirm and open buttons take identical paths: they forward whatever price and
            // order number are held at the time of the tap, which is null for both if the request
            // has not answered yet.
            case R.id.okBtn:
                intent.putExtra("vipPrice", vipPrice);
                intent.putExtra("orderSn", orderSn);
                startActivity(intent);
                finish();
                break;
            case R.id.kaitong_btn:
                intent.putExtra("vipPrice", vipPrice);
                intent.putExtra("orderSn", orderSn);
                startActivity(intent);
                finish();
                break;
        }
    }

    private void getOrderMember(String id) {
        Map<String, Object> p = new HashMap<>();
        p.put("access_id", id);
        CmdUtil.cmd(Constant.getorderMember_url, p, new CmdCallBack() {
            @Override
            public void onSuccess(String json) {
                try {
                    JSONObject re = new JSONObject(json);
                    // The success flag is read as a string and compared case-insensitively, so
                    // "true" and "TRUE" both pass. Any other value leaves the fields and the price
                    // view unchanged, with no message.
                    if (re.optString("success").equalsIgnoreCase("true")) {
                        // optJSONObject returns null when "result" is missing; the resulting
                        // NullPointerException is caught below and shown as the generic toast.
                        vipPrice = re.optJSONObject("result").optString("payPrice");
                        orderSn = re.optJSONObject("result").optString("orderSn");
                        vipMoneyTv.setText(vipPrice);
                    }
                } catch (Exception e) {
                    ToastUtil.showToast(VipTeQuanActivity.this, "数据异常");
                    e.printStackTrace();
                }
            }

            @Override
            public void onFail(String json) {
                try {
                    // The failure body is expected to be JSON; optString gives an empty toast if
                    // it has no "msg", and a body that is not JSON falls to the generic toast.
                    JSONObject re = new JSONObject(json);
                    ToastUtil.showToast(VipTeQuanActivity.this, re.optString("msg"));
                } catch (JSONException e) {
                    ToastUtil.showToast(VipTeQuanActivity.this, "数据异常");
                    e.printStackTrace();
                }
            }
        });
    }
}

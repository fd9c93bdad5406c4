/*
 * Shows the outcome of a payment passed in as the "payResult" parcelable extra. The screen reads
 * success only when the status is exactly "9000". Any other status, or a missing extra, shows
 * failure, and a failure that has a status also shows its memo as a toast. The back button
 * finishes the activity.
 */
package com.dalvirex.meirong.activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dalvirex.meirong.R;
import com.dalvirex.meirong.alipayUtils.PayResult;
import com.dalvirex.meirong.utils.ActivityStack;
import com.dalvirex.meirong.utils.ToastUtil;

public class OrderPayResultActivity extends AppCompatActivity {

    private LinearLayout activityOrderPayResult;
    private TextView payResultTv;
    private TextView backBtn;

    /**
     * Must be called after setContentView, because findViewById searches the layout that call
     * inflates.
     */
    private void assignViews() {
        activityOrderPayResult = (LinearLayout) findViewById(R.id.activity_order_pay_result);
        payResultTv = (TextView) findViewById(R.id.pay_result_tv);
        backBtn = (TextView) findViewById(R.id.back_btn);
    }
    private PayResult payResult;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_pay_result);
        ActivityStack.getScreenManager().pushActivity(this);
        assignViews();
        payResult = getIntent().getParcelableExtra("payResult");
        // When the extra is null, the else branch below shows failure.
        if(payResult!=null&&!payResult.equals("")){

            // A result that carries no status is not a payment and is shown as failure.
            if(payResult.getResultStatus()==null){
                payResultTv.setText("支付失败");
            }else{
                payResult.getResult();
                String resultStatus = payResult.getResultStatus();
                String resultMemo = payResult.getMemo();
                // TextUtils.equals compares the strings' contents, so a status held in a different
                // String instance still matches "9000".
                if(TextUtils.equals(resultStatus,"9000")){
                    payResultTv.setText("支付成功");
                }else{
                    payResultTv.setText("支付失败");
                    // The memo is shown only on failure, next to the failure text.
                    ToastUtil.showToast(OrderPayResultActivity.this,resultMemo);
                }
            }
        }else{
            payResultTv.setText("支付失败");
        }

        backBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }
}

/*
 * Membership payment screen: initData shows the price and reads the order number, and the pay
 * button builds an order string from them and hands it to the Alipay PayTask on a worker thread.
 * When payV2 returns, its map is wrapped in a Parcelable PayResult and the result screen is
 * started with it, after which this screen finishes. Success or failure is not checked here; the
 * raw answer is passed on.
 */
package com.dalvirex.meirong.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.alipay.sdk.app.PayTask;
import com.dalvirex.meirong.R;
import com.dalvirex.meirong.alipayUtils.PayResult;
import com.dalvirex.meirong.base.MyBaseActivity;
import com.dalvirex.meirong.utils.ActivityStack;

import java.util.Map;

/**
 * Shows the membership price from VipTeQuanActivity (extras "vipPrice", "orderSn") and pays the
 * order through Alipay's PayTask. The answer goes to OrderPayResultActivity as "payResult".
 */
public class VipPayActivity extends MyBaseActivity {

    private TextView backBtn;
    private TextView vipPriceTv;
    private Button payBtn;

    private String vipPrice;
    private String orderSn;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_vip_pay);
        ActivityStack.getScreenManager().pushActivity(this);
        initView();
        initData();
    }

    public void initView() {
        backBtn = (TextView) findViewById(R.id.back_btn);
        vipPriceTv = (TextView) findViewById(R.id.vip_price_tv);
        payBtn = (Button) findViewById(R.id.pay_btn);

        backBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        payBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                pay();
            }
        });
    }

    public void initData() {
        vipPrice = getIntent().getStringExtra("vipPrice");
        orderSn = getIntent().getStringExtra("orderSn");
        vipPriceTv.setText(vipPrice);
    }

    /**
     * payV2 blocks until the payment ends, so it runs off the main thread; the result screen is
     * opened back on the main thread.
     */
    private void pay() {
        // Fields are joined as key=value pairs with &: with orderSn A1 and price 99 this gives
        // out_trade_no=A1&total_amount=99&subject=会员. The values are inserted as they are, without
        // escaping.
        final String orderInfo = "out_trade_no=" + orderSn + "&total_amount=" + vipPrice + "&subject=会员";
        new Thread(new Runnable() {
            @Override
            public void run() {
                PayTask payTask = new PayTask(VipPayActivity.this);
                // The second argument, true, asks the SDK to show its loading indicator while it
                // works.
                Map<String, String> result = payTask.payV2(orderInfo, true);
                final PayResult payResult = new PayResult(result);
                // Starting an activity and finishing belong on the main thread, hence the hop back
                // from the worker.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Intent intent = new Intent(VipPayActivity.this, OrderPayResultActivity.class);
                        intent.putExtra("payResult", payResult);
                        startActivity(intent);
                        // Finishing removes this screen, so going back from the result screen does
                        // not return to payment.
                        finish();
                    }
                });
            }
        }).start();
    }
}

/*
 * Main menu screen that routes the user to sections, logs out, or confirms app exit. onCreate
 * makes the window full screen, binds the views, registers the activity on the shared activity
 * stack, and requests the video and shop category lists, which are stored on MyApp for later
 * screens. onResume reloads isMember from the current user, and three of the buttons open their
 * section only when it equals "2"; otherwise they open VipTeQuanActivity. The back key and the
 * exit button both leave this screen, one through a confirmation dialog and the other by resetting
 * login state.
 */
package com.dalvirex.meirong.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.dalvirex.meirong.R;
import com.dalvirex.meirong.base.MyBaseActivity;
import com.dalvirex.meirong.dialog.AlertDialog;
import com.dalvirex.meirong.global.Constant;
import com.dalvirex.meirong.global.MyApp;
import com.dalvirex.meirong.model.ShopTypeModel;
import com.dalvirex.meirong.model.VideoTypeModel;
import com.dalvirex.meirong.okhttp.CmdCallBack;
import com.dalvirex.meirong.okhttp.CmdUtil;
import com.dalvirex.meirong.utils.ActivityStack;
import com.dalvirex.meirong.utils.SharedUtil;
import com.dalvirex.meirong.utils.ToastUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class MainActivity extends MyBaseActivity {

    @Bind(R.id.xuanmeixing)
    ImageView xuanmeixing;
    @Bind(R.id.shipin)
    ImageView shipin;
    @Bind(R.id.dianpu)
    ImageView dianpu;
    @Bind(R.id.wode)
    ImageView wode;
    @Bind(R.id.exit_btn)
    ImageView exitBtn;

    private MyApp application;
    /**
     * The default "1" counts as non-member, but onResume replaces it before the user can tap
     * anything.
     */
    private String isMember="1";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 全屏（同时必须在setContentView之前）
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_main);
        // Binding must follow setContentView, because the generated binder looks the ids up in the
        // inflated layout and throws if one is absent.
        ButterKnife.bind(this);
        // The activity is registered here so that the back-key dialog's clearAllActivity call also
        // reaches this screen.
        ActivityStack.getScreenManager().pushActivity(this);
        application= (MyApp) getApplication();
        // The category request is asynchronous, so onCreate returns before the lists reach MyApp.
        initData();

    }

    public void initData() {
        getMyType();
    }

    public void initView() {

    }
    @OnClick({R.id.xuanmeixing, R.id.shipin,R.id.dianpu, R.id.wode,R.id.exit_btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.xuanmeixing:
                ToastUtil.showToast(this,"功能未开通！");
                break;
            case R.id.shipin:
                // The comparison ignores case, and any value other than "2", including the default
                // "1", sends the user to VipTeQuanActivity instead.
                if(isMember.equalsIgnoreCase("2")){
                    gotoActivity(ShipinActivity.class,null);
                }else {
                    gotoActivity(VipTeQuanActivity.class,null);
                }

                break;
            case R.id.dianpu:
                if(isMember.equalsIgnoreCase("2")){
                    gotoActivity(DianpuActivity.class,null);
                }else {
                    gotoActivity(VipTeQuanActivity.class,null);
                }
                break;
            case R.id.wode:
                if(isMember.equalsIgnoreCase("2")){
                    gotoActivity(MyActivity.class,null);
                }else {
                    gotoActivity(VipTeQuanActivity.class,null);
                }
                break;
            case R.id.exit_btn:
                // The login parameters are cleared first and the phone number is then saved under
                // "userPhone", before MyApp.clearApp runs. The number is taken from
                // MyApp.currUserInfo.
                SharedUtil.clearLoginParams(MainActivity.this);
                SharedUtil.putString(MainActivity.this,"userPhone",MyApp.currUserInfo.getPhone());
                MyApp.clearApp();
                Intent intent = new Intent(MainActivity.this, StartActivity.class);
                startActivity(intent);
                // The activity is finished so that back from StartActivity does not return to this
                // logged-out menu.
                this.finish();
                break;

        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the first back event is handled, since a held key repeats with a count above 0.
        // Returning true consumes the event, so the default back action never finishes the
        // activity; the confirmation dialog decides instead.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {

            if (keyCode == KeyEvent.KEYCODE_BACK
                    && event.getRepeatCount() == 0) {

                final AlertDialog alterDialog = new AlertDialog(this).builder();
                alterDialog.setCancelable(true);
                alterDialog
                        .setMsg("确定退出?")
                        .setPositiveButton("退出", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Confirming exit asks the activity stack to clear every
                                // registered activity, including this one.
                                ActivityStack.getScreenManager().clearAllActivity();

                            }
                        })
                        .setNegativeButton("取消", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {

                            }
                        }).show();

            }
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }

    }
    /**
     * 视频分类  店铺分类
     */
    private void getMyType() {
        // The request sends no parameters.
        Map<String, Object> map = new HashMap<String, Object>();
        CmdUtil.cmd(Constant.shipin_type_url, map, new CmdCallBack() {
            @Override
            public void onSuccess(String result) {
                try {
                    JSONObject re = new JSONObject(result);
                    // A response is used only when its "success" field reads "true" in any case;
                    // any other value leaves MyApp's lists unchanged without a message.
                    if (re.optString("success").equalsIgnoreCase("true")) {
                        List<VideoTypeModel> shipinTypes=new ArrayList<VideoTypeModel>();
                        List<ShopTypeModel> dianpuTypes=new ArrayList<ShopTypeModel>();
                        JSONObject data = re.optJSONObject("result");
                        // Without a "result" object, nothing is stored. Otherwise both "videoType"
                        // and "shopType" are parsed as JSON arrays into the model classes.
                        if (data!=null){
                            shipinTypes = JSON.parseArray(re.optJSONObject("result").optString("videoType"),VideoTypeModel.class);
                            dianpuTypes = JSON.parseArray(re.optJSONObject("result").optString("shopType"),ShopTypeModel.class);
                            MyApp.setShipinTypes(shipinTypes);
                            MyApp.setDianpuTypes(dianpuTypes);
                        }
                    }
                } catch (Exception e) {
                    // Any failure while parsing, including malformed JSON from fastjson, ends in a
                    // generic data-error toast.
                    ToastUtil.showToast(MainActivity.this, "数据异常");
                    e.printStackTrace();
                }

            }
            @Override
            public void onFail(String retString) {
                try {
                    // The failure text is expected to be JSON carrying a "msg"; a missing "msg"
                    // produces an empty toast, and non-JSON text produces the generic data-error
                    // toast.
                    JSONObject re = new JSONObject(retString);
                    ToastUtil.showToast(MainActivity.this, re.optString("msg"));
                } catch (JSONException e) {
                    ToastUtil.showToast(MainActivity.this, "数据异常");
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The value is reread on every resume, so a membership change made while another activity
        // was on top takes effect when the user returns.
        isMember= MyApp.getCurrUserInfo().getIsMember();
    }
}

/*
 * Shows the signed-in user's profile and earnings, and routes taps on its views to other screens,
 * a logout or a phone call. onCreate binds the views and reads the user from the application. Each
 * onResume either sends the user to login, when the user has no id, or requests the profile. The
 * profile's success callback fills the header and then requests the balance figures, so the two
 * requests always run in that order. A call needs CALL_PHONE, which is either already held or
 * handled later in onRequestPermissionsResult under request code 200.
 */
package com.dalvirex.meirong.activity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.dalvirex.baseproject.utils.DialogUtils;
import com.dalvirex.baseproject.utils.UIUtils;
import com.dalvirex.meirong.R;
import com.dalvirex.meirong.base.MyBaseActivity;
import com.dalvirex.meirong.global.Constant;
import com.dalvirex.meirong.global.MyApp;
import com.dalvirex.meirong.model.UserInfoModel;
import com.dalvirex.meirong.myview.CircleImageView;
import com.dalvirex.meirong.okhttp.CmdCallBack;
import com.dalvirex.meirong.okhttp.CmdUtil;
import com.dalvirex.meirong.utils.ActivityStack;
import com.dalvirex.meirong.utils.SharedUtil;
import com.dalvirex.meirong.utils.StatusBarUtil;
import com.dalvirex.meirong.utils.ToastUtil;
import com.dalvirex.meirong.utils.Tools;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class MyActivity extends MyBaseActivity {


    /**
     * These fields are package-private because the binder in this package assigns them directly.
     * Each stays null until ButterKnife.bind runs in onCreate, and again after unbind.
     */
    @Bind(R.id.back_btn)
    ImageView backBtn;
    @Bind(R.id.erweima_btn)
    ImageView erweimaBtn;
    @Bind(R.id.head_image)
    CircleImageView headImage;
    @Bind(R.id.user_name)
    TextView userName;
    @Bind(R.id.user_tuijianma)
    TextView userTuijianma;
    @Bind(R.id.yu_e_tv)
    TextView yuETv;
    @Bind(R.id.yu_e_layout)
    RelativeLayout yuELayout;
    @Bind(R.id.dangyue_shouyi_tv)
    TextView dangyueShouyiTv;
    @Bind(R.id.dangyue_shouyi_layout)
    RelativeLayout dangyueShouyiLayout;
    @Bind(R.id.leiji_shouyi_tv)
    TextView leijiShouyiTv;
    @Bind(R.id.leiji_shouyi_layout)
    RelativeLayout leijiShouyiLayout;
    @Bind(R.id.tuijian_layout)
    LinearLayout tuijianLayout;
    @Bind(R.id.exit_btn)
    Button exitBtn;

    /**
     * Several click cases share this field, and each overwrites it before starting its activity,
     * so no value carries over between taps.
     */
    private Intent intent;
    private MyApp application;
    private UserInfoModel currUserInfo;


    public void initView() {
    }

    public void initData() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my);
        // setContentView must come first, because bind looks the ids up in the content view and
        // throws on any that are missing.
        ButterKnife.bind(this);
        StatusBarUtil.setStatusBar(MyActivity.this,false,true);
        ActivityStack.getScreenManager().pushActivity(MyActivity.this);
        application = (MyApp) getApplication();
        // Snapshot taken once. getUserInfo later stores a fresh model in the application but does
        // not update this field.
        currUserInfo = application.getCurrUserInfo();

    }


    @Override
    protected void onResume() {
        super.onResume();
        // Runs on each return to this screen, so coming back from UserInfoActivity or any other
        // screen reloads the profile and money values. The request uses application.getLoginId(),
        // not the snapshot's id. If the snapshot has no id, the user is sent to LoginActivity
        // without finishing this screen, so it stays underneath.
        if (currUserInfo.getId() != null) {
            getUserInfo(application.getLoginId());
        }else {
            Intent intent = new Intent(MyActivity.this,LoginActivity.class);
           startActivity(intent);
        }
    }

    @OnClick({R.id.back_btn, R.id.exit_btn, R.id.erweima_btn, R.id.head_image, R.id.yu_e_layout,R.id.yu_e_layout2, R.id.dangyue_shouyi_layout, R.id.leiji_shouyi_layout, R.id.tuijian_layout})
    public void onViewClicked(View view) {
        // One handler serves every clickable view: the binder passes the tapped view and its id
        // selects the action. An id with no case does nothing.
        switch (view.getId()) {
            case R.id.back_btn:
                finish();
                break;
            // The phone is read from the current user before clearApp resets the application state.
            // It is written after clearLoginParams, so the clear cannot remove it.
            case R.id.exit_btn:
                SharedUtil.clearLoginParams(MyActivity.this);
                SharedUtil.putString(MyActivity.this, "userPhone", application.getCurrUserInfo().getPhone());
                application.clearApp();
                Intent exitIntent = new Intent(MyActivity.this, StartActivity.class);
                startActivity(exitIntent);
                finish();
                break;
            case R.id.erweima_btn:
                intent = new Intent(MyActivity.this, MyErweimaActivity.class);
                startActivity(intent);
                break;
            case R.id.head_image:
                intent = new Intent(MyActivity.this, UserInfoActivity.class);
                startActivity(intent);
                break;

            case R.id.yu_e_layout:
                intent = new Intent(MyActivity.this, AccountYuEActivity.class);
                // The totalMoney extra carries whatever text leijiShouyiTv shows at tap time,
                // which is the layout's own text until getMyMoney has succeeded.
                intent.putExtra("totalMoney",leijiShouyiTv.getText().toString());
                startActivity(intent);
                break;
                case R.id.yu_e_layout2:
                // The first listener is the confirm action and the second only closes the dialog;
                // both close it before doing anything else.
                DialogUtils.showDialog2(this, "呼叫", "取消", "13900000000", new DialogUtils.MyDialogOkOnclickListener() {
                    @Override
                    public void onClick(View v) {
                        DialogUtils.disMissDialog();
                        // Below Android 6.0, dangerous permissions are granted at install, so the
                        // call starts with no runtime check.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                            int checkCallPhonePermission = ActivityCompat.checkSelfPermission(MyActivity.this, Manifest.permission.CALL_PHONE);
                            // Request code 200 must match the case in onRequestPermissionsResult.
                            if (checkCallPhonePermission != PackageManager.PERMISSION_GRANTED) {
                                MyActivity.this.requestPermissions(new String[]{Manifest.permission.CALL_PHONE}, 200);
                                // Returning here leaves the call to onRequestPermissionsResult,
                                // which places it only if the user grants the permission.
                                return;
                            } else {
                                Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + "13900000000"));
                                startActivity(intent);
                            }
                        } else {
                            Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + "13900000000"));
                            startActivity(intent);
                        }

                    }
                }, new DialogUtils.MyDialogCancelOnclickListener() {
                    @Override
                    public void onClick(View v) {
                        DialogUtils.disMissDialog();
                    }
                });
                break;
            case R.id.tuijian_layout:
                intent = new Intent(MyActivity.this, MyTuiJianActivity.class);
                startActivity(intent);
                break;
        }
    }


    /**
     * Sends id to Constant.user_info_url. On success it takes the first element of the result
     * array as the user and sets its id to the requested one. It then stores the model in the
     * application, completes the image paths, fills the header views and calls getMyMoney. If
     * success is not "true" (compared ignoring case, and an empty string when missing), nothing
     * changes and no message is shown.
     */
    private void getUserInfo(final String id) {
        Map<String, Object> parameters = new HashMap<>();
        parameters.put("id", id);
        CmdUtil.cmd(Constant.user_info_url, parameters, new CmdCallBack() {
            @Override
            public void onSuccess(String result) {
                try {
                    JSONObject re = new JSONObject(result);
                    if (re.optString("success").equalsIgnoreCase("true")) {
                        // An empty result array makes get(0) throw; the catch below turns that,
                        // and any other parse error, into a toast.
                        UserInfoModel userInfoModel = JSON.parseArray(re.optString("result"), UserInfoModel.class).get(0);
                        userInfoModel.setId(id);
                        application.setCurrUserInfo(userInfoModel);

                        // A stored head image path becomes a full URL by prefixing it, so path p
                        // becomes Constant.headImageHost + p. A null or empty path falls back to
                        // an android.resource URI built from the touxiang mipmap id, so
                        // Tools.loadHeadImage always receives a string.
                        if (userInfoModel.getHeadImage() != null && !userInfoModel.getHeadImage().equals("")) {
                            String headImageUrl = Constant.headImageHost + userInfoModel.getHeadImage();
                            userInfoModel.setHeadImage(headImageUrl);
                        }else {
                            userInfoModel.setHeadImage("android.resource://com.dalvirex.meirong/mipmap/" + R.mipmap.touxiang);
                        }

                        // Only a non-empty QR path is prefixed; null or empty is left as it is.
                        // MyErweimaActivity loads this field only when it is non-null.
                        if (userInfoModel.getQrCode() != null && !userInfoModel.getQrCode().equals("")) {
                            userInfoModel.setQrCode(Constant.headImageHost + userInfoModel.getQrCode());
                        }
                        Tools.loadHeadImage(MyActivity.this, userInfoModel.getHeadImage(), headImage, R.mipmap.touxiang);
                        userName.setText(userInfoModel.getNickName());
                        userTuijianma.setText("推荐码：" + userInfoModel.getChildrecommendationcode());

                        // getMyMoney is started only from here, after the user model is stored,
                        // and its success writes onto application.getCurrUserInfo().
                        getMyMoney(id);
                    }
                } catch (Exception e) {
                    ToastUtil.showToast(MyActivity.this, "数据异常");
                    e.printStackTrace();
                }
            }

            @Override
            public void onFail(String retString) {
                try {
                    JSONObject re = new JSONObject(retString);
                    ToastUtil.showToast(MyActivity.this, re.optString("msg"));
                } catch (JSONException e) {
                    ToastUtil.showToast(MyActivity.this, "数据异常");
                    e.printStackTrace();
                }
            }
        });
    }


    /**
     * Requests the balance figures for id from Constant.getMyMoney_url. On success it reads money,
     * totalprice and monthprice from the result object. It stores money and totalprice on the
     * application's current user, while monthprice is only shown, and writes all three to the
     * balance, month and total views.
     */
    private void getMyMoney(String id) {
        Map<String, Object> parameters = new HashMap<>();
        parameters.put("id", id);
        CmdUtil.cmd(Constant.getMyMoney_url, parameters, new CmdCallBack() {
            @Override
            public void onSuccess(String result) {
                try {
                    JSONObject re = new JSONObject(result);
                    if (re.optString("success").equalsIgnoreCase("true")) {
                        // A missing result object makes optJSONObject return null, and the
                        // resulting NullPointerException lands in the catch below as a toast.
                        // Missing single fields come back as empty strings and blank their views.
                        String money = re.optJSONObject("result").optString("money");
                        String totalprice = re.optJSONObject("result").optString("totalprice");
                        String monthprice = re.optJSONObject("result").optString("monthprice");
                        application.getCurrUserInfo().setMyMoney(money);
                        application.getCurrUserInfo().setTotalprice(totalprice);
                        yuETv.setText(money);
                        dangyueShouyiTv.setText(monthprice);
                        leijiShouyiTv.setText(totalprice);
                    }
                } catch (Exception e) {
                    ToastUtil.showToast(MyActivity.this, "数据异常");
                    e.printStackTrace();
                }
            }

            @Override
            public void onFail(String retString) {
                try {
                    JSONObject re = new JSONObject(retString);
                    ToastUtil.showToast(MyActivity.this, re.optString("msg"));
                } catch (JSONException e) {
                    ToastUtil.showToast(MyActivity.this, "数据异常");
                    e.printStackTrace();
                }
            }
        });
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Only request code 200, the code the call dialog uses, is handled here; other codes go to
        // the superclass.
        switch (requestCode) {
            case 200:
                // On grant, the call is placed as in the dialog's branch that holds the permission.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    startActivity(new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + "13900000000")));
                } else {
                    UIUtils.showToastSafe("您已拒绝获电话权限，请在设置中更改");
                }
                break;
            default:
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
                break;
        }
    }
}

/*
 * Splash screen that waits about 2.3 seconds and then routes the user. With no saved loginId it
 * opens LoginActivity. Otherwise it records the id on MyApp and requests that user's profile from
 * the server. A success reply stores the first returned UserInfoModel as the app-wide current user
 * and opens MainActivity. A failed request, a non-success reply or a parse error falls back to
 * login, and Back shows an exit confirmation that clears the shared ActivityStack.
 */
package com.dalvirex.meirong.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.WindowManager;

import com.alibaba.fastjson.JSON;
import com.dalvirex.meirong.R;
import com.dalvirex.meirong.base.MyBaseActivity;
import com.dalvirex.meirong.dialog.AlertDialog;
import com.dalvirex.meirong.global.Constant;
import com.dalvirex.meirong.global.MyApp;
import com.dalvirex.meirong.model.UserInfoModel;
import com.dalvirex.meirong.okhttp.CmdCallBack;
import com.dalvirex.meirong.okhttp.CmdUtil;
import com.dalvirex.meirong.utils.ActivityStack;
import com.dalvirex.meirong.utils.SharedUtil;
import com.dalvirex.meirong.utils.ToastUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class StartActivity extends MyBaseActivity {
	public static int count = 0;
	/**
	 * Static, so it is shared across instances. The delayed runnable sets it to the wall-clock
	 * time at the moment routing starts.
	 */
	public static long currentTiem = 0;
	/**
	 * Kept as fields so onDestroy can cancel exactly the runnable that initData posted.
	 */
	Handler handler;
	Runnable runnable;
	private MyApp myApp;

	/**
	 * Read once in onCreate. A null or empty value means no saved login and sends the user to
	 * LoginActivity.
	 */
	private String loginId;
	SharedPreferences sharedPreferences;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);// 隐藏状态栏
		setContentView(R.layout.activity_start);
		// Registered so the exit dialog's clearAllActivity call also covers this screen.
		ActivityStack.getScreenManager().pushActivity(StartActivity.this);
		myApp = (MyApp) getApplication();

		loginId = SharedUtil.getString(StartActivity.this, "loginId");

		// Must run after loginId is read, because the runnable checks that field when it fires.
		initData();

	}

	public void initData() {
		handler = new Handler();
		runnable = new Runnable() {
			public void run() {
				currentTiem = System.currentTimeMillis();
				if (loginId == null || loginId.equals("")) {
					goLogin();
				} else {
					goMain();
				}
			}
		};
		// The Handler is created in onCreate, so the runnable runs on the main thread. Routing
		// starts about 2300 ms after onCreate; the looper waits, not the thread.
		handler.postDelayed(runnable, 2300);
	}

	@Override
	protected void onDestroy() {
		// A splash left before its wait ends routes nowhere.
		handler.removeCallbacks(runnable);
		super.onDestroy();
	}

	/**
	 * Finishing the splash means Back from the login screen does not return here.
	 */
	public void goLogin() {
		Intent intent = new Intent(StartActivity.this, LoginActivity.class);
		startActivity(intent);
		finish();
	}

	public void goMain() {
		// 存储基础信息
		myApp.setLoginId(loginId);
		// The id is recorded before the request. On success the whole current-user object is
		// replaced by the parsed model.
		myApp.getCurrUserInfo().setId(loginId);

		// 获取用户信息
		getUserInfo(loginId);
	}

	/**
	 * Brings the home screen to the front, then ends the whole process with System.exit(0).
	 */
	public void Tuichu() {
		Intent home = new Intent(Intent.ACTION_MAIN);
		home.addCategory(Intent.CATEGORY_HOME);
		home.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		startActivity(home);
		System.exit(0);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Only the first Back event of a press opens the dialog, and returning true keeps the
		// activity from being finished by default. Repeated Back events and all other keys go to
		// the superclass.
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {

			if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
				AlertDialog alterDialog = new AlertDialog(this).builder();
				alterDialog.setCancelable(true);
				alterDialog.setMsg("确定退出?")
						.setPositiveButton("退出", new OnClickListener() {

							@Override
							public void onClick(View v) {
								ActivityStack.getScreenManager()
										.clearAllActivity();
							}
						})
						.setNegativeButton("取消", new OnClickListener() {

							@Override
							public void onClick(View v) {
							}
						}).show();

			}
		} else {
			return super.onKeyDown(keyCode, event);
		}
		return true;
	}

	/**
	 * 获取用户信息
	 *
	 * @param id
	 */
	private void getUserInfo(final String id) {

		Map<String, Object> parameters = new HashMap<String, Object>();
		parameters.put("id", id);
		CmdUtil.cmd(Constant.user_info_url, parameters, new CmdCallBack() {
			@Override
			public void onSuccess(String result) {
				try {
					JSONObject re;
					re = new JSONObject(result);
					// Only a success value of "true" moves on to MainActivity. Any other value
					// falls back to login.
					if (re.optString("success").equalsIgnoreCase("true")) {
						String jsonString = re.optString("result");
						// The "result" field is parsed by fastjson as an array of UserInfoModel.
						// An empty array makes get(0) throw, which the catch below turns into a
						// toast and a return to login.
						List<UserInfoModel> list = JSON.parseArray(jsonString,
								UserInfoModel.class);
						UserInfoModel userInfoModel = list.get(0);
						// The id that was requested is written onto the parsed user. Later
						// screens, such as the withdrawal form, read this user via
						// MyApp.getCurrUserInfo().
						userInfoModel.setId(id);
						MyApp.setCurrUserInfo(userInfoModel);
						Intent intent = new Intent(StartActivity.this,
								MainActivity.class);

						startActivity(intent);
						// Finished so Back from MainActivity does not reopen the splash.
						finish();
					} else {
						goLogin();
					}
				} catch (Exception e) {
					ToastUtil.showToast(StartActivity.this, "数据异常");// 自行处理异常
					e.printStackTrace();

					goLogin();
				}
			}

			@Override
			public void onFail(String retString) {
				try {
					JSONObject re = new JSONObject(retString);
					ToastUtil.showToast(StartActivity.this,
							re.optString("msg"));
					goLogin();
				} catch (JSONException e) {
					ToastUtil.showToast(StartActivity.this, "数据异常");// 自行处理异常
					e.printStackTrace();

					goLogin();
				}
			}
		});
	}

}

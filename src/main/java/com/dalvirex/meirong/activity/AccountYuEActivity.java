/*
 * Shows the user's account balance, total earnings and amount withdrawn, with a paged list of
 * entries below, all loaded by one server request per page. The pull-to-refresh layout drives the
 * paging: its refresh callback requests page 1 and its load-more callback requests the next page,
 * both through getUserInfo. That method's callback either replaces or extends mingxiModels and
 * hands it to the adapter. pageNum is the shared page counter, moved forward by load-more and back
 * by pageFailed. Every resume starts a fresh refresh, and the withdraw button offers two
 * withdrawal screens.
 */
package com.dalvirex.meirong.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.dalvirex.meirong.R;
import com.dalvirex.meirong.adapter.YuEMingxiAdapter;
import com.dalvirex.meirong.base.MyBaseActivity;
import com.dalvirex.meirong.dialog.FooterDialog;
import com.dalvirex.meirong.global.Constant;
import com.dalvirex.meirong.global.MyApp;
import com.dalvirex.meirong.model.UserInfoModel;
import com.dalvirex.meirong.model.YuEMingxiModel;
import com.dalvirex.meirong.okhttp.CmdCallBack;
import com.dalvirex.meirong.okhttp.CmdUtil;
import com.dalvirex.meirong.utils.ActivityStack;
import com.dalvirex.meirong.utils.StatusBarUtil;
import com.dalvirex.meirong.utils.ToastUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AccountYuEActivity extends MyBaseActivity {
   @Bind(R.id.back_btn)
   LinearLayout backBtn;
   @Bind(R.id.line_view)
   View lineView;
   @Bind(R.id.save_btn)
   TextView saveBtn;
   @Bind(R.id.title_tv)
   TextView titleTv;
   @Bind(R.id.yu_e_tv)
   TextView yuETv;
   @Bind(R.id.tixian_btn)
   TextView tixianBtn;
   @Bind(R.id.leiji_shouyi_tv)
   TextView leijiShouyiTv;
   @Bind(R.id.yitixian_tv)
   TextView yitixianTv;
   @Bind(R.id.mingxi_listview)
   ListView mingxiListview;
   @Bind(R.id.refreshLayout)
   SmartRefreshLayout refreshLayout;
   /**
    * Holds every entry loaded so far; page 1 replaces its contents and later pages are appended.
    */
   YuEMingxiAdapter yuEMingxiAdapter;
   List<YuEMingxiModel> mingxiModels = new ArrayList<>();
   /**
    * Also the threshold for more pages, because a page shorter than this turns load-more off.
    */
   private int pageSize = 20;
   private int pageNum = 1;
   private UserInfoModel currUserInfo;
   private MyApp application;

   /**
    * The content view must be set before ButterKnife.bind so the ids resolve. initView must run
    * before onResume so that the refresh listener exists when initData triggers it.
    */
   protected void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      this.setContentView(R.layout.activity_account_yu_e);
      ButterKnife.bind(this);
      StatusBarUtil.setStatusBar(this, false, false);
      ActivityStack.getScreenManager().pushActivity(this);
      this.application = (MyApp)this.getApplication();
      this.currUserInfo = MyApp.getCurrUserInfo();
      this.initView();
   }

   /**
    * Resets the counter and lets the layout start a refresh, which runs onRefresh and so loads
    * page 1 again. This happens on every resume, including on return from a withdrawal screen.
    */
   public void initData() {
      this.pageNum = 1;
      this.refreshLayout.autoRefresh();
   }

   protected void onResume() {
      super.onResume();
      this.initData();
   }

   public void initView() {
      this.saveBtn.setVisibility(View.GONE);
      this.titleTv.setText("账户余额");
      this.refreshLayout.setOnRefreshListener(new OnRefreshListener() {
         public void onRefresh(RefreshLayout refreshlayout) {
            AccountYuEActivity.this.pageNum = 1;
            AccountYuEActivity.this.getUserInfo(MyApp.getLoginId(), AccountYuEActivity.this.pageNum, AccountYuEActivity.this.pageSize);
         }
      });
      this.refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
         public void onLoadMore(RefreshLayout refreshLayout) {
            // The page number is advanced before the request is sent. A failed request lowers it
            // again, and a pull-to-refresh sets it back to 1.
            ++AccountYuEActivity.this.pageNum;
            AccountYuEActivity.this.getUserInfo(MyApp.getLoginId(), AccountYuEActivity.this.pageNum, AccountYuEActivity.this.pageSize);
         }
      });
      this.yuEMingxiAdapter = new YuEMingxiAdapter(this);
      this.mingxiListview.setAdapter(this.yuEMingxiAdapter);
   }

   protected void onActivityResult(int requestCode, int resultCode, Intent data) {
      super.onActivityResult(requestCode, resultCode, data);
      // Only result code 2 is acted on, whichever withdrawal screen returned, and a missing YuE
      // extra shows 0.0. onResume runs after this, so the refresh that follows replaces the text
      // with the server value once it succeeds.
      if (resultCode == 2 && data != null) {
         double d = data.getDoubleExtra("YuE", 0.0);
         this.yuETv.setText(String.valueOf(d));
      }

   }

   @OnClick({R.id.back_btn, R.id.tixian_btn})
   public void onViewClicked(View view) {
      switch(view.getId()) {
      case R.id.back_btn:
         this.finish();
         break;
      case R.id.tixian_btn:
         // The sheet can be cancelled by back or by a touch outside it. Each choice opens its
         // withdrawal screen for a result and then closes the sheet.
         final FooterDialog footerDialog = new FooterDialog(this).builder();
         footerDialog.setCancelable(true);
         footerDialog.setCanceledOnTouchOutside(true);
         footerDialog.setOnZhifubaoClickListener(new FooterDialog.OnZhifubaoClickListener() {
            public void onClick() {
               Intent intent = new Intent(AccountYuEActivity.this, TixianZFBActivity.class);
               AccountYuEActivity.this.startActivityForResult(intent, 1);
               footerDialog.dismiss();
            }
         });
         footerDialog.setOnYinhangkaClickListener(new FooterDialog.OnYinhangkaClickListener() {
            public void onClick() {
               Intent intent = new Intent(AccountYuEActivity.this, TixianYHKActivity.class);
               AccountYuEActivity.this.startActivityForResult(intent, 2);
               footerDialog.dismiss();
            }
         });
         footerDialog.show();
         break;
      default:
         break;
      }

   }

   /**
    * pageNumer and pageSize are captured by the callback, so the reply is applied to the page that
    * was asked for even if pageNum has moved since.
    */
   private void getUserInfo(String id, final int pageNumer, final int pageSize) {
      Map<String, Object> parameters = new HashMap<>();
      parameters.put("id", id);
      parameters.put("pageNumber", pageNumer);
      parameters.put("pageSize", pageSize);
      CmdUtil.cmd(Constant.getMyYuE_url, parameters, new CmdCallBack() {
         public void onSuccess(String result) {
            try {
               JSONObject re = new JSONObject(result);
               // Any other value, including a missing key, is treated as a failed page without a
               // toast.
               if (re.optString("success").equalsIgnoreCase("true")) {
                  // The totals come from the first element of result.nkUser, and an empty array
                  // leaves the three texts as they were. Earnings and balance are also written
                  // into the user model read in onCreate.
                  JSONArray jsonArray = re.optJSONObject("result").optJSONArray("nkUser");
                  if (jsonArray.length() > 0) {
                     JSONObject yuEJson = (JSONObject)jsonArray.get(0);
                     String leiji = yuEJson.optString("totalprice");
                     String yuE = yuEJson.optString("money");
                     String yitixian = yuEJson.optString("putforward");
                     if (leiji != null) {
                        AccountYuEActivity.this.leijiShouyiTv.setText(leiji);
                        AccountYuEActivity.this.currUserInfo.setTotalprice(leiji);
                     }

                     if (yuE != null) {
                        AccountYuEActivity.this.yuETv.setText(yuE);
                        AccountYuEActivity.this.currUserInfo.setMyMoney(yuE);
                     }

                     if (yitixian != null) {
                        AccountYuEActivity.this.yitixianTv.setText(yitixian);
                     }
                  }

                  List<YuEMingxiModel> datas = JSON.parseArray(re.optJSONObject("result").optString("putForward"), YuEMingxiModel.class);
                  // Page 1 ends the refresh spinner and any other page ends the load-more spinner,
                  // matching the callback that sent the request.
                  if (pageNumer == 1) {
                     AccountYuEActivity.this.mingxiModels.clear();
                     AccountYuEActivity.this.mingxiModels.addAll(datas);
                     AccountYuEActivity.this.refreshLayout.finishRefresh();
                  } else {
                     AccountYuEActivity.this.mingxiModels.addAll(datas);
                     AccountYuEActivity.this.refreshLayout.finishLoadMore();
                  }

                  AccountYuEActivity.this.yuEMingxiAdapter.setItems(AccountYuEActivity.this.mingxiModels);
                  AccountYuEActivity.this.yuEMingxiAdapter.notifyDataSetChanged();
                  // With pageSize 20, a page of 13 entries turns load-more off. A full page of 20
                  // keeps it on, and if no more entries exist, the next request returns fewer and
                  // turns it off then.
                  if (datas.size() < pageSize) {
                     AccountYuEActivity.this.refreshLayout.setEnableLoadMore(false);
                  } else {
                     AccountYuEActivity.this.refreshLayout.setEnableLoadMore(true);
                  }
               } else {
                  AccountYuEActivity.this.pageFailed(pageNumer);
               }
            } catch (Exception e) {
               // Any exception while parsing or updating, such as a missing result object, ends
               // the spinners, steps the page back and shows a generic toast.
               AccountYuEActivity.this.pageFailed(pageNumer);
               ToastUtil.showToast(AccountYuEActivity.this, "数据异常");
               e.printStackTrace();
            }

         }

         // The page is rolled back first. The toast shows the msg field of the reply, or a generic
         // text when the reply is not JSON.
         public void onFail(String retString) {
            AccountYuEActivity.this.pageFailed(pageNumer);
            try {
               JSONObject re = new JSONObject(retString);
               ToastUtil.showToast(AccountYuEActivity.this, re.optString("msg"));
            } catch (JSONException e) {
               ToastUtil.showToast(AccountYuEActivity.this, "数据异常");
               e.printStackTrace();
            }

         }
      });
   }

   /**
    * Ends both spinners; a page after the first that failed is asked for again by the next
    * load-more.
    */
   private void pageFailed(int pageNumber) {
      this.refreshLayout.finishRefresh();
      this.refreshLayout.finishLoadMore();
      // For example, a load-more that moved pageNum from 3 to 4 and then failed sets it back to 3.
      // Page 1 is left alone, since refresh always restarts there.
      if (pageNumber > 1) {
         --this.pageNum;
      }
   }
}

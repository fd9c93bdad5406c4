/*
 * Shows a paged list of the people under one promoter, who is passed in the intent, with a running
 * total. onCreate binds the views and then calls initView, which installs the refresh and
 * load-more listeners and the adapter. After that, initData sets the title and starts an automatic
 * refresh. Both listeners call getMyTuijianList. Its callback replaces the list for page 1 and
 * appends to it for later pages, and turns load-more on only when a full page arrives. The pageNum
 * field is shared by the listeners and pageFailed, which steps it back after a failed later page.
 */
package com.dalvirex.meirong.activity;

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
import com.dalvirex.meirong.adapter.TuijianListAdapter;
import com.dalvirex.meirong.base.MyBaseActivity;
import com.dalvirex.meirong.global.Constant;
import com.dalvirex.meirong.global.MyApp;
import com.dalvirex.meirong.model.TuiguangModel;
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

import org.json.JSONException;
import org.json.JSONObject;

public class MyTuiJianActivity3 extends MyBaseActivity {

    private MyApp application;
    @Bind(R.id.back_btn)
    LinearLayout backBtn;
    @Bind(R.id.title_tv)
    TextView titleTv;
    @Bind(R.id.save_btn)
    TextView saveBtn;
    @Bind(R.id.tuijian_num)
    TextView tuijianNum;
    @Bind(R.id.tuijian_listview)
    ListView tuijianListview;
    @Bind(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    /**
     * Holds every page loaded so far. This same list is handed to the adapter after each
     * successful response.
     */
    List<TuiguangModel> tuijianModels = new ArrayList<>();
    TuijianListAdapter tuijianListAdapter;
    private TuiguangModel tuijianModel;
    private int totalCount;
    /**
     * Also the last-page test: a response with fewer than 20 rows turns load-more off.
     */
    private int pageSize= 20;
    /**
     * One-based number of the page most recently requested.
     */
    private int pageNum=1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_tui_jian);
        // Binding has to come before initView, which reads saveBtn, refreshLayout and
        // tuijianListview.
        ButterKnife.bind(this);
        StatusBarUtil.setStatusBar(this, false, false);
        ActivityStack.getScreenManager().pushActivity(this);
        application = (MyApp) getApplication();
        // initView runs first so that the listeners and the adapter are in place before initData
        // calls autoRefresh.
        initView();
        initData();
    }

    public void initData() {
        tuijianModel = getIntent().getParcelableExtra("tuijian");
        if(tuijianModel!=null&&tuijianModel.getNickName()!=null){
            titleTv.setText(tuijianModel.getNickName());
        }else{
            titleTv.setText("");
        }
        // autoRefresh shows the refresh spinner and runs the refresh listener, which loads page 1.
        refreshLayout.autoRefresh();
    }

    public void initView() {
        saveBtn.setVisibility(View.GONE);

        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Resetting to 1 makes the response replace the list rather than append to it.
                pageNum=1;
                getMyTuijianList(application.getLoginId(), tuijianModel.getId(),pageNum,pageSize);
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // The page is advanced before the request is sent. The success handler reads the
                // pageNumber argument, not this field, to decide between appending and replacing.
                pageNum++;
                getMyTuijianList(application.getLoginId(), tuijianModel.getId(),pageNum,pageSize);
            }
        });

        tuijianListAdapter = new TuijianListAdapter(this);
        tuijianListAdapter.setTypeid(1);
        tuijianListview.setAdapter(tuijianListAdapter);
    }

    @OnClick(R.id.back_btn)
    public void onViewClicked() {
        finish();
    }

    /**
     * id is sent as access_id and tgrId identifies the promoter whose list is fetched. pageNumber
     * is one-based.
     */
    private void getMyTuijianList(String id, String tgrId, int pageNumber,int pageSize) {
        Map<String, Object> parameters = new HashMap<String, Object>();
        parameters.put("access_id", id);
        parameters.put("tgrId", tgrId);
        parameters.put("pageNumber",pageNumber);
        parameters.put("pageSize",pageSize);
        CmdUtil.cmd(Constant.myTuijian_url, parameters,
                new CmdCallBack() {
                    @Override
                    public void onSuccess(String result) {
                        try {
                            JSONObject re = new JSONObject(result);
                            // optString turns a boolean true into "true", so the comparison
                            // accepts the flag as either a boolean or a string.
                            if (re.optString("success").equalsIgnoreCase("true")) {
                                // If "total" is absent, optString gives "" and Integer.valueOf
                                // throws. If "result" is absent, the call fails on null. Both
                                // cases land in the catch below.
                                totalCount = Integer.valueOf(re.optJSONObject("result").optString("total"));
                                tuijianNum.setText("总数："+totalCount+"人");
                                List<TuiguangModel> datas = JSON.parseArray(re.optJSONObject("result").optString("promotionList"), TuiguangModel.class);
                                for(TuiguangModel tuiguangModel:datas){
                                    // Only the rows just fetched get the host prefix, so rows
                                    // already in the list are never prefixed twice.
                                    tuiguangModel.setHeadImage(Constant.headImageHost+tuiguangModel.getHeadImage());
                                }
                                if(pageNumber==1){
                                    tuijianModels.clear();
                                    tuijianModels.addAll(datas);
                                    refreshLayout.finishRefresh();
                                }else{
                                    tuijianModels.addAll(datas);
                                    refreshLayout.finishLoadMore();
                                }
                                tuijianListAdapter.setItems(tuijianModels);
                                tuijianListAdapter.notifyDataSetChanged();

                                // Example: with 45 people, the pages hold 20, 20 and 5 rows. The
                                // third page has fewer than 20, so load-more is turned off. A
                                // later refresh that returns a full page turns it back on.
                                if(datas.size()<pageSize){
                                    refreshLayout.setEnableLoadMore(false);
                                }else{
                                    refreshLayout.setEnableLoadMore(true);
                                }
                            }else{
                                // A response without the success flag is handled like a network
                                // failure: spinners stop and the page number is rolled back.
                                pageFailed(pageNumber);
                            }
                        } catch (Exception e) {
                            pageFailed(pageNumber);
                            ToastUtil.showToast(MyTuiJianActivity3.this, "数据异常");
                            e.printStackTrace();
                        }

                    }

                    @Override
                    public void onFail(String retString) {
                        // The spinners are stopped and the page is rolled back before the body is
                        // parsed, so this happens even when the body is not JSON.
                        pageFailed(pageNumber);
                        try {
                            JSONObject re = new JSONObject(retString);
                            ToastUtil.showToast(MyTuiJianActivity3.this, re.optString("msg"));
                        } catch (JSONException e) {
                            ToastUtil.showToast(MyTuiJianActivity3.this, "数据异常");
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
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
        // Example: load-more raised pageNum to 3 and the request failed, so pageNum drops back to
        // 2 and the next load-more asks for page 3 again. Page 1 is never rolled back.
        if (pageNumber > 1) {
            pageNum--;
        }
    }
}

/*
 * Shows the paged list of people under one member chosen on the previous screen. That member's
 * model arrives as the tuijian extra; its nickname becomes the title and its id is sent as tgrId
 * with every request. A refresh sets pageNum to 1 and a load-more increments it; the callback
 * replaces or appends to tuijianModels, refreshes the adapter and turns load-more off after a
 * short page, while failures end the spinners and step pageNum back. Tapping a row opens
 * MyTuiJianActivity3 with that row's model.
 */
package com.dalvirex.meirong.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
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

public class MyTuiJianActivity2 extends MyBaseActivity {

    @Bind(R.id.back_btn)
    LinearLayout backBtn;
    @Bind(R.id.title_tv)
    TextView titleTv;
    @Bind(R.id.save_btn)
    TextView saveBtn;

    TuijianListAdapter tuijianListAdapter;
    /**
     * onItemClick reads rows by position from this list, and setItems is given this same list
     * after every page.
     */
    List<TuiguangModel> tuijianModels = new ArrayList<>();

    @Bind(R.id.tuijian_listview)
    ListView tuijianListview;
    @Bind(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    @Bind(R.id.tuijian_num)
    TextView tuijianNum;
    private int totalCount;

    /**
     * Assigned in initData from the launching intent; both paging listeners read its id, so it
     * must be set before autoRefresh fires them.
     */
    private TuiguangModel tuijianModel;
    private MyApp application;
    private int pageSize = 20;
    /**
     * One-based page index. onSuccess reads the request argument, not this field, to choose
     * between replacing and appending.
     */
    private int pageNum = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Uses the same layout as MyTuiJianActivity, so the same view ids and bindings apply.
        setContentView(R.layout.activity_my_tui_jian);
        ButterKnife.bind(this);
        StatusBarUtil.setStatusBar(this, false, false);
        ActivityStack.getScreenManager().pushActivity(this);
        application = (MyApp) getApplication();
        initView();
        // initView only registers listeners; initData assigns tuijianModel first and then starts
        // the refresh that calls them.
        initData();
    }

    public void initData() {
        // Reads the model the previous screen put under the key tuijian.
        tuijianModel = getIntent().getParcelableExtra("tuijian");

        // A missing model or a missing nickname falls back to an empty title.
        if(tuijianModel!=null&&tuijianModel.getNickName() != null) {
            titleTv.setText(tuijianModel.getNickName());
        }else{
            titleTv.setText("");
        }
        // autoRefresh shows the refresh animation and fires the OnRefreshListener, so the first
        // page loads through the same path as a pull-down.
        refreshLayout.autoRefresh();
    }

    public void initView() {
        saveBtn.setVisibility(View.GONE);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                pageNum = 1;
                // The chosen member's id goes in tgrId, while the logged-in id still goes in
                // access_id.
                getMyTuijianList(application.getLoginId(), tuijianModel.getId(), pageNum, pageSize);
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // pageNum moves ahead before the request is sent; pageFailed steps it back if this
                // page fails.
                pageNum++;
                getMyTuijianList(application.getLoginId(), tuijianModel.getId(), pageNum, pageSize);
            }
        });
        tuijianListAdapter = new TuijianListAdapter(this);
        tuijianListview.setAdapter(tuijianListAdapter);
        tuijianListview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                Intent intent = new Intent(MyTuiJianActivity2.this, MyTuiJianActivity3.class);
                // Passes the tapped row's model on under the same tuijian key.
                intent.putExtra("tuijian",tuijianModels.get(position));
                startActivity(intent);
            }
        });
    }


    @OnClick(R.id.back_btn)
    public void onViewClicked() {
        finish();
    }

    /**
     * pageSize is final so the callback can compare the returned page length against it.
     */
    private void getMyTuijianList(String id, String tgrId, int pageNumber, final int pageSize) {
        Map<String, Object> parameters = new HashMap<>();
        parameters.put("access_id", id);
        parameters.put("tgrId", tgrId);
        parameters.put("pageNumber", pageNumber);
        parameters.put("pageSize", pageSize);

        CmdUtil.cmd(Constant.myTuijian_url, parameters, new CmdCallBack() {
            @Override
            public void onSuccess(String result) {
                try {
                    JSONObject re = new JSONObject(result);
                    if (re.optString("success").equalsIgnoreCase("true")) {
                        // A missing result object or a total that is not an integer throws here,
                        // and the catch below handles it like a failed page.
                        totalCount = Integer.valueOf(re.optJSONObject("result").optString("total"));
                        tuijianNum.setText("总数：" + totalCount + "人");
                        List<TuiguangModel> datas = JSON.parseArray(re.optJSONObject("result").optString("promotionList"), TuiguangModel.class);
                        for (TuiguangModel tuiguangModel : datas) {
                            // Each head image value is prefixed with Constant.headImageHost, so
                            // the models hold the combined string from here on.
                            tuiguangModel.setHeadImage(Constant.headImageHost + tuiguangModel.getHeadImage());
                        }

                        // Page 1 replaces the whole list and ends the refresh spinner; any later
                        // page appends and ends the load-more spinner.
                        if (pageNumber == 1) {
                            tuijianModels.clear();
                            tuijianModels.addAll(datas);
                            refreshLayout.finishRefresh();
                        } else {
                            tuijianModels.addAll(datas);
                            refreshLayout.finishLoadMore();
                        }
                        tuijianListAdapter.setItems(tuijianModels);
                        tuijianListAdapter.notifyDataSetChanged();

                        // A page shorter than pageSize means no more data: with pageSize 20, a
                        // page of 13 turns load-more off. A last page of exactly 20 leaves it on,
                        // and the following empty page turns it off.
                        if (datas.size() < pageSize) {
                            refreshLayout.setEnableLoadMore(false);
                        } else {
                            refreshLayout.setEnableLoadMore(true);
                        }
                    } else {
                        pageFailed(pageNumber);
                    }
                } catch (Exception e) {
                    pageFailed(pageNumber);
                    ToastUtil.showToast(MyTuiJianActivity2.this, "数据异常");
                    e.printStackTrace();
                }
            }

            @Override
            public void onFail(String retString) {
                // The page is rolled back before the body is parsed, so a body that is not JSON
                // still ends the spinners.
                pageFailed(pageNumber);
                try {
                    JSONObject re = new JSONObject(retString);
                    // optString gives an empty string when msg is absent, so the toast can be
                    // blank.
                    ToastUtil.showToast(MyTuiJianActivity2.this, re.optString("msg"));
                } catch (JSONException e) {
                    ToastUtil.showToast(MyTuiJianActivity2.this, "数据异常");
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
        // Example: if page 3 fails, pageNum goes from 3 to 2 and the next load-more asks for 3
        // again; a failed refresh leaves pageNum at 1.
        if (pageNumber > 1) {
            pageNum--;
        }
    }
}

/*
 * Shows search results for one keyword in a pull-to-refresh list, either videos or shops as chosen
 * by the valueType extra. onCreate binds the views, initView installs the refresh and load-more
 * listeners, and initData then picks the adapter and the item-click target before starting an
 * automatic refresh. Refresh, load-more and the search button all call getShipinByName or
 * getShopByName with the shared searchValue and pageNum. Their callbacks replace the list on page
 * 1, append on later pages, and turn load-more on or off by whether a full page came back.
 * pageFailed stops the spinners and rolls pageNum back.
 */
package com.dalvirex.meirong.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.dalvirex.meirong.R;
import com.dalvirex.meirong.adapter.DianpuAdapter;
import com.dalvirex.meirong.adapter.SearchVideoAdapter;
import com.dalvirex.meirong.base.MyBaseActivity;
import com.dalvirex.meirong.global.Constant;
import com.dalvirex.meirong.global.MyApp;
import com.dalvirex.meirong.model.ShopModel;
import com.dalvirex.meirong.model.VideoDetailModel;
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

public class SearchActivity extends MyBaseActivity {

    @Bind(R.id.back_btn)
    ImageView backBtn;
    @Bind(R.id.sousuo_et)
    EditText sousuoEt;
    @Bind(R.id.sousuo_btn)
    TextView sousuoBtn;
    @Bind(R.id.result_listview)
    ListView resultListview;
    @Bind(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    /**
     * These lists back the adapters; only the one matching dataType is ever filled.
     */
    List<VideoDetailModel> dataShipin = new ArrayList<>();
    List<ShopModel> dataDanpu = new ArrayList<>();

    /**
     * initData replaces this with the valueType extra, and the same value picks the request type
     * for every later fetch.
     */
    private String dataType = "1";//1视频 其他商铺
    /**
     * Set from the "value" extra and again from the input field on each search click; refresh and
     * load-more both read it.
     */
    private String searchValue = "";
    /**
     * Sent as the request size and also compared with the returned count, so a reply with fewer
     * than 20 items marks the last page.
     */
    private int pageSize = 20;
    /**
     * Holds the 1-based page for the next request; refresh and search reset it to 1 and load-more
     * raises it.
     */
    private int pageNum = 1;
    SearchVideoAdapter shipinAdapter;
    DianpuAdapter dianpuAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search);
        // Binding must come before initView and initData, because both use the bound views.
        ButterKnife.bind(this);
        StatusBarUtil.setStatusBar(this,false,false);
        ActivityStack.getScreenManager().pushActivity(this);
        // initView runs first so the refresh listener is already in place when initData calls
        // autoRefresh.
        initView();
        initData();
    }

    public void initData() {
        // Both extras are read with no default, and the keyword is also shown in the input field.
        dataType = getIntent().getStringExtra("valueType");
        searchValue= getIntent().getStringExtra("value");
        sousuoEt.setText(searchValue);

        // The adapter and click target are chosen once here, so they stay matched to the fetch
        // method that dataType selects later.
        if(dataType.equals("1")){
            shipinAdapter = new SearchVideoAdapter(this);
            resultListview.setAdapter(shipinAdapter);
            shipinAdapter.setDataSource(dataShipin);
            resultListview.setDivider(null);
            resultListview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                    Intent intent = new Intent(SearchActivity.this, ShipinXqActivity.class);
                    // Position i indexes dataShipin, the list handed to the adapter, so the tapped
                    // row maps to its video id.
                    intent.putExtra("videoId", dataShipin.get(i).getId());
                    startActivity(intent);
                }
            });
        }else{
            dianpuAdapter = new DianpuAdapter(this);
            resultListview.setAdapter(dianpuAdapter);
            dianpuAdapter.setDataSource(dataDanpu);
            resultListview.setDivider(null);
            resultListview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                    Intent intent = new Intent(SearchActivity.this, DianpuXqActivity.class);
                    intent.putExtra("shopId", dataDanpu.get(i).getShopId());
                    startActivity(intent);
                }
            });
        }
        // Fires onRefresh to load page 1 for the keyword from the Intent. Nothing is requested
        // when that keyword is null or empty, and the refresh ends at once.
        refreshLayout.autoRefresh();

    }

    public void initView() {

        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Resetting to page 1 makes the callback replace the list rather than append to
                // it.
                pageNum = 1;
                if(searchValue!=null&&!searchValue.equals("")){
                    if(dataType.equals("1")){
                        getShipinByName(searchValue,pageNum,pageSize);
                    }else{
                        getShopByName(searchValue,pageNum,pageSize);
                    }

                }else{
                    // Without a keyword nothing is requested, so the spinner is finished here
                    // instead of in a callback.
                    refreshLayout.finishRefresh();
                }
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Incremented before the request, so successive loads ask for pages 2, 3 and so
                // on; a failed page lowers it again.
                pageNum++;
                if(searchValue!=null&&!searchValue.equals("")){
                    if(dataType.equals("1")){
                        getShipinByName(searchValue,pageNum,pageSize);
                    }else{
                        getShopByName(searchValue,pageNum,pageSize);
                    }
                }
            }
        });
    }

    @OnClick({R.id.back_btn, R.id.sousuo_btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back_btn:
                finish();
                break;
            case R.id.sousuo_btn:
                // A click is dropped when MyApp.isFastClick() reports true.
                if (MyApp.isFastClick()) {
                    return;
                }
                // The typed text becomes the shared keyword, so later refresh and load-more calls
                // use it as well.
                searchValue = sousuoEt.getText().toString();
                if (searchValue==null||searchValue.equals("")) {
                    ToastUtil.showToast(SearchActivity.this, "关键字为空，请输入关键字进行搜索");
                }else{
                    // The request is sent directly rather than through the refresh layout; page 1
                    // makes its result replace the current list.
                    pageNum =1;
                    if(searchValue!=null&&!searchValue.equals("")){
                        if(dataType.equals("1")){
                            getShipinByName(searchValue,pageNum,pageSize);
                        }else{
                            getShopByName(searchValue,pageNum,pageSize);
                        }
                    }
                }
                break;
        }
    }


    /**
     * Sends videoName, pageNumber and pageSize to the video search URL; pageNumber is captured so
     * the callback knows whether to replace or append.
     */
    private void getShipinByName(final String value,final int pageNumber,final int pageSize) {
        Map<String, Object> parameters = new HashMap<>();
        parameters.put("videoName", value);
        parameters.put("pageNumber", pageNumber);
        parameters.put("pageSize", pageSize);
        CmdUtil.cmd(Constant.getVideoListByVideoName_url, parameters, new CmdCallBack() {
            @Override
            public void onSuccess(String result) {
                try {
                    JSONObject re = new JSONObject(result);
                    // Only a "success" field equal to "true", in any case, is handled; any other
                    // reply leaves the list unchanged.
                    if (re.optString("success").equalsIgnoreCase("true")) {
                        List<VideoDetailModel> datas = JSON.parseArray(re.optString("result"), VideoDetailModel.class);
                        // When parsing "result" gives null, the reply is ignored.
                        if(datas!=null){

                            // For example, pages of 20, 20 and 7 items leave 47 videos in the
                            // list, because only page 1 clears it first.
                            if(pageNumber==1){
                                dataShipin.clear();
                                dataShipin.addAll(datas);
                                refreshLayout.finishRefresh();

                                if(datas.size()==0){
                                    ToastUtil.showToast(SearchActivity.this, "没有该视频");
                                }
                            }else{
                                dataShipin.addAll(datas);
                                refreshLayout.finishLoadMore();
                            }
                            // The whole list is passed to the adapter again so the ListView shows
                            // the new rows.
                            shipinAdapter.setDataSource(dataShipin);

                            // With pageSize 20, a page of 7 turns load-more off and a page of 20
                            // keeps it on. A list that ends exactly at a multiple of 20 therefore
                            // needs one more empty load to stop.
                            if(datas.size()<pageSize){
                                refreshLayout.setEnableLoadMore(false);
                            }else{
                                refreshLayout.setEnableLoadMore(true);
                            }
                        }
                    }
                } catch (Exception e) {
                    // Any exception in parsing or updating, not just bad JSON, rolls back the page
                    // and stops the spinners.
                    pageFailed(pageNumber);
                    ToastUtil.showToast(SearchActivity.this, "数据异常");
                    e.printStackTrace();
                }
            }

            @Override
            public void onFail(String retString) {
                // pageFailed runs first so the spinners stop even when the error body is not JSON.
                pageFailed(pageNumber);
                try {
                    JSONObject re = new JSONObject(retString);
                    ToastUtil.showToast(SearchActivity.this, re.optString("msg"));

                } catch (JSONException e) {
                    ToastUtil.showToast(SearchActivity.this, "数据异常");
                    e.printStackTrace();
                }
            }
        });

    }


    /**
     * Works like getShipinByName, but sends shopName to the shop search URL and fills dataDanpu
     * through dianpuAdapter.
     */
    private void getShopByName(final String value,final int pageNumber,final int pageSize) {
        Map<String, Object> parameters = new HashMap<>();
        parameters.put("shopName", value);
        parameters.put("pageNumber", pageNumber);
        parameters.put("pageSize", pageSize);
        CmdUtil.cmd(Constant.getShopListByShopName_url, parameters, new CmdCallBack() {
            @Override
            public void onSuccess(String result) {
                try {
                    JSONObject re = new JSONObject(result);
                    if (re.optString("success").equalsIgnoreCase("true")) {
                        List<ShopModel> datas = JSON.parseArray(re.optString("result"), ShopModel.class);

                        if(datas!=null){

                            // Page 1 replaces the shop list and later pages append to it, as in
                            // the video path.
                            if(pageNumber==1){
                                dataDanpu.clear();
                                dataDanpu.addAll(datas);
                                refreshLayout.finishRefresh();
                                if(datas.size()==0){
                                    ToastUtil.showToast(SearchActivity.this, "没有该店铺");
                                }
                            }else{
                                dataDanpu.addAll(datas);
                                refreshLayout.finishLoadMore();
                            }
                            dianpuAdapter.setDataSource(dataDanpu);

                            // The same rule applies: a short page ends load-more and a full page
                            // keeps it on.
                            if(datas.size()<pageSize){
                                refreshLayout.setEnableLoadMore(false);
                            }else{
                                refreshLayout.setEnableLoadMore(true);
                            }
                        }
                    }
                } catch (Exception e) {
                    pageFailed(pageNumber);
                    ToastUtil.showToast(SearchActivity.this, "数据异常");
                    e.printStackTrace();
                }
            }

            @Override
            public void onFail(String retString) {
                // The rollback comes before parsing the error, so a non-JSON body still resets
                // pageNum.
                pageFailed(pageNumber);
                try {
                    JSONObject re = new JSONObject(retString);
                    ToastUtil.showToast(SearchActivity.this, re.optString("msg"));

                } catch (JSONException e) {
                    ToastUtil.showToast(SearchActivity.this, "数据异常");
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
        // For example, load-more moves pageNum from 1 to 2; if page 2 fails, it goes back to 1, so
        // the next load asks for 2 again. A failed page 1 leaves it at 1.
        if (pageNumber > 1) {
            pageNum--;
        }
    }
}

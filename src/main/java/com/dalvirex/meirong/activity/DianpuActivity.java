/*
 * Shows a shop list screen: a tab strip of shop types taken from MyApp, a banner carousel, and a
 * paged list of shops for the selected type, with pull-to-refresh and load-more. onCreate binds
 * the views, builds the tabs and the list, then calls autoRefresh, whose listener issues the first
 * request for the first type. getShopList posts the request; on success it replaces or appends
 * dataSource, ends the spinner, turns load-more on or off by page size, and stores the banner
 * entries, which a handler applies two seconds later. Tab selection, refresh and load-more all
 * share currType and pageNum, and pageFailed steps pageNum back when a request fails.
 */
package com.dalvirex.meirong.activity;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.RequiresApi;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.dalvirex.meirong.R;
import com.dalvirex.meirong.adapter.DianpuAdapter;
import com.dalvirex.meirong.adapter.PagerForShopAdapter;
import com.dalvirex.meirong.base.MyBaseActivity;
import com.dalvirex.meirong.common.GlideImageLoader;
import com.dalvirex.meirong.fragment.ShipinFragment;
import com.dalvirex.meirong.global.Constant;
import com.dalvirex.meirong.global.MyApp;
import com.dalvirex.meirong.model.LunBoModel;
import com.dalvirex.meirong.model.ShopModel;
import com.dalvirex.meirong.model.ShopTypeModel;
import com.dalvirex.meirong.okhttp.CmdCallBack;
import com.dalvirex.meirong.okhttp.CmdUtil;
import com.dalvirex.meirong.utils.ActivityStack;
import com.dalvirex.meirong.utils.StatusBarUtil;
import com.dalvirex.meirong.utils.ToastUtil;
import com.ogaclejapan.smarttablayout.SmartTabLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.scwang.smartrefresh.layout.util.DensityUtil;
import com.youth.banner.Banner;
import com.youth.banner.Transformer;
import com.youth.banner.listener.OnBannerListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class DianpuActivity extends MyBaseActivity implements OnBannerListener {

    @Bind(R.id.sousuoEdit)
    EditText sousuoEdit;
    @Bind(R.id.sousuoText)
    TextView sousuoText;
    @Bind(R.id.viewpager)
    ViewPager viewPaper;
    @Bind(R.id.listView)
    ListView listView;
    @Bind(R.id.rl)
    RelativeLayout rl;
    @Bind(R.id.viewpagertab)
    SmartTabLayout smartTabLayout;
    @Bind(R.id.my_scrollView)
    ScrollView myScrollView;
    @Bind(R.id.title_bg_view)
    View titleBgView;
    @Bind(R.id.shouyeImg)
    ImageView shouyeImg;
    @Bind(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @Bind(R.id.banner)
    Banner banner;

    PagerForShopAdapter adapter;

    /**
     * Image URLs currently on the banner; the list starts empty, so the banner shows nothing until
     * the first response is applied.
     */
    List<String> images = new ArrayList<>();
    List<String> titles = new ArrayList<>();
    /**
     * Banner entries matching images index for index; OnBannerClick reads this list by the clicked
     * position, so it is swapped only together with images.
     */
    List<LunBoModel> lunboList = new ArrayList<>();
    // The banner list of the latest response; the handler shows it and then makes it lunboList.
    List<LunBoModel> newLunboList = new ArrayList<>();
    /**
     * Rows backing shopAdapter; the same list object is handed to the adapter and is then cleared
     * or extended in place.
     */
    List<ShopModel> dataSource = new ArrayList<>();

    ArrayList<Fragment> fragmentList = new ArrayList<>();
    List<ShopTypeModel> topList = new ArrayList<>();

    DianpuAdapter shopAdapter;
    MyApp myApp;

    /**
     * Title background offset clamped to the range 0 to h pixels, used for the alpha value.
     */
    private int mScrollY = 0;
    private int pageSize = 20;
    /**
     * 1-based page index sent as pageNumber; refresh and tab changes reset it to 1.
     */
    private int pageNum = 1;
    /**
     * Shop type id of the selected tab, sent as shopTypeId.
     */
    private String currType;

    @RequiresApi(api = Build.VERSION_CODES.M)
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shipin);
        ButterKnife.bind(this);
        StatusBarUtil.setStatusBar(this, false, true);
        ActivityStack.getScreenManager().pushActivity(this);

        myApp = (MyApp) getApplication();
        topList = MyApp.getDianpuTypes();
        // The first type becomes the initial filter, so getDianpuTypes must return at least one
        // entry here.
        currType = topList.get(0).getShopTypeId();

        // initView registers the refresh listeners and initData creates shopAdapter before
        // autoRefresh runs; its listener calls getShopList, which uses both.
        initView();
        initData();

        // autoRefresh fires onRefresh, which loads page 1 of the first type; this call, not the
        // tab setup, makes the first request.
        refreshLayout.autoRefresh();
    }

    public void initData() {
        linear_v2();//加载顶部布局
        jiaodian_v(rl);//虚焦点
        shopAdapter = new DianpuAdapter(this);
        shopAdapter.setDataSource(dataSource);
        listView.setAdapter(shopAdapter);
        listView.setDivider(null);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                Intent intent = new Intent(DianpuActivity.this, DianpuXqActivity.class);
                // Position i indexes dataSource directly, the same list the adapter shows.
                intent.putExtra("shopId", dataSource.get(i).getShopId());
                startActivity(intent);
            }
        });

        sousuoEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The search button is shown only while the field holds text; clearing the field
                // hides it again.
                if (sousuoEdit.getText().toString().length() > 0) {
                    sousuoText.setVisibility(View.VISIBLE);
                } else {
                    sousuoText.setVisibility(View.GONE);
                }
            }
        });
    }

    @RequiresApi(api = Build.VERSION_CODES.M)
    public void initView() {

        smartTabLayout.setCustomTabView(R.layout.item_custom_tabview, R.id.item_text);

        myScrollView.setOnScrollChangeListener(new View.OnScrollChangeListener() {
            // Offset from the previous callback, used to tell when the scroll has moved past h.
            private int lastScrollY = 0;
            private int h = DensityUtil.dp2px(120);

            @Override
            public void onScrollChange(View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {

                // Alpha follows the scroll while the previous or the new offset is under h (120dp
                // in px). For example, an offset of 60dp gives alpha 0.5. Past h it stays at 1
                // until the offset drops back below h.
                if (lastScrollY < h || scrollY < h) {
                    scrollY = Math.min(h, scrollY);
                    mScrollY = scrollY > h ? h : scrollY;
                    titleBgView.setAlpha(1f * mScrollY / h);
                }
                lastScrollY = scrollY;
                // The status bar text style switches one way at the very top and the other way
                // from offset 119 onward; between those offsets it keeps its last setting.
                if (lastScrollY == 0) {
                    StatusBarUtil.setStatusTextColor(false, DianpuActivity.this);
                } else if (lastScrollY >= 119) {
                    StatusBarUtil.setStatusTextColor(true, DianpuActivity.this);
                }
            }
        });

        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // A refresh always restarts from page 1, so onSuccess replaces the rows rather
                // than appending to them.
                pageNum = 1;
                getShopList(currType, pageNum, pageSize);
            }
        });

        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // pageNum is raised before the request, and a failure lowers it again.
                pageNum++;
                getShopList(currType, pageNum, pageSize);
            }
        });

        banner.setImageLoader(new GlideImageLoader());
        banner.setImages(images);
        banner.setBannerAnimation(Transformer.Accordion);
        banner.isAutoPlay(true);
        // Slides advance every 3000 ms while auto play is on; onStart and onStop start and stop
        // auto play as the screen is shown and hidden.
        banner.setDelayTime(3000);
        banner.setIndicatorGravity(6);
        // Clicks arrive in OnBannerClick with the position of the image shown.
        banner.setOnBannerListener(this);
        banner.start();
    }

    private void linear_v2() {
        //添加到tablayout和viewpager

        if (topList != null) {
            // One fragment is created per shop type; each gets its tab index as the string
            // argument type, not the type id.
            for (int i = 0; i < topList.size(); i++) {
                ShipinFragment fragment = new ShipinFragment();
                Bundle b = new Bundle();
                b.putString("type", "" + i);
                fragment.setArguments(b);
                fragmentList.add(fragment);
            }

            // The adapter receives the same fragments and topList, so tab i and fragment i both
            // match entry i of topList.
            adapter = new PagerForShopAdapter(getSupportFragmentManager(), fragmentList, topList);
            viewPaper.setAdapter(adapter);
            smartTabLayout.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                }

                @Override
                public void onPageSelected(int position) {
                    viewPaper.setCurrentItem(position);
                    // Switching tabs moves to page 1 of the new type, and a successful reply
                    // replaces the list.
                    currType = topList.get(position).getShopTypeId();
                    pageNum = 1;
                    getShopList(currType, pageNum, pageSize);
                }

                @Override
                public void onPageScrollStateChanged(int state) {

                }
            });
            smartTabLayout.setViewPager(viewPaper);
            viewPaper.setCurrentItem(0);
        }
    }

    @OnClick({R.id.sousuoText, R.id.shouyeImg, R.id.page_title_layout})
    public void onViewClicked(View view) {

        switch (view.getId()) {

            case R.id.sousuoText:
                Intent intent = new Intent(this, SearchActivity.class);
                // SearchActivity receives the typed text as value and the fixed valueType 2.
                intent.putExtra("value", sousuoEdit.getText().toString());
                intent.putExtra("valueType", "2");
                startActivity(intent);
                break;
            case R.id.shouyeImg:
                finish();
                break;
        }
    }

    @Override
    public void OnBannerClick(int position) {
        // A non-empty jumpId takes precedence and opens that shop. Otherwise userLink, then link,
        // is opened in the web view, and an entry with none of these does nothing.
        if (lunboList.get(position).getJumpId() != null && !lunboList.get(position).getJumpId().equals("")) {
            Intent intent = new Intent(this, DianpuXqActivity.class);
            intent.putExtra("shopId", lunboList.get(position).getJumpId());
            startActivity(intent);
        } else {
            Intent intent = new Intent(this, WebViewActivity.class);
            if (lunboList.get(position).getUserLink() != null && !lunboList.get(position).getUserLink().equals("")) {
                intent.putExtra("urlString", lunboList.get(position).getUserLink());
                intent.putExtra("title", lunboList.get(position).getTitle());
                startActivity(intent);
            } else if (lunboList.get(position).getLink() != null && !lunboList.get(position).getLink().equals("")) {
                intent.putExtra("urlString", lunboList.get(position).getLink());
                intent.putExtra("title", lunboList.get(position).getTitle());
                startActivity(intent);
            }
        }
    }

    //开始轮播
    @Override
    protected void onStart() {
        super.onStart();
        banner.startAutoPlay();
    }

    //停止轮播
    @Override
    protected void onStop() {
        super.onStop();
        banner.stopAutoPlay();
    }

    @Override
    protected void onDestroy() {
        // A banner update still pending is dropped with the screen.
        mHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    /**
     * Message code for applying the banner list stored by the latest successful response.
     */
    static final int REFRESH_COMPLETE = 0x1114;
    /**
     * The handler is created while the activity is being constructed on the main thread, so
     * handleMessage runs on that thread and may update views.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case REFRESH_COMPLETE: {
                    // An entry with no path gets one fixed fallback image, so image i still lines
                    // up with entry i of lunboList.
                    List<String> imageUrl = new ArrayList<String>();
                    if (newLunboList != null) {
                        // An empty newLunboList leaves the banner as it was, and lunboList the
                        // entries behind it.
                        if (newLunboList.size() != 0) {
                            for (LunBoModel lunBoModel : newLunboList) {
                                if (lunBoModel.getPath() == null) {
                                    imageUrl.add("http://ww4.sinaimg.cn/large/006uZZy8jw1faic1xjab4j30ci08cjrv.jpg");
                                } else {
                                    // Each path is appended to Constant.headImageHost.
                                    imageUrl.add(Constant.headImageHost + lunBoModel.getPath());
                                }
                            }

                            if (banner != null && images != null) {
                                // update replaces the banner's images; images and lunboList are
                                // swapped at the same time, so a click maps to the right entry.
                                banner.update(imageUrl);
                                images = imageUrl;
                                lunboList = newLunboList;
                            }
                        }
                    }

                }
                break;
                default:
                    break;
            }
        }
    };

    private void getShopList(String type, int pageNumber, int pageSize) {
        Map<String, Object> parameters = new HashMap<>();
        parameters.put("shopTypeId", type);
        parameters.put("pageNumber", pageNumber);
        parameters.put("pageSize", pageSize);
        CmdUtil.cmd(Constant.getShopList_url, parameters, new CmdCallBack() {
            @Override
            public void onSuccess(String result) {
                try {
                    JSONObject re = new JSONObject(result);
                    // Only a success field equal to true, in any letter case, is handled here.
                    if (re.optString("success").equalsIgnoreCase("true")) {

                        newLunboList = JSON.parseArray(re.optJSONObject("result").optString("lbList"), LunBoModel.class);
                        // mHandler applies the banner list two seconds later. Each success posts
                        // its own message, and each message reads whatever newLunboList holds when
                        // it runs.
                        mHandler.sendEmptyMessageDelayed(REFRESH_COMPLETE, 2000);

                        List<ShopModel> datas = JSON.parseArray(re.optJSONObject("result").optString("shopList"), ShopModel.class);
                        // Page 1 replaces the rows and ends the refresh spinner, with a toast when
                        // the type has no shops; later pages append their rows and end the
                        // load-more spinner.
                        if (pageNumber == 1) {
                            dataSource.clear();
                            dataSource.addAll(datas);
                            refreshLayout.finishRefresh();
                            if (datas.size() == 0) {
                                ToastUtil.showToast(DianpuActivity.this, "抱歉，还没有该类型的店铺");
                            }
                        } else {
                            dataSource.addAll(datas);
                            refreshLayout.finishLoadMore();
                        }

                        shopAdapter.setDataSource(dataSource);

                        // A short page marks the end of the list. With pageSize 20, a page of 13
                        // rows turns load-more off, while a full page of 20 keeps it on.
                        if (datas.size() < pageSize) {
                            refreshLayout.setEnableLoadMore(false);
                        } else {
                            refreshLayout.setEnableLoadMore(true);
                        }

                    }
                } catch (Exception e) {
                    // Parsing errors, including a reply with no result object, land in this catch
                    // and undo the page advance.
                    pageFailed(pageNumber);

                    ToastUtil.showToast(DianpuActivity.this,"数据异常");
                    e.printStackTrace();
                }
            }

            @Override
            public void onFail(String retString) {
                // A failed call first undoes the page advance, then shows the reply's msg field,
                // or a generic toast when the reply is not JSON.
                pageFailed(pageNumber);
                try {
                    JSONObject re = new JSONObject(retString);
                    ToastUtil.showToast(DianpuActivity.this, re.optString("msg"));
                } catch (JSONException e) {
                    ToastUtil.showToast(DianpuActivity.this, "数据异常");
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
        // Only load-more raises pageNum, so only pages past the first are stepped back; for
        // example, a failed load of page 3 leaves pageNum at 2.
        if (pageNumber > 1) {
            pageNum--;
        }
    }
}

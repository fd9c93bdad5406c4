/*
 * Shows a video screen: a tab strip over a pager with one fragment per video type, an auto-playing
 * banner, and a pull-to-refresh, load-more list of videos of the selected type. onCreate reads the
 * types from MyApp, makes the first one currType, builds the views and starts an auto refresh,
 * which requests page 1 through getImageVideoList. Each successful response replaces or extends
 * dataSource, switches load-more on or off, and parks the banner entries in newLunboList for
 * mHandler to apply 2s later. pageNum is shared by refresh, load-more, tab changes and pageFailed,
 * which lowers it again after a failed later page. Tapping a row or a banner item opens a detail
 * screen or a web page.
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
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.dalvirex.meirong.R;
import com.dalvirex.meirong.adapter.PagerForVideoAdapter;
import com.dalvirex.meirong.adapter.ShipinAdapter;
import com.dalvirex.meirong.base.MyBaseActivity;
import com.dalvirex.meirong.common.GlideImageLoader;
import com.dalvirex.meirong.fragment.ShipinFragment;
import com.dalvirex.meirong.global.Constant;
import com.dalvirex.meirong.global.MyApp;
import com.dalvirex.meirong.model.LunBoModel;
import com.dalvirex.meirong.model.VideoModel;
import com.dalvirex.meirong.model.VideoTypeModel;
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

public class ShipinActivity extends MyBaseActivity implements OnBannerListener {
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
    @Bind(R.id.page_title_layout)
    LinearLayout pageTitleLayout;
    @Bind(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @Bind(R.id.banner)
    Banner banner;


    /**
     * Image URLs the banner currently shows; it starts empty and is replaced by mHandler right
     * after each banner update.
     */
    List<String> images = new ArrayList<>();
    List<String> titles = new ArrayList<>();
    /**
     * The entries behind the banner images, indexed by OnBannerClick's position; mHandler replaces
     * it together with images so both stay the same length.
     */
    List<LunBoModel> lunboList = new ArrayList<>();
    // The banner list of the latest response; the handler shows it and then makes it lunboList.
    List<LunBoModel> newLunboList = new ArrayList<>();

    /**
     * The one list handed to shipinAdapter: a page-1 response clears and refills it, and a later
     * page appends to it.
     */
    List<VideoModel> dataSource = new ArrayList<>();

    ShipinAdapter shipinAdapter;
    PagerForVideoAdapter adapter;
    /**
     * One ShipinFragment per entry of topList, in the same order, so tab position i maps to
     * topList.get(i).
     */
    ArrayList<Fragment> fragmentList = new ArrayList<>();
    List<VideoTypeModel> topList = new ArrayList<>();

    /**
     * Scroll offset clamped to 0..h; it drives the title background's alpha.
     */
    private int mScrollY = 0;


    /**
     * Sent as the page size and also used as the full-page threshold that keeps load-more enabled.
     */
    private int pageSize = 20;
    private int pageNum = 1;//当前加载第几页


    /**
     * Video type ID sent with every request; set from the first type in onCreate and from the
     * selected tab afterwards.
     */
    private String currType;//当前类型
    MyApp myApp;

    @RequiresApi(api = Build.VERSION_CODES.M)
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shipin);
        ButterKnife.bind(this);
        StatusBarUtil.setStatusBar(this, false, true);

        ActivityStack.getScreenManager().pushActivity(this);

        myApp = (MyApp) getApplication();
        topList = MyApp.getShipinTypes();
        // Needs at least one type: an empty list throws here and a null one fails on get.
        currType = topList.get(0).getVideoTypeId();
        initView();
        initData();
        // Comes last because the refresh listener set in initView and the adapter built in
        // initData must exist before the page-1 response arrives.
        refreshLayout.autoRefresh();

    }

    public void initData() {

        linear_v2();

        jiaodian_v(rl);

        // The adapter is given the same dataSource instance that the responses later modify.
        shipinAdapter = new ShipinAdapter(ShipinActivity.this);
        shipinAdapter.setDataSource(dataSource);
        listView.setAdapter(shipinAdapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(ShipinActivity.this, ShipinXqActivity.class);
                // Sends the tapped row's video ID to the detail screen as "videoId".
                intent.putExtra("videoId", dataSource.get(position).getId());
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
                // The search button is visible only while the box holds text: typing "a" shows it,
                // deleting back to empty hides it.
                if (sousuoEdit.getText().toString().length() > 0) {
                    sousuoText.setVisibility(View.VISIBLE);
                } else {
                    sousuoText.setVisibility(View.GONE);
                }
            }
        });


    }


    /**
     * View.setOnScrollChangeListener exists from API 23, hence the API M requirement on this
     * method and on onCreate.
     */
    @RequiresApi(api = Build.VERSION_CODES.M)
    public void initView() {

        smartTabLayout.setCustomTabView(R.layout.item_custom_tabview, R.id.item_text);

        myScrollView.setOnScrollChangeListener(new View.OnScrollChangeListener() {

            private int lastScrollY = 0;
            // The fade distance: 120dp converted to pixels, so 360 px at a 3x density.
            private int h = DensityUtil.dp2px(120);

            @Override
            public void onScrollChange(View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // With h = 360, scrolling to 180 sets alpha 0.5; jumping from 180 to 500 clamps to
                // 360 and sets alpha 1; once both the last and the new offset are at or past h the
                // block is skipped and alpha stays 1.
                if (lastScrollY < h || scrollY < h) {
                    scrollY = Math.min(h, scrollY);
                    mScrollY = scrollY > h ? h : scrollY;
                    titleBgView.setAlpha(1f * mScrollY / h);
                }
                lastScrollY = scrollY;
                // At the very top the status text flag is false; from 119 px (lastScrollY may be
                // the clamped value) it is true; offsets from 1 to 118 keep whichever was set
                // last.
                if (lastScrollY == 0) {
                    StatusBarUtil.setStatusTextColor(false, ShipinActivity.this);
                } else if (lastScrollY >= 120 - 1) {
                    StatusBarUtil.setStatusTextColor(true, ShipinActivity.this);
                }
            }
        });


        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {

                // A pull-down always restarts from the first page, so the response replaces the
                // list instead of appending.
                pageNum = 1;

                getImageVideoList(currType, pageNum, pageSize);


            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Advances before the request; any response for a page other than 1 is appended,
                // and a failed one lowers it again.
                pageNum++;
                getImageVideoList(currType, pageNum, pageSize);
            }
        });


        banner.setImageLoader(new GlideImageLoader());
        // The banner starts with the empty images list; real images only arrive through mHandler.
        banner.setImages(images);
        banner.setBannerAnimation(Transformer.Accordion);
        banner.isAutoPlay(true);
        // Each slide stays 3000 ms before autoplay advances.
        banner.setDelayTime(3000);
        banner.setIndicatorGravity(6);
        banner.setOnBannerListener(this);
        banner.start();
    }

    @OnClick({R.id.shouyeImg, R.id.sousuoText, R.id.page_title_layout,
    })
    public void onViewClicked(View view) {
        // A tap on pageTitleLayout also arrives here but matches no case, so it does nothing.
        switch (view.getId()) {
            case R.id.sousuoText:
                Intent intent = new Intent(ShipinActivity.this, SearchActivity.class);
                // Passes whatever is typed as "value"; the button is only visible when this is
                // non-empty.
                intent.putExtra("value", sousuoEdit.getText().toString());
                intent.putExtra("valueType", "1");
                startActivity(intent);
                break;
            case R.id.shouyeImg:
                finish();
                break;
        }
    }

    /**
     * Runs only when topList is not null; with null the pager gets no adapter and no tab listener.
     */
    private void linear_v2() {
        if (topList != null) {
            for (int i = 0; i < topList.size(); i++) {
                ShipinFragment fragment = new ShipinFragment();
                Bundle bundle = new Bundle();
                // The argument is the tab's index as a string, e.g. the third tab gets "2", not
                // the type ID.
                bundle.putString("type", "" + i);
                fragment.setArguments(bundle);
                fragmentList.add(fragment);
            }

            adapter = new PagerForVideoAdapter(getSupportFragmentManager(), fragmentList, topList);

            viewPaper.setAdapter(adapter);

            // Selecting a tab switches currType and asks for page 1 of that type, so the list is
            // replaced by the new type's videos.
            smartTabLayout.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                }

                @Override
                public void onPageSelected(int position) {
                    viewPaper.setCurrentItem(position);

                    currType = topList.get(position).getVideoTypeId();
                    pageNum = 1;
                    getImageVideoList(currType, pageNum, pageSize);
                }

                @Override
                public void onPageScrollStateChanged(int state) {

                }
            });

            // Attaching the pager after setting the listener lets the tab strip pass page changes
            // to it.
            smartTabLayout.setViewPager(viewPaper);
            viewPaper.setCurrentItem(0);
        }


    }

    @Override
    public void OnBannerClick(int position) {
        // The choice is made in this order: a non-empty jumpId opens the video detail screen,
        // otherwise a non-empty userLink, otherwise a non-empty link, opens the web view; with
        // none of the three the tap does nothing.
        if (lunboList.get(position).getJumpId() != null && !lunboList.get(position).getJumpId().equals("")) {
            Intent intent = new Intent(ShipinActivity.this, ShipinXqActivity.class);
            intent.putExtra("videoId", lunboList.get(position).getJumpId());
            startActivity(intent);
        } else {
            Intent intent = new Intent(ShipinActivity.this, WebViewActivity.class);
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


    @Override
    protected void onStart() {
        super.onStart();
        //开始轮播
        banner.startAutoPlay();
    }

    @Override
    protected void onStop() {
        super.onStop();
        //结束轮播
        banner.stopAutoPlay();
    }

    @Override
    protected void onDestroy() {
        // A banner update still pending is dropped with the screen.
        mHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }


    /**
     * Sends the type, page and page size, then updates the list, load-more state and pending
     * banner data from the response; pageNumber is the page this call asked for, compared below
     * instead of the shared pageNum, which may change before the answer returns.
     */
    private void getImageVideoList(String type, int pageNumber, int pageSize) {

        Map<String, Object> parameters = new HashMap<>();
        parameters.put("videoTypeId", type);
        parameters.put("pageNumber", pageNumber);
        parameters.put("pageSize", pageSize);

        CmdUtil.cmd(Constant.getImageVideoList_url, parameters, new CmdCallBack() {
            @Override
            public void onSuccess(String result) {

                try {
                    JSONObject re = new JSONObject(result);
                    // Any value other than "true" leaves the lists untouched and ends both
                    // indicators.
                    if (re.optString("success").equalsIgnoreCase("true")) {
                        // A missing "result" object makes this line throw, which lands in the
                        // catch below.
                        newLunboList = JSON.parseArray(re.optJSONObject("result").optString("lbList"), LunBoModel.class);
                        // The banner is rebuilt 2s later from whatever newLunboList holds then,
                        // so the latest response wins.
                        mHandler.sendEmptyMessageDelayed(REFRESH_COMPLETE, 2000);
                        List<VideoModel> datas = JSON.parseArray(re.optJSONObject("result").optString("imageVideoList"), VideoModel.class);
                        for (VideoModel videoModel : datas) {
                            // Relative paths get the image host prefixed, e.g. "a.jpg" becomes
                            // headImageHost + "a.jpg"; null or empty paths are left as they are.
                            if (videoModel.getPath() != null && !videoModel.getPath().equalsIgnoreCase("")) {
                                videoModel.setPath(Constant.headImageHost + videoModel.getPath());
                            }
                        }
                        // Page 1 replaces the whole list and ends the pull-down spinner; an empty
                        // first page also tells the user this type has no videos.
                        if (pageNumber == 1) {
                            dataSource.clear();
                            dataSource.addAll(datas);
                            //结束下拉刷新
                            refreshLayout.finishRefresh();
                            if (datas.size() == 0) {
                                ToastUtil.showToast(ShipinActivity.this, "抱歉，还没有该类型的视频");
                            }
                        } else {
                            dataSource.addAll(datas);
                            refreshLayout.finishLoadMore();
                        }
                        shipinAdapter.setDataSource(dataSource);
                        //如果加载的数据小于一页，禁止加载更多
                        if (datas.size() < pageSize) {
                            refreshLayout.setEnableLoadMore(false);//禁用上拉加载更多功能
                        } else {
                            refreshLayout.setEnableLoadMore(true);
                        }
                    } else {
                        pageFailed(pageNumber);
                    }
                } catch (Exception e) {
                    //结束上拉加载
                    pageFailed(pageNumber);
                    ToastUtil.showToast(ShipinActivity.this, "数据异常");

                    e.printStackTrace();
                }
            }

            @Override
            public void onFail(String retString) {
                // Rolls back the page and stops the spinners before the message is shown, whether
                // or not the body parses.
                pageFailed(pageNumber);
                try {
                    JSONObject re = new JSONObject(retString);
                    // Shows the server's "msg" field, or an empty toast text if the JSON has none;
                    // a non-JSON body falls back to the generic message.
                    ToastUtil.showToast(ShipinActivity.this, re.optString("msg"));
                } catch (JSONException e) {
                    ToastUtil.showToast(ShipinActivity.this, "数据异常");
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * The only message code mHandler handles: the delayed banner update.
     */
    static final int REFRESH_COMPLETE = 0X1112;

    /**
     * Created on the main thread with the no-argument constructor, so handleMessage runs on the
     * main thread's looper, where touching the banner is allowed.
     */
    private Handler mHandler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case REFRESH_COMPLETE:
                    List<String> imageUrl = new ArrayList<>();
                    // A null or empty newLunboList leaves the banner showing its previous images,
                    // and lunboList the entries behind them.
                    if (newLunboList != null && newLunboList.size() != 0) {
                        for (LunBoModel lunBoModel : newLunboList) {
                            if (lunBoModel.getPath() == null) {
                                // An entry with a null path gets a fixed fallback image, keeping
                                // one image per newLunboList entry.
                                imageUrl.add("http://ww4.sinaimg.cn/large/006uZZy8jw1faic1xjab4j30ci08cjrv.jpg");
                            } else {
                                imageUrl.add(Constant.headImageHost + lunBoModel.getPath());
                            }
                        }
                        // images and lunboList are swapped only after the banner is updated, so a
                        // click always indexes the entries that match the shown images.
                        if (banner != null && images != null) {
                            banner.update(imageUrl);
                            images = imageUrl;
                            lunboList = newLunboList;
                        }

                    }
                    break;

            }

        }
    };

    /**
     * Ends both spinners; a page after the first that failed is asked for again by the next
     * load-more.
     */
    private void pageFailed(int pageNumber) {
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
        // Example: load-more raised pageNum from 2 to 3, page 3 fails, and pageNum drops back to
        // 2; a failed page 1 leaves it at 1.
        if (pageNumber > 1) {
            pageNum--;
        }
    }
}

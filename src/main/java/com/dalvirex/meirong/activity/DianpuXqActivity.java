/*
 * Shows one shop's details. onCreate binds the views, sets up the image carousel with the
 * still-empty images list, then reads the shopId extra and asks the server for that shop. On
 * success the name, address, browse count and description are filled in at once, the model is kept
 * in dianPuDetail, and a REFRESH_COMPLETE message is posted two seconds later. The handler then
 * splits the model's image path into full URLs and pushes them into both the carousel and images.
 * Tapping a slide opens ImageViewerActivity with images and the tapped index, and onDestroy drops
 * any message still queued.
 */
package com.dalvirex.meirong.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.dalvirex.meirong.R;
import com.dalvirex.meirong.base.MyBaseActivity;
import com.dalvirex.meirong.common.GlideImageLoader;
import com.dalvirex.meirong.global.Constant;
import com.dalvirex.meirong.model.ShopModel;
import com.dalvirex.meirong.okhttp.CmdCallBack;
import com.dalvirex.meirong.okhttp.CmdUtil;
import com.dalvirex.meirong.utils.ActivityStack;
import com.dalvirex.meirong.utils.StatusBarUtil;
import com.dalvirex.meirong.utils.ToastUtil;
import com.youth.banner.Banner;
import com.youth.banner.Transformer;
import com.youth.banner.listener.OnBannerListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class DianpuXqActivity extends MyBaseActivity implements OnBannerListener{

    @Bind(R.id.btnBack)
    ImageView btnBack;
    @Bind(R.id.title_tv)
    TextView titleTv;
    @Bind(R.id.address_tv)
    TextView addressTv;
    @Bind(R.id.liulan_amount_tv)
    TextView liulanAmountTv;
    @Bind(R.id.content_tv)
    TextView contentTv;
    @Bind(R.id.view)
    View view;
    @Bind(R.id.banner)
    Banner banner;

    /**
     * Starts as the list handed to the carousel in initView, and the handler replaces it with the
     * URL list that OnBannerClick passes on, so it must stay an ArrayList.
     */
    List<String> images = new ArrayList<>();
    List<String> titles = new ArrayList<>();

    ShopModel dianPuDetail; //用户点击进入店铺详情存入的模型，保存了该店所有图片的路径

    //读取接口数据的ID
    private String id;



    static final int REFRESH_COMPLETE = 4376;
    /**
     * Built with the no-argument constructor on the thread that creates the activity, so
     * handleMessage runs on that thread's looper and can touch views.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case REFRESH_COMPLETE:
                    List<String> imageUrls = new ArrayList<>();
                    if(dianPuDetail != null && dianPuDetail.getImagPath() != null && !dianPuDetail.getImagPath().equals("")){

                        // Paths are separated by '|'. For example, "a.jpg||b.jpg" splits into
                        // a.jpg, an empty entry and b.jpg; the empty entry is skipped, giving two
                        // URLs, each prefixed with Constant.headImageHost.
                        String[] urls = dianPuDetail.getImagPath().split("\\|");
                        for(int i = 0;i < urls.length;i++){
                            if(!urls[i].equals("")){
                                imageUrls.add(Constant.headImageHost + urls[i]);
                            }
                        }

                        // A path made only of separators still reaches here and updates the
                        // carousel with an empty list.
                        if(banner != null && images != null){
                            banner.update(imageUrls);
                            images = imageUrls;
                        }

                    }
                    break;

                default:
                    break;
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dianpu_xq);
        ButterKnife.bind(this);
        StatusBarUtil.setStatusBar(this, false, false);

        ActivityStack.getScreenManager().pushActivity(this);
        initView();
        initData();
    }

    public void initData(){
        // A missing or empty shopId skips the request, leaving the layout defaults and an empty
        // carousel.
        id = getIntent().getStringExtra("shopId");
        if(id != null && !id.equals("")){
            getShopById(id);
        }
    }

    /**
     * Runs after ButterKnife.bind in onCreate because it dereferences banner; images is still
     * empty here and is filled only by the delayed handler message.
     */
    public void initView(){

        //设置图片加载器
        banner.setImageLoader(new GlideImageLoader());
        //设置图片集合
        banner.setImages(images);
        //设置banner动画效果
        banner.setBannerAnimation(Transformer.Accordion);
        //设置自动轮播
        banner.isAutoPlay(true);
        //设置轮播时间
        banner.setDelayTime(3000);
        //设置指示器位置
        banner.setIndicatorGravity(6);
        //设置点击事件，下标是从0开始
        banner.setOnBannerListener(this);
        //banner设置方法全部调用完毕时最后调用
        banner.start();

    }

    @OnClick(R.id.btnBack)
    public void onViewClicked() {
        finish();
    }

    @Override
    protected void onDestroy() {
        // A banner update still pending is dropped with the screen.
        mHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    @Override
    public void OnBannerClick(int position) {
        Intent intent = new Intent(this, ImageViewerActivity.class);
        intent.putExtra("CurrNum", position);
        // The cast holds because images is only ever assigned ArrayList instances.
        intent.putStringArrayListExtra("imageUrls", (ArrayList<String>) images);
        startActivity(intent);
    }



    /**
    * 根据shopid获取店铺详情
    */
    private void getShopById(String shopId){
        Map<String, Object> parameters = new HashMap<>();
        parameters.put("shopId",shopId);
        CmdUtil.cmd(Constant.getShopDetailByShopId_url, parameters, new CmdCallBack() {
            @Override
            public void onSuccess(String result) {
                try {
                    JSONObject re = new JSONObject(result);
                    // Any success value other than true (case ignored) leaves the screen unchanged
                    // and shows no message.
                    if (re.optString("success").equalsIgnoreCase("true")) {

                        // If the result object is missing, optJSONObject returns null and the
                        // chain throws; the catch below reports that as 数据异常. Only the first shop
                        // in the array is used.
                        List<ShopModel> datas = JSON.parseArray(re.optJSONObject("result").optString("shopDetails"), ShopModel.class);
                        if(datas.size() > 0){
                            ShopModel dianPuMOdel = datas.get(0);
                            titleTv.setText(dianPuMOdel.getShopName());
                            addressTv.setText(dianPuMOdel.getAddress());
                            liulanAmountTv.setText("浏览：" + dianPuMOdel.getBrowseNum());
                            contentTv.setText(dianPuMOdel.getShopExplain());

                            dianPuDetail = dianPuMOdel;
                            // dianPuDetail must be set before posting, since the handler reads it
                            // when the message arrives 2000 ms later.
                            mHandler.sendEmptyMessageDelayed(REFRESH_COMPLETE, 2000);
                        }else{
                            ToastUtil.showToast(DianpuXqActivity.this, "没有该店铺");
                        }

                    }
                } catch (Exception e) {
                    ToastUtil.showToast(DianpuXqActivity.this, "数据异常");
                    e.printStackTrace();
                }
            }

            // The failure body is expected to be JSON with a msg field; anything else shows the
            // generic 数据异常 toast.
            @Override
            public void onFail(String retString) {
                try {
                    JSONObject re = new JSONObject(retString);
                    ToastUtil.showToast(DianpuXqActivity.this, re.optString("msg"));
                } catch (JSONException e) {
                    ToastUtil.showToast(DianpuXqActivity.this, "数据异常");
                    e.printStackTrace();
                }
            }
        });
    }
}

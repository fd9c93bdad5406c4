/*
 * Shows one video entry: a player, its title and view count, and an intro panel and a catalog list
 * that a radio group switches between. onCreate binds the views and reads the "videoId" extra,
 * then initData wires the controls and requests the catalog for that id. The catalog reply fills
 * dataSouce and the image list and loads entry 0. Tapping a row moves the adapter's selection,
 * then requests that entry's detail and a play-count update. A detail reply is shown only if its
 * position still matches the selection, and the player is released on pause and before each
 * switch.
 */
package com.dalvirex.meirong.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.jzvd.JZVideoPlayer;
import cn.jzvd.JZVideoPlayerStandard;

import com.alibaba.fastjson.JSON;
import com.bumptech.glide.Glide;
import com.dalvirex.meirong.R;
import com.dalvirex.meirong.adapter.MuluAdapter;
import com.dalvirex.meirong.base.MyBaseActivity;
import com.dalvirex.meirong.global.Constant;
import com.dalvirex.meirong.model.VideoDetailModel;
import com.dalvirex.meirong.model.VideoImageModel;
import com.dalvirex.meirong.okhttp.CmdCallBack;
import com.dalvirex.meirong.okhttp.CmdUtil;
import com.dalvirex.meirong.utils.ActivityStack;
import com.dalvirex.meirong.utils.StatusBarUtil;
import com.dalvirex.meirong.utils.ToastUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class ShipinXqActivity extends MyBaseActivity {


    /**
     * Catalog entries handed to the adapter. A list position indexes both this list and
     * videoImageModels. Each catalog reply appends to it.
     */
    List<VideoDetailModel> dataSouce = new ArrayList<>();
    /**
     * Replaced in onCreate by the "videoId" extra, which is null when the intent lacks it. It is
     * used only for the catalog request.
     */
    private String id = "";
    @Bind(R.id.title_tv)
    TextView titleTv;
    @Bind(R.id.guankan_amount)
    TextView guankanAmount;
    @Bind(R.id.jianjie_tv)
    TextView jianjieTv;
    @Bind(R.id.jianjieLinear)
    LinearLayout jianjieLinear;
    @Bind(R.id.jz_video)
    JZVideoPlayerStandard jzVideo;
    @Bind(R.id.listView)
    ListView listView;

    @Bind(R.id.radioGroup)
    RadioGroup radioGroup;
    @Bind(R.id.back_btn)
    LinearLayout backBtn;

    MuluAdapter adapter;
    /**
     * Cover images from the catalog reply, with the image host already prefixed to each path. They
     * are matched to catalog rows by position.
     */
    List<VideoImageModel> videoImageModels = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shipin_xq);
        // Must follow setContentView, because binding looks views up in the inflated layout, and
        // must precede initData, which uses the bound fields.
        ButterKnife.bind(this);
        StatusBarUtil.setStatusBar(this, false, false);
        ActivityStack.getScreenManager().pushActivity(this);
        id = getIntent().getStringExtra("videoId");
        initView();
        initData();
    }

    public void initData() {


        // Puts the default cover in the player's thumbnail before any reply arrives; a detail
        // reply may replace it later.
        Glide.with(this).load("android.resource://com.dalvirex.meirong/mipmap/" + R.mipmap.video_default).into(jzVideo.thumbImageView);
        //切换
        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Only the intro and catalog buttons switch which panel shows. The first child is
                // checked right after this listener is attached, so that initial check is handled
                // here.
                switch (checkedId) {
                    case R.id.jianjie:
                        jianjieLinear.setVisibility(View.VISIBLE);
                        listView.setVisibility(View.GONE);
                        break;
                    case R.id.mulu:
                        jianjieLinear.setVisibility(View.GONE);
                        listView.setVisibility(View.VISIBLE);
                        break;
                }
            }
        });
        ((RadioButton) radioGroup.getChildAt(0)).setChecked(true);
        adapter = new MuluAdapter(this);
        adapter.setDataSource(dataSouce);
        listView.setAdapter(adapter);
        listView.setDivider(null);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The selection moves before the detail request, because the reply is applied only
                // when its position equals the selection at that time. Tapping the current row
                // keeps the selection and reloads the same entry.
                if (adapter.getSelection() != position) {
                    adapter.setSelection(position);
                }
                // Stops current playback before the player is set up with a new path.
                JZVideoPlayer.releaseAllVideos();
                getVideoDetailById(dataSouce.get(position).getId(), position);
                updatePlayNumById(dataSouce.get(position).getId());
            }
        });
        getVideoListById(id);


    }

    public void initView() {


    }


    @Override
    public void onBackPressed() {
        // When the player handles back itself, for example by leaving full screen, it returns true
        // and the activity stays open.
        if (JZVideoPlayer.backPress()) {
            return;
        }
        super.onBackPressed();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Stops playback whenever the screen is hidden.
        JZVideoPlayer.releaseAllVideos();
    }


    @OnClick(R.id.back_btn)
    public void onViewClicked() {
        finish();
    }


    //获取视频列表
    private void getVideoListById(String id) {
        // Requests the first page, of size 100, of the catalog for the given id. On success it
        // prefixes each image path with the image host, shows the first image's explain text as
        // the intro, appends the entries and loads entry 0. A reply whose success is not "true"
        // changes nothing. Any parse error, such as a missing result object, ends in a toast.
        Map<String, Object> parameters = new HashMap<>();
        parameters.put("id", id);
        parameters.put("pageNumber", "1");
        parameters.put("pageSize", "100");

        CmdUtil.cmd(Constant.getMyImageVideoById_url, parameters, new CmdCallBack() {
            @Override
            public void onSuccess(String result) {
                try {
                    JSONObject re = new JSONObject(result);
                    if (re.optString("success").equalsIgnoreCase("true")) {
                        List<VideoDetailModel> datas = null;
                        datas = JSON.parseArray(re.optJSONObject("result").optString("catalogVideoList"), VideoDetailModel.class);
                        videoImageModels = JSON.parseArray(re.optJSONObject("result").optString("imageVideo"), VideoImageModel.class);
                        if (videoImageModels != null && videoImageModels.size() > 0) {
                            for (VideoImageModel videoImageModel : videoImageModels) {
                                videoImageModel.setPath(Constant.headImageHost + videoImageModel.getPath());
                            }
                            jianjieTv.setText(videoImageModels.get(0).getImageExplain());
                        }

                        if (datas != null) {
                            dataSouce.addAll(datas);
                            adapter.setDataSource(dataSouce);
                            adapter.notifyDataSetChanged();
                            // With entries, entry 0 is loaded and counted as played like a tap on
                            // row 0, but without moving the selection, so its detail shows only
                            // while the selection is 0. With no entries, the placeholder text
                            // replaces any intro set above.
                            if (datas.size()>0){
                                getVideoDetailById(datas.get(0).getId(), 0);
                                updatePlayNumById(datas.get(0).getId());
                            }else {
                                jianjieTv.setText("暂无简介");
                            }
                        }

                    }
                } catch (Exception e) {
                    ToastUtil.showToast(ShipinXqActivity.this, "数据异常");
                    e.printStackTrace();
                }

            }

            @Override
            public void onFail(String retString) {
                // Failure bodies are read as JSON with a msg field; anything else falls back to
                // the generic error toast.
                try {
                    JSONObject re = new JSONObject(retString);
                    ToastUtil.showToast(ShipinXqActivity.this, re.optString("msg"));
                } catch (JSONException e) {
                    ToastUtil.showToast(ShipinXqActivity.this, "数据异常");
                    e.printStackTrace();
                }
            }
        });
    }


    //视频详情
    private void getVideoDetailById(String id, final int position) {
        // Fetches one entry's detail. If the entry still belongs to the selected row, shows its
        // name and browse count and sets up the player with its path, in the normal window and
        // with an empty title. Only the first element of videoDetails is used; an empty or absent
        // list leaves the screen unchanged.
        Map<String, Object> parameters = new HashMap<>();
        parameters.put("videoId", id);

        CmdUtil.cmd(Constant.getVideoDetailByVideoId_url, parameters, new CmdCallBack() {
            @Override
            public void onSuccess(String result) {
                try {
                    JSONObject re = new JSONObject(result);
                    if (re.optString("success").equalsIgnoreCase("true")) {
                        List<VideoDetailModel> datas = null;
                        datas = JSON.parseArray(re.optJSONObject("result").optString("videoDetails"), VideoDetailModel.class);
                        // A reply for an entry that is no longer the selected one is dropped.
                        if (datas != null && datas.size() > 0 && position == adapter.getSelection()) {
                            VideoDetailModel videoDetailModel = datas.get(0);
                            titleTv.setText(videoDetailModel.getVideoname());
                            guankanAmount.setText(videoDetailModel.getBrowseNum());
                            jzVideo.setUp(
                                    videoDetailModel.getVideopath()
                                    , JZVideoPlayer.SCREEN_WINDOW_NORMAL, "");
                            // The image list may be missing or shorter than the catalog; positions
                            // without an image keep the current thumbnail.
                            if (videoImageModels != null && videoImageModels.size() > position) {
                                Glide.with(ShipinXqActivity.this).load(videoImageModels.get(position).getPath()).into(jzVideo.thumbImageView);
                            }

                        }
                    }
                } catch (Exception e) {
                    ToastUtil.showToast(ShipinXqActivity.this, "数据异常");
                    e.printStackTrace();
                }

            }

            @Override
            public void onFail(String retString) {
                try {
                    JSONObject re = new JSONObject(retString);
                    ToastUtil.showToast(ShipinXqActivity.this, re.optString("msg"));
                } catch (JSONException e) {
                    ToastUtil.showToast(ShipinXqActivity.this, "数据异常");
                    e.printStackTrace();
                }
            }
        });
    }


    //播放量
    private void updatePlayNumById(String id) {
        // Reports a play of the given entry. Only failures are shown, as toasts, and nothing on
        // screen is updated from the reply.
        Map<String, Object> parameters = new HashMap<>();
        parameters.put("videoId", id);

        CmdUtil.cmd(Constant.updatePlayNum_url, parameters, new CmdCallBack() {
            @Override
            public void onSuccess(String result) {
                try {
                    JSONObject re = new JSONObject(result);
                    if (re.optString("success").equalsIgnoreCase("true")) {

                    }
                } catch (Exception e) {
                    ToastUtil.showToast(ShipinXqActivity.this, "数据异常");
                    e.printStackTrace();
                }

            }

            @Override
            public void onFail(String retString) {
                try {
                    JSONObject re = new JSONObject(retString);
                    ToastUtil.showToast(ShipinXqActivity.this, re.optString("msg"));
                } catch (JSONException e) {
                    ToastUtil.showToast(ShipinXqActivity.this, "数据异常");
                    e.printStackTrace();
                }
            }
        });
    }
}

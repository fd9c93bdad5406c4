/*
 * Profile-editing screen that shows the current user's head image, nickname, phone and tuijianma,
 * and sends changes to the server. Nickname and phone are edited in UpdateInfoActivity, which is
 * started for a result, and the returned text is written back into the text views. A new head
 * image is taken with TakePhoto (crop plus compress), or the existing one is fetched from Glide's
 * disk cache in the background. Both routes store the file in headImageFile, which save uploads.
 * onCreate must bind the views before initData writes to them.
 */
package com.dalvirex.meirong.activity;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.Target;
import com.dalvirex.meirong.R;
import com.dalvirex.meirong.dialog.ActionSheetDialog;
import com.dalvirex.meirong.global.Constant;
import com.dalvirex.meirong.global.MyApp;
import com.dalvirex.meirong.model.UserInfoModel;
import com.dalvirex.meirong.myview.CircleImageView;
import com.dalvirex.meirong.okhttp.CmdCallBack;
import com.dalvirex.meirong.okhttp.CmdUtil;
import com.dalvirex.meirong.utils.ActivityStack;
import com.dalvirex.meirong.utils.StatusBarUtil;
import com.dalvirex.meirong.utils.StrUtil;
import com.dalvirex.meirong.utils.ToastUtil;
import com.dalvirex.meirong.utils.Tools;
import com.jph.takephoto.app.TakePhoto;
import com.jph.takephoto.app.TakePhotoActivity;
import com.jph.takephoto.compress.CompressConfig;
import com.jph.takephoto.model.CropOptions;
import com.jph.takephoto.model.TImage;
import com.jph.takephoto.model.TResult;
import com.jph.takephoto.model.TakePhotoOptions;

import java.io.File;

import org.json.JSONException;
import org.json.JSONObject;

public class UserInfoActivity extends TakePhotoActivity {
    @Bind(R.id.back_btn)
    LinearLayout backBtn;
    @Bind(R.id.title_tv)
    TextView titleTv;
    @Bind(R.id.save_btn)
    TextView saveBtn;
    @Bind(R.id.touxiang_iv)
    CircleImageView touxiangIv;
    @Bind(R.id.touxiang_layout)
    RelativeLayout touxiangLayout;

    @Bind(R.id.nickname_tv)
    TextView nicknameTv;
    @Bind(R.id.nickname_layout)
    RelativeLayout nicknameLayout;
    @Bind(R.id.tuijianma_tv)
    TextView tuijianmaTv;
    @Bind(R.id.phone_tv)
    TextView phoneTv;
    @Bind(R.id.phone_layout)
    RelativeLayout phoneLayout;


    /**
     * One Intent is built once and reused for both edits; its "title" extra is overwritten before
     * each start.
     */
    private Intent updateIntent;
    private ActionSheetDialog setPhotoSD;
    private String headImageUrl="";
    private MyApp application;
    private UserInfoModel currUserInfo;
    /**
     * Null until the cache fetch or takeSuccess sets it. Save then falls back to a placeholder
     * that does not exist, so no file is sent.
     */
    private File headImageFile;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_info);
        // Must run before the setText calls below, because the view fields are null until binding.
        ButterKnife.bind(this);
        StatusBarUtil.setStatusBar(this, false, true);
        ActivityStack.getScreenManager().pushActivity(this);
        application = (MyApp) getApplication();
        titleTv.setText("编辑资料");
        saveBtn.setText("保存");
        // May be null; initData then leaves every view unfilled.
        currUserInfo=application.getCurrUserInfo();
        updateIntent = new Intent(this, UpdateInfoActivity.class);
        initView();
        initData();
    }

    public void initData() {
        if (currUserInfo != null) {
            // Each field is only filled when its value is non-null, so missing values keep the
            // layout's default text.
            if (currUserInfo.getHeadImage()!=null) {
                Tools.loadHeadImage(this, currUserInfo.getHeadImage(), touxiangIv,R.mipmap.touxiang);
                // Fetches the cached copy of the current head image so that saving without
                // choosing a new photo can still send a file.
                new getImageCacheAsyncTask(this).execute(currUserInfo.getHeadImage());
            }
            if (currUserInfo.getNickName()!=null) {
                nicknameTv.setText(currUserInfo.getNickName());
            }
            if (currUserInfo.getPhone()!=null) {
                phoneTv.setText(currUserInfo.getPhone());
            }
            if (currUserInfo.getChildrecommendationcode()!=null) {
                tuijianmaTv.setText(currUserInfo.getChildrecommendationcode());
            }
        }
    }

    public void initView() {

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only results with result code 2 and non-null data are handled. The request code (1 or 2)
        // matches the startActivityForResult calls below. For example, a returned phone of "12345"
        // fails isMobileNo, shows a toast and leaves the old number on screen.
        if (resultCode == 2 && data != null) {
            String result = data.getStringExtra("info");
            switch (requestCode) {
                case 1:
                    nicknameTv.setText(result);
                    break;
                case 2:
                    if (!StrUtil.isMobileNo(result)) {
                        ToastUtil.showToast(this, "手机号无效");
                    } else {
                        phoneTv.setText(result);
                    }
                    break;
            }
        }
    }

    @OnClick({R.id.back_btn, R.id.save_btn, R.id.touxiang_layout, R.id.nickname_layout,
            R.id.phone_layout})
    public void onViewClicked(View view) {
        Intent i = new Intent();
        switch (view.getId()) {
            case R.id.back_btn://返回
                finish();
                break;
            case R.id.touxiang_layout://修改头像
                // A fresh dialog is built on every tap. It cannot be dismissed by back or by
                // touching outside, so the user must pick one of its items.
                setPhotoSD = new ActionSheetDialog(this);
                setPhotoSD.builder();
                setPhotoSD.setCancelable(false);
                setPhotoSD.setCanceledOnTouchOutside(false);
                setPhotoSD.addSheetItem("拍照", ActionSheetDialog
                        .SheetItemColor.Blue, photoSheetItemClick);
                setPhotoSD.addSheetItem("从相册", ActionSheetDialog
                                .SheetItemColor.Blue,
                        photoSheetItemClick);
                setPhotoSD.show();
                break;

            case R.id.nickname_layout://修改昵称
                // The same intent is reused, so this replaces any "title" put there by an earlier
                // edit.
                updateIntent.putExtra("title","昵称");
                startActivityForResult(updateIntent, 1);
                break;
            case R.id.phone_layout://修改手机号
                updateIntent.putExtra("title","电话");
                startActivityForResult(updateIntent, 2);
                break;
            case R.id.save_btn://保存
                String nickname=nicknameTv.getText().toString();
                String phone=phoneTv.getText().toString();
                // The upload name is the current time formatted as 14 digits plus ".jpg", so each
                // save uses a new name.
                String headImageName=Tools.getCurrentTime("yyyyMMddHHmmss")+".jpg";
                if (headImageFile==null){//如果头像文件为空，就初始化默认文件
                    headImageFile=new File("android.resource://com.dalvirex.meirong/mipmap/" + R.mipmap.ic_launcher);
                }
                // The text currently shown is sent, so fields the user did not edit go out as they
                // were loaded. A head image file that does not exist (as the resource URI above) is
                // not sent, so the server keeps the head image it has.
                updateUserInfo(currUserInfo.getId(),nickname,phone,headImageFile.exists()?headImageFile:null,headImageName);
                break;
        }
    }

    //头像选择对话框
    ActionSheetDialog.OnSheetItemClickListener photoSheetItemClick = new ActionSheetDialog
            .OnSheetItemClickListener() {
        @Override
        public void onClick(int which) {
            // A millisecond timestamp gives each pick its own output path. The parent folder is
            // created first because TakePhoto writes the result there.
            File file = new File(Environment.getExternalStorageDirectory(), "/temp/" + System
                    .currentTimeMillis() + ".jpg");
            if (!file.getParentFile().exists()) {
                file.getParentFile().mkdirs();
            }
            Uri imageUri = Uri.fromFile(file);
            TakePhoto takePhoto = getTakePhoto();
            // Compression and options are set on every pick, before the capture or gallery request
            // starts.
            configCompress(takePhoto);
            configTakePhotoOption(takePhoto);
            // Item index 1 goes to the camera; any other index goes to the gallery.
            if (which == 1) {
                //从摄像头
                takePhoto.onPickFromCaptureWithCrop(imageUri, getCropOptions());
            } else {
                //从相册
                takePhoto.onPickFromGalleryWithCrop(imageUri, getCropOptions());
            }
        }
    };

    /*****
     * 用来对于裁剪完的照片需要做的操作
     *****/
    public void configTakePhotoOption(TakePhoto takePhoto) {
        // Passing false to setWithOwnGallery means TakePhoto's own album screen is not used;
        // setCorrectImage(true) allows the captured image to be corrected.
        TakePhotoOptions.Builder builder = new TakePhotoOptions.Builder();
        //设置是否使用自带的图片选择界面相册
        builder.setWithOwnGallery(false);
        //设置是否允许纠正拍摄的图片
        builder.setCorrectImage(true);
        takePhoto.setTakePhotoOptions(builder.create());
    }

    /*****
     * 照片压缩功能
     ******/
    public void configCompress(TakePhoto takePhoto) {
        // The limit is 100 × 1024 = 102400 bytes. The maximum pixel value is the larger of width
        // and height, 300 here since both are 300.
        int maxSize = 100 * 1024;
        int with = 300;
        int height = 300;
        boolean showProgressBar = true;
        // enableReserveRaw keeps the uncompressed original as well; only the compressed path is
        // used afterwards.
        boolean enableRawFile = true;
        CompressConfig config = new CompressConfig.Builder().setMaxSize(maxSize).setMaxPixel
                (with >= height ? with : height).enableReserveRaw(enableRawFile).create();
        takePhoto.onEnableCompress(config, showProgressBar);
    }

    /*****
     * 照片裁剪功能
     *****/
    public CropOptions getCropOptions() {
        int height = 300;
        int width = 300;

        CropOptions.Builder builder = new CropOptions.Builder();
        // A 300 by 300 aspect gives a 1:1 square crop.
        builder.setAspectX(width).setAspectY(height);
        boolean withWonCrop = false;
        // false means the crop is not done by TakePhoto's own cropper.
        builder.setWithOwnCrop(withWonCrop);
        return builder.create();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unbinding sets the view fields to null, so nothing may touch them after this.
        ButterKnife.unbind(this);
    }

    @Override
    public void takeSuccess(TResult result) {
        super.takeSuccess(result);
        TImage image = result.getImage();
        // The compressed file is shown and stored, so the next save uploads this new photo.
        Tools.loadImage(this, image.getCompressPath(), touxiangIv,R.mipmap.touxiang);
        headImageFile = new File(image.getCompressPath());
    }

    @Override
    public void takeFail(TResult result, String msg) {
        super.takeFail(result, msg);
        // The message TakePhoto reports is shown directly as a toast.
        ToastUtil.showToast(this,msg);
    }

    @Override
    public void takeCancel() {
        super.takeCancel();
    }

    private void updateUserInfo(String userId,String nickName, String phone, File fileHeadImage, String picName) {
        // The callback refers to UserInfoActivity.this, so its toasts rely on the activity
        // instance that started the request.
        CmdUtil.cmd(Constant.updateUserInfo_url,userId, nickName, phone, fileHeadImage,picName, new CmdCallBack() {
            @Override
            public void onSuccess(String result) {
                try {
                    JSONObject re = new JSONObject(result);
                    String success=re.optString("success");
                    // Only a "success" value of "true" (in any letter case) gives feedback. Any
                    // other value, or a missing key, which optString turns into an empty string,
                    // shows nothing.
                    if (success.equalsIgnoreCase("true")) {
                        ToastUtil.showToast(UserInfoActivity.this,"保存成功");
                    }
                } catch (Exception e) {
                    // Malformed JSON lands here and shows a generic data-error toast.
                    ToastUtil.showToast(UserInfoActivity.this,"数据异常");
                    e.printStackTrace();
                }
            }

            @Override
            public void onFail(String retString) {
                try {
                    // The server's "msg" field is shown as the error; a missing key gives an empty
                    // toast.
                    JSONObject re = new JSONObject(retString);
                    ToastUtil.showToast(UserInfoActivity.this,re.optString("msg"));
                } catch (JSONException e) {
                    ToastUtil.showToast(UserInfoActivity.this,"数据异常");
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * 异步获取glide的磁盘缓存
     */
    private class getImageCacheAsyncTask extends AsyncTask<String, Void, File> {
        /**
         * The context is given to Glide.with when the download runs.
         */
        private final Context context;

        public getImageCacheAsyncTask(Context context) {
            this.context = context;
        }

        @Override
        protected File doInBackground(String ... params) {
            String imgUrl = params[0];
            try {
               // get() blocks until the file is ready, so it must run in doInBackground and not on
               // the main thread. Any exception is swallowed and leads to a null result.
               return Glide.with(context)
                        .load(imgUrl)
                        .downloadOnly(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL).get();//此方法必须在子线程中执行
            } catch (Exception e) {
            }
            return null;
        }

        @Override
        protected void onPostExecute(File result) {
            // A failed fetch (null) leaves headImageFile as it was.
            if (result!=null) {
                // result就是缓存文件
                String path = result.getPath();
                Log.e("path", path);
                // A new File is made from the cached file's path, which save uploads if
                // headImageFile is not replaced later.
                headImageFile=new File(path);
            }
        }
    }

}

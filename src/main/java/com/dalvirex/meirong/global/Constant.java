/*
 * Holds app-wide constants: two storage names, server addresses and API paths, photo request codes
 * and a photo folder. The API paths begin with a slash and BASEURL has none at its end. Appending
 * a path to BASEURL therefore gives a full address, for example BASEURL + login_url ends in
 * /everyDayCos/api/user/userLogin. The request codes and the photo folder belong to picking or
 * taking a picture. The name constants are final, but the address and path fields are not, so any
 * class can reassign them at runtime.
 */
package com.dalvirex.meirong.global;

import android.os.Environment;

public class Constant {
    public static final String config = "config_meirong_ningke";
    public static final String sharePath = "meirong_ningke_share";

    /**
     * Not final, so code anywhere can switch the server at runtime and every later use of the
     * field sees the new value.
     */
    public static String BASEURL = "https://203.0.113.10/everyDayCos";  //服务器
    /**
     * Same host as BASEURL, but without its /everyDayCos path segment.
     */
    public static String headImageHost = "https://203.0.113.10";
    /**
     * A complete address with its own port; it is not a path to be appended to BASEURL.
     */
    public static String versionUrl = "http://203.0.113.10:7070/APP/api/app/getAppVersion";  //版本检查
    public static String getVerificationCode_url = "/api/user/getVerificationCode";

    public static String login_url = "/api/user/userLogin";
    public static String user_info_url = "/api/user/getMyData";
    public static String shipin_type_url = "/api/user/getMyType";
    public static String getMyMoney_url = "/api/user/getMyMoney";
    public static String updateUserInfo_url = "/api/user/updateData";
    public static String myTuijian_url = "/api/user/promotion/getMyPromotionList";
    public static String getMyYuE_url = "/api/user/myAccount";

    //提现公用
    public static String getMyAllowMoney_url = "/api/user/getMyAllowMoney";
    //支付宝提现
    public static String aliWithdeawMoney_url = "/api/user/aliWithdeawMoney";
    //银行卡提现
    public static String bankWithdeawMoney_url = "/api/user/bankWithdeawMoney";
    //视频图片列表
    public static String getImageVideoList_url = "/api/user/getImageVideoList";

    //视频珍藏
    public static String getMyImageVideoById_url = "/api/user/getMyImageVideoById";

    //获取视频详情
    public static String getVideoDetailByVideoId_url = "/api/user/getVideoDetailByVideoId";

    //视频搜索
    public static String getVideoListByVideoName_url = "/api/user/getVideoListByVideoName";

    //商家列表
    public static String getShopList_url = "/api/user/getShopList";

    //商家详情
    public static String getShopDetailByShopId_url = "/api/user/getShopDetailByShopId";

    //商家搜索
    public static String getShopListByShopName_url = "/api/user/getShopListByShopName";

    //个人置顶
    public static String getorderMember_url = "/api/user/orderMember";

    //测试支付
    public static String getTestPay_url = "/api/user/testPay";

    //播放视频记录
    public static String updatePlayNum_url = "/api/user/updatePlayNum";

    /**
     * Both request codes must stay different so a result handler can tell a gallery pick from a
     * camera shot.
     */
    public static final int REQUESTCODE_PICK = 10; //相册选图标记
    public static final int REQUESTCODE_TAKE = 11; //相机拍照标记
    /**
     * Computed once, when Constant is first loaded, by appending /DCIM/Camera to the external
     * storage root.
     */
    public static final String PHOTO_DIR = Environment.getExternalStorageDirectory() + "/DCIM/Camera";

}

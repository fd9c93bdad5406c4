/*
 * Application class that keeps process-wide state in static fields: the app instance, the login
 * id, the user info, the cached video and shop type lists, and the last accepted click time.
 * onCreate sets the instance and starts xUtils, then points the three Constant urls at the server
 * property when it is set. clearApp resets the login data and the cached lists but leaves the
 * instance and the click time.
 */
package com.dalvirex.meirong.global;

import android.app.Application;

import com.dalvirex.meirong.model.ShopTypeModel;
import com.dalvirex.meirong.model.UserInfoModel;
import com.dalvirex.meirong.model.VideoTypeModel;

import org.xutils.x;

import java.util.List;

public class MyApp extends Application {

    private static MyApp instance;
    private static String loginId;
    /**
     * Starts as an empty object, and clearApp puts in a new empty one, so getCurrUserInfo returns
     * null only after setCurrUserInfo(null).
     */
    public static UserInfoModel currUserInfo = new UserInfoModel();
    private static List<VideoTypeModel> shipinTypes;
    private static List<ShopTypeModel> dianpuTypes;
    private static long lastClickTime;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        x.Ext.init(this);
        // 服务器地址取自JVM系统属性meirong.server，例如 http://127.0.0.1:8090
        String server = System.getProperty("meirong.server");
        if (server != null) {
            Constant.BASEURL = server + "/everyDayCos";
            Constant.headImageHost = server;
            Constant.versionUrl = server + "/APP/api/app/getAppVersion";
        }
    }

    public static MyApp getInstance() {
        return instance;
    }

    public static String getLoginId() {
        return loginId;
    }

    public static void setLoginId(String loginId) {
        MyApp.loginId = loginId;
    }

    public static UserInfoModel getCurrUserInfo() {
        return currUserInfo;
    }

    public static void setCurrUserInfo(UserInfoModel currUserInfo) {
        MyApp.currUserInfo = currUserInfo;
    }

    /**
     * 退出登录时清空全局数据
     */
    public static void clearApp() {
        loginId = null;
        currUserInfo = new UserInfoModel();
        shipinTypes = null;
        dianpuTypes = null;
    }

    public static List<VideoTypeModel> getShipinTypes() {
        return shipinTypes;
    }

    public static void setShipinTypes(List<VideoTypeModel> shipinTypes) {
        MyApp.shipinTypes = shipinTypes;
    }

    public static List<ShopTypeModel> getDianpuTypes() {
        return dianpuTypes;
    }

    public static void setDianpuTypes(List<ShopTypeModel> dianpuTypes) {
        MyApp.dianpuTypes = dianpuTypes;
    }

    /**
     * 距上一次有效点击不到1秒时返回true
     */
    public static boolean isFastClick() {
        long now = System.currentTimeMillis();
        // Example: after an accepted click at 5000 ms, a click at 5800 returns true and leaves
        // lastClickTime at 5000; a click at 6000 returns false and moves it to 6000.
        if (now - lastClickTime < 1000) {
            return true;
        }
        lastClickTime = now;
        return false;
    }
}

/*
 * Requests version data from Constant.versionUrl and relays the outcome to the GActivityCallback.
 * getVersion posts with request type 10001 and BeanVersion as the result class. success and
 * onFaild run BasePre's handling first, then forward the same arguments, so the callback can use
 * requestType to tell this reply apart.
 */
package com.dalvirex.meirong.pre;

import com.dalvirex.baseproject.BasePre;
import com.dalvirex.baseproject.net.callback.GActivityCallback;
import com.dalvirex.meirong.bean.BeanVersion;
import com.dalvirex.meirong.global.Constant;

import org.xutils.http.RequestParams;


public class LoginPre extends BasePre {
    public LoginPre(GActivityCallback callback) {
        super(callback);
    }
    public void getVersion(){
        RequestParams params = new RequestParams(Constant.versionUrl);
        params.addBodyParameter("appId", "YOUR_APP_ID");
        params.addBodyParameter("versionNo", "1");
        post(params,10001,BeanVersion.class);
    }

    @Override
    public void success(Object result, int requestType) {
        super.success(result, requestType);
        callback.success(result, requestType);
    }

    @Override
    public void onFaild(int requestType, boolean flag, Throwable ex) {
        super.onFaild(requestType, flag, ex);
        callback.onFaild(requestType, flag, ex);
    }
}

/*
 * Base presenter for network calls: post tells the held GActivityCallback that a request started,
 * sends it with xUtils, and routes the reply to success or onFaild, which are empty here for
 * subclasses to override; onNetFinish follows each outcome. The requestType given to post comes
 * back unchanged, so one presenter can tell several requests apart.
 */
package com.dalvirex.baseproject;

import com.alibaba.fastjson.JSON;
import com.dalvirex.baseproject.net.callback.GActivityCallback;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

public class BasePre {

    protected GActivityCallback callback;

    public BasePre(GActivityCallback callback) {
        this.callback = callback;
    }

    /**
     * 通过xUtils发送请求，返回的文本用fastjson解析成clazz后交给success
     */
    protected void post(RequestParams params, final int requestType, final Class<?> clazz) {
        callback.onNetStart();
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                success(JSON.parseObject(result, clazz), requestType);
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                onFaild(requestType, isOnCallback, ex);
            }

            @Override
            public void onCancelled(CancelledException cex) {
                // A cancel passes true in the same slot where onError passes isOnCallback.
                onFaild(requestType, true, cex);
            }

            @Override
            public void onFinished() {
                callback.onNetFinish();
            }
        });
    }

    public void success(Object result, int requestType) {
    }

    public void onFaild(int requestType, boolean flag, Throwable ex) {
    }
}

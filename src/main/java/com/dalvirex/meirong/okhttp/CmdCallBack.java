package com.dalvirex.meirong.okhttp;

import android.os.Handler;
import android.os.Looper;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * OkHttp callback that reads the body once and delivers it on the main thread, to onFail or
 * onSuccess, so subclasses can touch views.
 */
public abstract class CmdCallBack implements Callback {
    private Handler mHandler=new Handler(Looper.getMainLooper());
    @Override
    public void onFailure(Call call, IOException e) {
        // This runs on an OkHttp background thread, so the failure goes to onFail on the main
        // thread, as an answer whose msg is the toast to show.
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                onFail("{\"success\":\"false\",\"msg\":\"HTTP错误:无法连接服务器！\"}");
            }
        });
    }

    @Override
    public void onResponse(Call call, Response response) throws IOException {
        // The body can be read only once, so the same string is passed to whichever callback runs.
        final String value = response.body().string();
        try {
            JSONObject jsonObject = new JSONObject(value);
            String success = jsonObject.optString("success");

            // An explicit "success":"false" goes to onFail; anything else, including non-JSON, to onSuccess
            if(success.equalsIgnoreCase("false")){
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        onFail(value);
                    }
                });
                // Returning here stops the onSuccess post below from also running.
                return;
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
        mHandler.post(new Runnable() {
            @Override
            public void run() {

                onSuccess(value);
            }
        });
    }

    public abstract void onSuccess(String value);
    public abstract void onFail(String value);
}

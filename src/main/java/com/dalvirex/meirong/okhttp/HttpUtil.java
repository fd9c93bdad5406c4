/*
 * Sends POST requests on one shared OkHttp client, offering three body kinds: a URL-encoded form
 * built from a map, raw bytes, and a multipart form with an optional image file. Each method only
 * builds the request and enqueues it, then returns at once. The response or failure arrives later
 * through the caller's Callback, which OkHttp runs on its own worker thread, so UI work there must
 * be posted to the main thread.
 */
package com.dalvirex.meirong.okhttp;

import java.io.File;
import java.io.IOException;
import java.util.Map;

import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

/**
 * okhttp异步post，结果交给callback
 */
public class HttpUtil {

    /**
     * One client is shared by every call, so connections and threads are pooled rather than
     * created for each request.
     */
    private static final OkHttpClient client = new OkHttpClient();

    /**
     * 表单提交，值为null的参数不发送
     */
    public static void post(String url, Map<String, Object> params, Callback callback) throws IOException {
        FormBody.Builder builder = new FormBody.Builder();
        for (Map.Entry<String, Object> entry : params.entrySet()) {
            // Entries with a null value are skipped, so the key is missing from the body entirely
            // rather than sent as "null".
            if (entry.getValue() != null) {
                // Values of any type are sent as their text form; for example, an Integer 3
                // becomes "3".
                builder.add(entry.getKey(), String.valueOf(entry.getValue()));
            }
        }
        Request request = new Request.Builder().url(url).post(builder.build()).build();
        // The call is enqueued, not run on the calling thread, so any exception declared by these
        // methods never comes from the network itself.
        client.newCall(request).enqueue(callback);
    }

    public static void post(String url, byte[] buf, Callback callback) throws IOException {
        // The bytes go out unchanged as the whole body, with no form encoding.
        RequestBody body = RequestBody.create(MediaType.parse("application/octet-stream"), buf);
        Request request = new Request.Builder().url(url).post(body).build();
        client.newCall(request).enqueue(callback);
    }

    /**
     * 修改个人信息：表单字段id、nickName、phone，头像文件字段headImage（file为null时不传）
     */
    public static void post(String url, String id, String nickName, String phone, File file, String fileName, Callback callback) throws IOException {
        // This builds a multipart form so that text fields and a binary file can share one
        // request.
        MultipartBody.Builder builder = new MultipartBody.Builder()
                .setType(MultipartBody.FORM)
                .addFormDataPart("id", id)
                .addFormDataPart("nickName", nickName)
                .addFormDataPart("phone", phone);
        if (file != null) {
            builder.addFormDataPart("headImage", fileName, RequestBody.create(MediaType.parse("image/*"), file));
        }
        Request request = new Request.Builder().url(url).post(builder.build()).build();
        client.newCall(request).enqueue(callback);
    }
}

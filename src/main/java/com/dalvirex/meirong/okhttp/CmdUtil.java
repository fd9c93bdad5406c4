/*
 * Sends requests to endpoints under Constant.BASEURL through HttpUtil.post, handing each a
 * CmdCallBack for the reply. payCmd always targets PaymentHandler.ashx, while the cmd overloads
 * take a relative url and post a parameter map, a byte array, or member fields with a file. Every
 * method catches an IOException thrown by HttpUtil.post itself and shows a connection-error toast.
 */
package com.dalvirex.meirong.okhttp;

import com.dalvirex.meirong.global.Constant;
import com.dalvirex.meirong.global.MyApp;
import com.dalvirex.meirong.utils.ToastUtil;

import java.io.File;
import java.io.IOException;
import java.util.Map;

public class CmdUtil {

    public static void payCmd(Map<String,Object> params,CmdCallBack cmdCallBack){
        try {
            HttpUtil.post(Constant.BASEURL + "PaymentHandler.ashx", params, cmdCallBack);
        } catch (IOException e) {
            // This catch never calls cmdCallBack, so its onFail does not run and the caller sees
            // only the toast.
            ToastUtil.showToast(MyApp.getInstance(), "HTTP错误:无法连接服务器！");

        }
    }

    public static void cmd(String url,Map<String,Object> params,CmdCallBack cmdCallBack){
        try {
            HttpUtil.post(Constant.BASEURL + url, params, cmdCallBack);
        } catch (IOException e) {
            ToastUtil.showToast(MyApp.getInstance(), "HTTP错误:无法连接服务器！");

        }
    }
    public static void cmd(String url,byte[] buf,String path,CmdCallBack cmdCallBack){
        try {
            HttpUtil.post(Constant.BASEURL + url, buf, cmdCallBack);
        } catch (IOException e) {
            ToastUtil.showToast(MyApp.getInstance(), "HTTP错误:无法连接服务器！");

        }
    }
    public static void cmd(String url,String member_Id,String mimc,String buf,File file,String path,CmdCallBack cmdCallBack){
        try {
            HttpUtil.post(Constant.BASEURL + url,member_Id,mimc,buf,file, path,cmdCallBack);
        } catch (IOException e) {
            ToastUtil.showToast(MyApp.getInstance(), "HTTP错误:无法连接服务器！");

        }
    }
}

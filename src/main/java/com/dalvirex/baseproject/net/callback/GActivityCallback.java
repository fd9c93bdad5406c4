/*
 * Hooks a screen implements to learn of a request's start, finish, success or failure.
 */
package com.dalvirex.baseproject.net.callback;

public interface GActivityCallback {

    void success(Object obj, int where);

    void onFaild(int where, boolean isCancell, Throwable ex);

    void onNetStart();

    void onNetFinish();

    void onResult(int what, Object... obj);
}

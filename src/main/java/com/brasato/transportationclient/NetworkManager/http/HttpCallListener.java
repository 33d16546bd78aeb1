/*
 * Callback base with five no-op hooks; HttpManager calls onSuccess or onFailure on each reply,
 * then onFinish.
 */
package com.brasato.transportationclient.NetworkManager.http;

public abstract class HttpCallListener<T> {

    public HttpCallListener() {
    }

    public void onPreStart() {
    }

    public void onLoading(long l, long l1) {
    }

    public void onSuccess(T t) {
    }

    public void onFailure(int code, String message) {
    }

    public void onFinish() {
    }
}

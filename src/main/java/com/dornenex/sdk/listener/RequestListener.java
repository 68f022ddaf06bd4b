/*
 * Result callback: q.b calls exactly one of these, on the main thread.
 */
package com.dornenex.sdk.listener;

/**
 * TAG: 请求回调
 */
public interface RequestListener<T> {

    void error(String errorMsg);

    void onSuccess(T t);
}

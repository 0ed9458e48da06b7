/*
 * Generic callback that receives one value of type T per onNext call.
 */
package com.bririlia.http;

/**
 * 映射回调监听者
 */
public interface HttpOnNextListener<T> {
    void onNext(T t);

}

package com.bririlia.http;

/**
 * Envelope of every HttpService answer: {"status", "msg", "data"}; status "1" means success.
 */
public class HttpResponseSuccess<T> {
    private String status;
    private String msg;
    private T data;

    public String getStatus() {
        return status;
    }

    public String getMsg() {
        return msg;
    }

    public T getData() {
        return data;
    }
}

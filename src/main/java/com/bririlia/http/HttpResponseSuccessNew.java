package com.bririlia.http;

/**
 * Envelope of every HttpServiceNew answer: {"code", "msg", "data"}; code "1" means success.
 */
public class HttpResponseSuccessNew<T> {
    private String code;
    private String msg;
    private T data;

    public String getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public T getData() {
        return data;
    }
}

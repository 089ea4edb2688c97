package com.example.common.base;

/**
 * Envelope of every reply: {"code":200,"msg":"…","data":…}. 200 ok, 301/401 not logged in,
 * 402 protocol to accept.
 */
public class BaseResult<T> {

    private int code;
    private String msg;
    private T data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public T getData() {
        return data;
    }
}

/*
 * Generic envelope that Gson fills from API answers: a status code and message, an item count, and
 * the typed data payload.
 */
package com.example.ywt.work.bean;

import java.io.Serializable;

/**
 * The envelope of every company API answer.
 */
public class BaseResponse<T> implements Serializable {
    public int code;
    public String msg;
    public int count;
    public T data;

    public T getData() {
        return data;
    }

    public int getCount() {
        return count;
    }
}

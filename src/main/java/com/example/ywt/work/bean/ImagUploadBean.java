/*
 * Maps an upload answer flat, not through BaseResponse: code and msg report the outcome and data
 * is a list of strings for the stored files.
 */
package com.example.ywt.work.bean;

import java.io.Serializable;
import java.util.List;

/**
 * An image upload's answer: the code, its message and the stored image's address.
 */
public class ImagUploadBean implements Serializable {
    public int code;
    public String msg;
    public List<String> data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public List<String> getData() {
        return data;
    }
}

/*
 * The nested element type has no fields, so a list of it can only be counted.
 */
package com.example.ywt.work.bean;

import java.io.Serializable;

/**
 * The approvals the user has made; only their count is read.
 */
public class IhaveApprovedBean implements Serializable {

    public static class DataBean implements Serializable {
    }
}

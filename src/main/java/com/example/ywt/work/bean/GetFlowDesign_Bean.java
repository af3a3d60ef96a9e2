/*
 * Declares no fields in either type, so an answer maps to empty objects and only its arrival can
 * be used.
 */
package com.example.ywt.work.bean;

import java.io.Serializable;

/**
 * A platform's approval flow design; only its arrival is used.
 */
public class GetFlowDesign_Bean implements Serializable {

    public static class RespInfoBean implements Serializable {
    }
}

/*
 * Carries only the plate number of a car in the monitoring list; no other answer field is mapped.
 */
package com.example.ywt.work.bean;

import java.io.Serializable;

/**
 * A car of the monitoring list.
 */
public class JiankongBean implements Serializable {
    public String carPlateNum;

    public String getCarPlateNum() {
        return carPlateNum;
    }
}

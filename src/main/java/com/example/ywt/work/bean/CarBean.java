/*
 * Holds a dispatchable car's plate number and plate colour in the nested DataBean, the element
 * type DiaoDuFragment receives as a list.
 */
package com.example.ywt.work.bean;

import java.io.Serializable;

/**
 * A car to dispatch.
 */
public class CarBean implements Serializable {

    public static class DataBean implements Serializable {
        public String carPlateNum;
        public String carPlateColor;

        public String getCarPlateNum() {
            return carPlateNum;
        }

        public String getCarPlateColor() {
            return carPlateColor;
        }
    }
}

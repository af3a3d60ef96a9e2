/*
 * Maps one company car in DataBean: plate number, car type, current state and audit status, all
 * kept as the server's strings, so codes are compared with equals rather than as numbers; the
 * outer class maps nothing.
 */
package com.example.ywt.work.bean;

import java.io.Serializable;

/**
 * A company car with its state and audit status.
 */
public class NewCarListBean implements Serializable {
    public static class DataBean implements Serializable {
        public String carPlateNum;
        public String carType;
        public String carCurState;
        public String carStatus;

        public String getCarPlateNum() {
            return carPlateNum;
        }

        public String getCarType() {
            return carType;
        }

        public String getCarCurState() {
            return carCurState;
        }

        public String getCarStatus() {
            return carStatus;
        }
    }
}

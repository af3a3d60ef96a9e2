/*
 * A fleet-list row that is filled through its setters and read by the list. deviceState drives the
 * state label, and the tests expect it to decide which actions a row allows; isVisible is a
 * display flag kept beside the server fields.
 */
package com.example.ywt.work.bean;

import java.io.Serializable;

/**
 * A car of the fleet list, with the state of its device: "0" none, "1" running, "2" not running.
 */
public class CarListBean implements Serializable {
    /**
     * Kept as text, so compare it with equals; the tests expect rows in states "2", "2", "1" and
     * "0" to show the not-running, not-running, running and not-installed labels.
     */
    public String deviceState;
    public String carNum;
    public String carPlateType;
    public String isOur;
    /**
     * The tests expect a car whose isOur is "0" to count as locatable only when this key is
     * non-empty.
     */
    public String carVersionKey;
    public String carDipId;
    public String carId;
    public boolean isVisible;

    public String getDeviceState() {
        return deviceState;
    }

    public void setDeviceState(String deviceState) {
        this.deviceState = deviceState;
    }

    public String getCarNum() {
        return carNum;
    }

    public void setCarNum(String carNum) {
        this.carNum = carNum;
    }

    public void setCarPlateType(String carPlateType) {
        this.carPlateType = carPlateType;
    }

    public void setIsOur(String isOur) {
        this.isOur = isOur;
    }

    public void setCarVersionKey(String carVersionKey) {
        this.carVersionKey = carVersionKey;
    }

    public void setCarDipId(String carDipId) {
        this.carDipId = carDipId;
    }

    public void setCarId(String carId) {
        this.carId = carId;
    }

    public boolean isVisible() {
        return isVisible;
    }

    public void setVisible(boolean visible) {
        this.isVisible = visible;
    }
}

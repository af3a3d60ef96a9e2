/*
 * A car position built through setters: lat and lng are doubles that stay 0 until set, with the
 * car's name and recvtime kept as the server's text.
 */
package com.example.ywt.work.bean;

import java.io.Serializable;

/**
 * A car's position as the monitoring screen reads it.
 */
public class LocationBean implements Serializable {
    public double lat;
    public double lng;
    public String name;
    public String recvtime;

    public double getLat() {
        return lat;
    }

    public void setLat(double lat) {
        this.lat = lat;
    }

    public double getLng() {
        return lng;
    }

    public void setLng(double lng) {
        this.lng = lng;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setRecvtime(String recvtime) {
        this.recvtime = recvtime;
    }
}

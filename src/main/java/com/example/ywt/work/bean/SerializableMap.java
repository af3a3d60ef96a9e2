/*
 * Wraps a String-to-Object row map so it can be put in an Intent as a Serializable extra; every
 * value in the map must itself be serializable for that to work.
 */
package com.example.ywt.work.bean;

import java.io.Serializable;
import java.util.Map;

/**
 * Carries a row map in an Intent.
 */
public class SerializableMap implements Serializable {
    public Map<String, Object> map;

    public Map<String, Object> getMap() {
        return map;
    }

    public void setMap(Map<String, Object> map) {
        this.map = map;
    }
}

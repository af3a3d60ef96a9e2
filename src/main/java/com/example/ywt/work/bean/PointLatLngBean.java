package com.example.ywt.work.bean;

import java.io.Serializable;

/**
 * The map-point event that every screen receives through EventBus.
 */
public class PointLatLngBean implements Serializable {
}

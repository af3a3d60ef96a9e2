/*
 * A dispatch platform choice: id identifies it and title is the text shown for it.
 */
package com.example.ywt.work.bean;

import java.io.Serializable;

/**
 * A dispatch platform.
 */
public class PingTaiSelectBean implements Serializable {
    public String id;
    public String title;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }
}

/*
 * Holds only a file path, and is Serializable so it can be carried in an Intent or Bundle.
 */
package com.example.flycotablayout_lib.album.entity;

import java.io.Serializable;

/**
 * A picked picture.
 */
public class LocalMedia implements Serializable {
    public String path;

    public LocalMedia(String path) {
        this.path = path;
    }

    public String getPath() {
        return path;
    }
}

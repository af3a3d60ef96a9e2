/*
 * Maps the brand list answer: data is a list of DataBean entries, each pairing a dataCode with a
 * display name, all kept as text.
 */
package com.example.ywt.work.bean;

import java.io.Serializable;
import java.util.List;

/**
 * The car brand list.
 */
public class CarBrandBean implements Serializable {
    public List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean implements Serializable {
        public String dataCode;
        public String name;

        public String getDataCode() {
            return dataCode;
        }

        public String getName() {
            return name;
        }
    }
}

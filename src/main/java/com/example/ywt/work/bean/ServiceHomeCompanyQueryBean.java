/*
 * Maps one service company in DataBean: store image reference, phone, name and address, all as
 * text; the outer class maps nothing, so values are reached through the nested type.
 */
package com.example.ywt.work.bean;

import java.io.Serializable;

/**
 * A service company.
 */
public class ServiceHomeCompanyQueryBean implements Serializable {
    public static class DataBean implements Serializable {
        public String storeImg;
        public String companyPhone;
        public String companyName;
        public String companyAddress;

        public String getStoreImg() {
            return storeImg;
        }

        public String getCompanyPhone() {
            return companyPhone;
        }

        public String getCompanyName() {
            return companyName;
        }

        public String getCompanyAddress() {
            return companyAddress;
        }
    }
}

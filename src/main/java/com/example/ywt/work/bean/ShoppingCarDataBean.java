/*
 * Models a cart as stores, each with its goods, and keeps the check state of both levels in
 * isSelect_shop and isSelect beside the server fields. Quantities and prices stay strings, so
 * totals need parsing, and setGoods_num writes a new quantity back as text. The store flag and the
 * goods flags are separate fields that nothing here keeps in step, so the screen that toggles one
 * must update the other.
 */
package com.example.ywt.work.bean;

import java.io.Serializable;
import java.util.Collections;
import java.util.List;

/**
 * The cart: stores and their goods.
 */
public class ShoppingCarDataBean implements Serializable {
    public static class DatasBean implements Serializable {
        public String store_id;
        public String store_name;
        public List<GoodsBean> goods;
        /**
         * A local check flag, not part of the server's data; it starts false.
         */
        public boolean isSelect_shop;

        public String getStore_id() {
            return store_id;
        }

        public String getStore_name() {
            return store_name;
        }

        /** A store sent without goods has none. */
        public List<GoodsBean> getGoods() {
            // In that case it returns the shared immutable empty list, so adding to it throws;
            // otherwise it returns the stored list itself, and changes to it reach the store.
            return goods == null ? Collections.<GoodsBean>emptyList() : goods;
        }

        public boolean getIsSelect_shop() {
            return isSelect_shop;
        }

        public void setIsSelect_shop(boolean isSelect_shop) {
            this.isSelect_shop = isSelect_shop;
        }

        public static class GoodsBean implements Serializable {
            public String goods_image;
            public String goods_id;
            public String goods_name;
            public String goods_price;
            public String goods_num;
            public String carType;
            public String carSeries;
            public String carBrand;
            public boolean isSelect;

            public String getGoods_image() {
                return goods_image;
            }

            public String getGoods_id() {
                return goods_id;
            }

            public String getGoods_name() {
                return goods_name;
            }

            public String getGoods_price() {
                return goods_price;
            }

            public String getGoods_num() {
                return goods_num;
            }

            /**
             * Stores the quantity as given, with no check that it is a number.
             */
            public void setGoods_num(String goods_num) {
                this.goods_num = goods_num;
            }

            public String getCarType() {
                return carType;
            }

            public String getCarSeries() {
                return carSeries;
            }

            public String getCarBrand() {
                return carBrand;
            }

            public boolean getIsSelect() {
                return isSelect;
            }

            public void setIsSelect(boolean isSelect) {
                this.isSelect = isSelect;
            }
        }
    }
}

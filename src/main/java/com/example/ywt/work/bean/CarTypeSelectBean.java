/*
 * One car type group: catType names it and beans holds its choices, each a name with a select flag
 * that CarTypeSelectDetailAdapter reads to colour the chosen one.
 */
package com.example.ywt.work.bean;

import java.io.Serializable;
import java.util.List;

/**
 * A car type group and its choices.
 */
public class CarTypeSelectBean implements Serializable {
    public String catType;
    public List<BeansBean> beans;

    public String getCatType() {
        return catType;
    }

    /**
     * Returns the stored list itself, so setting select on its items changes this group directly;
     * it is null if never set.
     */
    public List<BeansBean> getBeans() {
        return beans;
    }

    public static class BeansBean implements Serializable {
        public String name;
        public boolean select;

        public String getName() {
            return name;
        }

        public boolean isSelect() {
            return select;
        }

        public void setSelect(boolean select) {
            this.select = select;
        }
    }
}

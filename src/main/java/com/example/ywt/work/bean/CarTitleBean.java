/*
 * A selectable title chip: contetn is its text and select marks the chosen chip, toggled through
 * setSelect.
 */
package com.example.ywt.work.bean;

import java.io.Serializable;

/**
 * A title chip.
 */
public class CarTitleBean implements Serializable {
    public String contetn;
    public boolean select;

    public String getContetn() {
        return contetn;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}

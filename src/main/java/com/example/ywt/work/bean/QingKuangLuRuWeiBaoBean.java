/*
 * A read-only record of one repair or maintenance job, handed between screens whole because every
 * level implements Serializable. Every field is text exactly as sent, including times, mileages,
 * money and file references, so a screen showing it must format values itself and cope with null
 * for any field the answer left out.
 */
package com.example.ywt.work.bean;

import java.io.Serializable;

/**
 * A repair or maintenance record, as the record list hands it to the detail screen.
 */
public class QingKuangLuRuWeiBaoBean implements Serializable {

    /**
     * Must stay Serializable all the way down to travel as an Intent extra; a field of a
     * non-serializable type would break that hand-off.
     */
    public static class DataBean implements Serializable {
        public String carPlateNum;
        public String carPlateColor;
        public String carType;
        public String fuel;
        public String disPlaceMent;
        public String carPeople;
        public String carPeoplePhone;
        /**
         * Times are strings, not dates, so they must be parsed before any comparison or
         * arithmetic.
         */
        public String outCarTime;
        public String estBackCarTime;
        public String name;
        public String applyTime;
        public String checkTime;
        /**
         * Mileage before and after the job as text; parse both before subtracting, and expect
         * either to be null.
         */
        public String curMile;
        public String afterCurMile;
        /**
         * Money kept as text preserves the server's digits; parse it with BigDecimal rather than
         * double if sums are needed.
         */
        public String repairMoney;
        public String afterMileFile;
        public String repairInfo;
        public String invoiceFile;
        public String remark;

        public String getCarPlateNum() {
            return carPlateNum;
        }

        public String getCarPlateColor() {
            return carPlateColor;
        }

        public String getCarType() {
            return carType;
        }

        public String getFuel() {
            return fuel;
        }

        public String getDisPlaceMent() {
            return disPlaceMent;
        }

        public String getCarPeople() {
            return carPeople;
        }

        public String getCarPeoplePhone() {
            return carPeoplePhone;
        }

        public String getOutCarTime() {
            return outCarTime;
        }

        public String getEstBackCarTime() {
            return estBackCarTime;
        }

        public String getName() {
            return name;
        }

        public String getApplyTime() {
            return applyTime;
        }

        public String getCheckTime() {
            return checkTime;
        }

        public String getCurMile() {
            return curMile;
        }

        public String getAfterCurMile() {
            return afterCurMile;
        }

        public String getRepairMoney() {
            return repairMoney;
        }

        public String getAfterMileFile() {
            return afterMileFile;
        }

        public String getRepairInfo() {
            return repairInfo;
        }

        public String getInvoiceFile() {
            return invoiceFile;
        }

        public String getRemark() {
            return remark;
        }
    }
}

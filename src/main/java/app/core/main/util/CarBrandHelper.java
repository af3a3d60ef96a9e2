/*
 * Lookup tables from code strings to display labels for the car forms. The car-type and fuel-type
 * tables are fixed; the brand table is built from the application's stored brand list. Each call
 * builds a new HashMap, so a caller may change the map it gets without affecting later calls.
 */
package app.core.main.util;

import com.example.ywt.base.MyApp;
import com.example.ywt.work.bean.CarBrandBean;

import java.util.HashMap;
import java.util.Map;

/**
 * Code to label maps of the car forms.
 */
public class CarBrandHelper {

    public static Map<String, Object> getCarTypeMap() {
        Map<String, Object> map = new HashMap<>();
        map.put("1", "轿车");
        map.put("2", "越野车");
        map.put("3", "商务车");
        map.put("4", "中型客车");
        map.put("5", "大型客车");
        map.put("6", "卡车");
        map.put("7", "货车");
        map.put("8", "面包车");
        map.put("9", "其它");
        map.put("10", "小型客车");
        return map;
    }

    public static Map<String, Object> getFuelTypeMap() {
        Map<String, Object> map = new HashMap<>();
        map.put("1", "汽油");
        map.put("2", "柴油");
        map.put("3", "纯电动");
        map.put("4", "油电混合");
        map.put("5", "天然气");
        return map;
    }

    /**
     * Brand code to brand name, from the brands the approvals tab stored.
     */
    public static Map<String, Object> getBrandMap() {
        // If MyApp's list data is null the map comes back empty. If two brands share a data code,
        // the one met last in the values' order wins.
        Map<String, Object> map = new HashMap<>();
        if (MyApp.getApplication().getListData() != null) {
            for (CarBrandBean.DataBean brand : MyApp.getApplication().getListData().values()) {
                map.put(brand.getDataCode(), brand.getName());
            }
        }
        return map;
    }
}

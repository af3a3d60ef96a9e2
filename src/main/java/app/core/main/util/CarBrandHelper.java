package app.core.main.util;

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
}

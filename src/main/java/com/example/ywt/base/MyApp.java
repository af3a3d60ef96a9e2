/*
 * Keeps the single Application in a static field set in onCreate, which runs before any activity,
 * so the static accessors work from then on. The session values and the brand map are read from
 * PrefUtils on every call and are not cached.
 */
package com.example.ywt.base;

import android.app.Application;
import android.content.Context;

import app.vehicle.util.PrefUtils;

import com.example.ywt.work.bean.CarBrandBean;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * The application: one instance for the whole process, reachable from anywhere through the static
 * accessors. The signed-in session values are read from PrefUtils.
 */
public class MyApp extends Application {

    public static MyApp instance;
    public List<Object> list = new ArrayList<>();

    @Override
    public void onCreate() {
        super.onCreate();
        // getContext, PrefUtils and ToastUtils all depend on this assignment; before it runs,
        // getContext throws NullPointerException.
        instance = this;
    }

    public static MyApp getApplication() {
        return instance;
    }

    public static MyApp getInstances() {
        return instance;
    }

    public static Context getContext() {
        return instance.getApplicationContext();
    }

    public String getCompanyId() {
        // The empty default applies only when the key is missing; otherwise the stored text is
        // returned.
        return PrefUtils.get("companyId", "").toString();
    }

    public String getAccessToken() {
        return PrefUtils.get("accessToken", "").toString();
    }

    public List<Object> getList() {
        return list;
    }

    /**
     * The car brands by dataCode, as the approvals tab stored them; null before they arrive.
     */
    public Map<String, CarBrandBean.DataBean> getListData() {
        // The default text "null" parses to null when nothing is stored; a stored map is parsed
        // again on every call.
        return new Gson().fromJson(PrefUtils.get("data", "null").toString(), new TypeToken<Map<String, CarBrandBean.DataBean>>() { }.getType());
    }
}

/*
 * The class offers two separate tools: a shared static Gson, and instances that each wrap their
 * own JSONObject. Instance methods write into that object and return this, so calls chain, and
 * toString renders whatever has accumulated.
 */
package com.braletor.lib_billing.common.util;

import com.braletor.lib_billing.common.bean.BaseReq;
import com.google.gson.FieldNamingPolicy;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * JSON工具：静态 toJson(bean) 把请求对象转为下划线命名的JSON；
 * 实例方法在一个 JSONObject 上链式添加键值。
 */
public class JsonUtils {
    private static final Gson GSON = new GsonBuilder()
            .setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES)
            .create();

    private JSONObject jsonObject;

    public static String toJson(Object bean) {
        return GSON.toJson(bean);
    }

    public JsonUtils() {
        jsonObject = new JSONObject();
    }

    /**
     * 解析失败时从空对象开始
     */
    public JsonUtils(String json) {
        // Invalid or null input falls back to an empty object, so later puts still work.
        try {
            jsonObject = new JSONObject(json);
        } catch (Exception e) {
            jsonObject = new JSONObject();
        }
    }

    /**
     * Same name as the static toJson but a different arity. A failed put, such as a NaN double, is
     * printed, the key is skipped and the chain goes on.
     */
    public JsonUtils toJson(String key, Object value) {
        try {
            jsonObject.put(key, value);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return this;
    }

    /**
     * Adds the ids captured when req was built, not the current PhoneInfo values.
     */
    public JsonUtils toBaseJson(BaseReq req) {
        toJson("app_id", req.getAppId());
        toJson("platform_id", req.getPlatformId());
        return this;
    }

    /**
     * Writes fixed keys, so a repeated call overwrites the earlier values.
     */
    public JsonUtils toPayResultJson(String message, int code, String orderId, String platformOrderId) {
        toJson("message", message);
        toJson("code", code);
        toJson("order_id", orderId);
        toJson("platform_order_id", platformOrderId);
        return this;
    }

    @Override
    public String toString() {
        return jsonObject.toString();
    }
}

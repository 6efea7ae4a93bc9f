/*
 * Purchase data, built either with the thirteen-argument constructor or by chaining setters on the
 * empty one; both write the same fields. Under JsonUtils.toJson the other fields become snake_case
 * keys, such as real_currency_amount and cp_order_id. The inherited app_id and platform_id are
 * captured from PhoneInfo when the Order is created.
 */
package com.braletor.lib_billing.common.bean;

import com.google.gson.annotations.SerializedName;

/**
 * 订单，发往 select_pay；setter 返回订单本身，可链式调用
 */
public class Order extends BaseReq {
    /**
     * Without this annotation the naming policy would turn mIapId into m_iap_id; the annotation
     * fixes the key as iap_id.
     */
    @SerializedName("iap_id")
    public String mIapId;
    public String goodsName;
    public int realCurrencyAmount;
    public String orderId;
    public String roleId;
    public String roleName;
    public int serverId;
    public int roleLevel;
    public int vipLevel;

    /**
     * These fields have setters but no getters. cpOpenId has neither and is set only by the full
     * constructor. The Gson in JsonUtils omits null fields by default, so an unset string is
     * absent from the JSON, while unset ints appear as 0.
     */
    private String cpOrderId;
    private String extraParams;
    private String realCurrencyType;
    private String cpOpenId;
    private String paymentType;
    private String signature;
    private int accountType;
    private long eventTime;

    /**
     * Leaves every field at its default; only the BaseReq ids are filled.
     */
    public Order() {
    }

    /**
     * The parameter order differs from the field layout: cpOpenId comes before roleName, and
     * goodsName is last. orderId, signature, accountType and eventTime are not set here.
     */
    public Order(String iapId, String cpOrderId, String extraParams, int realCurrencyAmount, String realCurrencyType, int serverId, String roleId, String cpOpenId, String roleName, int roleLevel, int vipLevel, String paymentType, String goodsName) {
        this.mIapId = iapId;
        this.cpOrderId = cpOrderId;
        this.extraParams = extraParams;
        this.realCurrencyAmount = realCurrencyAmount;
        this.realCurrencyType = realCurrencyType;
        this.serverId = serverId;
        this.roleId = roleId;
        this.cpOpenId = cpOpenId;
        this.roleName = roleName;
        this.roleLevel = roleLevel;
        this.vipLevel = vipLevel;
        this.paymentType = paymentType;
        this.goodsName = goodsName;
    }

    /**
     * Only iapId has a getter; the other public values are read straight from their fields.
     */
    public String getIapId() {
        return mIapId;
    }

    public Order setIapId(String iapId) {
        this.mIapId = iapId;
        return this;
    }

    public Order setGoodsName(String goodsName) {
        this.goodsName = goodsName;
        return this;
    }

    public Order setRealCurrencyAmount(int realCurrencyAmount) {
        this.realCurrencyAmount = realCurrencyAmount;
        return this;
    }

    public Order setOrderId(String orderId) {
        this.orderId = orderId;
        return this;
    }

    public Order setRoleId(String roleId) {
        this.roleId = roleId;
        return this;
    }

    public Order setRoleName(String roleName) {
        this.roleName = roleName;
        return this;
    }

    public Order setServerId(int serverId) {
        this.serverId = serverId;
        return this;
    }

    public Order setRoleLevel(int roleLevel) {
        this.roleLevel = roleLevel;
        return this;
    }

    public Order setVipLevel(int vipLevel) {
        this.vipLevel = vipLevel;
        return this;
    }

    public Order setCpOrderId(String cpOrderId) {
        this.cpOrderId = cpOrderId;
        return this;
    }

    public Order setExtraParams(String extraParams) {
        this.extraParams = extraParams;
        return this;
    }

    public Order setRealCurrencyType(String realCurrencyType) {
        this.realCurrencyType = realCurrencyType;
        return this;
    }

    public Order setPaymentType(String paymentType) {
        this.paymentType = paymentType;
        return this;
    }

    /**
     * Each setter overwrites the previous value and returns the same object.
     */
    public Order setSignature(String signature) {
        this.signature = signature;
        return this;
    }

    public Order setAccountType(int accountType) {
        this.accountType = accountType;
        return this;
    }

    public Order setEventTime(long eventTime) {
        this.eventTime = eventTime;
        return this;
    }
}

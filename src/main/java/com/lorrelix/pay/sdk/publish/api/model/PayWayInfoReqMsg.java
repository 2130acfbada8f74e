/*
 * Request for the payment methods open to an order. getPayWayInfoReq creates an instance, fills
 * the device-derived fields and passes it to the callback synchronously. The caller then fills the
 * order details through the setters, and Gson serializes the object under the snake_case keys. All
 * fields except timeStamp are private, so imsi, operator and sdkVersion, which have no setters,
 * are only set inside this class.
 */
package com.lorrelix.pay.sdk.publish.api.model;

import android.content.Context;

import com.google.gson.annotations.SerializedName;
import com.lorrelix.pay.sdk.library.utils.DeviceInfoUtil;

import java.io.Serializable;
import java.util.List;

public class PayWayInfoReqMsg implements Serializable {

    /**
     * Primitive int, so an amount that is never set is sent as 0.
     */
    @SerializedName("amount")
    private int amount;
    @SerializedName("appid")
    private String appid;
    @SerializedName("app_order")
    private String appOrder;
    @SerializedName("sign")
    private String sign;
    @SerializedName("product_id")
    private String productId;
    @SerializedName("goods_name")
    private String goodsName; //    商品名
    @SerializedName("device_uuid")
    private String deviceUuid;
    @SerializedName("uuid")
    private String uuid;
    @SerializedName("imsi")
    private String imsi;
    @SerializedName("operator")
    private String operator;
    @SerializedName("sub_appid")
    private String subAppId;
    @SerializedName("user_data")
    private String userData;
    /**
     * Has no setter, so every instance sends this fixed default.
     */
    @SerializedName("version")
    private String sdkVersion = "601.0";
    @SerializedName("sdks")
    private List<Integer> sdks;
    /**
     * Public and without a setter, so callers assign the timestamp directly.
     */
    @SerializedName("ts")
    public int timeStamp;

    /**
     * Leaves every field except sdkVersion unset; Gson also uses this no-arg constructor when it
     * reads JSON.
     */
    public PayWayInfoReqMsg() {

    }

    /**
     * Does nothing when callback is null. Otherwise it builds the object on the caller's thread
     * and calls onInstance before returning, so the object is complete as soon as the callback
     * runs.
     */
    public static void getPayWayInfoReq(final Context context, final ModelCallback<PayWayInfoReqMsg> callback) {
        if (callback == null) {
            return;
        }
        final PayWayInfoReqMsg infoReqMsg = new PayWayInfoReqMsg();
        infoReqMsg.operator = DeviceInfoUtil.getOperator();
        // imsi and deviceUuid both take the value of DeviceInfoUtil.getUniquePsuedoID(context),
        // through two separate calls.
        infoReqMsg.imsi = DeviceInfoUtil.getUniquePsuedoID(context);
        infoReqMsg.setDeviceUuid(DeviceInfoUtil.getUniquePsuedoID(context));
        callback.onInstance(infoReqMsg);

    }

    private void setDeviceUuid(String deviceUuid) {
        this.deviceUuid = deviceUuid;
    }

    /**
     * The first call stores the caller's list itself, not a copy, so later calls clear and refill
     * that same list and the caller sees the change. A null argument is stored on the first call;
     * on any later call, addAll(null) throws NullPointerException.
     */
    public void addSdks(List<Integer> sdks) {
        if (this.sdks == null) {
            this.sdks = sdks;
        } else {
            this.sdks.clear();
            this.sdks.addAll(sdks);
        }
    }

    public void setAmount(int amount) {
        this.amount = amount;
    }

    public void setAppOrder(String appOrder) {
        this.appOrder = appOrder;
    }

    public void setAppid(String appid) {
        this.appid = appid;
    }

    public void setGoodsName(String goodsName) {
        this.goodsName = goodsName;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }

    public void setSubAppId(String subAppId) {
        this.subAppId = subAppId;
    }

    public void setUserData(String userData) {
        this.userData = userData;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    @Override
    public String toString() {
        // Log text that covers every field except sdks.
        return "appid:" + appid + ", uuid:" + uuid + ", imsi:" + imsi
                + ", subAppId:" + subAppId + ", amount:" + amount
                + ", operator:" + operator + ", sdkVersion:" + sdkVersion
                + ", timeStamp:" + timeStamp + ", sign:" + sign
                + ", goodsName:" + goodsName + ", user_data:" + userData
                + ", app_order:" + appOrder + ", productId:" + productId
                + ", device:" + deviceUuid;

    }
}

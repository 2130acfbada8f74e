/*
 * Plain mutable record of one traced payment step: a stage name, a result code, an error code, a
 * third-party code, an order id and a message. Fields are public and also reachable through
 * getters and setters, and both routes change the same value. toString puts every field on one
 * line for logging.
 */
package com.lorrelix.pay.sdk.publish.inner.bean;

public class TraceJson {

    public String mStage;
    public int mResultCode;
    public int mErrorCode;
    public int mThirdCode;
    public String mOrderId;
    public String mMsg;

    /**
     * The argument order differs from the field order. msg comes second, before the three int
     * codes, so callers pass stage, msg, result, error, third and then order id.
     */
    public TraceJson(String stage, String msg, int resultCode, int errorCode, int thirdCode, String orderId) {
        this.mStage = stage;
        this.mResultCode = resultCode;
        this.mErrorCode = errorCode;
        this.mOrderId = orderId;
        this.mThirdCode = thirdCode;
        this.mMsg = msg;
    }

    /**
     * Leaves the strings null and the codes at zero.
     */
    public TraceJson() {
    }

    public int getErrorCode() {
        return mErrorCode;
    }

    public String getMsg() {
        return mMsg;
    }

    public String getOrderId() {
        return mOrderId;
    }

    public int getResultCode() {
        return mResultCode;
    }

    public String getStage() {
        return mStage;
    }

    public int getThirdCode() {
        return mThirdCode;
    }

    public void setErrorCode(int errorCode) {
        this.mErrorCode = errorCode;
    }

    public void setMsg(String msg) {
        this.mMsg = msg;
    }

    public void setOrderId(String orderId) {
        this.mOrderId = orderId;
    }

    public void setResultCode(int resultCode) {
        this.mResultCode = resultCode;
    }

    public void setStage(String stage) {
        this.mStage = stage;
    }

    public void setThirdCode(int thirdCode) {
        this.mThirdCode = thirdCode;
    }

    @Override
    public String toString() {
        // String fields are wrapped in quotes, so a null field prints as 'null'.
        return "TraceJson{" +
                "mStage='" + mStage + '\'' +
                ", mResultCode=" + mResultCode +
                ", mErrorCode=" + mErrorCode +
                ", mThirdCode=" + mThirdCode +
                ", mOrderId='" + mOrderId + '\'' +
                ", mMsg='" + mMsg + '\'' +
                '}';
    }
}

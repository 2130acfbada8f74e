package com.abc.def.ghi;

/**
 * Result of a payment: the order's trade number, the request code of the call and its result
 * code, with an error text when it failed.
 */
public interface PayResultListener {
    void onPayResult(String tradeNo, int requestCode, int resultCode, String errorMsg);
}

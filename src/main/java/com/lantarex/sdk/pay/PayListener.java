/*
 * Callback through which LantarexManagerImpl.pay hands back the payment library's result
 * unchanged.
 */
package com.lantarex.sdk.pay;

public interface PayListener {

    void onPayResult(String tradeNo, int requestCode, int resultCode, String errorMsg);

}

/*
 * Defines a callback for payment results with an availability check.
 */
package com.lorrelix.pay.sdk.library;

interface InnerCallback {

    void onPayResult(String code, int result);

    boolean isAvailable();

}

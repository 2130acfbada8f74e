// Stand-in for the Aliyun number-auth SDK's page pre-load listener (com.mobile.auth.gatewayauth), which no
// registry serves.
package com.mobile.auth.gatewayauth;

public interface PreLoginResultListener {
    void onTokenSuccess(String vendor);

    void onTokenFailed(String vendor, String ret);
}

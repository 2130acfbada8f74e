// Stand-in for the Aliyun number-auth SDK's token listener (com.mobile.auth.gatewayauth), which no registry
// serves. Both methods get a TokenRet JSON string.
package com.mobile.auth.gatewayauth;

public interface TokenResultListener {
    void onTokenSuccess(String ret);

    void onTokenFailed(String ret);
}

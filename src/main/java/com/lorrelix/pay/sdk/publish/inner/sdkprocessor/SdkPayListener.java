/*
 * Callback processors use to report payment result, stage and third-party codes.
 */
package com.lorrelix.pay.sdk.publish.inner.sdkprocessor;

public interface SdkPayListener {

    void onResult(int resultCode, int stageErrorCode, int thirdCode, String msg);

}

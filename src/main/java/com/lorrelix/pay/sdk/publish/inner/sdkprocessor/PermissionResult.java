/*
 * Callback that receives permission names and their grant results.
 */
package com.lorrelix.pay.sdk.publish.inner.sdkprocessor;

public interface PermissionResult {
    void onPermissionResult(String[] permissions, int[] grantResults);
}

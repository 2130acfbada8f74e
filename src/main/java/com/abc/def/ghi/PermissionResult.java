package com.abc.def.ghi;

/**
 * Whether all the requested permissions were granted.
 */
public interface PermissionResult {
    void onPermissionResult(boolean result);
}

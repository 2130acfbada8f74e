package com.abc.def.ghi;

/**
 * Registered by the host (usually its current Activity) to ask the user for permissions on the
 * SDK's behalf; the host passes the outcome back with the same request code.
 */
public interface LantarexPermission {
    void lantarexRequestPermission(String[] permissions, int requestCode);
}

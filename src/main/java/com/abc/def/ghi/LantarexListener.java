package com.abc.def.ghi;

/**
 * Result of an account call that returns no user: success, error code (0 on success) and message.
 */
public interface LantarexListener {
    void onResult(boolean success, int code, String message);
}

package com.abc.def.ghi;

/**
 * Result of the SDK's initialisation: whether it succeeded, with a code and a message.
 */
public interface InitListener {
    void onInitResult(boolean isSuccess, int code, String message);
}

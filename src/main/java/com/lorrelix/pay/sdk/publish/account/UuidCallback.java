package com.lorrelix.pay.sdk.publish.account;

/**
 * Gets the device's uuid once it has been read (or made).
 */
public interface UuidCallback {
    void getInfo(String uuid);
}

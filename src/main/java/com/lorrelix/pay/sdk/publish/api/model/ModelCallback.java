/*
 * Receives a finished model object; the factory methods shown here call it on the caller's thread
 * before they return.
 */
package com.lorrelix.pay.sdk.publish.api.model;

public interface ModelCallback<T> {
    void onInstance(T info);
}

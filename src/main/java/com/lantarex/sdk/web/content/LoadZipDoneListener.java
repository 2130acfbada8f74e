/*
 * Callback with a single argument-free onDone notification.
 */
package com.lantarex.sdk.web.content;

public interface LoadZipDoneListener {

  void onDone();

}

/*
 * Callback shape for passing on an Activity result: its request code, its result code and the
 * returned intent.
 */
package com.lorrelix.pay.sdk.publish.account2;

import android.content.Intent;

public interface ActivityResultHandler {
    void onActivityResult(int requestCode, int resultCode, Intent data);
}

/*
 * Declares a single callback, intoView, taking a boolean flag and an Activity.
 */
package com.lorrelix.pay.sdk.publish.dialog;

import android.app.Activity;

public interface DialogLifeListener {

    void intoView(boolean isPoint, Activity activity);
}

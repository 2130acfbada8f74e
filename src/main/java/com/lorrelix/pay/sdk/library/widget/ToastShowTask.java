/*
 * TimerTask that shows the given Toast when its Timer fires.
 */
package com.lorrelix.pay.sdk.library.widget;

import android.widget.Toast;

import java.util.TimerTask;

final class ToastShowTask extends TimerTask {

    final Toast toast;

    ToastShowTask(Toast toast) {
        this.toast = toast;
    }

    @Override
    public void run() {
        toast.show();
    }
}

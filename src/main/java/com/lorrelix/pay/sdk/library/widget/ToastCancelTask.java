/*
 * TimerTask that cancels the given Toast and then cancels the Timer it was scheduled on.
 */
package com.lorrelix.pay.sdk.library.widget;

import android.widget.Toast;

import java.util.Timer;
import java.util.TimerTask;

final class ToastCancelTask extends TimerTask {

    final Toast toast;
    final Timer timer;

    ToastCancelTask(Toast toast, Timer timer) {
        this.toast = toast;
        this.timer = timer;
    }

    @Override
    public void run() {
        toast.cancel();
        timer.cancel();
    }

}

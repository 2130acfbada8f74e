package com.lorrelix.pay.sdk.library.utils;

import android.os.CountDownTimer;

/**
 * A count down (such as the wait before a verification code can be asked for again): onTick every
 * interval with the time left, onFinish at the end; cancel stops it.
 */
public abstract class CountDownTimerUtil {
    private final CountDownTimer timer;

    public CountDownTimerUtil(long millisInFuture, long countDownInterval) {
        timer = new CountDownTimer(millisInFuture, countDownInterval) {
            @Override
            public void onTick(long millisUntilFinished) {
                CountDownTimerUtil.this.onTick(millisUntilFinished);
            }

            @Override
            public void onFinish() {
                CountDownTimerUtil.this.onFinish();
            }
        };
    }

    public abstract void onTick(long millisUntilFinished);

    public abstract void onFinish();

    public final CountDownTimerUtil start() {
        timer.start();
        return this;
    }

    public final void cancel() {
        timer.cancel();
    }
}

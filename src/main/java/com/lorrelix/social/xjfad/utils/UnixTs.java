/*
 * Supplies the current time in milliseconds or seconds, aligned to a server timestamp when it
 * differs enough from the device clock. init requests the server time and stores an offset that is
 * added to SystemClock.elapsedRealtime(); until the callback runs, currentMS returns the device
 * clock. Requests go out only when mInitCount is 0, which happens on the 1st, 6th and 11th call to
 * init, and so on.
 */
package com.lorrelix.social.xjfad.utils;

import android.content.Context;
import android.os.SystemClock;

import com.lorrelix.social.xjfad.api.ApiTool;

/**
 * 在ts请求成功后启用 后端时间戳
 */

public class UnixTs {
    private static boolean sSyncing = true;
    private static long START_TS = 0;
    private static int mInitCount = 0;

    private UnixTs() {
    }

    public static void init(Context context) {
        if (mInitCount == 0) {
            long start = SystemClock.elapsedRealtime();
            ApiTool.INSTANCE.getTs((integer, integer1) -> {
                if (integer == 0) {
                    // The server time arrives in seconds. The round-trip midpoint correction
                    // assumes a symmetric delay; with start=1000 and end=1400, diff is
                    // serverTs+200-1400.
                    long serverTs = integer1 * 1000L;
                    long end = SystemClock.elapsedRealtime();
                    // offset from elapsed realtime, corrected by half the request round trip
                    long diff = serverTs + (end - start) / 2 - end;
                    // A server time within 5 s of the device clock falls back to the device clock;
                    // only a larger gap keeps the server offset.
                    if (checkRange(diff + end)) {
                        setDefault();
                    } else {
                        START_TS = diff;
                    }
                } else {
                    setDefault();
                }
                // Cleared on failure too, so from here on currentMS uses START_TS.
                sSyncing = false;
            });
        }
        if (mInitCount > 3) {
            mInitCount = 0;
        } else {
            mInitCount++;
        }
    }

    private static void setDefault() {
        long end = SystemClock.elapsedRealtime();
        START_TS = System.currentTimeMillis() - end;
    }

    /**
     * 误差小于5s
     */
    private static boolean checkRange(long time) {
        long now = System.currentTimeMillis();
        return Math.abs(time - now) < 5000;
    }

    public static long currentMS() {
        if (sSyncing) {
            return System.currentTimeMillis();
        } else {
            long unix = START_TS + SystemClock.elapsedRealtime();
            // Inside the 5 s window the device clock is returned instead of the computed value.
            if (checkRange(unix)) {
                return System.currentTimeMillis();
            }
            return unix;
        }
    }

    public static int currentS() {
        return (int) (currentMS() / 1000);
    }
}

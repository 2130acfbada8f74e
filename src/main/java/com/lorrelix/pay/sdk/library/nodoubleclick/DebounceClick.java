package com.lorrelix.pay.sdk.library.nodoubleclick;

import android.os.SystemClock;
import android.view.View;

/**
 * Click listeners that ignore a second tap coming within a second of the last one taken, so a
 * button such as "get code" sends one request per tap burst.
 */
public final class DebounceClick {
    private static final long INTERVAL_MS = 1000L;

    private DebounceClick() {
    }

    public static void onClick(View view, final View.OnClickListener listener) {
        view.setOnClickListener(new View.OnClickListener() {
            private long last;

            @Override
            public void onClick(View v) {
                long now = SystemClock.elapsedRealtime();
                if (now - last < INTERVAL_MS) {
                    return;
                }
                last = now;
                listener.onClick(v);
            }
        });
    }
}

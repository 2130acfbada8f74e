// Stand-in for the ByteDance AppLog click tracker (com.bytedance.applog.tracker), which no registry serves.
// Analytics only: calls are accepted and nothing is kept or sent.
package com.bytedance.applog.tracker;

import android.view.View;

public class Tracker {
    public static void onClick(View view) {
        // A click event is analytics only; the stand-in drops it.
    }
}

/*
 * Filters repeated clicks: every click is reported to Tracker and SensorsDataAutoTrackHelper, but
 * onMultiClick runs only when the view id differs from the last forwarded one, or when at least
 * 500 ms have passed on the same id.
 */
package com.dorbetia.push.videofilter.faceunity.widget.utils;

import android.view.View;

import com.bytedance.applog.tracker.Tracker;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

public abstract class OnMultiClickListener implements View.OnClickListener {

    private static final int MIN_CLICK_DELAY_TIME = 500; // 两次点击的间隔
    private long mLastClickTime;
    private int mViewId = -1;

    @Override
    public void onClick(View v) {
        Tracker.onClick(v);
        long currentTime = System.currentTimeMillis();
        int id = v.getId();
        if (mViewId == id) {
            // A rejected click leaves mLastClickTime unchanged, so clicks at 0, 300 and 600 ms on
            // one view fire at 0 and 600 only.
            if ((currentTime - mLastClickTime) >= MIN_CLICK_DELAY_TIME) {
                mLastClickTime = currentTime;
                onMultiClick(v);
            }
        } else {
            mViewId = id;
            mLastClickTime = currentTime;
            onMultiClick(v);
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    protected abstract void onMultiClick(View v);

}

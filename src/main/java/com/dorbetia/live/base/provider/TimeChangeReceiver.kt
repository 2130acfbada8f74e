/*
 * Broadcast receiver that acts only on system time changes, logging the new time and calling ts on
 * a lazily created SysViewModel.
 */
package com.dorbetia.live.base.provider

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

import com.dorbetia.live.base.utils.L
import com.dorbetia.live.base.viewmodel.SysViewModel
import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper

import org.joda.time.DateTime

class TimeChangeReceiver: BroadcastReceiver() {
    /**
     * Created on the first time change and reused for this receiver instance.
     */
    val sysViewModel by lazy {
        SysViewModel()
    }

    companion object {
        const val TAG = "TimeChangeReceiver"
    }

    override fun onReceive(context: Context, intent: Intent) {
        // Every broadcast is reported to the analytics helper before the action is checked.
        PushAutoTrackHelper.onBroadcastReceiver(this, context, intent)
        when (intent.action) {
            Intent.ACTION_TIME_CHANGED -> {
                L.info(TAG, "系统时间被修改, ${DateTime.now()}")
                sysViewModel.ts()
            }
            else -> {}
        }
    }
}

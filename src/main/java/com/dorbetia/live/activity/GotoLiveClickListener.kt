/*
 * Singleton click handler that posts a new GotoLiveEvent to the default EventBus, whichever view
 * was clicked.
 */
package com.dorbetia.live.activity

import android.view.View
import com.dorbetia.live.event.GotoLiveEvent
import org.greenrobot.eventbus.EventBus

object GotoLiveClickListener : (View) -> Unit {
    override fun invoke(it: View) {
        EventBus.getDefault().post(GotoLiveEvent())
    }
}

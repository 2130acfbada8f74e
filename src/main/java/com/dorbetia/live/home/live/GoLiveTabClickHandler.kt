/*
 * Click handler for the go-live tab: a click posts a jump-page event for the live button, then a
 * go-live event, then sends an analytics track.
 */
package com.dorbetia.live.home.live

import android.view.View
import com.dorbetia.live.base.sa.SaData
import com.dorbetia.live.base.sa.SaPage
import com.dorbetia.teledata.SaUtils
import com.dorbetia.live.event.GotoLiveEvent
import com.dorbetia.live.sa.event.JumpPageEvent
import org.greenrobot.eventbus.EventBus

object GoLiveTabClickHandler : (View) -> Unit {
    override fun invoke(view: View) {
        // The clicked view is never read, so every click posts the same events.
        EventBus.getDefault().post(JumpPageEvent(JumpPageEvent.Page.LIVE_BTN))
        EventBus.getDefault().post(GotoLiveEvent())
        SaUtils.track(SaPage.GoLiveTabClick, SaData())
    }

}

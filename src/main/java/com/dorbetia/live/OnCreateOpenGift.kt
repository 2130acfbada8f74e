/*
 * Deep-link handler that asks for a gift to be opened by posting an OpenGiftEvent on the default
 * EventBus.
 */
package com.dorbetia.live

import android.content.Context
import android.os.Bundle
import com.dorbetia.live.event.gift.OpenGiftEvent
import org.greenrobot.eventbus.EventBus

internal object OnCreateOpenGift : (Context?, Bundle) -> Boolean {
    override fun invoke(context: Context?, bundle: Bundle): Boolean {
        // A missing gift_id reads as 0 and is posted anyway.
        val giftId = bundle.getInt("gift_id")
        EventBus.getDefault().post(OpenGiftEvent(giftId))
        return true
    }
}

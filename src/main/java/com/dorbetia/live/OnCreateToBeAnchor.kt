/*
 * Deep-link handler that posts a ToBeAnchorEvent on the default EventBus.
 */
package com.dorbetia.live

import android.content.Context
import android.os.Bundle
import com.dorbetia.live.base.event.ToBeAnchorEvent
import org.greenrobot.eventbus.EventBus

internal object OnCreateToBeAnchor : (Context?, Bundle) -> Boolean {
    override fun invoke(context: Context?, bundle: Bundle): Boolean {
        // from falls back to deeplink when the key is missing or holds null, and the handler
        // always returns true.
        EventBus.getDefault().post(ToBeAnchorEvent(bundle.getString("from", "deeplink")))
        return true
    }
}

/*
 * Opens the account's live room from its card; if LiveBridge.isExistMoreOne holds for that room
 * id, it finishes this page instead.
 */
package com.dorbetia.live.activity

import android.view.View
import com.dorbetia.live.LiveBridge

class BindRoomClick(private val activity: LiveAccountInfoActivity) : Function1<View, Unit> {
    override fun invoke(view: View) {
        val card = activity.weMediaInfo
        if (card == null) return
        if (LiveBridge.isExistMoreOne(card.roomId)) {
            activity.finish()
        } else {
            LiveBridge.toLiveRoom(card.roomId, "直播号主页")
        }
    }
}

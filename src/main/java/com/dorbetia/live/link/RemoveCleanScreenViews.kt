/*
 * Sends the given views as a RemoveViews clean-screen event through the module's event module.
 */
package com.dorbetia.live.link

import android.view.View
import com.dorbetia.live.room.module.RoomCleanScreenEvent

private suspend fun removeCleanScreenViews(module: LiveLinkModule, views: List<View>) {
    module.eventModule.emit(RoomCleanScreenEvent.RemoveViews(views))
}

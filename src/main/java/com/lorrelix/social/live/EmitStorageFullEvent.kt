/*
 * Publishes a failure event that carries the activity's storage-full string to the shared
 * SendIMRecordEvent flow.
 */
package com.lorrelix.social.live

import com.dorbetia.live.social.event.SendIMRecordEvent
import com.dorbetia.resource.R

private suspend fun emitStorageFullEvent(activity: IMChatActivity) {
    SendIMRecordEvent.flow.emit(
        SendIMRecordEvent.FailEvent(
            activity.getString(R.string.social_storage_full)
        )
    )
}

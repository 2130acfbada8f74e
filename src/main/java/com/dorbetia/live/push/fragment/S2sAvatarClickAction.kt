/*
 * Handles an avatar tap in a streamer-to-streamer call by showing a user card for the item's id,
 * with the fragment's room detail and manager flag.
 */
package com.dorbetia.live.push.fragment

import com.dorbetia.live.bean.call.CallTargetItem
import com.dorbetia.live.widget.dialog.UserCardDialog

/**
 * 点击头像响应动作
 */
private class S2sAvatarClickAction(
    private val fragment: LivePushFragment
) : (CallTargetItem) -> Unit {
    override fun invoke(item: CallTargetItem) {
        // No card is shown when the fragment has no context.
        fragment.context?.let {
            UserCardDialog(
                it,
                item.id,
                roomDetail = fragment.roomDetail,
                isManager = fragment.isManager,
                from = "主播-主播连麦"
            ).show()
        }
    }
}

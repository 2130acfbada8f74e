/*
 * Orders call room items by inviteExpireAt, earliest first, through compareValues.
 */
package com.dorbetia.live.push.dialog

import com.dorbetia.live.call.LiveCallRoomItem

class InviteExpireAtComparator : Comparator<LiveCallRoomItem> {
    override fun compare(o1: LiveCallRoomItem, o2: LiveCallRoomItem): Int {
        return compareValues(o1.inviteExpireAt, o2.inviteExpireAt)
    }
}

/*
 * Pairs a streamer account with a silencer account; either may be null.
 */
package com.dorbetia.live.bean.manage

import com.dorbetia.live.base.bean.room.AccountItem

class SilenceListItem {
    var streamer: AccountItem? = null
    var silencer: AccountItem? = null
}

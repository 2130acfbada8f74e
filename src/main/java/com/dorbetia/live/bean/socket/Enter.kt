/*
 * Socket payload for entering a live room, carrying a hot value, entry effects and a check on the
 * source tag.
 */
package com.dorbetia.live.bean.socket

import com.google.gson.annotations.SerializedName

/**
 * 进入直播间
 */
class Enter : BaseEnter {
    constructor()
    /**
     * Passes the fixed message id 10006 to the base class along with the account id.
     */
    constructor(accountId: String) : super(10006, accountId)

    var hot = 0

    @Deprecated("")
    var show: EntryChannelAction? = null;

    @SerializedName("new_show")
    var newShow: EntryChannelAction? = null;

    fun isRookieFlow(): Boolean {
        // True only for the two rookie tags; because the literals are on the left, a null
        // sourceTag just gives false.
        return "rookie_support" == sourceTag || "rookie_support_reward" == sourceTag
    }
}

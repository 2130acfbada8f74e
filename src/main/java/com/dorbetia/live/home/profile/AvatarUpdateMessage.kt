/*
 * Builds a one-off log text naming the avatar update's source, its pending URL and the account
 * card's icon.
 */
package com.dorbetia.live.home.profile

import com.dorbetia.live.base.bean.AccountCard

class AvatarUpdateMessage(
    private val from: String,
    private val checkingAvatarUrl: String?,
    private val accountCard: AccountCard?,
) : () -> String {
    override fun invoke(): String {
        // A null URL or card prints as "null", and the embedded line break splits the text in two.
        return "updateAvatar: from=$from, checkingAvatarUrl=$checkingAvatarUrl, \n" +
                "accountCard.icon=${accountCard?.icon}"
    }
}

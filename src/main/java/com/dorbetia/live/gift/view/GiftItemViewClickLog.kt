/*
 * Builds the gift-click log message from the tag, gift id and default-gift flag only when invoked.
 */
package com.dorbetia.live.gift.view

import com.dorbetia.live.bean.gift.Gift

internal class GiftItemViewClickLog(private val tag: String, private val gift: Gift) : () -> String {
    override fun invoke(): String =
        "onClickGift: $tag: [gift.id=${gift.id}, isDefaultGift=${gift.isDefaultGift()}]"
}

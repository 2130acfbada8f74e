/*
 * Lazily formats a gift-selection log line, looking up the panel's name in GiftUtils.panelNameMap
 * only when invoked.
 */
package com.dorbetia.live.gift

/**
 * onSelectGiftId:
 */
internal class SelectGiftIdLog(
    private val tag: String,
    private val giftPanelId: Int,
    private val index: Int,
) : () -> Any {
    override fun invoke(): Any {
        return "onSelectGiftId: $tag: [giftPanel=${GiftUtils.panelNameMap[giftPanelId]}, index=$index]"
    }
}

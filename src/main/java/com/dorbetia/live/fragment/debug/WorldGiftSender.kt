package com.dorbetia.live.fragment.debug

import com.dorbetia.live.bean.WorldAction
import com.dorbetia.live.bean.WorldGift
import com.dorbetia.live.bean.WorldText
import kotlin.random.Random

class WorldGiftSender(
    private val builder: UiActionDebugDialog.Builder
) : (String) -> Unit {
    /**
     * Posts a fixed world-gift banner that uses the given icon and the current user as sender.
     */
    override fun invoke(icon: String) {
        val myId = builder.fragment.roomDetail.myId
        val action = WorldAction(
            imageUrl = "http://assets.cdn.example/live_cover_Lark20210419X110509_1618801563165.png",
            deeplink = "zvodpush://goto_liveroom?id=5794"
        )

        val texts = listOf<WorldText>(
            WorldText(bold = false, color = "#FFFFFF", text = " Viewer1001 "),
            WorldText(bold = false, color = "#F9CCDD", text = "  بايا  "),
            WorldText(bold = true, color = "#FFFFFF", text = " Anchor2002 "),
            WorldText(bold = false, color = "#F9CCDD", text = "  نىڭ ئايرىمخانىسىدا سوۋغات ئاتتى"),
        )
        // A fresh random effect id per call, so repeated sends are not treated as the same effect.
        val effectId = Random.nextInt().toString()
        val gift = WorldGift(
            imageUrl = "http://assets-raw.cdn.example/globalBanner.png",
            iconUrl = icon,
            action = action,
            texts = texts,
            giftFrom = myId,
            effectId = effectId,
            lroomId = builder.fragment.roomId.toString()
        )
        // Passes the builder's roomDetail.myId, while giftFrom above reads
        // fragment.roomDetail.myId.
        builder.fragment.addWorldGift(gift, builder.roomDetail.myId)
    }
}

/*
 * Builds a world gift banner for the current room, using the given icon as its SVGA animation, and
 * hands it to the fragment together with the user's id.
 */
package com.dorbetia.live.fragment.debug

import com.dorbetia.live.bean.WorldAction
import com.dorbetia.live.bean.WorldGift
import com.dorbetia.live.bean.WorldText
import kotlin.random.Random

class WorldGiftSender(
    private val builder: UiActionDebugDialog.Builder
) : (String) -> Unit {
    override fun invoke(icon: String) {
        val myId = builder.fragment.roomDetail.myId
        val action = WorldAction(
            icon = "http://assets.cdn.example/live_cover_Lark20210419X110509_1618801563165.png",
            url = "zvodpush://goto_liveroom?id=5794"
        )

        // Four text segments alternate white and pink, and only the third segment is bold.
        val texts = listOf<WorldText>(
            WorldText(bolder = false, color = "#FFFFFF", content = " Viewer1001 "),
            WorldText(bolder = false, color = "#F9CCDD", content = "  بايا  "),
            WorldText(bolder = true, color = "#FFFFFF", content = " Anchor2002 "),
            WorldText(bolder = false, color = "#F9CCDD", content = "  نىڭ ئايرىمخانىسىدا سوۋغات ئاتتى"),
        )
        // A random Int as text, possibly negative, serves as the banner id.
        val effectId = Random.nextInt().toString()
        val gift = WorldGift(
            bg = "http://assets-raw.cdn.example/globalBanner.png",
            svga = icon,
            action = action,
            texts = texts,
            accountId = myId,
            bannerId = effectId,
            roomId = builder.fragment.roomId.toString()
        )
        // The id passed here comes from builder.roomDetail, while accountId above uses
        // fragment.roomDetail.
        builder.fragment.addWorldGift(gift, builder.roomDetail.myId)
    }
}

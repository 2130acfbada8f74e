/*
 * Builds one test danmu from an icon path, adds it to the builder's danmu layout and toasts the
 * branch taken. Paths ending in .mp4 or .svga pick a gift of the matching animation type and go
 * through DanmuUtils.parse, while any other path gets a plain text danmu that carries the icon.
 */
package com.dorbetia.live.fragment.debug

import android.text.SpannableString
import com.dorbetia.live.base.utils.toast
import com.dorbetia.live.bean.gift.Gift
import com.dorbetia.live.bean.gift.GiftAnimType
import com.dorbetia.live.bean.gift.GiftEffect
import com.dorbetia.live.bean.live_room.Danmu
import com.dorbetia.live.bean.live_room.DanmuBackground
import com.dorbetia.live.bean.live_room.DanmuStroke
import com.dorbetia.live.bean.live_room.DanmuText
import com.dorbetia.live.bean.live_room.DanmuUtils
import com.dorbetia.live.dao.AccountDAO
import com.dorbetia.live.dao.GiftDAO
import kotlin.random.Random

/**
 * 根据图标类型(mp4/svga/其他)添加一条调试弹幕
 */
class DebugInputHandler(
    private val builder: UiActionDebugDialog.Builder
) : (String) -> Unit {
    override fun invoke(icon: String) {
        val gifts = GiftDAO().getAll()
        val addDgift: (Gift) -> Unit = {
            val count = Random.nextInt(1, 10)
            val effect = GiftEffect(
                audience = AccountDAO.getInstance(builder.roomId).random()!!,
                gift = it,
                count = count,
                comboId = Random.nextLong()
            )
            val dgift = DanmuUtils.parse(effect).apply {
                // Background and stroke each take two independent random colors, so every danmu
                // gets its own gradients.
                bg = DanmuBackground(
                    radius = 5f,
                    startColor = builder.randomColor(),
                    endColor = builder.randomColor()
                )
                stroke = DanmuStroke(
                    width = 2f,
                    startColor = builder.randomColor(),
                    endColor = builder.randomColor()
                )
            }
            builder.binding.layoutDanmu.addDanmu(dgift, false)
        }

        when {
            icon.endsWith(".mp4") -> {
                val list = gifts.filter { it.animThumbType == GiftAnimType.MP4 }
                val first = list.firstOrNull {
                    it.id in listOf(45, 53, 88)
                }
                // A gift with one of the listed ids wins when present; otherwise any MP4 gift is
                // chosen, and random() throws if there is none.
                addDgift(first ?: gifts.filter { it.animThumbType == GiftAnimType.MP4 }.random())
                toast("mp4")
            }
            icon.endsWith(".svga") -> {
                val list = gifts.filter { it.animThumbType == GiftAnimType.SVGA }
                val first = list.firstOrNull {
                    it.id == 74
                }
                // The SVGA branch follows the same rule with a single preferred id.
                addDgift(first ?: gifts.filter { it.animThumbType == GiftAnimType.SVGA }.random())
                toast("svga")
            }
            else -> {
                val dgift = Danmu()
                dgift.texts = listOf(
                    DanmuText(content = "").apply {
                        charSequence = SpannableString("爱是但求开心")
                    }
                )
                // The bound is exclusive, so the combo is 0 to 98.
                dgift.combo = Random.nextInt(99)
                dgift.icon = icon
                builder.binding.layoutDanmu.addDanmu(dgift)
                toast("png/gif")
            }
        }
    }
}

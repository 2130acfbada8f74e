/*
 * Builds Danmu objects from two sources. A gift effect becomes one segment whose formatted text
 * has the sender's name coloured white, with the gift and combo copied across. A chat comment
 * becomes a plain text segment on a translucent rounded background, with the avatar looked up from
 * the room's account store. The gift variant leaves content empty and puts its text only in
 * charSequence.
 */
package com.dorbetia.live.bean.live_room

import android.graphics.Color
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import com.dorbetia.android.utils.dpf
import com.dorbetia.live.bean.gift.GiftEffect
import com.dorbetia.live.bean.socket.Comment
import com.dorbetia.live.dao.AccountDAO
import com.dorbetia.resource.R
import com.dorbetia.sawa.base.extension.getStringGlobal

object DanmuUtils {

    fun parse(giftEffect: GiftEffect, nameMaxLen: Int = 5): Danmu {
        val danmu = Danmu()
        danmu.icon = giftEffect.audience.icon
        danmu.gift = giftEffect.gift
        danmu.combo = giftEffect.combo
        val name = giftEffect.getName(nameMaxLen)
        val style = getStringGlobal(
            R.string.live_gift_danmu_give,
            name
        )
        // The span colours from index 0, so it relies on the formatted string starting with the
        // name; for the name "Ann" it covers indices 0 to 3, which is the name plus the next
        // character.
        val spannable = SpannableString(style)
        val nickColor = Color.parseColor("#FFFFFF")
        //设置名字的颜色ForegroundColorSpan,[0,name.length+1）表示起始和终止位置
        spannable.setSpan(
            ForegroundColorSpan(nickColor),
            0,
            name.length + 1,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        danmu.texts = listOf(
            DanmuText(
                content = ""
            ).apply {
                charSequence = spannable
            }
        )
        return danmu
    }

    fun parse(comment: Comment, roomId: Int): Danmu {
        val accountDAO = AccountDAO.getInstance(roomId)
        val account = accountDAO.get(comment.accountId)
        val danmu = Danmu()
        // When no account matches the comment's account id, the icon falls back to an empty
        // string.
        danmu.icon = account?.icon ?: ""
        danmu.texts = listOf(DanmuText(content = comment.comment))
        danmu.bg = DanmuBackground(
            radius = 12.dpf,
            startColor = "#A6000000",
            endColor = "#A6000000",
            angle = 360
        )
        return danmu
    }
}

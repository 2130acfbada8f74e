/*
 * Wraps one gift event as a DanmuBean with the gift, count, audience account, optional target
 * account and combo fields, and shortens the audience nickname for display, weighting characters
 * in U+4E00 to U+9FA5 as 1 and all others as 0.5.
 */
package com.dorbetia.live.bean.gift

import com.dorbetia.live.base.bean.room.AccountItem
import com.dorbetia.live.widget.giftdanmu.DanmuBean
import kotlin.math.ceil

class GiftEffect(val gift: Gift,
                 val sendGiftType: Int = 0,
                 val count: Int,
                 val audience: AccountItem,
                 val sendToAccount: AccountItem? = null,
                 var comboId: Long = 0,
                 var combo: Int = 1
) : DanmuBean() {
    var giftId: Int = gift.id
    /**
     * Drawn once per instance, from 0 to 999.
     */
    var random: Int = (Math.random() * 1000).toInt()

    override fun toString(): String {
        return "{gift=$giftId, count=$count, audience.id=${audience.accountId}, comboId=$comboId, combo=$combo, random=$random}"
    }

    /**
     * Ignores comboId, combo, sendGiftType and sendToAccount; audience is compared with ==.
     */
    fun equalExceptComboId(giftEffect: GiftEffect) =
        giftEffect.gift.id == gift.id && giftEffect.count == count && giftEffect.audience == audience

    /**
     * With maxLen 5, twelve Latin letters weigh ceil(6.0)=6, so nine letters plus "..." come back;
     * eight letters weigh 4 and stay whole.
     */
    fun getName(maxLen: Int = 5): String {
        val length = getLength(audience.nickname)
        return if (length > maxLen) {
            audience.nickname.substring(
                0,
                getSubLength(audience.nickname, maxLen)
            ) + "..."
        } else audience.nickname
    }

    private fun getLength(value: String): Double {
        var valueLength = 0.0
        val chinese = "[\u4e00-\u9fa5]"
        // 获取字段值的长度，中文字符长度为1，其他字符长度为0.5
        for (i in value.indices) {
            val temp = value.substring(i, i + 1)
            valueLength += if (temp.matches(chinese.toRegex())) {
                // 中文字符长度为1
                1.0
            } else {
                // 其他字符长度为0.5
                0.5
            }
        }
        //进位取整
        return ceil(valueLength)
    }

    // 获取字符串截取长度
    private fun getSubLength(value: String, maxLen: Int): Int {
        var count = 0
        var valueLength = 0.0
        val chinese = "[\u4e00-\u9fa5]"
        // 获取字段值的长度，中文字符长度为1，其他字符长度为0.5
        for (i in value.indices) {
            // 获取一个字符
            val temp = value.substring(i, i + 1)
            // 判断是否为中文字符
            valueLength += if (temp.matches(chinese.toRegex())) {
                // 中文字符长度为1
                1.0
            } else {
                // 其他字符长度为0.5
                0.5
            }
            // Keeps the character whose rounded running weight first reaches maxLen, such as the
            // ninth Latin letter at 4.5.
            if (ceil(valueLength) >= maxLen) {
                count = i + 1
                break
            }
        }
        // Falls back to maxLen if the running weight never reaches it.
        return if (count == 0) {
            maxLen
        } else count
    }
}

/*
 * Models one fan's row in a club ranking, with account identity, level badges, experience,
 * accompany days, sent-gift icons and decorations. It is read from snake_case JSON keys and
 * implements java.io.Serializable, so every object it holds must also be serializable for Java
 * serialization to succeed.
 */
package com.dorbetia.live.bean.fans

import com.dorbetia.live.base.bean.AccountLevel
import com.dorbetia.live.base.bean.FansLevel
import com.dorbetia.live.base.bean.NobleBaseInfoItem
import com.dorbetia.live.base.bean.account.InvisibilityType
import com.dorbetia.live.base.bean.room.FortuneLevel
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Not every parameter has a default, so there is no no-argument constructor; defaults such as
 * adapterType 0 and invisibilityType NONE apply only when Kotlin code calls this constructor.
 */
open class FansInfoItem(
        @SerializedName("account_id")
        val accountId: String,
        val nickname: String,
        val icon: String,
        val sex: Int,
        @SerializedName("fans_level")
        val fansLevel: FansLevel?,
        @SerializedName("account_level")
        val accountLevel: AccountLevel?,
        @SerializedName("fortune_level")
        val fortuneLevel: FortuneLevel?,
        @SerializedName("total_exp")
        val totalExp: Int,
        @SerializedName("accompany_days")
        val accompanyDays: Int,
        @SerializedName("sended_icons")
        val sendedIcons: List<String?>?,
        @SerializedName("noble_info")
        val nobleInfo: NobleBaseInfoItem? = null,
        @SerializedName("headdress")
        val headdress: String? = null,
        @SerializedName("head_card_icon")
        val headCardIcon: String? = null,
        val adapterType: Int = 0,
        @SerializedName("is_invisibility")
        var isInvisibility: Boolean = false,
        @SerializedName("invisibility_type")
        var invisibilityType: Int = InvisibilityType.NONE.type
) : Serializable {
    companion object {
        /**
         * 总榜
         */
        const val TYPE_TOTAL = 1
    }
}

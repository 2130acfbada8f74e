/*
 * Describes one red-packet condition, read and written as JSON under snake_case names by both Gson
 * and kotlinx.serialization, and passed between components as a Parcelable. The raw type code is
 * resolved to an enum on demand, and content is a second name for the comment text. Equality and
 * hashing use only the five constructor fields.
 */
package com.dorbetia.live.base.bean.redpacket

import android.os.Parcelable
import com.dorbetia.network.api.LiveRedpacketConditionTypeEnum
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.IgnoredOnParcel
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient

@Parcelize
@Serializable
data class LiveRedpacketConditionItem(
    /**
     * [LiveRedpacketConditionTypeEnum]
     */
    @SerializedName("type")
    @SerialName("type")
    val typeValue: Int = LiveRedpacketConditionTypeEnum.NONE.value, // 类型

    /**
     * 完成状态
     */
    var done: Boolean = false,

    @SerializedName("comment_content")
    @SerialName("comment_content")
    var commentContent: String = "",

    @SerializedName("gift_id")
    @SerialName("gift_id")
    var giftId: Int = 0,

    @SerializedName("gift_count")
    @SerialName("gift_count")
    var giftCount: Int = 0,
) : Parcelable {
    /**
     * Declared in the body, so Parcelize does not write it (it comes back as 0 after unparceling),
     * and equals and hashCode ignore it.
     */
    var id: Int = 0

    /**
     * 是否选中，不参与序列化
     */
    @IgnoredOnParcel
    @Transient
    var isSelected = false

    /**
     * Searched on every access. A code with no matching entry, such as 9, falls back to NONE
     * rather than throwing.
     */
    @IgnoredOnParcel
    val type: LiveRedpacketConditionTypeEnum
        get() = LiveRedpacketConditionTypeEnum.entries.firstOrNull { it.value == typeValue }
            ?: LiveRedpacketConditionTypeEnum.NONE

    /**
     * The comment text under the name the condition dialogs use.
     */
    @IgnoredOnParcel
    var content: String
        get() = commentContent
        set(value) {
            // Writes through to commentContent, so the two never diverge. Having no backing field,
            // content is not serialized separately.
            commentContent = value
        }

    companion object {
        /** typeValue codes, the same numbers as [LiveRedpacketConditionTypeEnum]. */
        const val TYPE_NONE = 0
        const val TYPE_FOLLOW_STREAMER = 1
        const val TYPE_SHARE = 2
        const val TYPE_COMMENT = 3
        const val TYPE_GIVE_GIFT = 4
    }

    /**
     * id and isSelected are left out, so two items that differ only in those compare equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is LiveRedpacketConditionItem) return false
        if (typeValue != other.typeValue) return false
        if (done != other.done) return false
        if (commentContent != other.commentContent) return false
        if (giftId != other.giftId) return false
        if (giftCount != other.giftCount) return false
        return true
    }

    /**
     * Combines the same five fields as equals, so equal items always hash alike. Multiplying by 31
     * may overflow Int, which simply wraps.
     */
    override fun hashCode(): Int {
        var result = typeValue
        result = 31 * result + done.hashCode()
        result = 31 * result + commentContent.hashCode()
        result = 31 * result + giftId
        result = 31 * result + giftCount
        return result
    }

}

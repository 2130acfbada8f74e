/*
 * Holds one condition of a live red packet, read from JSON by kotlinx.serialization or Gson under
 * snake_case keys and passed between Android components as a Parcel. The server's type code is
 * kept raw in typeValue and mapped to LiveRedpacketConditionTypeEnum only when type is read.
 * writeToParcel and Creator must read and write the fields in the same order, with a 0/1 presence
 * flag in front of the optional type code.
 */
package com.dorbetia.network.api

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class LiveRedpacketConditionItem(
    /**
     * 评论内容
     */
    @SerialName("comment_content")
    @SerializedName("comment_content")
    val commentContent: String = "",
    /**
     * 是否完成
     */
    val done: Boolean = false,
    /**
     * 礼物数量
     */
    @SerialName("gift_count")
    @SerializedName("gift_count")
    val giftCount: Int = 0,
    /**
     * 礼物ID
     */
    @SerialName("gift_id")
    @SerializedName("gift_id")
    val giftId: Int = 0,
    /**
     * 元条件类型
     */
    @SerialName("type")
    @SerializedName("type")
    val typeValue: Int? = null
) : Parcelable {
    /**
     * Looks through the enum constants on every access. It returns null when typeValue is null or
     * matches no constant: for example, 3 gives COMMENT and 7 gives null.
     */
    val type: LiveRedpacketConditionTypeEnum?
        get() {
            for (entry in LiveRedpacketConditionTypeEnum.values()) {
                val it = entry.value
                if (typeValue != null && it == typeValue) {
                    return entry
                }
            }
            return null
        }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(commentContent)
        // The Boolean is written as an Int, 1 for true, and any nonzero value is read back as
        // true.
        parcel.writeInt(if (done) 1 else 0)
        parcel.writeInt(giftCount)
        parcel.writeInt(giftId)
        // The flag tells a null code apart from a real 0 (NONE). Null writes only 0, while a code
        // of 0 writes 1 and then 0.
        if (typeValue == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(typeValue)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<LiveRedpacketConditionItem> = Creator()
    }

    class Creator : Parcelable.Creator<LiveRedpacketConditionItem> {
        override fun createFromParcel(parcel: Parcel): LiveRedpacketConditionItem {
            // Arguments are read in exactly the order writeToParcel wrote them, so changing the
            // order on either side misreads every field after the change.
            return LiveRedpacketConditionItem(
                parcel.readString()!!,
                parcel.readInt() != 0,
                parcel.readInt(),
                parcel.readInt(),
                if (parcel.readInt() == 0) {
                    null
                } else {
                    parcel.readInt()
                }
            )
        }

        override fun newArray(size: Int): Array<LiveRedpacketConditionItem?> {
            return arrayOfNulls(size)
        }
    }
}

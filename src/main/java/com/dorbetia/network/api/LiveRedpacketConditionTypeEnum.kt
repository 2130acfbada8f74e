/*
 * Names the numeric condition codes sent by the server, and parcels each constant by its name
 * rather than by its code.
 */
package com.dorbetia.network.api

import android.os.Parcel
import android.os.Parcelable
import kotlinx.serialization.Serializable

@Serializable
enum class LiveRedpacketConditionTypeEnum(val value: Int): Parcelable {
    NONE(0),
    /**
     * 关注主播
     */
    FOLLOW_STREAMER(1),
    /**
     * 分享直播间
     */
    SHARE(2),
    /**
     * 评论直播间
     */
    COMMENT(3),
    /**
     * 赠送礼物
     */
    GIVE_GIFT(4);


    /**
     * Returns the numeric code rather than the name, so GIVE_GIFT prints "4". Code that needs the
     * name must use name.
     */
    override fun toString(): String {
        return value.toString()
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Writes the constant's name so that createFromParcel can restore it with valueOf. valueOf
     * throws IllegalArgumentException if the name matches no constant.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(name)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<LiveRedpacketConditionTypeEnum> = Creator()
    }

    class Creator : Parcelable.Creator<LiveRedpacketConditionTypeEnum> {
        override fun createFromParcel(parcel: Parcel): LiveRedpacketConditionTypeEnum {
            return LiveRedpacketConditionTypeEnum.valueOf(parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<LiveRedpacketConditionTypeEnum?> {
            return arrayOfNulls(size)
        }
    }
}

/*
 * Lists the voice room seat layouts, each tied to its wire number, and lets entries travel in a
 * Parcel by constant name.
 */
package com.dorbetia.network.api

import android.os.Parcel
import android.os.Parcelable
import kotlinx.serialization.Serializable

@Serializable
enum class LiveRoomVoiceLayoutEnum(val value: Int) : Parcelable {
    LAYOUT_1(1),

    LAYOUT_12(12),

    LAYOUT_14(14),

    LAYOUT_2(2),

    LAYOUT_6(6),

    LAYOUT_9(9);

    /**
     * For example, LAYOUT_12 prints as 12, while name stays LAYOUT_12.
     */
    override fun toString(): String = value.toString()

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // The name is written so that createFromParcel can restore the entry with valueOf.
        dest.writeString(name)
    }

    override fun describeContents(): Int = 0

    class Creator : Parcelable.Creator<LiveRoomVoiceLayoutEnum> {
        override fun createFromParcel(parcel: Parcel): LiveRoomVoiceLayoutEnum =
            valueOf(parcel.readString()!!)

        override fun newArray(size: Int) = arrayOfNulls<LiveRoomVoiceLayoutEnum>(size)
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<LiveRoomVoiceLayoutEnum> = Creator()
    }

}

/*
 * Enumerates three party layouts, each with an Int value that toString returns. Parcelling writes
 * the constant's name, and Creator reads that name back through valueOf.
 */
package com.dorbetia.network.api

import android.os.Parcel
import android.os.Parcelable
import kotlinx.serialization.Serializable

@Serializable
enum class LiveRoomPartyLayoutEnum(
    val value: Int
) : Parcelable {
    LAYOUT_1(1),
    LAYOUT_2(2),
    LAYOUT_3(3),
    ;

    /**
     * LAYOUT_2 prints as "2", not "LAYOUT_2".
     */
    override fun toString(): String {
        return value.toString()
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(name)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<LiveRoomPartyLayoutEnum> = Creator()
    }

    class Creator : Parcelable.Creator<LiveRoomPartyLayoutEnum> {
        override fun createFromParcel(parcel: Parcel): LiveRoomPartyLayoutEnum {
            // Throws if the parcel holds null or a name matching no constant.
            return LiveRoomPartyLayoutEnum.valueOf(parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<LiveRoomPartyLayoutEnum?> {
            return arrayOfNulls(size)
        }
    }
}

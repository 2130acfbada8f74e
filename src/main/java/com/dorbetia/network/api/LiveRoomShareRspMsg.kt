/*
 * Wraps an optional share info item that is read from JSON under the key share_info and can also
 * pass through an Android Parcel, where writeToParcel and Creator must keep the same field order.
 */
package com.dorbetia.network.api

import kotlinx.parcelize.parcelableCreator

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class LiveRoomShareRspMsg(
    @SerialName("share_info")
    @SerializedName("share_info")
    val shareInfo: ShareInfoItem? = null
) : Parcelable {

    override fun describeContents() = 0
    override fun writeToParcel(dest: Parcel, flags: Int) {
        // A leading int flag, 1 or 0, records whether share data follows.
        if (shareInfo != null) {
            dest.writeInt(1)
            shareInfo.writeToParcel(dest, flags)
        } else {
            dest.writeInt(0)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<LiveRoomShareRspMsg> = Creator()
    }

    class Creator : Parcelable.Creator<LiveRoomShareRspMsg> {
        override fun createFromParcel(parcel: Parcel): LiveRoomShareRspMsg {
            // Any flag other than 0 reads the item, so the flag must come first in the parcel.
            return LiveRoomShareRspMsg(if (parcel.readInt() == 0) null else parcelableCreator<ShareInfoItem>().createFromParcel(parcel))
        }

        override fun newArray(size: Int) = arrayOfNulls<LiveRoomShareRspMsg>(size)
    }
}

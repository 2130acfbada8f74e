/*
 * Records one claim on a red packet: the packet id, the receiving account, the diamonds received
 * and a time value, mapped from JSON "redpacket_id" to redPaperId. Its Parcel layout is a string,
 * a parcelable account and two ints. LiveRedpacketItem writes this layout after its presence flag
 * and reads it back through CREATOR.
 */
package com.dorbetia.live.base.bean.redpacket

import android.os.Parcel
import android.os.Parcelable
import com.dorbetia.live.base.bean.room.AccountItem
import com.google.gson.annotations.SerializedName
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class LiveRedpacketReceiveItem(
    @SerializedName("redpacket_id")
    @SerialName("redpacket_id")
    var redPaperId: String,
    var receiver: AccountItem,
    var diamond: Int,
    var time: Int
): Parcelable {

    /**
     * Outcome codes 1 to 4 for a claim attempt; no field of this class stores them.
     */
    companion object {
        const val STATUS_GAIN_SUCCESS = 1
        const val STATUS_GAIN_TIMEOUT = 2
        const val STATUS_GAIN_CONDITION = 3
        const val STATUS_GAIN_REPEAT = 4

        @JvmField
        val CREATOR: Parcelable.Creator<LiveRedpacketReceiveItem> = object : Parcelable.Creator<LiveRedpacketReceiveItem> {

            // Reads the fields positionally, in the same order writeToParcel writes them; the
            // receiver read uses !!, so a null account there throws.
            override fun createFromParcel(parcel: Parcel): LiveRedpacketReceiveItem {
                return LiveRedpacketReceiveItem(
                    parcel.readString()!!,
                    parcel.readParcelable(LiveRedpacketReceiveItem::class.java.classLoader)!!,
                    parcel.readInt(),
                    parcel.readInt()
                )
            }

            override fun newArray(size: Int): Array<LiveRedpacketReceiveItem?> {
                return arrayOfNulls(size)
            }

        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(redPaperId)
        dest.writeParcelable(receiver, flags)
        dest.writeInt(diamond)
        dest.writeInt(time)
    }
}

/*
 * Describes one red packet in a live room: its sender, optional room, diamond and count totals
 * with what remains, claim condition, optional receipt, time window and status. Gson and
 * kotlinx.serialization map its snake_case JSON keys through the paired name annotations. It is
 * Parcelable through a hand-written CREATOR and writeToParcel that must keep the same field order.
 * The nested condition and receipt objects are written inline into the same Parcel rather than as
 * separate parcelables.
 */
package com.dorbetia.live.base.bean.redpacket

import kotlinx.parcelize.parcelableCreator

import android.os.Parcel
import android.os.Parcelable
import com.dorbetia.live.base.bean.room.AccountItem
import com.dorbetia.live.base.bean.room.Room
import com.google.gson.annotations.SerializedName
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class LiveRedpacketItem(
    var id: String,
    var sender: AccountItem,
    var room: Room?,
    @SerializedName("total_diamond")
    @SerialName("total_diamond")
    var totalDiamond: Int,
    @SerializedName("total_count")
    @SerialName("total_count")
    var totalCount: Int,
    @SerializedName("left_diamond")
    @SerialName("left_diamond")
    var leftDiamond: Int,
    @SerializedName("left_count")
    @SerialName("left_count")
    var leftCount: Int,

    var condition: LiveRedpacketConditionItem,

    var receive: LiveRedpacketReceiveItem?,
    @SerializedName("start_time")
    @SerialName("start_time")
    val startTime: Int,
    @SerializedName("end_time")
    @SerialName("end_time")
    var endTime: Int,

    var status: Int,

    var isSelected: Boolean = false
) : Parcelable {

    /**
     * Integer values the status field is compared against, running 0 to 3.
     */
    object STATUS {
        const val WAIT = 0
        const val AVAILABLE = 1
        const val SELLOUT = 2
        const val EXPIRED = 3
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<LiveRedpacketItem> = object : Parcelable.Creator<LiveRedpacketItem> {

            // Reads each field back in exactly the order writeToParcel writes it, so reordering
            // either side shifts every later read onto the wrong bytes; sender uses !!, so a null
            // written there throws here.
            override fun createFromParcel(parcel: Parcel): LiveRedpacketItem {
                return LiveRedpacketItem(
                    id = parcel.readString()!!,
                    sender = parcel.readParcelable(LiveRedpacketItem::class.java.classLoader)!!,
                    room = parcel.readParcelable(LiveRedpacketItem::class.java.classLoader),
                    totalDiamond = parcel.readInt(),
                    totalCount = parcel.readInt(),
                    leftDiamond = parcel.readInt(),
                    leftCount = parcel.readInt(),
                    condition = parcelableCreator<LiveRedpacketConditionItem>().createFromParcel(parcel),
                    receive = if (parcel.readInt() == 0) null else LiveRedpacketReceiveItem.CREATOR.createFromParcel(parcel),
                    startTime = parcel.readInt(),
                    endTime = parcel.readInt(),
                    status = parcel.readInt(),
                    isSelected = parcel.readInt() != 0
                )
            }

            override fun newArray(size: Int): Array<LiveRedpacketItem?> {
                return arrayOfNulls(size)
            }

        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(id)
        dest.writeParcelable(sender, flags)
        dest.writeParcelable(room, flags)
        dest.writeInt(totalDiamond)
        dest.writeInt(totalCount)
        dest.writeInt(leftDiamond)
        dest.writeInt(leftCount)
        // Written with no presence flag, so condition must be non-null, and its own write and read
        // formats must match for the reads after it to line up.
        condition.writeToParcel(dest, flags)
        // The local copy lets the compiler smart-cast the mutable property after the null check.
        val receive = this.receive
        // A leading int flag marks presence: 0 means null and nothing follows, 1 is followed by
        // the receipt's fields, and createFromParcel checks this int before reading them.
        if (receive == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            receive.writeToParcel(dest, flags)
        }
        dest.writeInt(startTime)
        dest.writeInt(endTime)
        dest.writeInt(status)
        // Stored as an int, so true becomes 1, and it reads back as true for any nonzero value.
        dest.writeInt(if (isSelected) 1 else 0)
    }


}

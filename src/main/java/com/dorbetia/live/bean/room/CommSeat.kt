/*
 * Holds one seat's state in a form shared by KTV and party rooms, read from JSON through
 * kotlinx.serialization with snake_case keys and passed between Android components through a
 * hand-written Parcelable. writeToParcel and Creator.createFromParcel must keep the same field
 * order: seat number, account flag with account, sid, start time, status value, gift value. The
 * getters turn a null account into empty strings and an unknown status code into Empty.
 */
package com.dorbetia.live.bean.room

import kotlinx.parcelize.parcelableCreator

import android.os.Parcel
import android.os.Parcelable
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * 公共的座位，可由KTV座位和派对座位转换而来
 */
@Serializable
data class CommSeat(
    @SerialName("seat_no")
    val seatNo: Int = 0,
    var account: SeatAccountItem? = null,
    var sid: String? = null,
    @SerialName("start_at")
    var startAt: Long = -1L,
    @SerialName("status_value")
    var statusValue: Int = CommSeatStatusEnum.Empty.value,
    @SerialName("gift_value")
    var giftValue: Int = 0
) : Parcelable {

    val accountId: String
        get() = account?.accountId ?: ""

    val buid: String
        get() = account?.buid ?: ""

    /**
     * A linear search over the entries: for example, a statusValue of 5 matches none, so the seat
     * reads as Empty.
     */
    val status: CommSeatStatusEnum
        get() = CommSeatStatusEnum.values().firstOrNull { it.value == statusValue }
            ?: CommSeatStatusEnum.Empty

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(seatNo)
        // The 0/1 flag lets the reader decide whether an account follows; createFromParcel reads
        // it with the same meaning, so both sides must change together.
        if (account == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            account!!.writeToParcel(dest, flags)
        }
        dest.writeString(sid)
        dest.writeLong(startAt)
        dest.writeInt(statusValue)
        dest.writeInt(giftValue)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CommSeat> = Creator()
    }

    class Creator : Parcelable.Creator<CommSeat> {
        override fun createFromParcel(parcel: Parcel): CommSeat {
            // Arguments are read in the exact order writeToParcel wrote them.
            return CommSeat(
                parcel.readInt(),
                if (parcel.readInt() == 0) null else parcelableCreator<SeatAccountItem>().createFromParcel(
                    parcel
                ),
                parcel.readString(),
                parcel.readLong(),
                parcel.readInt(),
                parcel.readInt()
            )
        }

        override fun newArray(size: Int): Array<CommSeat?> {
            return arrayOfNulls(size)
        }
    }

}

/*
 * Enumerates red packet states by integer code and lets them pass through an Android Parcel:
 * writeToParcel stores the constant's name, and Creator rebuilds it with valueOf.
 */
package com.dorbetia.network.api

import android.os.Parcel
import android.os.Parcelable
import kotlinx.serialization.Serializable

@Serializable
enum class LiveRedpacketStatusEnum(val value: Int) : Parcelable {
    AVAILABLE(1), // 领取中
    EXPIRED(3), // 已过期
    SELLOUT(2),  // 已抢完
    WAIT(0);
    /**
     * Prints the numeric code rather than the name, so WAIT shows as 0.
     */
    override fun toString(): String = value.toString()

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(name)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<LiveRedpacketStatusEnum> = Creator()
    }

    class Creator : Parcelable.Creator<LiveRedpacketStatusEnum> {
        override fun createFromParcel(parcel: Parcel): LiveRedpacketStatusEnum {
            // Throws if the parcel yields null or a name no constant has, so it must read what
            // writeToParcel wrote.
            return valueOf(parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<LiveRedpacketStatusEnum?> {
            return arrayOfNulls(size)
        }
    }
}

/*
 * Carries the settings for one remote render across processes by flattening them into a Parcel.
 * createFromParcel must read the fields in exactly the order writeToParcel writes them.
 */
package com.dorbetia.anim.remote

import android.os.Parcel
import android.os.Parcelable
import android.view.Surface

data class RemoteConfig(
    val code: Int,
    val path: String,
    val surface: Surface,
    val width: Int,
    val height: Int,
    val isLoop: Boolean,
    val isMp4: Boolean
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(code)
        parcel.writeString(path)
        parcel.writeParcelable(surface, flags)
        parcel.writeInt(width)
        parcel.writeInt(height)
        // Booleans travel as ints, 1 for true and 0 for false; on reading, any non-zero value
        // counts as true.
        parcel.writeInt(if (isLoop) 1 else 0)
        parcel.writeInt(if (isMp4) 1 else 0)
    }

    companion object CREATOR : Parcelable.Creator<RemoteConfig> {
        override fun createFromParcel(parcel: Parcel): RemoteConfig {
            // The non-null assertions throw if the parcel yields a null path or a null surface.
            return RemoteConfig(
                parcel.readInt(),
                parcel.readString()!!,
                parcel.readParcelable(RemoteConfig::class.java.classLoader)!!,
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt() != 0,
                parcel.readInt() != 0
            )
        }

        override fun newArray(size: Int): Array<RemoteConfig?> {
            return arrayOfNulls(size)
        }
    }
}

/*
 * Models one audio label with an id, a name and a checked flag. The is_checked key maps through
 * both Gson and kotlinx serialization annotations. The label also moves through Android Parcels by
 * hand-written writing and reading code that must keep one field order.
 */
package com.dorbetia.network.api

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class AudioLabelItem(
    val id: Int = 0,
    @SerializedName("is_checked")
    @SerialName("is_checked")
    val isChecked: Boolean = false,
    val name: String = ""
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(id)
        // The flag is written as 1 or 0, and reading treats any non-zero int as true.
        dest.writeInt(if (isChecked) 1 else 0)
        dest.writeString(name)
    }

    companion object{
        @JvmField
        val CREATOR = object : Parcelable.Creator<AudioLabelItem> {

            override fun createFromParcel(parcel: Parcel): AudioLabelItem {
                // Reads id, flag and name in the order writeToParcel wrote them; a null name
                // throws.
                return AudioLabelItem(
                    parcel.readInt(),
                    parcel.readInt() != 0,
                    parcel.readString()!!
                )
            }

            override fun newArray(size: Int): Array<AudioLabelItem?> {
                return arrayOfNulls(size)
            }

        }
    }
}

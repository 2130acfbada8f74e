/*
 * Holds a province, city and region as three strings. They are parcelled in that order and printed
 * as JSON through KtJson. format tidies dash-joined area text.
 */
package com.dorbetia.live.base.bean.account

import android.os.Parcel
import android.os.Parcelable
import com.dorbetia.sawa.base.json.KtJson
import com.google.gson.JsonStringToObjectAdapter
import kotlinx.serialization.Serializable

@Serializable
data class ModifyArea(
        var province: String = "",
        var city: String = "",
        var region: String = ""
) : Parcelable {

    /**
     * Falls back to an empty string when the encoder returns null.
     */
    override fun toString(): String = KtJson.encodeToString(this) ?: ""

    class Creator : Parcelable.Creator<ModifyArea> {
        /**
         * Reads in the same order that writeToParcel writes, and a null string throws through !!.
         */
        override fun createFromParcel(parcel: Parcel): ModifyArea {
            val province = parcel.readString()!!
            val city = parcel.readString()!!
            val region = parcel.readString()!!
            return ModifyArea(province, city, region)
        }

        override fun newArray(size: Int): Array<ModifyArea?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ModifyArea> = Creator()

        @JvmStatic
        fun format(text: String): String {
            return if (text.endsWith("-")) {
                format(text.substringBeforeLast("-"))
            } else if (text.startsWith("-")) {
                format(text.substringAfter("-"))
            } else {
                text.replace("--", "-")
            }
        }
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(province)
        dest.writeString(city)
        dest.writeString(region)
    }

    class ModifyAreaAdapter : JsonStringToObjectAdapter<ModifyArea>()
}

/*
 * Holds one resource link with title, cover, icon, tag, app, link and a numeric type code; Gson
 * reads tag_type into tagType, and the Parcelable form, like IndexResourceItem's, writes just one
 * int and rebuilds a default object.
 */
package com.dorbetia.live.bean.resource

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

class IndexResourceTarget : Parcelable {
    @SerializedName("tag_type")
    var tagType = 0
    var app = ""
    var link = ""
    var title = ""
    var cover = ""
    var icon = ""
    var tag = ""
    /**
     * Defaults to LIVE_ROOM's code, 1.
     */
    var type = ResourceTypeEnum.LIVE_ROOM.type

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(1)
    }

    class Creator : Parcelable.Creator<IndexResourceTarget> {
        override fun createFromParcel(parcel: Parcel): IndexResourceTarget {
            parcel.readInt()
            return IndexResourceTarget()
        }

        override fun newArray(size: Int): Array<IndexResourceTarget?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<IndexResourceTarget> = Creator()
    }
}

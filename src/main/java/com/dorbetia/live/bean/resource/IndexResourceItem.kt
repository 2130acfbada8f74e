/*
 * Holds one resource entry: a name, a report name, a numeric type code and its list of
 * IndexResourceTarget links, with a Parcelable form that carries no field values.
 */
package com.dorbetia.live.bean.resource

import android.os.Parcel
import android.os.Parcelable

class IndexResourceItem : Parcelable {
    var placeholder = false
    var name = ""
    var type = ResourceTypeEnum.LIVE_ROOM.type
    var report_name = ""
    var targets: List<IndexResourceTarget> = ArrayList()

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Writes only the int 1; createFromParcel reads that one int back, keeping the parcel
        // position aligned, and returns an instance with default values.
        dest.writeInt(1)
    }

    class Creator : Parcelable.Creator<IndexResourceItem> {
        override fun createFromParcel(parcel: Parcel): IndexResourceItem {
            parcel.readInt()
            return IndexResourceItem()
        }

        override fun newArray(size: Int): Array<IndexResourceItem?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<IndexResourceItem> = Creator()
    }
}

/*
 * Describes one hot banner that can be passed between Android components as a Parcelable. The
 * parcel constructor and writeToParcel must handle the same fields in the same order, so any field
 * added to one needs the same change in the other.
 */
package com.dorbetia.live.bean

import android.os.Parcel
import android.os.Parcelable
import com.dorbetia.sawa.base.extension.readBooleanConmpat
import com.dorbetia.sawa.base.extension.writeBooleanConmpat
import com.google.gson.annotations.SerializedName

class LiveHotBanner() : Parcelable {
    var id: String = ""// (string, optional),
    var title: String = ""// (string, optional): 标题 ,
    var cover: String = ""// (string, optional): 封面 ,
    var path: String = ""// (string, optional): H5地址 ,
    var icon: String = ""// (string, optional): ICON ,
    /**
     * Defaults to 3, which the field note gives as seconds.
     */
    var duration: Long = 3L// (integer, optional): 停留时间, 秒 ,
    var dashboard: String = ""// (string, optional)
    @SerializedName("room_id") var roomId: Int = 0// (integer, optional): 对应room_id ,
    var type: Int = 0// (integer, optional): 类型 1 直播间 2 H5 3 scheme ,
    var hot: Int = 0// (integer, optional): 热度 ,
    @SerializedName("is_invisibile") var isInvisibile: Boolean = false// (boolean, optional): 是否不可见

    /**
     * Sets only these six fields; icon, duration, dashboard, hot and isInvisibile keep their
     * defaults.
     */
    constructor(id: String, room_id: Int, title: String, cover: String, type: Int, path: String) : this() {
        this.id = id
        this.roomId = room_id
        this.title = title
        this.cover = cover
        this.type = type
        this.path = path
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them. A mismatch shifts every later
     * read onto the wrong value.
     */
    constructor(parcel: Parcel) : this() {
        // A null string from the parcel becomes "", so the fields stay non-null.
        id = parcel.readString() ?: ""
        roomId = parcel.readInt()
        title = parcel.readString() ?: ""
        cover = parcel.readString() ?: ""
        type = parcel.readInt()
        path = parcel.readString() ?: ""
        icon = parcel.readString() ?: ""
        duration = parcel.readLong()
        dashboard = parcel.readString() ?: ""
        hot = parcel.readInt()
        // Must pair with writeBooleanConmpat, since both ends have to agree on how the flag is
        // encoded.
        isInvisibile = parcel.readBooleanConmpat()
    }

    /**
     * 是否可见
     */
    val isVisible: Boolean get() = !isInvisibile

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeInt(roomId)
        parcel.writeString(title)
        parcel.writeString(cover)
        parcel.writeInt(type)
        parcel.writeString(path)
        parcel.writeString(icon)
        parcel.writeLong(duration)
        parcel.writeString(dashboard)
        parcel.writeInt(hot)
        parcel.writeBooleanConmpat(isInvisibile)
    }

    /**
     * Returns 0 because no file descriptors are written into the parcel.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Parcelable needs this CREATOR to rebuild banners, and it delegates to the parcel
     * constructor.
     */
    companion object CREATOR : Parcelable.Creator<LiveHotBanner> {
        override fun createFromParcel(parcel: Parcel): LiveHotBanner {
            return LiveHotBanner(parcel)
        }

        override fun newArray(size: Int): Array<LiveHotBanner?> {
            return arrayOfNulls(size)
        }
    }

    /**
     * Known values of the type field.
     */
    object TYPE {
        const val LIVE_ROOM: Int = 1
        const val H5: Int = 2
        const val SCHEME: Int = 3
    }
}

/*
 * Holds a weibo account's profile, its counters and its follow and blacklist relations, filled by
 * Gson from snake_case keys. The class implements Parcelable, but the parcel carries only a single
 * int marker, so an unparceled copy has default values in every field.
 */
package com.dorbetia.weibo.bean

import android.os.Parcel
import android.os.Parcelable
import com.dorbetia.live.base.bean.account.OfficialCertification
import com.google.gson.annotations.SerializedName

class WeiboAccountInfo : Parcelable {
    @SerializedName("account_id")
    var accountId = ""
    var buid = ""
    @SerializedName("auth_status")
    var authStatus = 0
    var nickname = ""
    var icon = ""
    var sex = 0

    /**
     * 生日，如 1991-10-08；未设置时为空
     */
    var born: String? = null

    /**
     * 地区，ModifyArea 的 JSON 文本（与 modify 的 area 参数同形）；null 表示未设置
     */
    var area: String? = null
    /**
     * 账号属性
     */
    var status = 1
    /**
     * 是否注销
     */
    @SerializedName("is_canceled")
    var isCanceled = false
    @SerializedName("fans_count")
    var fansCount = 0
    @SerializedName("follow_count")
    var followCount = 0
    @SerializedName("open_id")
    var openId: String? = null

    @SerializedName("like_count")
    var likeCount = 0

    /**
     * The JSON key is_blacklist is read into inMyBlack.
     */
    @SerializedName("is_blacklist")
    var inMyBlack = false

    @SerializedName("is_followed")
    var isFollowed = false

    /**
     * The JSON key is_be_followed is read into isMyFans, while is_followed is read into
     * isFollowed.
     */
    @SerializedName("is_be_followed")
    var isMyFans = false

    /**
     * The JSON key easemob_username is read into imUserId.
     */
    @SerializedName("easemob_username")
    var imUserId = ""

    @SerializedName("official_certification")
    var officialCertification: OfficialCertification? = null

    override fun describeContents() = 0

    /**
     * Writes only the constant 1 and none of the fields.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(1)
    }

    class Creator : Parcelable.Creator<WeiboAccountInfo> {
        /**
         * Reads back the single int from writeToParcel and returns a new instance that holds only
         * default values.
         */
        override fun createFromParcel(source: Parcel): WeiboAccountInfo {
            source.readInt()
            return WeiboAccountInfo()
        }

        override fun newArray(size: Int): Array<WeiboAccountInfo?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        /**
         * JvmField exposes CREATOR as a static field, which the Android Parcelable lookup
         * requires.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<WeiboAccountInfo> = Creator()
    }
}

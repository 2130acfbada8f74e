/*
 * Holds a user account's profile, flags, timestamps and login settings, which Gson maps from
 * server JSON by the @SerializedName keys, and passes them between Android components as a
 * Parcelable. writeToParcel flattens every property in constructor order, and the CREATOR
 * companion rebuilds the object by reading the same sequence back into the positional constructor.
 * The two lists form one contract: a field added, removed or reordered in one place must change
 * the same way in the other, or every later value is read into the wrong property.
 */
package com.lorrelix.social.xjfad.api

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class AccountInfo(
    //基本信息
    @SerializedName("session_key") val session:String?,
    @SerializedName("uid") val uid: Int,
    @SerializedName("icon") val icon: String?,
    @SerializedName("nickname") val nickname: String?,
    @SerializedName("sex") val sex: Int,
    @SerializedName("born") val birthday: String?,
    @SerializedName("signature") val signature: String?,
    @SerializedName("display_uid") val displayUid: Long,//显示id
    @SerializedName("is_real") val isReal: Boolean,//是否真人
    @SerializedName("is_ban") val isBan: Boolean,//是否封号
    @SerializedName("is_ban_chat") val banChat: Boolean,//是否被禁聊
    @SerializedName("is_star") val isStar: Boolean,//是否明星
    @SerializedName("remark") val remark: String?,
    //VIP
    @SerializedName("has_vip") val hasVip: Boolean,//是否VIP
    @SerializedName("chat_mode") val chatModel:Int, //聊天模式
    @SerializedName("is_friend") val isFriends:Boolean, //是否好友
    //时间
    @SerializedName("pair_ts") var matchTs :Int, // 上一次匹配时间
    @SerializedName("chat_ts") var chatTs :Int, // 上一次聊天更新时间
    @SerializedName("last_ts") val lastOnlineTs :Int, // 上一次在线时间

    @SerializedName("im") val imChannel:Int,//im通道

    @SerializedName("rc_token") val rcToken: String?,//融云Token
    @SerializedName("new_step") val loginStep: String?,//新人须完成登录操作
    @SerializedName("verify_popup") val verifyPopup:Int,//认证popup开关

    @SerializedName("info_plan") val genderPlan : Int,//性别选择灰度
    @SerializedName("account_id") val accountId: String?,//新Id，可读性id

    @SerializedName("lbs_open") val lbsOpen:Boolean = false,  // 地理位置授权开关
    @SerializedName("lbs_plan") val nearbyGray:Int,// 真人附近灰度
    @SerializedName("valid_bind") val validBind: Boolean = false,// 是否已绑定

    ):Parcelable {
    // Strings go through writeString, which accepts null, so the nullable text fields need no
    // extra marker; the Long displayUid is the only eight-byte value written.
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(session)
        parcel.writeInt(uid)
        parcel.writeString(icon)
        parcel.writeString(nickname)
        parcel.writeInt(sex)
        parcel.writeString(birthday)
        parcel.writeString(signature)
        parcel.writeLong(displayUid)
        // Booleans are stored as Int 1 or 0, and createFromParcel reads them back with != 0, so
        // true is written as 1 and 1 is read back as true.
        parcel.writeInt(if (isReal) 1 else 0)
        parcel.writeInt(if (isBan) 1 else 0)
        parcel.writeInt(if (banChat) 1 else 0)
        parcel.writeInt(if (isStar) 1 else 0)
        parcel.writeString(remark)
        parcel.writeInt(if (hasVip) 1 else 0)
        parcel.writeInt(chatModel)
        parcel.writeInt(if (isFriends) 1 else 0)
        parcel.writeInt(matchTs)
        parcel.writeInt(chatTs)
        parcel.writeInt(lastOnlineTs)
        parcel.writeInt(imChannel)
        parcel.writeString(rcToken)
        parcel.writeString(loginStep)
        parcel.writeInt(verifyPopup)
        parcel.writeInt(genderPlan)
        parcel.writeString(accountId)
        parcel.writeInt(if (lbsOpen) 1 else 0)
        parcel.writeInt(nearbyGray)
        parcel.writeInt(if (validBind) 1 else 0)

    }

    // Zero means the parcel carries no file descriptors.
    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<AccountInfo> {
        override fun createFromParcel(parcel: Parcel): AccountInfo {
            // The arguments are positional, so each read must line up with the matching write; for
            // example, the eighth read is readLong for displayUid, which follows seven String and
            // Int reads.
            return AccountInfo(
                parcel.readString(),
                parcel.readInt(),
                parcel.readString(),
                parcel.readString(),
                parcel.readInt(),
                parcel.readString(),
                parcel.readString(),
                parcel.readLong(),
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                parcel.readString(),
                parcel.readInt()!=0,
                parcel.readInt(),
                parcel.readInt()!=0,
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readString(),
                parcel.readString(),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readString(),
                parcel.readInt() !=0,
                parcel.readInt(),
                parcel.readInt() != 0
            )
        }

        /**
         * Returns an array of the requested size filled with nulls, which is what
         * Parcelable.Creator uses for typed arrays.
         */
        override fun newArray(size: Int): Array<AccountInfo?> {
            return arrayOfNulls(size)
        }
    }


}

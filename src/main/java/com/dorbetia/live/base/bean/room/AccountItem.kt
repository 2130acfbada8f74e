/*
 * Holds a room user's profile for Gson or kotlinx.serialization, declaring each JSON key for both
 * where it differs from the property name. The top-level functions turn it into the network
 * module's AccountItem and back by encoding with KtJson and then decoding as the other type.
 * Equality and the avatar checks compare only the account id with name or picture fields, so two
 * items with different roles or levels can still be equal.
 */
package com.dorbetia.live.base.bean.room

import com.dorbetia.sawa.base.json.KtJson
import android.os.Parcel
import android.os.Parcelable
import com.dorbetia.live.base.bean.AccountLevel
import com.dorbetia.live.base.bean.ApproachBaseInfo
import com.dorbetia.live.base.bean.CarItem
import com.dorbetia.live.base.bean.FansLevel
import com.dorbetia.live.base.bean.NobleBaseInfoItem
import com.dorbetia.live.base.bean.account.InvisibilityType
import com.dorbetia.live.base.bean.account.OfficialCertification
import com.google.gson.annotations.SerializedName
import java.util.Objects
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

// Converts between the local and network AccountItem by a JSON round trip.
fun AccountItem.toNetworkAccountItem(): com.dorbetia.network.api.AccountItem? {
    // The round trip works only for keys both classes name the same way; a null from either the
    // encode or the decode step is passed back to the caller as null.
    val json = KtJson.encodeToString(this) ?: return null
    return KtJson.decodeFromString<com.dorbetia.network.api.AccountItem>(json)
}

fun List<AccountItem>.toNetworkAccountItems(): List<com.dorbetia.network.api.AccountItem> {
    // The list versions turn a null from either step into an empty list, so callers can iterate
    // the result without a null check.
    val inJson = KtJson.encodeToString(this) ?: return emptyList()
    val out = KtJson.decodeFromString<List<com.dorbetia.network.api.AccountItem>>(inJson)
    return out ?: emptyList()
}

fun List<com.dorbetia.network.api.AccountItem>.toLocalAccountItems(): List<AccountItem> {
    val inJson = KtJson.encodeToString(this) ?: return emptyList()
    val out = KtJson.decodeFromString<List<AccountItem>>(inJson)
    return out ?: emptyList()
}

@Serializable
open class AccountItem() : Parcelable {
    @SerializedName("id")
    @SerialName("id")
    var accountId = ""
    var buid = ""
    var icon: String = ""

    /**
     * 旧的头像框以及新的头像挂件
     */
    @SerializedName("headdress")
    var headdress: String? = null

    /**
     * 头像挂件到期时间戳
     */
    @SerializedName("headdress_expire_at")
    @SerialName("headdress_expire_at")
    var headdressExpireAt: Int = 0

    var icons: ArrayList<RoomIcon> = arrayListOf()
        get() {
            // The type is non-null, but Gson fills fields by reflection and can store null here;
            // the getter then returns a new empty list, which is not written back to the field.
            return field ?: arrayListOf()
        }
    var nickname = ""
    var sex = 0

    @SerializedName("is_vip")
    @SerialName("is_vip")
    var isVip = false

    var role = 0

    @SerializedName("fans_level")
    @SerialName("fans_level")
    var fansLevel: FansLevel? = null

    @SerializedName("another_fans_level")
    @SerialName("another_fans_level")
    var anotherFansLevel: FansLevel? = null

    /**
     * 用户等级
     */
    @SerializedName("account_level")
    @SerialName("account_level")
    var accountLevel: AccountLevel? = null

    @SerializedName("fortune_level")
    @SerialName("fortune_level")
    var fortuneLevel: FortuneLevel? = null

    @SerializedName("noble_info")
    @SerialName("noble_info")
    var noble: NobleBaseInfoItem? = null

    @SerializedName("car")
    @SerialName("car")
    var car: CarItem? = null

    /**
     * 头像框上角的图标url
     */
    @SerializedName("head_card_icon")
    @SerialName("head_card_icon")
    var headCardIcon: String? = null

    /**
     * 关系等级
     */
    @SerializedName("approach")
    @SerialName("approach")
    var approach: ApproachBaseInfo? = null
    var timeOut: Long = 0

    /**
     * 用户认证信息
     */
    @SerializedName("official_certification")
    @SerialName("official_certification")
    var officialCertification: OfficialCertification? = null

    /**
     * 真人认证头像
     */
    @SerializedName("real_icon")
    @SerialName("real_icon")
    var realIcon = ""

    /**
     * 真人认证名称
     */
    @SerializedName("real_name")
    @SerialName("real_name")
    var realName: String = ""

    /**
     * 隐身用户
     */
    @SerializedName("is_invisibility")
    @SerialName("is_invisibility")
    var isInvisibility: Boolean = false

    /**
     * 隐身类型
     */
    @SerializedName("invisibility_type")
    @SerialName("invisibility_type")
    var invisibilityType: Int = InvisibilityType.NONE.type

    /**
     * The secondary constructors set only the given fields; everything else keeps its default,
     * such as sex 0, which is neither SEX.MALE nor SEX.FEMALE.
     */
    constructor(accountId: String) : this() {
        this.accountId = accountId
    }

    constructor(accountId: String, nickname: String) : this() {
        this.accountId = accountId
        this.nickname = nickname
    }

    constructor(accountId: String, nickname: String, icon: String) : this() {
        this.accountId = accountId
        this.nickname = nickname
        this.icon = icon
    }

    constructor(accountId: String, nickname: String, icon: String, sex: Int) : this() {
        this.accountId = accountId
        this.icon = icon
        this.nickname = nickname
        this.sex = sex
    }

    object ROLE {
        const val COMMON = 0 //普通人单人
        const val ROOM_MANAGER = 1//房管
        const val STREAMER = 2//主播
        const val PLATFORM_MANAGER = 8//平台管理员
    }

    object SEX {
        const val MALE = 1
        const val FEMALE = 2
    }

    /**
     * Only 1 counts as male, so both the default 0 and FEMALE (2) return false.
     */
    fun isMale(): Boolean {
        return sex == SEX.MALE
    }

    override fun toString(): String {
        return "(accountId='$accountId', nickname='$nickname', role=$role, isVip=$isVip, icon='$icon')"
    }

    /**
     * Uses accountId, icon and nickname only, so two items with id "7" and the same icon and
     * nickname are equal even if role or isVip differ; a non-AccountItem falls back to identity
     * and is never equal.
     */
    override fun equals(other: Any?): Boolean {
        return if (other is AccountItem) {
            accountId == other.accountId && icon == other.icon && nickname == other.nickname
        } else {
            super.equals(other)
        }
    }

    /**
     * Hashes the same three fields that equals compares, so equal items get the same hash in sets
     * and as map keys.
     */
    override fun hashCode(): Int {
        return Objects.hash(accountId, icon, nickname)
    }

    /**
     * A looser check than equals that ignores nickname and compares only the account and its icon
     * URL.
     */
    fun equalsByIcon(other: AccountItem): Boolean {
        return accountId == other.accountId && icon == other.icon
    }

    /**
     * 判断两个AccountItem的头像是否相同
     * */
    fun equalsByAvatar(other: AccountItem): Boolean {
        // Also compares the corner badge URL and headdress, so a change to either makes the
        // avatars differ even when icon is unchanged.
        return accountId == other.accountId && icon == other.icon && headCardIcon == other.headCardIcon && headdress == other.headdress
    }

    /**
     * True for roles 1, 2 and 8 only; COMMON (0) and any other number, such as 3, return false.
     */
    fun isImportantRole(): Boolean {
        return role == ROLE.ROOM_MANAGER || role == ROLE.STREAMER || role == ROLE.PLATFORM_MANAGER
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(1)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<AccountItem> = Creator()
    }

    class Creator : Parcelable.Creator<AccountItem> {
        override fun createFromParcel(parcel: Parcel): AccountItem {
            parcel.readInt()
            return AccountItem()
        }

        override fun newArray(size: Int): Array<AccountItem?> {
            return arrayOfNulls(size)
        }
    }
}

/*
 * Holds one account profile as decoded from JSON, carrying both Gson and kotlinx.serialization
 * annotations so either library maps the same snake_case keys onto these properties. Every
 * constructor parameter has a default, so a key absent from the payload leaves an empty string,
 * zero, false, an empty list or a null nested object. The raw integer codes for invisibility type
 * and role are kept as nullable Ints, and two computed properties turn them into enum constants on
 * each read. Those computed properties have no backing field, so neither library writes them when
 * serializing.
 */
package com.dorbetia.network.api

import com.google.gson.annotations.SerializedName
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Because all primary constructor parameters have defaults, Kotlin on the JVM also generates a
 * no-argument constructor, which Gson can use to build instances. In the two enum getters, a null
 * code makes the inner let return null, so the elvis operator yields false for every constant and
 * find returns null. A code that matches no constant's value also gives null. For example,
 * roleValue = 2 returns the first LiveAccountRole whose value equals 2.
 */
@Serializable
data class AccountItem(
    @SerializedName("account_level")
    @SerialName("account_level")
    val accountLevel: StreamerLevelItem? = null,
    @SerializedName("active_time")
    @SerialName("active_time")
    val activeTime: String = "",
    @SerializedName("another_fans_level")
    @SerialName("another_fans_level")
    val anotherFansLevel: StreamerLevelItem? = null,
    val approach: ApproachBaseInfo? = null,
    val area: String = "",
    val buid: String = "",
    val car: CarItem? = null,
    @SerializedName("fans_level")
    @SerialName("fans_level")
    val fansLevel: StreamerLevelItem? = null,
    @SerializedName("follow_count")
    @SerialName("follow_count")
    val followCount: Int = 0,
    @SerializedName("follower_count")
    @SerialName("follower_count")
    val followerCount: Int = 0,
    @SerializedName("fortune_level")
    @SerialName("fortune_level")
    val fortuneLevel: StreamerLevelItem? = null,
    @SerializedName("head_card_icon")
    @SerialName("head_card_icon")
    val headCardIcon: String = "",
    val headdress: String = "",
    @SerializedName("headdress_expire_at")
    @SerialName("headdress_expire_at")
    val headdressExpireAt: Long = 0,
    val icon: String = "",
    val icons: List<IconItem> = emptyList(),
    val id: String = "",
    @SerializedName("invisibility_type")
    @SerialName("invisibility_type")
    val invisibilityTypeValue: Int? = null,
    @SerializedName("is_followed")
    @SerialName("is_followed")
    val isFollowed: Boolean = false,
    @SerializedName("is_invisibility")
    @SerialName("is_invisibility")
    val isInvisibility: Boolean = false,
    @SerializedName("is_me")
    @SerialName("is_me")
    val isMe: Boolean = false,
    @SerializedName("is_my_fans")
    @SerialName("is_my_fans")
    val isMyFans: Boolean = false,
    @SerializedName("is_vip")
    @SerialName("is_vip")
    val isVip: Boolean = false,
    val nickname: String = "",
    @SerializedName("noble_info")
    @SerialName("noble_info")
    val nobleInfo: NobleBaseInfoItem? = null,
    val notice: String = "",
    @SerializedName("official_certification")
    @SerialName("official_certification")
    val officialCertification: OfficialCertificationItem? = null,
    @SerializedName("real_icon")
    @SerialName("real_icon")
    val realIcon: String = "",
    @SerializedName("real_name")
    @SerialName("real_name")
    val realName: String = "",
    @SerializedName("role")
    @SerialName("role")
    val roleValue: Int? = null,
    @SerializedName("rongyun_userid")
    @SerialName("rongyun_userid")
    val rongyunUserid: String = "",
    val sex: Int = 0,
    @SerializedName("streamer_level")
    @SerialName("streamer_level")
    val streamerLevel: StreamerLevelItem? = null,
    @SerializedName("streamer_signed")
    @SerialName("streamer_signed")
    val streamerSigned: Boolean = false,
) {

    /**
     * 隐身类型
     */
    val invisibilityType: RoomInvisibilityTypeEnum?
        get() = RoomInvisibilityTypeEnum.values().find {
            (invisibilityTypeValue?.let { type -> type == it.value }) ?: false
        }

    /**
     * 角色
     */
    val role: LiveAccountRole?
        get() = LiveAccountRole.values().find {
            (roleValue?.let { type -> type == it.value }) ?: false
        }
}

/*
 * Records at most once which kind of user this is, keeping the value in its own MMKV instance and
 * reporting matching SA profile fields, while the is* checks read that stored value back.
 */
package com.dorbetia.live.base.utils.sa

import com.dorbetia.library.log.L
import com.dorbetia.live.base.dao.TimeDAO
import com.dorbetia.live.base.sa.SaCol
import com.dorbetia.live.base.sa.SaData
import com.dorbetia.live.base.utils.MMKVUtils
import com.dorbetia.teledata.SaUtils
import com.blankj.utilcode.util.TimeUtils

object UserPropertyHelper {
    const val TAG = "UserPropertyHelper"
    const val NORMAL = ""
    const val Weibo = "weibo"
    const val Film = "film"
    const val Social = "social"
    const val Live = "live"
    const val Music = "music"
    /**
     * SA 设置用户属性，仅在尚未设置时生效
     */
    fun markUserPropertyOnce(property: String) {
        // The property is stored and reported only when the stored read returns null, so after the
        // first accepted value later calls do nothing, even with a different property.
        getUserProperty() ?: markUserProperty(property)
    }
    private fun markUserProperty(property: String) {
        // An unknown value returns without storing, so a later call with a known value can still
        // mark the user.
        if (property !in listOf(Weibo, Film, Social, Live, Music, NORMAL)) {
            return
        }
        L.d(TAG) { "markUserProperty: property=$property" }
        mmkv.put(KEY_USER_PROPERTY, property)
        // ts() is multiplied by 1000 before formatting, so it is treated as seconds.
        val time = TimeUtils.millis2String(TimeDAO().ts() * 1000, "yyyy-MM-dd HH:mm:ss")
        val saData = SaData()
            .putBoolean(SaCol.IS_SOCIAL_USER, property == Social)
            .putBoolean(SaCol.IS_WEIBO_USER, property == Weibo)
            .putBoolean(SaCol.IS_FILM_USER, property == Film)
            .putBoolean(SaCol.IS_MUSIC_USER, property == Music)
            .putString(when(property) {
                // Live and NORMAL both fall to the live-user time column; for NORMAL all four
                // flags are false and the time goes to BECOME_LIVE_USER_TIME.
                Social -> SaCol.BECOME_SOCIAL_USER_TIME
                Film -> SaCol.BECOME_FILM_USER_TIME
                Music -> SaCol.BECOME_MUSIC_USER_TIME
                Weibo -> SaCol.BECOME_WEIBO_USER_TIME
                else -> SaCol.BECOME_LIVE_USER_TIME
            }, time)
        //上报用户属性
        SaUtils.profileSet(saData)
    }

    /**
     * 是否是社交用户
     */
    fun isSocialUser() = getUserProperty() == Social
    /**
     * 是否是微吧用户
     */
    fun isWeiboUser() = getUserProperty() == Weibo
    /**
     * 是否是直播用户
     */
    fun isLiveUser() = getUserProperty() == Live
    /**
     * 是否是普通用户
     */
    fun isNormalUser() = getUserProperty().isNullOrEmpty()

    private const val KEY_USER_PROPERTY = "user_property"
    private fun getUserProperty() = mmkv.getString(KEY_USER_PROPERTY)
    private val mmkv by lazy {
        MMKVUtils.getInstance("user_properties_helper")
    }
}

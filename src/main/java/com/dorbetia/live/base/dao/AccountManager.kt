package com.dorbetia.live.base.dao

import com.dorbetia.live.base.bean.UserInfo
import com.dorbetia.live.base.utils.MMKVUtils
import com.dorbetia.live.base.utils.disableHtmlGson
import com.dorbetia.live.base.utils.gson
import org.greenrobot.eventbus.EventBus

/**
 * Keeps the logged-in account on disk: init() loads it into DataJavaModule, saveUserInfo() writes
 * it and makes it current, logout() drops it.
 */
object AccountManager {
    private const val SP_NAME = "account_manager"
    private const val KEY_USER_INFO = "key_user_info"
    private const val KEY_LOGIN_TYPE = "key_login_type"

    private val mmkv: MMKVUtils by lazy { MMKVUtils.getInstance(SP_NAME) }

    @Volatile
    private var inited = false

    /**
     * 0 WeChat, 1 verification code, 2 one-tap login; -1 when none is stored.
     */
    @get:JvmName("loginTypeValue")
    val loginType: Int
        get() = getLoginType()

    @JvmStatic
    fun isInit(): Boolean = inited

    /**
     * Loads the stored account into DataJavaModule; a missing or unreadable one leaves nobody
     * logged in.
     */
    @JvmStatic
    fun init() {
        val json = mmkv.getString(KEY_USER_INFO, "")
        val userInfo = if (json.isNullOrEmpty()) {
            null
        } else {
            try {
                gson.fromJson(json, UserInfo::class.java)
            } catch (e: Exception) {
                e.printStackTrace()
                null
            }
        }
        inited = true
        if (userInfo != null) {
            DataJavaModule.setUserInfo(userInfo)
        }
    }

    /**
     * Writes the account to disk and makes it the current one.
     */
    @JvmStatic
    fun saveUserInfo(userInfo: UserInfo) {
        mmkv.put(KEY_USER_INFO, disableHtmlGson.toJson(userInfo))
        DataJavaModule.setUserInfo(userInfo)
    }

    @JvmStatic
    fun saveLoginType(loginType: Int) {
        mmkv.put(KEY_LOGIN_TYPE, loginType)
    }

    @JvmStatic
    fun getLoginType(): Int = mmkv.getInt(KEY_LOGIN_TYPE, -1)

    /**
     * Drops the stored account and posts LogoutEvent with the openid that was logged in.
     */
    @JvmStatic
    fun logout() {
        val openid = DataJavaModule.getUserInfo().openid
        DataJavaModule.clear()
        EventBus.getDefault().post(LogoutEvent(openid))
    }

    class LogoutEvent(val openid: String)
}

/*
 * Keeps login preferences in a lazily created MMKV instance named LoginSPUtil, such as whether the
 * privacy policy was accepted and when the app was last launched.
 */
package com.dorbetia.login.activity

import com.dorbetia.live.base.utils.MMKVUtils
import com.dorbetia.live.base.utils.TimestampUtils

object LoginSPUtil {
    const val KEY_LOGIN_PHONE_NUM_LAST = "key_login_phone_num_last"        //最近使用的手机号码
    const val KEY_LOGIN_VERIFY_SEND_TIME = "key_login_verify_send_time"
    const val KEY_LOGIN_PRIVACY_ACCEPT = "key_login_privacy_accept"

    const val KEY_LAST_LAUNCH_APP_TIME = "key_last_launch_app_time"          //上次启动时间

    private val mmkv: MMKVUtils by lazy {
        MMKVUtils.getInstance("LoginSPUtil")
    }

    fun setPolicyAccept(isChecked: Boolean) {
        mmkv.put(KEY_LOGIN_PRIVACY_ACCEPT, isChecked)
    }

    /**
     * Defaults to false, so the policy counts as not accepted until setPolicyAccept(true) is
     * called.
     */
    fun isPolicyAccept(): Boolean {
        return mmkv.getBoolean(KEY_LOGIN_PRIVACY_ACCEPT, false)
    }

    /**
     * 更新上次启动app时间
     */
    fun updateLastLaunchTime() {
        // The timestamp is read and stored inside the block given to runOnSyncTimestamp, so the
        // saved value is whatever getTimestamp returns when that block runs.
        TimestampUtils.runOnSyncTimestamp {
            val now = TimestampUtils.getTimestamp()
            mmkv.put(KEY_LAST_LAUNCH_APP_TIME, now)
        }
    }

    /**
     * 获取上次启动app时间
     */
    fun getLastLaunchTime(): Long {
        return mmkv.getLong(KEY_LAST_LAUNCH_APP_TIME, 0)
    }

}

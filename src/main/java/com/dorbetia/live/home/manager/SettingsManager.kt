/*
 * Records the moment the user agreed to the privacy policy as epoch seconds in the "settings_sp"
 * preferences file. It caches the agreed flag in memory, so only the first check after process
 * start reads preferences.
 */
package com.dorbetia.live.home.manager

import com.blankj.utilcode.util.SPUtils

object SettingsManager {
    private const val KEY_AGREE_PRIVACY_POLICY_TIMESTAMP = "key_agree_privacy_policy_timestamp"
    private const val SP_NAME = "settings_sp"
    private var _isAgree: Boolean? = null
    private val sp by lazy {
        SPUtils.getInstance(SP_NAME)
    }

    fun agreePrivacyPolicy() {
        val seconds = System.currentTimeMillis() / 1000
        sp.put(KEY_AGREE_PRIVACY_POLICY_TIMESTAMP, seconds)
        _isAgree = true
    }

    fun isAgreePrivacyPolicy(): Boolean {
        return if (_isAgree != null) {
            _isAgree!!
        } else {
            // The default of 0 for an absent key counts as not agreed.
            val isNotZero = sp.getLong(KEY_AGREE_PRIVACY_POLICY_TIMESTAMP, 0) != 0L
            _isAgree = isNotZero
            _isAgree!!
        }
    }

    fun getAgreePrivacyPolicyTimeSeconds(): Long {
        return sp.getLong(KEY_AGREE_PRIVACY_POLICY_TIMESTAMP, 0)
    }

}

/*
 * Keeps the policy-agreement status and per-key "zero time" flags in the "sa_dao" MMKV store.
 * Flags are cached in a map shared by every SaDAO instance.
 */
package com.dorbetia.live.home.dao

import com.dorbetia.live.base.utils.MMKVUtils
import java.util.concurrent.ConcurrentHashMap

class SaDAO {
    object AgreeStatus {
        const val NONE = 0
        const val AGREE = 1
        const val NOT_AGREE = 2
    }

    private val sp: MMKVUtils by lazy {
        MMKVUtils.getInstance("sa_dao").apply {
            // Runs once per instance, on first access, so older data under the same name is
            // imported before any read.
            importSpData("sa_dao")
        }
    }

    var clickPolicyStatus: Int
        get() {
            return try {
                sp.getInt("click_policy_status", AgreeStatus.NONE)
            } catch (e: Exception) {
                e.printStackTrace()
                // A failed read reports 0, which is the same as NONE, so isAgreePolicy is false.
                return 0
            }
        }
        set(status) {
            try {
                sp.put("click_policy_status", status)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

    val isAgreePolicy: Boolean
        get() = clickPolicyStatus == AgreeStatus.AGREE


    companion object{
        val isZeroTimeMap = ConcurrentHashMap<String, Boolean>()
    }

    /**
     * Reads the store once per key and then serves the answer from the shared map. An unset key
     * counts as true: isZeroTime("x") reads "x_is_zero_time" with default true.
     */
    fun isZeroTime(key: String): Boolean {
        return isZeroTimeMap[key] ?: run {
            val isFirstTime = sp.getBoolean("${key}_is_zero_time", true)
            isZeroTimeMap[key] = isFirstTime
            isFirstTime
        }
    }

    fun setZeroTime(key: String, isZeroTime: Boolean) {
        // Updates the map after the store so later isZeroTime calls see the new value without
        // reading the store.
        sp.put("${key}_is_zero_time", isZeroTime)
        isZeroTimeMap[key] = isZeroTime
    }
}

/*
 * Counts app onCreate calls per calendar day in an MMKV store named setting_dao. It keeps one
 * overall counter and one counter that agreePolicy restarts. Each key carries today's date, so a
 * new day reads zero from fresh keys, and old keys remain until clear wipes the store.
 */
package com.dorbetia.setting.dao

import com.dorbetia.library.log.L
import com.dorbetia.live.base.utils.MMKVUtils
import java.text.SimpleDateFormat
import java.util.Date

class SettingDAO {
    companion object {
        private const val TAG = "SettingDAO"
    }
    private val mmkv by lazy { MMKVUtils.getInstance("setting_dao") }

    /**
     * Formats the device's current local date as yyyyMMdd, and every key is built from it, which
     * is what makes the counts per day.
     */
    private fun getDateString(): String {
        val simpleDateFormat = SimpleDateFormat("yyyyMMdd")
        return simpleDateFormat.format(Date())
    }

    /**
     * Each counter is read and then written back plus one, and a counter with no value for today
     * starts from 0.
     */
    fun increaseAppOnCreatedCountToday() {
        val countToday = getAppOnCreatedCountToday()
        mmkv.put("app_on_created_count_${getDateString()}", countToday + 1)
        val countTodayAfterAgreePolicy = getAppOnCreatedCountTodayAfterAgreePolicy()
        mmkv.put("app_on_created_count_after_agree_policy_${getDateString()}", countTodayAfterAgreePolicy + 1)
    }

    fun getAppOnCreatedCountToday(): Int {
        return mmkv.getInt("app_on_created_count_${getDateString()}", 0)
    }

    fun getAppOnCreatedCountTodayAfterAgreePolicy(): Int {
        return mmkv.getInt("app_on_created_count_after_agree_policy_${getDateString()}", 0)
    }

    /**
     * Forces today's after-agree count to 1 whatever it held, so the next increase makes it 2.
     */
    fun agreePolicy() {
        mmkv.put("app_on_created_count_after_agree_policy_${getDateString()}", 1)
        L.d(TAG) { "agreePolicy: " }
    }

    fun clear() {
        mmkv.clearAll()
    }
}

/*
 * Reports the device's notification permission state to the server and builds URLs that carry
 * room-join source parameters. The last reported state is kept in MMKV and written only after a
 * successful response, so a report goes out again on each call until one succeeds or the state
 * matches. setJumpNotifyPending and reportOnPendingResume work as a pair: set the flag before
 * leaving the app, then on resume the flag triggers one check and is cleared. addSourceParam only
 * appends the two source parameters when they are missing.
 */
package com.dorbetia.live.base.utils.rookiesupport

import android.net.Uri

import com.dorbetia.base.coroutine.AppScope
import com.dorbetia.live.base.bean.sys.DevicePermissionType
import com.dorbetia.live.base.bean.sys.ReportPermissionRes
import com.dorbetia.live.base.utils.BaseUtils
import com.dorbetia.live.base.utils.MMKVUtils
import com.dorbetia.live.base.utils.NotificationUtils
import com.dorbetia.live.base.utils.isNotNullOrEmpty
import com.dorbetia.live.base.viewmodel.SysViewModel

import io.reactivex.Observer
import io.reactivex.disposables.Disposable

object RookieSupportUtil {

    private const val FLAG_ENABLE = 1

    private const val FLAG_DISABLE = 0

    private const val FLAG_ERROR = -1

    private const val MMKV_KEY_NOTIFY_STATE = "key_notify_state"

    private const val MMKV_NAME = "RookieSupportUtil"

    const val KEY_TYPE = "room_join_source"
    const val KEY_TAG = "room_join_source_tag"

    //是否存在通知开关的待上报任务
    private var jumpNotifyPending = false

    fun reportNotificationState() {
        // FLAG_ERROR is the default when nothing has been stored yet, so a fresh install always
        // takes the reporting branch.
        val stateSP = MMKVUtils.getInstance(MMKV_NAME).getInt(MMKV_KEY_NOTIFY_STATE, FLAG_ERROR)
        // state is always FLAG_ENABLE or FLAG_DISABLE, so the condition below reduces to "stored
        // value differs". For example, stored -1 and current 1 reports, and stored 1 and current 1
        // does nothing.
        val state = if (NotificationUtils.areNotificationsEnabled(BaseUtils.getContext())) FLAG_ENABLE else FLAG_DISABLE
        //sp未记录开或关 || 开关状态与sp不同
        if((stateSP!=FLAG_ENABLE && stateSP!=FLAG_DISABLE) || stateSP!=state) {
            // The request runs on the IO scope without waiting, so the method returns before the
            // result is known.
            AppScope.launchIO {
                SysViewModel().reportPermission(
                    listOf(DevicePermissionType.NOTIFICATION.code),
                    listOf(state == FLAG_ENABLE),
                    object : Observer<ReportPermissionRes> {
                        override fun onNext(t: ReportPermissionRes) {
                            // State is persisted only on success; an error leaves the old value,
                            // so the next call sees a difference and reports again.
                            MMKVUtils.getInstance(MMKV_NAME).put(MMKV_KEY_NOTIFY_STATE, state)
                        }

                        override fun onError(e: Throwable) {
                            e.printStackTrace()
                        }

                        override fun onComplete() {

                        }

                        override fun onSubscribe(d: Disposable) {

                        }
                    }
                )
            }
        }
    }

    fun setJumpNotifyPending(){
        jumpNotifyPending = true
    }

    fun reportOnPendingResume(){
        if (jumpNotifyPending){
            reportNotificationState()
        }
        // The flag is cleared whether or not it was set, so one resume consumes a pending request.
        jumpNotifyPending = false
    }

    /**
     * 补上链接后面的跳转源参数
     */
    fun addSourceParam(url: String, sourceType: Int, sourceTag: String?): String {
        // Any parse failure is caught and the original url is returned unchanged.
        return try {
            val uri = Uri.parse(url)
            val hasType = uri.queryParameterNames.contains(KEY_TYPE)
            val hasTag = uri.queryParameterNames.contains(KEY_TAG)
            if (hasType && hasTag) {
                return url
            }
            val list = url.split("?")
            when {
                list.size == 1 -> {
                    var temp = url
                    if (!hasType) {
                        temp += "?$KEY_TYPE=$sourceType"
                    }
                    // A null or empty sourceTag adds no tag parameter, but the type parameter is
                    // still added.
                    if (!hasTag && sourceTag.isNotNullOrEmpty()) {
                        temp += if (!hasType) {
                            "&$KEY_TAG=$sourceTag"
                        } else {
                            "?$KEY_TAG=$sourceTag"
                        }
                    }
                    temp
                }
                list.size > 1 -> {
                    var temp = url
                    if (!hasType) {
                        temp += "&$KEY_TYPE=$sourceType"
                    }
                    if (!hasTag && sourceTag.isNotNullOrEmpty()) {
                        temp += "&$KEY_TAG=$sourceTag"
                    }
                    temp
                }
                else -> url
            }
        } catch (e: Exception) {
            e.printStackTrace()
            url
        }
    }
}

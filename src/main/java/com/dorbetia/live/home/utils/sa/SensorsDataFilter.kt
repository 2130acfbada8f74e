/*
 * Adds a shared set of user, device and app properties to every analytics event before the SDK
 * records it, then passes each event to registered listeners. onTrackEvent calls addSaComm, which
 * writes the fields into the SDK's own props object. It then gives each listener the result of
 * cloneSelf rather than that object. Failures are caught at every level, so onTrackEvent returns
 * true on every path. The companion object holds the saCommCols key list and addEventId, which
 * sets a random event id only when the object has none.
 */
package com.dorbetia.live.home.utils.sa

import android.os.Build

import com.dorbetia.live.app.utils.IpCache
import com.dorbetia.live.app.utils.OaidUtils
import com.dorbetia.live.app.utils.UserAgentUtils
import com.dorbetia.live.base.dao.DataJavaModule
import com.dorbetia.live.base.sa.SaCol
import com.dorbetia.live.base.sa.SaData
import com.dorbetia.live.base.utils.AppTimeReport
import com.dorbetia.live.base.utils.ChannelUtils
import com.dorbetia.live.base.utils.CrashUtils
import com.dorbetia.live.base.utils.LiveBaseHook
import com.dorbetia.live.base.utils.Utils
import com.dorbetia.live.base.utils.cloneSelf
import com.dorbetia.weibo.WeiboAccountManager
import com.sensorsdata.analytics.android.sdk.SensorsDataTrackEventCallBack
import com.lorrelix.social.xjfad.manager.AccountManager

import org.json.JSONObject

import java.util.UUID

class SensorsDataFilter : SensorsDataTrackEventCallBack {
    /**
     * Filled only through addTrackEventCallBack; the shown code never removes entries.
     */
    private val callbacks = mutableListOf<(eventName: String, data: JSONObject) -> Unit>()

    override fun onTrackEvent(eventName: String, props: JSONObject?): Boolean {
        // With no properties there is nothing to add to, so the event returns true at once and no
        // listener runs.
        if (props == null) return true
        try {
            // If addSaComm throws partway through, the fields written before the throw stay in
            // props and the listeners still run.
            addSaComm(eventName, props)
        } catch (t: Throwable) {
            t.printStackTrace()
            CrashUtils.reportCrash(t)
        }
        try {
            // Iterating over an ArrayList snapshot means a listener that registers another
            // listener during the loop does not change the list being walked.
            ArrayList(callbacks).forEach {
                // Each listener has its own try, so one that throws does not stop the ones after
                // it.
                try {
                    it.invoke(eventName, props.cloneSelf())
                } catch (t: Throwable) {
                    t.printStackTrace()
                    CrashUtils.reportCrash(t)
                }
            }
        } catch (t: Throwable) {
            // This outer failure is only printed, not passed to CrashUtils.
            t.printStackTrace()
        }
        return true
    }

    private fun addSaComm(eventName: String, data: JSONObject) {
        val userInfo = DataJavaModule.getUserInfo()
        // userInfo is read once, so every user field in one event comes from the same snapshot.
        data.put(SaCol.IS_LOGIN.colName, userInfo.isLogin)
        data.put(SaCol.IS_VIP.colName, userInfo.isVip)
        data.put(SaCol.PLATFORM_TYPE.colName, "Android")
        data.put(SaCol.UMENG_CHANNEL.colName, ChannelUtils.getChannel())
        data.put(SaCol.VERSION_CODE.colName, 20001)
        data.put(SaCol.ANDROID_SDK_VERSION.colName, Build.VERSION.SDK_INT)
        data.put(SaCol.OAID.colName, OaidUtils.oaid)
        // Writes an empty string when LiveBaseHook.constants is null.
        data.put(SaCol.ANDROID_ID.colName, LiveBaseHook.constants?.getAndroidID("") ?: "")
        data.put(SaCol.IP.colName, IpCache.ip)
        data.put(SaCol.UA.colName, UserAgentUtils.userAgent)
        // Only these two fields share this try, so a failure here skips both and the later fields
        // are still written.
        try {
            data.put(SaCol.ACCOUNT_ID.colName, userInfo.accountId)
            data.put(SaCol.BEAUTIFUL_ID.colName, userInfo.buid)
        } catch (e: Throwable) {
            e.printStackTrace()
        }
        try {
            data.put(SaCol.PROCESS_NAME.colName, Utils.getProcessName())
        } catch (t: Throwable) {
            t.printStackTrace()
            CrashUtils.reportCrash(t)
        }

        try {
            // The uid fields are written only when the live data holds an account at that moment.
            // Both values are stored as strings.
            AccountManager.accountLiveData.value?.let {
                data.put(SaCol.SIRDAX_ID.colName, it.uid.toString())
                data.put(SaCol.SIRDAX_BUID.colName, it.displayUid.toString())
            }
            // Shares a try with the block above, so a throw there also skips the Weibo fields.
            WeiboAccountManager.getAccount()?.let {
                data.put(SaCol.WEIBO_ID.colName, it.accountId)
                data.put(SaCol.WEIBO_BUID.colName, it.buid)
            }
        } catch (e: Throwable) {
            e.printStackTrace()
        }
        // These two writes are outside any local try, so a throw here goes up to the catch in
        // onTrackEvent.
        data.put(SaCol.APP_LIFECYCLE_TAG.colName, AppTimeReport.appLifecycleTag)
        data.put(SaCol.INSTALL_LIFECYCLE_UUID.colName, LiveSaUtils.installUuid)
    }

    fun addTrackEventCallBack(callback: (eventName: String, data: JSONObject) -> Unit) {
        this.callbacks += callback
    }

    companion object {

        val saCommCols = listOf(
            SaCol.IS_LOGIN,
            SaCol.IS_VIP,
            SaCol.PLATFORM_TYPE,
            SaCol.UMENG_CHANNEL,
            SaCol.VERSION_CODE,
            SaCol.ANDROID_SDK_VERSION,
            SaCol.ACCOUNT_ID,
            SaCol.BEAUTIFUL_ID,
            SaCol.PROCESS_NAME,
            SaCol.SIRDAX_ID,
            SaCol.SIRDAX_BUID,
            SaCol.WEIBO_ID,
            SaCol.WEIBO_BUID,
            SaCol.APP_LIFECYCLE_TAG,
            SaCol.INSTALL_LIFECYCLE_UUID,
        )

        fun addEventId(data: JSONObject) {
            // An existing id is kept, so a second call on the same object leaves the first UUID in
            // place.
            if (!data.has(SaCol.LIVE_EVENT_ID.colName)) {
                data.put(SaCol.LIVE_EVENT_ID.colName, UUID.randomUUID().toString())
            }
        }

        fun addEventId(data: SaData) {
            // Applies the same only-if-absent rule to the object returned by data.json().
            addEventId(data.json())
        }
    }
}

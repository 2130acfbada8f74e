/*
 * Wraps the Sensors Analytics SDK as one shared tracker for events, user profile properties and
 * install data. Until the SDK is started with data collection enabled, track and profile calls are
 * held in two in-memory lists. agreePrivacyPolicy starts the SDK, registers the event filter and
 * replays those lists in order, so it must run before anything is sent. An MMKV store named "sa"
 * keeps the first-run flag, the first install time, the open count and the install UUID.
 * initSensorsDataSDK is the start-up entry point, and agreePrivacyPolicy is called directly once
 * consent is given later.
 */
package com.dorbetia.live.home.utils.sa

import android.app.Application
import android.os.Build
import com.dorbetia.android.GlobalContext
import com.dorbetia.base.dev.DevConstants
import com.dorbetia.library.log.L
import com.dorbetia.live.app.utils.OaidUtils
import com.dorbetia.live.base.bean.UserInfo
import com.dorbetia.live.base.sa.SaBridge
import com.dorbetia.live.base.sa.SaCol
import com.dorbetia.live.base.sa.SaData
import com.dorbetia.live.base.sa.SaPage
import com.dorbetia.live.base.utils.ChannelUtils
import com.dorbetia.live.base.utils.MMKVUtils
import com.dorbetia.live.base.utils.isNotNullOrEmpty
import com.dorbetia.live.base.utils.keySet
import com.dorbetia.sawa.account.AccountServiceWrapper
import com.dorbetia.weibo.bean.WeiboAccountInfo
import com.sensorsdata.analytics.android.sdk.SAConfigOptions
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI
import com.sensorsdata.analytics.android.sdk.util.SensorsDataUtils
import com.lorrelix.social.xjfad.api.AccountInfo
import java.text.SimpleDateFormat
import java.util.Date
import java.util.UUID
import java.util.concurrent.CopyOnWriteArrayList
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

/**
 * 神策数据统计（sensors data）
 */
object LiveSaUtils : SaBridge {
    private const val TAG = "LiveSaUtils"
    private const val LANTAREX_SA_FIRST_IN = "LANTAREX_SA_FIRST_IN" //首次启动
    private const val FIRST_INSTALL_TIME = "FIRST_INSTALL_TIME" //首次安装时间
    /**
     * Set only by trackInstallation, to true on the run that sent the install event and false on
     * later runs.
     */
    var isFirstInstall: Boolean = false
    /**
     * A new formatter is built on each read and compares calendar days only. For example, an
     * install at 23:50 checked at 00:10 the next day gives different strings, so the result is
     * false.
     */
    private val dateString: SimpleDateFormat
        get() = SimpleDateFormat("yyyy-MM-dd")

    /**
     * 首次安装时间是否为今天（以自然日为单位）
     */
    fun isFirstDayAfterAgreePolicy() : Boolean {
        //判断安装时间
        getFirstInstallTimeOrNull()?.let { installTime ->
            //日期format后再判断是否相等
            return dateString.format(Date()) == dateString.format(Date(installTime))
        }
        // With no stored install time, as before the first trackInstallation or after clear, the
        // day counts as the first day.
        return true
    }

    /**
     * Opened lazily on first use, and importSpData("sa") runs once at that moment.
     */
    private val mmkv: MMKVUtils by lazy {
        MMKVUtils.getInstance("sa").apply {
            importSpData("sa")
        }
    }

    /**
     * 早于用户同意隐私协议的调用，先暂存
     */
    private data class EventRecord(val page: String, val saData: SaData)

    /**
     * 早于用户同意隐私协议的调用，先暂存
     */
    private data class ProfileSetRecord(val json: JSONObject, val once: Boolean)

    /**
     * Held until enable turns true, then emptied by trackRecords. Copy-on-write lists let the
     * replay loop read a snapshot while other threads keep adding.
     */
    private val events = CopyOnWriteArrayList<EventRecord>()
    private val profileSets = CopyOnWriteArrayList<ProfileSetRecord>()

    private val sensorsDataFilter = SensorsDataFilter()

    /**
     * Reads the SDK's own config. Before startWithConfigOptions the options are null, so this is
     * false and every call is buffered.
     */
    private val enable: Boolean get() = SensorsDataAPI.getConfigOptions()?.isDataCollectEnable ?: false

    /**
     * With consent, the SDK is started without the click path, so the install event is tracked
     * here. Without consent, AppOnCreated and the channel profile only wait in the buffers.
     */
    fun initSensorsDataSDK(
        application: Application,
        isAgreePrivacyPolicy: Boolean
    ) {
        if (isAgreePrivacyPolicy) {
            agreePrivacyPolicy(application, false)
        }

        // [统计]安装
        if (isAgreePrivacyPolicy) {
            trackInstallation()
        }
        // [统计]打开App
        track(SaPage.AppOnCreated.getName())
        profileSet(SaCol.UMENG_CHANNEL.colName, ChannelUtils.getChannel())
    }

    /**
     * [统计]同意隐私协议
     */
    fun agreePrivacyPolicy(application: Application, click: Boolean) {
        val start = System.currentTimeMillis()
        val serverUrl = if (DevConstants.DEBUG) {
            "https://sa.analytics.example:10443/sa?project=default"
        } else {
            "https://sa.analytics.example:10443/sa?project=sahna"
        }
        val options = SAConfigOptions(serverUrl).setAutoTrackEventType(3)
            .enableTrackAppCrash()
            .enableLog(DevConstants.DEBUG)
            .enableAutoAddChannelCallbackEvent(true)
        // Starting the SDK is what makes enable true. From here on, including the replay below,
        // calls go straight to the SDK instead of the buffers.
        SensorsDataAPI.startWithConfigOptions(application, options)

        //配置事件过滤
        SensorsDataAPI.sharedInstance().setTrackEventCallBack(sensorsDataFilter)

        //安装事件
        if (click) {
            // When consent comes from a user action, the install event is tracked here rather than
            // in initSensorsDataSDK.
            trackInstallation()
        }

        // [统计] 调用早期的track
        trackRecords()

        val android_id = SensorsDataUtils.getIdentifier(application)
        profileSet("android_id", android_id)
        // The OAID arrives through a callback that may fire later. By then enable is true, so the
        // profile is sent directly.
        OaidUtils.getOaid(object : OaidUtils.Callback {
            override fun callback(oaid: String, tag: String) {
                L.d(TAG){"getOaid: $oaid, tag=$tag"}
                profileSet(JSONObject()
                    .put("oaid", oaid)
                    .put("oaidSDK", tag)
                )
            }
        })

        // Time in milliseconds spent starting and configuring the SDK. It stays -1 until consent
        // has been given in this process.
        agreePrivacyPolicyTime = System.currentTimeMillis() - start
    }

    /**
     * 调用早于用户同意隐私协议的调用
     */
    private fun trackRecords() {
        // Replays in the order the calls were first made. Because enable is now true, each track
        // call sends instead of buffering again.
        for (record in events) {
            track(record.page, record.saData)
        }
        events.clear()

        for (record in profileSets) {
            // Records from profileSetOnce keep their set-once meaning when replayed.
            if (record.once) {
                profileSetOnce(record.json)
                continue
            }
            profileSet(record.json)
        }
        profileSets.clear()
    }

    var agreePrivacyPolicyTime: Long = -1
        private set

    override fun track(page: SaPage, data: SaData) {
        track(page.getName(), data)
    }

    private fun track(page: String) {
        track(page, SaData())
    }

    override fun track(page: String, data: SaData) {
        if (!enable) {
            // 若未同意隐私协议，暂存神策事件
            events.add(EventRecord(page, data))
            return
        }
        val json = data.json()
        data.json().keySet().toTypedArray().apply {
            // Builds a new JSONObject from the listed key names, so addEventId and the SDK work on
            // that object rather than on the one returned by data.json().
            val filter = JSONObject(json, this)
            SensorsDataFilter.addEventId(filter)
            // Events that carry an error message are logged at error level, and all others at info
            // level.
            if (data.hasErrorMessage()) {
                L.e("sa", page) { filter.toString() }
            } else {
                L.i("sa", page) { filter.toString() }
            }
            SensorsDataAPI.sharedInstance().track(page, filter)
        }
    }

    fun login(userInfo: UserInfo) {
        // The SDK login id is the buid as a string. The profile below then records the same buid
        // with account and login state.
        SensorsDataAPI.sharedInstance().login(userInfo.buid.toString())
        profileSet(JSONObject().apply {
            put(SaCol.BEAUTIFUL_ID.colName, userInfo.buid)
            put(SaCol.ACCOUNT_ID.colName, userInfo.accountId)
            put(SaCol.IS_LOGIN.colName, AccountServiceWrapper.get().isLogin())
            put(SaCol.UMENG_CHANNEL.colName, ChannelUtils.getChannel())
            val android_id = SensorsDataUtils.getIdentifier(GlobalContext.get())
            put("android_id", android_id)
        })
    }

    @Throws(JSONException::class)
    fun logout() {
        SensorsDataAPI.sharedInstance().logout()
        profileSet(JSONObject().apply {
            put(SaCol.IS_LOGIN.colName, AccountServiceWrapper.get().isLogin())
            put(SaCol.UMENG_CHANNEL.colName, ChannelUtils.getChannel())
        })
    }

    /**
     * [统计]安装
     */
    private fun trackInstallation() {
        // 判断是否首次安装
        val isFirstIn = mmkv.getBoolean(LANTAREX_SA_FIRST_IN, true)
        // The flag defaults to true when absent, so the first call on fresh storage, or after
        // clear, sends AppInstallAssist and the SDK install event. Each later call skips both.
        if (isFirstIn) {
            // 页面埋点
            track(SaPage.AppInstallAssist.getName())
            // 响应事件
            val data = SaData().apply {
                // app install
                if (Build.VERSION.SDK_INT >= 33) {
                    // On API level 33 and above, the OAID install property is sent as an empty
                    // string.
                    putString(SaCol.OAID_4_APP_INSTALL, "")
                }
                putString(SaCol.UMENG_CHANNEL, ChannelUtils.getChannel())
            }
            SensorsDataAPI.sharedInstance().trackAppInstall(data.json())
            // 标记已经触发过页面埋点与响应事件
            mmkv.put(LANTAREX_SA_FIRST_IN, false)
            // This timestamp is what getFirstInstallTimeOrNull and isFirstDayAfterAgreePolicy
            // read.
            mmkv.put(FIRST_INSTALL_TIME, System.currentTimeMillis())
        }
        isFirstInstall = isFirstIn
    }

    fun sirdaxProfileSet(sirdaxAccount: AccountInfo) {
        profileSet(JSONObject().apply {
            put(SaCol.SIRDAX_ID.colName, sirdaxAccount.uid.toString())
            put(SaCol.SIRDAX_BUID.colName, sirdaxAccount.displayUid.toString())
            put("gender", sirdaxAccount.sex)
            if (sirdaxAccount.birthday.isNotNullOrEmpty()) {
                put("birthday", sirdaxAccount.birthday)
            }
            put("is_real", sirdaxAccount.isReal)
        })
    }

    fun weiboProfileSet(weiboAccount: WeiboAccountInfo) {
        profileSet(JSONObject().apply {
            put(SaCol.WEIBO_ID.colName, weiboAccount.accountId)
            put(SaCol.WEIBO_BUID.colName, weiboAccount.buid)
        })
    }

    fun getFirstInstallTimeOrNull(): Long? {
        val firstTime = mmkv.getLong(FIRST_INSTALL_TIME, -1)
        // The -1 default, or any non-positive value, means no install time was stored.
        return if (firstTime > 0) firstTime else null
    }

    /**
     * 清楚缓存
     */
    fun clear() {
        // Wipes the first-run flag, install time, open count and stored UUID, so the next
        // trackInstallation counts as a first install. The cached _installUuid keeps its value in
        // memory until the process restarts.
        mmkv.clearAll()
    }

    /**
     * 关注/取消关注结果: account, from (LiveSaCol.VALUE_*), result and a fail reason ("" for none).
     */
    fun followSa(uid: String, from: String, result: String, failReason: String) {
        // An empty failReason leaves the FAIL_REASON column out of the event.
        track(SaPage.FollowBtnClick, SaData()
            .putString(SaCol.ACCOUNT_ID, uid)
            .putString(SaCol.FROM, from)
            .putString(SaCol.RESULT, result)
            .apply { if (failReason.isNotEmpty()) putString(SaCol.FAIL_REASON, failReason) })
    }

    /**
     * 关注请求中断(失败)时的结果
     */
    fun followSaWhenInterrupt() {
        track(SaPage.FollowBtnClick, SaData()
            .putString(SaCol.FROM, LiveSaCol.VALUE_BLOCK_OTHERS)
            .putString(SaCol.RESULT, "interrupt"))
    }

    override fun profileSet(saData: SaData) {
        val json = saData.json()
        profileSet(json)
    }

    fun profileSet(json: JSONObject) {
        if (!enable) {
            profileSets.add(ProfileSetRecord(json, false))
            return
        }
        SensorsDataAPI.sharedInstance().profileSet(json)
    }

    fun profileSet(property: String, value: Any) {
        profileSet(JSONObject().put(property, value))
    }

    /**
     * Counts this launch in storage and sets the running total as a profile property.
     */
    fun setAppOpenCount() {
        // Stored count 4 becomes 5, and 5 is saved and sent. The counter is saved even while the
        // profile call is still buffered.
        val count = mmkv.getInt("app_open_count", 0) + 1
        mmkv.put("app_open_count", count)
        profileSet("app_open_count", count)
    }

    fun profileSetOnce(json: JSONObject) {
        if (!enable) {
            profileSets.add(ProfileSetRecord(json, true))
            return
        }
        SensorsDataAPI.sharedInstance().profileSetOnce(json)
    }

    @Suppress("UNCHECKED_CAST")
    fun <T> getPresetProperty(name: String, default: T): T {
        try {
            val json = SensorsDataAPI.sharedInstance().presetProperties ?: return default
            if (json.has(name)) {
                when (default) {
                    is String -> return json.getString(name) as T
                    is Boolean -> return json.getBoolean(name) as T
                    is Int -> return json.getInt(name) as T
                    is Long -> return json.getLong(name) as T
                    is Double, is Float -> return json.getDouble(name) as T
                    is JSONObject -> return json.getJSONObject(name) as T
                    is JSONArray -> return json.getJSONArray(name) as T
                }
            }
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
        return default
    }

    fun setItems(itemType: String, itemId: String, properties: Map<String, Any>) {
        try {
            // Builds the item properties from the map. Any conversion or SDK exception is printed
            // and dropped, so nothing is sent.
            val json = JSONObject(properties)
            SensorsDataAPI.sharedInstance().itemSet(itemType, itemId, json)
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
    }

    private var _installUuid = ""
    /**
     * Built once per process: read from storage or, if absent or empty, generated as a random UUID
     * and saved. Every later read returns the same value until clear removes the stored copy.
     */
    val installUuid: String get() {
        if (_installUuid.isEmpty()) {
            var uuid = mmkv.getString("install_uuid", "")
            if (uuid.isNullOrEmpty()) {
                uuid = UUID.randomUUID().toString()
                mmkv.put("install_uuid", uuid)
            }
            _installUuid = uuid
        }
        return _installUuid
    }

    fun addTrackEventCallBack(callback: (String, JSONObject) -> Unit) {
        // The callback is stored on the filter that the SDK calls for each tracked event, so it
        // only sees events once the SDK has started.
        sensorsDataFilter.addTrackEventCallBack(callback)
    }
}

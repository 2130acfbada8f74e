/*
 * Sends analytics events and user-profile updates to a bridge that is set at runtime, then logs
 * them. Events with an error message are always logged at error level; other events and profile
 * updates are logged only when DEBUG is on. The map-based track calls turn the map into SaData and
 * reuse the SaData path. Until setBridge runs, calls are only logged.
 */
package com.dorbetia.teledata

import com.dorbetia.library.log.L
import com.dorbetia.live.base.sa.SaBridge
import com.dorbetia.live.base.sa.SaData
import com.dorbetia.live.base.sa.SaPage
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI
import org.json.JSONObject

object SaUtils {
    private const val TAG = "SaUtils"
    val anonymousId by lazy { SensorsDataAPI.sharedInstance().anonymousId }
    var getInstallUuid: () -> String = { "" }

    /**
     * Whether tracked events are written to the debug log.
     */
    @JvmField
    var DEBUG = false

    private var sBridge: SaBridge? = null
    fun setBridge(bridge: SaBridge) {
        sBridge = bridge
    }

    @JvmStatic
    @JvmOverloads
    fun track(page: SaPage, data: SaData = SaData()) {
        track(page.getName(), data)
    }

    @JvmStatic
    fun track(page: String, data: SaData) {
        sBridge?.track(page, data)
        if (data.hasErrorMessage()) {
            L.e(TAG) { "$page, $data" }
        } else if (DEBUG) {
            L.d(TAG) { "$page, $data" }
        }
    }

    fun track(page: SaPage, map: Map<String, Any?>) {
        track(page.name, map)
    }

    fun track(page: String, map: Map<String, Any?>) {
        try {
            // LinkedHashMap keeps the caller's key order, and null values are skipped, so {a=1,
            // b=null} becomes {a=1}.
            val filteredMap = LinkedHashMap<String, Any>()
            map.forEach {
                it.value?.let { value ->
                    filteredMap[it.key] = value
                }
            }
            val jsonObject = JSONObject(filteredMap as Map<*, *>?)
            track(page, SaData(jsonObject))
        } catch (t: Throwable) {
            t.printStackTrace()
        }
    }

    /**
     * 此方法可以设置该用户属性，会覆盖原有的值。如果之前不存在该用户属性，则会新建该用户属性
     */
    fun profileSet(saData: SaData) {
        sBridge?.profileSet(saData)
        if (DEBUG) {
            L.d(TAG) { "profileSet: $saData" }
        }
    }
}

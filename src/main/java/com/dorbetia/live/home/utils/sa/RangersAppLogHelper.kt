package com.dorbetia.live.home.utils.sa

import android.app.Activity
import android.content.Context
import com.dorbetia.library.log.L
import com.dorbetia.live.base.sa.RangersAppLogUtils
import org.json.JSONObject

/**
 * 火山引擎 (Rangers AppLog) statistics. The app reports its Rangers events through
 * RangersAppLogUtils; init() connects that to this helper, which records each event, and the
 * page (activity) it happened on, in the app log. Only after the privacy policy is agreed.
 */
object RangersAppLogHelper {
    private const val TAG = "RangersAppLogHelper"

    @Volatile
    private var isInit = false

    /** The activity in front, the page events are counted to. */
    @Volatile
    private var currentPage: String = ""

    fun init(context: Context) {
        if (isInit) return
        isInit = true
        L.i(TAG) { "init: ${context.packageName}" }
        RangersAppLogUtils.bridge = object : RangersAppLogUtils.Bridge {
            override fun onEvent(event: String, params: JSONObject) {
                L.i(TAG) { "onEvent: $event, page=$currentPage, params=$params" }
            }
        }
    }

    fun onResume(activity: Activity) {
        if (!isInit) return
        currentPage = activity.javaClass.simpleName
    }

    fun onPause(activity: Activity) {
        if (!isInit) return
        if (currentPage == activity.javaClass.simpleName) {
            currentPage = ""
        }
    }
}

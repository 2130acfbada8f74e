/*
 * Measures app launch durations against a monotonic start time and sends them as analytics events.
 * A launch begins when initTimestamp is set by onAttachBaseContext or setInitTimestamp.
 * Checkpoints append to pointList, and each report method subtracts the start time, and where
 * relevant the time spent on the splash screen, before passing an event to reportData. The
 * expected order is app created, splash created, splash to home, then home or room created and
 * drawn. The drawn reports call reset(), which ends the launch, so later calls return early until
 * a new start time is set. All state lives in object fields shared by these methods, with no
 * locking.
 */
package com.dorbetia.live.base.utils

import android.app.Activity
import android.os.SystemClock
import android.util.Log
import com.dorbetia.base.dev.DevConstants
import com.dorbetia.live.base.activity.deeplink.DeeplinkManager
import com.dorbetia.live.base.sa.SaCol
import com.dorbetia.live.base.sa.SaData
import com.dorbetia.live.base.sa.SaPage
import com.dorbetia.teledata.SaUtils
import java.util.UUID

/**
 * 应用启动时间上报
 */
object AppTimeReport {
    private const val TAG = "AppTimeReport"

    /**
     * 应用生命周期tag， 确定一条重复的消息
     */
    val appLifecycleTag: String by lazy {
        UUID.randomUUID().toString()
    }

    /**
     * 0 means no launch is being timed. Every point and report method, including
     * reportOnFilmDetailCreate, returns early while it is 0.
     */
    internal var initTimestamp = 0L
    /**
     * Milliseconds spent on the splash screen, subtracted from the home, room and film detail
     * durations; 0 blocks the home and room reports, and setInitTimestamp sets -1 so they can run
     * without a splash.
     */
    private var splashStayTime = 0L

    /**
     * Empty means a normal system launch, which getStartFrom reports as the system label;
     * reportOnFilmDetailCreate reports only when this is non-empty.
     */
    private var from  = ""

    private var fromDetail = ""

    /**
     * Optional hook that receives each event just before it is tracked.
     */
    var reportLocation : ((SaData) -> Unit)? = null

    /**
     * Checkpoints in call order as (name, ms since initTimestamp); an "App" entry makes
     * isCodeStart treat the launch as cold.
     */
    private val pointList = arrayListOf<Pair<String,Long>>()
    /**
     * Set by reportOnAppCreated, sent by the next reportAppCreatedTime, then zeroed there.
     */
    private var appCreatedConsume = 0L
    /**
     * Set after the first film detail report and not cleared by reset(), so that report is sent at
     * most once while this object lives.
     */
    private var hasReportFilmDetail = false

    /**
     * 是否为今日第一次启动APP
     *
     * @return true: 今日第一次启动APP
     * */
    var getIsFirstLaunchToday: () -> Boolean = { false }

    /**
     * 是否为隐私协议后，今日第一次启动APP
     *
     * @return true: 用户同意隐私协议后，今日第一次启动APP
     * */
    var getIsFirstLaunchTodayAfterAgreePolicy: () -> Boolean = { false }

    // 获取启动方式
    private fun getStartFrom():String{
        return if (from.isEmpty()) {
            "系统启动"
        } else from
    }

    /**
     * Application.attachBaseContext
     */
    fun onAttachBaseContext() {
        initTimestamp = getTimestamp()
        from = ""
        fromDetail = ""
        Log.d(TAG, "onAttachBaseContext")
    }

    fun onAppCreated() {
        Log.d(TAG, "onAppCreated")
    }

    fun isInit(): Boolean = initTimestamp > 0L

    /**
     * 清除初始时间
     */
    fun resetTimestamp() {
        initTimestamp = 0L
        Log.d(TAG, "resetTimestamp")
    }

    fun reset() {
        pointList.clear()
        initTimestamp = 0L
        from = ""
        fromDetail = ""
        Log.d(TAG, "reset")
        resetSplashStayTime()
    }

    /**
     * An existing start time is kept rather than overwritten. Setting splashStayTime to -1 makes
     * it non-zero, so home and room reports pass their check without a splash; subtracting -1 then
     * adds 1 ms to their durations.
     */
    fun setInitTimestamp(timestamp: Long) {
        if (initTimestamp == 0L) {
            initTimestamp = timestamp
        }
        splashStayTime = -1
        Log.d(TAG, "setInitTimestamp: initTimestamp=$initTimestamp")
    }

    fun startFromPush(){
        from = "push"
        Log.d(TAG, "startFromPush: from=${from}")
    }

    fun startFromKeyboard(){
        from = "输入法调起"
        Log.d(TAG, "startFromKeyboard: from=${from}")
    }

    fun setStartFrom(from: String){
        this.from = from
        Log.d(TAG, "setStartFrom: from=${from}")
    }

    fun setStartFromDetail(fromDetail: String){
        this.fromDetail = fromDetail
        Log.d(TAG, "setStartFromDetail: fromDetail=${fromDetail}")
    }

    fun addAppPoint() {
        if (initTimestamp == 0L) return
        val key = "App"
        val result = getTimestamp() - initTimestamp
        pointList.add(key to result)
        Log.d(TAG, "addAppPoint: timeCost: $result, pointList=${pointList.log()}")
    }

    fun addActivityPoint(activity: Activity) {
        if (initTimestamp == 0L) return
        val key = activity::class.java.simpleName
        val result = getTimestamp() - initTimestamp
        pointList.add(key to result)
        Log.d(TAG, "addActivityPoint: className: $key, timeCost: $result, pointList=${pointList.log()}")
    }

    fun reportOnAppCreated() {
        if (initTimestamp == 0L) return
        val result = getTimestamp() - initTimestamp
        appCreatedConsume = result
        Log.d(TAG, "reportOnAppCreated: appCreatedConsume: ${appCreatedConsume}")
    }

    /**
     * Sends at most two events per recorded app creation: the offset of the first "App"
     * checkpoint, if there is one, and then the app creation duration. The field is zeroed before
     * the second send, so any later report method that calls this finds 0 and skips.
     */
    private fun reportAppCreatedTime() {
        val timeConsume = appCreatedConsume
        if (timeConsume == 0L) {
            Log.d(TAG, "reportAppCreatedTime: appCreatedConsume == 0L")
            return
        }
        for ((key, value) in pointList) {
            if (key == "App") {
                Log.d(
                    TAG, "addAppPoint: key == \"App\", timeConsume: $value," +
                            " startFrom=${getStartFrom()}, pointList=${pointList.log()}"
                )
                reportData(timePoint = "App 初始化开始", timeConsume = value)
                break
            }
        }

        appCreatedConsume = 0L
        Log.d(
            TAG, "reportOnAppCreated: timeConsume=$timeConsume," +
                    " startFrom=${getStartFrom()}, pointList=${pointList.log()}"
        )
        reportData(timePoint = "App 初始化", timeConsume = timeConsume)
    }

    fun reportOnSplashCreated() {
        // Runs before the start-time check, so the splash timestamp is cleared even when no launch
        // is being timed.
        resetSplashStayTime()
        if (initTimestamp == 0L) return
        reportAppCreatedTime()
        splashCreatedTimestamp = getTimestamp()
        val result = splashCreatedTimestamp - initTimestamp
        Log.d(TAG, "reportOnSplashCreated, timeConsume=$result, startFrom: ${getStartFrom()}")
        reportData(timePoint = "闪屏页", timeConsume = result)
    }

    private var splashCreatedTimestamp = 0L

    fun resetSplashStayTime() {
        splashStayTime = 0L
        splashCreatedTimestamp = 0L
        Log.d(TAG, "resetSplashStayTime")
    }

    fun reportOnSplashToHome() {
        if (initTimestamp == 0L) return
        // Example: splash created at 1500 ms and left at 4500 ms gives a splash stay of 3000 ms.
        splashStayTime = getTimestamp() - splashCreatedTimestamp
        Log.d(TAG, "reportOnSplashToHome: splashStayTime: $splashStayTime")
    }

    fun reportOnHomeCreated() {
        if (initTimestamp == 0L) return
        if (splashStayTime == 0L) return

        if (!validOnHome()) return
        reportAppCreatedTime()
        // Excludes the splash stay: start 1000, home created at 4800 and a stay of 3000 give 4800
        // - 1000 - 3000 = 800 ms.
        val result = getTimestamp() - initTimestamp - splashStayTime
        Log.d(TAG, "reportOnHomeCreated: timeConsume=$result, startFrom=${getStartFrom()}")
        reportData(timePoint = "首页", timeConsume = result)
    }

    /**SplashActivity 之后紧接着应是 LiveHomeActivity*/
    private fun validOnHome():Boolean {
        // Returns false only when another checkpoint follows SplashActivity and it is not
        // LiveHomeActivity; with no splash entry, or splash as the last entry, the home reports go
        // ahead.
        val splashIndex = pointList.indexOfFirst { it.first == "SplashActivity" }
        if(splashIndex >= 0 && splashIndex < pointList.size - 1){
            return pointList[splashIndex + 1].first == "LiveHomeActivity"
        } else {
            return true
        }
    }

    fun reportOnHomeDrawn() {
        if (initTimestamp != 0L && splashStayTime != 0L && validOnHome()) {
            val result = getTimestamp() - initTimestamp - splashStayTime
            val pointListStr = getPointListStr()
            val coldStart = isCodeStart()
            Log.d(
                TAG, "reportOnHomeDrawn, timeCost: $result," +
                        " startFrom=${getStartFrom()}, coldStart: $coldStart, points: $pointListStr"
            )
            reportData(timePoint = "首页渲染完成", timeConsume = result, points = pointListStr)
        }
        // Called whether or not the event was sent, so a drawn home screen always ends the current
        // launch.
        reset()
    }

    fun reportOnFilmDetailCreate() {
        // Unlike the home and room reports, this does not require a non-zero splash stay, so 0 may
        // be subtracted here.
        if (!hasReportFilmDetail && from.isNotEmpty() && initTimestamp != 0L) {
            reportAppCreatedTime()
            val result = getTimestamp() - initTimestamp - splashStayTime
            Log.d(TAG, "reportOnFilmDetailCreate, timeCost: $result, from: ${getStartFrom()}")
            reportData(timePoint = "影视剧详情页", timeConsume = result)
            hasReportFilmDetail = true
        } else {
            Log.d(TAG, "reportOnFilmDetailCreate, hasReportFilmDetail=$hasReportFilmDetail, from=$from")
        }
    }

    fun reportOnRoomCreated() {
        if (initTimestamp == 0L) return
        if (splashStayTime == 0L) return
        reportAppCreatedTime()
        val result = getTimestamp() - initTimestamp - splashStayTime
        Log.d(TAG, "reportOnRoomCreated, timeCost: $result, from: ${getStartFrom()}")
        reportData(timePoint = "直播间", timeConsume = result)
    }

    fun reportOnRoomDrawn() {
        if (initTimestamp != 0L && splashStayTime != 0L) {
            val result = getTimestamp() - initTimestamp - splashStayTime
            val pointListStr = getPointListStr()
            val coldStart = isCodeStart()
            Log.d(
                TAG, "reportOnRoomDrawn, timeCost: $result," +
                        " from: ${getStartFrom()}, coldStart: $coldStart, points: $pointListStr"
            )
            reportData(timePoint = "直播间渲染完成", timeConsume = result, points = pointListStr)
        }
        // As in the home case, the launch state is cleared even when the guard skipped the event.
        reset()
    }

    /**
     * Produces for example "(App, 120ms) -> (SplashActivity, 450ms)", and an empty string when
     * there are no checkpoints.
     */
    private fun getPointListStr(): String = buildString {
        pointList.forEachIndexed { index, pair ->
            if (index != 0) {
                append(" -> ")
            }
            append("(").append(pair.first).append(", ")
                .append(pair.second).append("ms)")
        }
    }

    private fun reportData(
        timePoint: String,
        timeConsume: Long,
        points: String = "",
    ) {
        val coldStart = isCodeStart()
        val isFirstTimeToday = getIsFirstLaunchToday?.invoke() ?: true
        val startFromDetailStr = fromDetail

        val data = SaData().also {
            it.putString(SaCol.TIME_POINT, timePoint)
            it.putLong(SaCol.TIME_CONSUME, timeConsume)
            it.putString(SaCol.START_FROM, getStartFrom())
            it.putString(SaCol.START_FROM_DETAIL, startFromDetailStr)
            // Marked as resumed from background whenever no "App" checkpoint was recorded.
            it.putBoolean(SaCol.RESUME_FROM_BACKGROUND, !coldStart)
            it.putBoolean(SaCol.IS_FIRST_TIME_TODAY, isFirstTimeToday)
            it.putString(SaCol.MESSAGE, points)
            // For a negative duration, the raw start time, splash stay and current time are
            // attached so the value can be traced.
            if (timeConsume < 0L) {
                val errMsg = "initTimestamp: $initTimestamp, splashStayTime: $splashStayTime, curTimestamp: ${getTimestamp()}"
                it.putString(SaCol.ERROR_MESSAGE, errMsg)
            }
            // Any throwable while reading deeplink data is printed and swallowed so the event is
            // still sent; a null room id is sent as 0.
            try {
                val deeplinkData = DeeplinkManager.deeplinkLiveData.value
                if (deeplinkData != null) {
                    it.putString(SaCol.DEEPLINK, deeplinkData.data.toString())
                    it.putInt(SaCol.ROOM_ID, deeplinkData.roomId ?: 0)
                }
            } catch (e: Throwable) {
                e.printStackTrace()
            }
        }
        // The hook runs before tracking, so fields it adds go out with the event.
        reportLocation?.invoke(data)
        SaUtils.track(SaPage.AppStartTimeRecord, data)
    }

    /**
     * 记录点中有 App 则认为是冷启动，否则认为是热启动
     */
    private fun isCodeStart(): Boolean {
        pointList.forEach {
            if ("App" == it.first) {
                return true
            }
        }
        return false
    }

    private fun getTimestamp(): Long {
        // Elapsed realtime is monotonic and keeps counting through deep sleep, so wall-clock
        // changes do not skew durations.
        return SystemClock.elapsedRealtime()
    }

    /**
     * 第一屏幕绘制完成上报
     */
    fun reportOnFirstScreen(className: String) {
        // Skips the launch-state checks; for any class name not in this list it sends a zero
        // duration with the class name as the message.
        val excludeList = listOf("SplashActivity", "LiveHomeActivity", "LiveDetailActivity")
        if (className in excludeList) {
            Log.d(TAG, "reportOnFirstScreen, excludeList contains $className")
            return
        }
        this.reportData(timePoint = "第一个页面", timeConsume = 0, points = className)
    }

    private fun List<Pair<String, Long>>.log(): String {
        // The list is formatted only in debug builds; otherwise the log gets an empty string.
        return if (DevConstants.DEBUG) {
            this.map { "{${it.first}," + it.second + "}" }.toString()
        } else {
            ""
        }
    }
}

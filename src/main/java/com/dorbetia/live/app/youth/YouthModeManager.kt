/*
 * Enforces a youth (minor) mode: it decides when to prompt the once-per-day youth-mode dialog,
 * limits how long youth mode may be used, and blocks use during the nightly unavailable hours.
 * init wires it to YouthHelper, EventBus and activity lifecycle callbacks, then initYouthMode
 * reads the user's teenager flag and starts the matching countdowns. Countdowns run in
 * OfficialTimer under integer keys 32 to 35, all reported to one listener that routes each finish
 * to a dialog or a password page. Per-day state (last dialog date, timeout flag, validated night
 * window) is kept in a dedicated MMKV store, while activityRef supplies the activity those pages
 * are launched from.
 */
package com.dorbetia.live.app.youth

import android.app.Activity
import android.app.Application
import android.content.Context
import android.os.Looper
import androidx.fragment.app.FragmentActivity
import com.dorbetia.base.dev.DevConstants
import com.dorbetia.library.log.L
import com.dorbetia.live.LiveBridge
import com.dorbetia.live.activity.LiveDetailActivity
import com.dorbetia.live.app.LiveInitSys
import com.dorbetia.live.app.push.PushNotifyActivity
import com.dorbetia.live.app.splash.SplashActivity
import com.dorbetia.live.base.bean.Flavor
import com.dorbetia.live.base.config.SysProperties
import com.dorbetia.live.base.dao.AccountManager
import com.dorbetia.live.base.dao.DataJavaModule
import com.dorbetia.live.base.event.UserInfoUpdateEvent
import com.dorbetia.live.base.utils.MMKVUtils
import com.dorbetia.live.base.utils.TimestampUtils
import com.dorbetia.live.home.LiveHomeActivity
import com.dorbetia.live.room.officialRoom.OfficialTimer
import com.dorbetia.youth.YouthHelper
import com.dorbetia.youth.activity.YouthPasswordActivity
import com.dorbetia.youth.dialog.YouthDialog
import com.blankj.utilcode.util.ActivityUtils
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import java.lang.ref.WeakReference
import java.util.Calendar
import java.util.Date

object YouthModeManager : YouthHelper.Listener{
    private const val TAG = "YouthModeManager"

    /**
     * Keys of the dedicated MMKV store; the date values are compared as exact strings built by
     * CurDate.
     */
    private const val MMKV_NAME = "youth_mode_mmkv"
    private const val KEY_LAST_SHOW_DATE = "key_last_show_date"
    private const val KEY_IS_USE_TIMEOUT = "key_is_use_timeout"
    private const val KEY_UNAVAILABLE_TIME = "key_unavailable_time"

    // 首次启动App时弹窗计时时长
    private const val FIRST_LAUNCH_COUNT_DOWN = 5 * 60 * 1000L

    // 默认允许未成年人使用的时长
    private const val USE_LIMIT_TIME = 40 * 60 * 1000L

    // 使用时长计时开始时间
    private var startCountDownTimestamp = 0L

    /**
     * Read by initYouthMode so the youth home page is not started again when it is already
     * showing.
     */
    @JvmField
    var isShowYouthHomeActivity: Boolean = false

    /**
     * Mirrors the user's teenager flag; onUserInfoUpdateEvent compares the two to detect a mode
     * change.
     */
    @Volatile
    var isOpenYouthMode = false

    // 是否在禁用时间段内开启的青少年模式
    var isOpenYouthModeOnUnAvailableTime = false

    // 强制弹出青少年弹窗配置
    @Volatile
    var showDialog: Boolean = false

    /**
     * Weakly held so a finished activity can be collected; each page and dialog launcher returns
     * early when it is null.
     */
    @JvmField
    var activityRef: WeakReference<Activity>? = null

    /**
     * While true, forceShowDialog shows nothing.
     */
    @JvmField
    var isShowForegroundActivity = false

    // 是否有进入过主页的Activity
    @JvmField
    var isShowHomeActivity = false

    /**
     * Lazy, so the store is opened only on first access.
     */
    private val mmkv: MMKVUtils by lazy {
        MMKVUtils.getInstance(MMKV_NAME)
    }

    private
    /**
     * Shared by every countdown started here; the key passed to onFinish identifies which one
     * ended.
     */
    val timeListener : OfficialTimer.Listener =
        object : OfficialTimer.Listener {
            override fun onTick(key: Int, millisUntilFinished: Long) {}
            override fun onFinish(key: Int) {
                // 32 is the first-launch dialog delay, 33 the usage limit, 34 the wait until the
                // night window starts, 35 the grace period after enabling youth mode at night.
                when (key) {
                    // 首次启动弹窗计时
                    32 -> {
                        // Setting the flag first is required, because forceShowDialog does nothing
                        // unless showDialog is true.
                        showDialog = true
                        forceShowDialog("first_launch_finish")
                    }

                    // 使用时长计时
                    33 -> {
                        // The usage limit has fired, so the pending night-window timer is dropped
                        // and only one blocking page is shown.
                        OfficialTimer.stopCountDown(34)
                        showUseLimitPage()
                    }

                    // 进入禁用时间段计时
                    34 -> {
                        // The night window has started, so the usage timer is dropped.
                        OfficialTimer.stopCountDown(33)
                        showAvailableTimeLimitPage()
                    }
                    // 禁用时间段内开启青少年模式后的计时
                    35 -> {
                        // Clearing the flag makes isShowUnavailableTimePage apply the night check
                        // again, so showAvailableTimeLimitPage can block.
                        isOpenYouthModeOnUnAvailableTime = false
                        showAvailableTimeLimitPage()
                    }
                }
            }
        }

    /**
     * Entry point to call once with the Application; the lifecycle callbacks are registered last,
     * after the initial state is computed.
     */
    fun init(app: Application) {
        L.i(TAG) { "init" }
        // For this flavor nothing is registered or started, so the mode stays off.
        if (DevConstants.FLAVOR == Flavor.QazLive) {
            // QazLive 不开启青少年模式
            return
        }
        YouthHelper.listener = this
        EventBus.getDefault().register(this)
        // Because this is reset just before initYouthMode, the youth home page is never opened
        // from init itself, only on later re-initialisation.
        isShowHomeActivity = false
        initYouthMode()
        app.registerActivityLifecycleCallbacks(YouthModeActivityCallbacks())
    }

    /**
     * Also rerun by onUserInfoUpdateEvent after clean(), so it stops each timer before restarting
     * it.
     */
    private fun initYouthMode() {
        L.i(TAG) { "initYouthMode" }
        val userInfo = DataJavaModule.getUserInfo()
        showDialog = false
        isOpenYouthMode = userInfo.teenager
        if (!isOpenYouthMode) {
            // 非青少年模式
            if (LiveInitSys.isFirstLaunchApp()) {
                // Stopping first avoids a duplicate key-32 countdown if one is still running.
                OfficialTimer.stopCountDown(32)
                TimestampUtils.runOnSyncTimestamp {
                    OfficialTimer.startCountDown(
                        32,
                        FIRST_LAUNCH_COUNT_DOWN, timeListener, 10_000L, false
                    )
                }
            } else {
                // 用户以前使用过App, 看本地缓存是否已经弹窗过，没有则弹出弹窗
                val hasShow: Boolean = checkCurDateHasShow()
                L.i(TAG) { "init, hasShow: $hasShow" }
                if (!hasShow) {
                    // Only marks the dialog as due; it is shown when isShowDialog or
                    // forceShowDialog is later checked.
                    showDialog = true
                }
            }
        } else {
            // 青少年模式直接进入青少年模式主页
            if (isShowHomeActivity && !isShowYouthHomeActivity) {
                ActivityUtils.getTopActivity()?.let {
                    // 在有进入过主页Activity的条件下再进入青少年主页，避免开屏和首次弹窗逻辑残缺
                    startYouthModeHomeActivity(it)
                }
            }

            OfficialTimer.stopCountDown(33)

            // 青少年进入后开启使用时长计时
            startCountDownTimestamp = System.currentTimeMillis()
            // A limit already reached today (stored flag) is not restarted; resetUseCountDown or
            // exitYouthMode clear it.
            if (!isUseTimeout()) {
                // 如果使用时长项超出，则不再重新计算时长
                startUseLimitCountDown()
            }
        }
    }

    /**
     * 开启青少年的使用时间计时
     */
    private fun startUseLimitCountDown() {
        // The configured value is in seconds; a value of 0 or less falls back to USE_LIMIT_TIME,
        // e.g. 0 gives 40 * 60 * 1000 = 2,400,000 ms.
        var timeout = SysProperties.youthUseTimeout.get().toLong() * 1000
        if (timeout <= 0L) {
            timeout = USE_LIMIT_TIME
        }
        val delay = timeout
        TimestampUtils.runOnSyncTimestamp {
            OfficialTimer.startCountDown(
                33,
                delay, timeListener, 10_000L, false
            )
        }
    }

    /**
     * 开启青少年进入禁用时间段计时
     */
    private fun startUnavailableTimeCountDown() {
        // Only hour and minute are set, so seconds and milliseconds stay at the current values.
        val calendar = Calendar.getInstance()
        calendar.set(Calendar.HOUR_OF_DAY, 22)
        calendar.set(Calendar.MINUTE, 0)
        // At 21:30:15 the target is 22:00:15 today, so the delta is about 30 minutes minus a few
        // milliseconds.
        val timeDelta = calendar.time.time - Date().time
        L.i(TAG) { "startUnavailableTimeCountDown, timeDelta=$timeDelta" }
        // At or after 22:00 the target is already past, so no key-34 timer is started.
        if (timeDelta <= 0) {
            return
        }
        val unit = 1000L
        // Rounds up to a whole second: 1,799,997 ms gives (1799 + 1) * 1000 = 1,800,000 ms.
        val delay = (timeDelta / unit + 1) * unit // 补到秒
        TimestampUtils.runOnSyncTimestamp {
            OfficialTimer.startCountDown(
                34, delay,
                timeListener, 1000L, false
            )
        }
    }

    private val curDate: CurDate
        get() = CurDate(Calendar.getInstance())

    /**
     * True only when the dialog is due, youth mode is off and the dialog has not yet been shown
     * today.
     */
    val isShowDialog: Boolean
        get() {
            L.i(TAG) { "isShowDialog" }
            if (!showDialog) return false
            return if (isOpenYouthMode) false else !checkCurDateHasShow()
        }

    /**
     * Besides answering, this rearms the night-window timer when called during the allowed hours.
     */
    fun isShowUnavailableTimePage(): Boolean {
        if (!isOpenYouthMode) return false
        // When youth mode was enabled inside the night window, the key-35 grace timer governs
        // instead and this returns false.
        if (!isOpenYouthModeOnUnAvailableTime) {
            // 不需要对设置前的青少年模式禁用时间段做限制
            if (curDate.isInUnavailableTime) {
                // Blocks unless the password was validated for this same night window.
                return !isValidateInUnavailableTime()
            } else {
                // Outside the window it restarts the countdown to 22:00 so the block fires on
                // time.
                OfficialTimer.stopCountDown(34)
                startUnavailableTimeCountDown()
            }
        }
        return false
    }

    fun isUseTimeout(): Boolean {
        return mmkv.getBoolean(KEY_IS_USE_TIMEOUT, false)
    }

    /**
     * Matches only when the stored night-window string equals the current one; outside the window
     * the current string is empty and never matches.
     */
    private fun isValidateInUnavailableTime(): Boolean {
        val lastUnavailableTime = mmkv.getString(KEY_UNAVAILABLE_TIME, "")
        return !lastUnavailableTime.isNullOrEmpty() && curDate.unavailableDateStr == lastUnavailableTime
    }

    /**
     * Stores the current night window, so one validation covers the rest of that window, including
     * after midnight.
     */
    override fun validateUnavailableTimeSuccess() {
        mmkv.put(KEY_UNAVAILABLE_TIME, curDate.unavailableDateStr)
    }

    /**
     * Marks the dialog as shown for today and cancels the pending first-launch dialog timer.
     */
    fun saveCurDate() {
        showDialog = false
        OfficialTimer.stopCountDown(32)
        val curDate = curDate
        L.i(TAG){ "saveCurDate, $curDate"}
        mmkv.put(
            KEY_LAST_SHOW_DATE, curDate.showDateStr
        )
    }

    /**
     * Clears the timeout flag and, in youth mode only, starts a fresh full usage period.
     */
    override fun resetUseCountDown() {
        L.i(TAG) { "resetUseCountDown, isOpenYouthMode: $isOpenYouthMode" }
        OfficialTimer.stopCountDown(33)
        mmkv.put(KEY_IS_USE_TIMEOUT, false)
        if (isOpenYouthMode) {
            startCountDownTimestamp = System.currentTimeMillis()
            startUseLimitCountDown()
        }
    }

    /**
     * Persists the teenager flag to the user info and starts the usage timer.
     */
    override fun enterYouthMode() {
        L.i(TAG){ "enterYouthMode" }
        OfficialTimer.stopCountDown(32)
        isOpenYouthMode = true
        DataJavaModule.getUserInfo().teenager = true
        // 修改数据库数据
        AccountManager.saveUserInfo(DataJavaModule.getUserInfo())

        // 设置使用时间
        mmkv.put(KEY_IS_USE_TIMEOUT, false)
        startUseLimitCountDown()

        // 判断是否在非使用时间段
        isOpenYouthModeOnUnAvailableTime = curDate.isInUnavailableTime
        // Entering youth mode inside the night window gives a 30 s grace period; key 35 then
        // blocks the app.
        if (isOpenYouthModeOnUnAvailableTime) {
            OfficialTimer.stopCountDown(35)
            OfficialTimer.startCountDown(
                35,
                30_000L, timeListener, invokeTick = false
            )
        }
    }

    /**
     * Stops every youth timer and persists the flag; key 32 is not stopped here.
     */
    override fun exitYouthMode() {
        L.i(TAG){ "exitYouthMode"}
        OfficialTimer.stopCountDown(33)
        OfficialTimer.stopCountDown(34)
        OfficialTimer.stopCountDown(35)
        isOpenYouthModeOnUnAvailableTime = false
        isOpenYouthMode = false
        DataJavaModule.getUserInfo().teenager = false
        AccountManager.saveUserInfo(DataJavaModule.getUserInfo())
        // 重置使用时间
        mmkv.put(KEY_IS_USE_TIMEOUT, false)
    }

    override fun startLiveHomeActivity(context: Context) {
        LiveHomeActivity.start(context, "YouthModeManager")
    }

    override fun startYouthModeHomeActivity(context: Context) {
        YouthModeHomeActivity.start(context)

    }

    /**
     * 强制弹出青少年弹窗，输入字符串用于区分调用来源
     * @param from 调用源
     */
    fun forceShowDialog(from: String) {
        // Called by the key-32 timer and by other callers; the string is used only for logging.
        L.i(TAG) { "forceShowDialog, from: $from, showDialog: $showDialog, isShowHomeActivity: $isShowHomeActivity, isOpenYouthMode: $isOpenYouthMode" }
        // Shown only after a home activity has been seen, with youth mode off and no
        // foreground-activity block.
        if (showDialog && isShowHomeActivity && !isOpenYouthMode && !isShowForegroundActivity) {
            if (checkCurDateHasShow()) {
                L.i(TAG) { "forceShowDialog, current day has show" }
                return
            }
            val activity = activityRef?.get()
            if (activity == null) {
                L.i(TAG) { "forceShowDialog, activity is null" }
                return
            }
            // Splash and push-notification activities are never used to host the dialog.
            if (!checkActivity(activity)) {
                L.i(TAG) { "forceShowDialog, checkActivity is false, class: ${activity::class.java}" }
                return
            }
            // Saved before the type check, so the day counts as shown even when the activity is
            // not a FragmentActivity.
            saveCurDate()
            if (activity is FragmentActivity) {
                YouthDialog.show(activity)
            }
        }
    }

    /**
     * 展示使用时间到达弹窗
     */
    private fun showUseLimitPage() {
        // Launched from whatever activity activityRef holds when key 33 finishes.
        L.i(TAG) { "showUseLimitPage, isOpenYouthMode: $isOpenYouthMode" }
        if (isOpenYouthMode) {
            val activity = activityRef?.get()
            if (activity == null) {
                L.i(TAG) { "showUseLimitPage, activity is null" }
                return
            }
            // Persisting the timeout stops initYouthMode from restarting the usage timer until it
            // is reset.
            mmkv.put(KEY_IS_USE_TIMEOUT, true)
            // Only a LiveDetailActivity gives a room id; any other activity passes 0.
            val roomId = if (activity is LiveDetailActivity) activity.roomId else 0
            activity.startActivity(YouthPasswordActivity.getIntent(activity, 3, roomId = roomId))
            activity.overridePendingTransition(0, 0)
            // A room id above 0 means the live room is finished after the page is opened over it.
            if (roomId > 0) { //直播房间界面先进入直播房间，再弹窗，关闭直播房间
                activity.finish()
            }
        }
    }


    /**
     * 展示当前时间段不能进入app
     */
    private fun showAvailableTimeLimitPage() {
        // Same launch pattern as showUseLimitPage, but gated by isShowUnavailableTimePage, which
        // may also rearm the key-34 timer.
        L.i(TAG) { "showAvailableTimeLimitPage, isOpenYouthMode: $isOpenYouthMode" }
        if (isOpenYouthMode) {
            val activity = activityRef?.get()
            if (activity == null) {
                L.i(TAG) { "showAvailableTimeLimitPage, activity is null" }
                return
            }
            if (isShowUnavailableTimePage()) {
                val roomId: Int = if (activity is LiveDetailActivity) activity.roomId else 0
                activity.startActivity(YouthPasswordActivity.getIntent(activity, 2, roomId = roomId))
                activity.overridePendingTransition(0, 0)
                if (roomId > 0) { //直播房间界面先进入直播房间，再弹窗，关闭直播房间
                    activity.finish()
                }
            }
        }
    }

    private fun checkActivity(activity: Activity): Boolean {
        return activity !is SplashActivity && activity !is PushNotifyActivity
    }

    /**
     * Compares today's "year-month-day" string with the stored one; a missing or empty value
     * counts as not shown.
     */
    internal fun checkCurDateHasShow(): Boolean {
        val showDateStr = curDate.showDateStr
        val lastShowDate = mmkv.getString(KEY_LAST_SHOW_DATE, "")
        return !lastShowDate.isNullOrEmpty() && showDateStr == lastShowDate
    }

    private fun checkThread() {
        if (Thread.currentThread() != Looper.getMainLooper().thread) {
            throw RuntimeException("not in main thread")
        }
    }

    /**
     * Stops all four countdown keys before a mode switch recomputes them.
     */
    private fun clean() {
        OfficialTimer.stopCountDown(32)
        OfficialTimer.stopCountDown(33)
        OfficialTimer.stopCountDown(34)
        OfficialTimer.stopCountDown(35)
    }

    override fun toLiveRoom(roomId: Int) {
        LiveBridge.toLiveRoom(roomId, "青少年模式")
    }

    /**
     * Delivered on the main thread; it acts only when the stored teenager flag differs from the
     * cached mode.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onUserInfoUpdateEvent(event: UserInfoUpdateEvent) {
        if (DataJavaModule.getUserInfo().teenager != isOpenYouthMode) {
            // 当前UserInfo信息和缓存信息不一致，变更青少年模式流程
            clean()
            initYouthMode()
        }
    }

    /**
     * Snapshot of the local calendar at creation; each curDate access builds a new one.
     */
    private data class CurDate(val year: Int, val month: Int, val day: Int, val hour: Int) {
        /**
         * Calendar.MONTH is zero-based, so 1 is added to give 1 to 12.
         */
        constructor(calendar: Calendar):this(
            calendar[Calendar.YEAR],
            calendar[Calendar.MONTH] + 1,
            calendar[Calendar.DAY_OF_MONTH],
            calendar[Calendar.HOUR_OF_DAY]
        )

        val showDateStr: String
            get() {
                // Values are not zero-padded, so the same day always yields the same string.
                return "$year-$month-$day"
            }

        // 22点至次日6点为禁用时间段
        val isInUnavailableTime: Boolean
            get() {
                // The window spans midnight, so hours 22 and 23 and 0 to 5 are inside it.
                return hour >= 22 || hour < 6
            }

        val unavailableDateStr: String
            get() {
                // Both halves of one night produce the same key: on day D at 23:00 and at 02:00 of
                // D+1 the result is "D-(D+1)", each part in showDateStr form; daytime hours give
                // an empty string.
                return if (hour < 6) {
                    val instance = Calendar.getInstance()
                    instance.add(Calendar.DATE, -1)
                    CurDate(instance).showDateStr + "-" + showDateStr
                } else if (hour >= 22) {
                    val instance = Calendar.getInstance()
                    instance.add(Calendar.DATE, 1)
                    showDateStr + "-" + CurDate(instance).showDateStr
                } else {
                    ""
                }
            }
    }
}

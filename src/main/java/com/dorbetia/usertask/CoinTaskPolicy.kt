/*
 * Keeps process-wide state for coin tasks and the daily check-in popup. Task lists and check-in
 * status are fetched through one lazily built UserTasksViewModel; results and errors are
 * republished on RxLiveData, and a red-point flag is also pushed to ImRedPointPolicy. The object
 * registers with EventBus on first use and reacts on the main thread to refresh, auto-login, share
 * and app-resume events. Popup limits live in an MMKV store. Callers ask canShowAttendDialog, then
 * report setHasShowAttend when the popup is shown and clickAttend or showButNotAttend afterwards;
 * those calls keep the counters the check reads.
 */
package com.dorbetia.usertask

import com.dorbetia.base.dev.DevConstants
import com.dorbetia.library.log.L
import com.dorbetia.live.base.config.utils.SysConfigUtil
import com.dorbetia.live.base.event.AppResumeEvent
import com.dorbetia.live.base.event.RefreshLiveTaskEvent
import com.dorbetia.live.base.event.ShareSuccessEvent
import com.dorbetia.live.base.event.ShareWxSessionEvent
import com.dorbetia.live.base.event.login.AutoLoginEvent
import com.dorbetia.live.base.policy.ImRedPointPolicy
import com.dorbetia.live.base.utils.AppEntry
import com.dorbetia.live.base.utils.BaseUtils
import com.dorbetia.live.base.utils.MMKVUtils
import com.dorbetia.live.base.utils.NotificationUtils
import com.dorbetia.live.base.viewmodel.RxLiveData
import com.dorbetia.usertask.bean.LiveTaskItem
import com.dorbetia.usertask.bean.UserTaskMsg
import com.dorbetia.usertask.bean.UserTaskStatus
import com.dorbetia.usertask.viewmodel.UserTasksViewModel
import java.util.Calendar
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

object CoinTaskPolicy {
    private const val TAG = "CoinTaskPolicy"
    /**
     * Last status from queryAttend, later replaced by setHasAttend; it stays null until a query
     * succeeds.
     */
    var userTaskStatus: UserTaskStatus? = null
    /**
     * Time of the last ShareWxSessionEvent while that share awaits reporting; 0 when nothing is
     * pending.
     */
    private var shareWxSessionTime = 0L
    private var showRedPoint = false
    private var hasShowAttend = false
    private var notAttendWhenLaunch = false
    private const val ATTEND_NOT_ATTEND_TIMES = "ATTEND_NOT_ATTEND_TIMES"
    private const val ATTEND_DIALOG_TODAY_TIMES = "ATTEND_DIALOG_TODAY_TIMES"
    private const val LAST_SHOW_ATTEND_DIALOG = "LAST_SHOW_ATTEND_DIALOG"
    private val userTasksViewModel by lazy {
        UserTasksViewModel()
    }

    private const val SCENE_SESSION = 0
    private const val SCENE_TIMELINE = 1
    private const val SCENE_CLIP = 2

    /**
     * Registration happens when the object is first touched, so the subscriber methods only see
     * events posted after that.
     */
    init {
        EventBus.getDefault().register(this)
    }

    val userTasksLiveData by lazy {
        RxLiveData<UserTaskMsg>()
    }

    val userTasksErrorLiveData by lazy {
        RxLiveData<Throwable>()
    }

    val redPointLiveData by lazy {
        RxLiveData<Boolean>()
    }
    private val mmkv by lazy { MMKVUtils.getInstance("CoinTaskPolicy") }

    fun getUserTasks(isNoticeOn: Boolean = NotificationUtils.areNotificationsEnabled(BaseUtils.getContext())) {
        userTasksViewModel.getUserTasks(isNoticeOn, {
            checkRedPoint(it)
            userTasksLiveData.postValue(it)
        }, {
            userTasksErrorLiveData.postValue(it)
        })
    }

    /**
     * Errors are ignored, leaving the stored status unchanged. In this object, notAttendWhenLaunch
     * is only ever set to true and is never cleared.
     */
    fun queryAttend(fromLaunch: Boolean = false) {
        userTasksViewModel.queryAttendance({
            userTaskStatus = it
            if (fromLaunch && !it.isAttended) {
                notAttendWhenLaunch = true
            }
        }, {

        })
    }

    fun setNotAttendWhenLaunch() {
        notAttendWhenLaunch = true
    }

    fun showRedPoint(): Boolean {
        return showRedPoint
    }

    /**
     * Shows from "任务中心" still set hasShowAttend, but they neither stamp the last-show time nor
     * raise the daily count that canShowAttendDialog limits.
     */
    fun setHasShowAttend(from: String) {
        hasShowAttend = true
        if(from != "任务中心") {
            mmkv.put(LAST_SHOW_ATTEND_DIALOG, System.currentTimeMillis())
            val todayTimes = mmkv.getInt(ATTEND_DIALOG_TODAY_TIMES, 0)
            mmkv.put(ATTEND_DIALOG_TODAY_TIMES, todayTimes + 1)
        }
    }

    fun isNotAttendWhenLaunch(): Boolean {
        return notAttendWhenLaunch
    }

    fun isHasShowAttend(): Boolean {
        return hasShowAttend
    }

    /**
     * The return leaves the whole function at the first task with status 1. The flag is only ever
     * set here, never cleared, so results from several lists combine as OR.
     */
    private fun checkIsComplete(taskList: List<LiveTaskItem>) {
        if (taskList.isNotEmpty() && AppEntry.showUserTask()) {
            taskList.forEach {
                if (it.status == 1) {
                    showRedPoint = true
                    return
                }
            }
        }
    }

    /**
     * The flag is reset first so it reflects only this response. Any list holding a status-1 task
     * then turns it on, but only when AppEntry.showUserTask() is true.
     */
    private fun checkRedPoint(userTaskMsg: UserTaskMsg) {
        showRedPoint = false
        userTaskMsg.beginnerTasks?.run {
            checkIsComplete(this)
        }
        userTaskMsg.dailyTasks?.run {
            checkIsComplete(this)
        }
        userTaskMsg.longTermTasks?.run {
            checkIsComplete(this)
        }
        userTaskMsg.recommendTasks?.run {
            checkIsComplete(this)
        }
        redPointLiveData.postValue(showRedPoint)
        ImRedPointPolicy.setShowCoinTaskRedPoint(showRedPoint)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onRefreshLiveTaskEvent(event: RefreshLiveTaskEvent) {
        getUserTasks()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onAutoLoginEvent(event: AutoLoginEvent) {
        queryAttend(true)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onShareSuccessEvent(event: ShareSuccessEvent) {
        // If the success event arrives while a session share is pending, task 15 is reported here,
        // and the pending time is cleared so onAppResumeEvent does not report it again. A
        // shareType of 0 with nothing pending is not reported.
        if (event.shareType != 0 || shareWxSessionTime > 0L) {
            userTasksViewModel.notifyFinishTask(15, null)
            if (DevConstants.DEBUG) {
                L.d(TAG) { "onShareSuccessEvent shareType:${event.shareType}" }
            }
        }
        shareWxSessionTime = 0L
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onShareWxSessionEvent(event: ShareWxSessionEvent) {
        shareWxSessionTime = System.currentTimeMillis()
        if (DevConstants.DEBUG) {
            L.d(TAG) { "onShareWxSessionEvent" }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onAppResumeEvent(event: AppResumeEvent) {
        if (DevConstants.DEBUG) {
            L.d(TAG) { "onAppResumeEvent" }
        }
        // Handles a session share that got no success event. On the first resume more than 2000 ms
        // after the share, task 15 is reported and the pending time cleared; an earlier resume
        // leaves it pending.
        if (shareWxSessionTime > 0L && System.currentTimeMillis() - shareWxSessionTime > 2000L) {
            userTasksViewModel.notifyFinishTask(15, null)
            shareWxSessionTime = 0L
            if (DevConstants.DEBUG) {
                L.d(TAG) { "onAppResumeEvent and report" }
            }
        }

    }

    /**
     * Rebuilds the status with true as the first constructor argument and every other field copied
     * over. Does nothing while userTaskStatus is null.
     */
    fun setHasAttend() {
        userTaskStatus?.let {
            userTaskStatus = UserTaskStatus(
                true, it.awards, it.maxExtraAwardDays, it.extraAwards,
                it.totalExtraAwards, it.continuous, it.day
            )
        }
    }

    /**
     * Checks run in order: the global switch (default off), the per-source switch (default on, and
     * unknown sources are allowed), then, except for "任务中心", the not-attended cap (default 9) and
     * the per-day cap (default 3). Example: last shown earlier today with a count of 3 returns
     * false. Last shown on an earlier day resets the count to 0 and returns true.
     */
    fun canShowAttendDialog(from: String): Boolean {
        //根据系统配置判断能否弹出签到弹窗
        if (!SysConfigUtil.getBoolean("canShowAttendDialog", false)) {
            return false
        }
        val enable = when (from) {
            "任务中心" -> {
                SysConfigUtil.getBoolean("userTaskShowAttendDialog", true)
            }
            "首页" -> {
                SysConfigUtil.getBoolean("homePageAttendDialog", true)
            }
            "个人中心" -> {
                SysConfigUtil.getBoolean("personalCenterAttendDialog", true)
            }
            //未知的地方弹出都可以弹出
            else -> {
                true
            }
        }
        if (!enable) {
            return false
        }
        //任务中心不受次数限制
        if (from == "任务中心") {
            return true
        }
        //连续签到不成功超过一定次数不在弹窗
        val notAttendTimes = mmkv.getInt(ATTEND_NOT_ATTEND_TIMES)
        if (notAttendTimes >= SysConfigUtil.getInt("notAttendTimeUpLimit", 9)) {
            return false
        }
        val lastShowTime = mmkv.getLong(LAST_SHOW_ATTEND_DIALOG, 0L)
        if (lastShowTime <= 0L) {
            return true
        }
        val lastTime = Calendar.getInstance()
        lastTime.timeInMillis = lastShowTime
        val lastDayOfYear = lastTime.get(Calendar.DAY_OF_YEAR)
        val lastMonth = lastTime[Calendar.MONTH]
        val lastYear = lastTime[Calendar.YEAR]
        val currentTime = Calendar.getInstance()
        currentTime.timeInMillis = System.currentTimeMillis()
        val currentMonth = currentTime[Calendar.MONTH]
        val currentYear = currentTime[Calendar.YEAR]
        val currentDayOfYear = currentTime.get(Calendar.DAY_OF_YEAR)
        // Matching day of year and year identifies the same calendar day in the device's default
        // time zone. A different day resets the stored count to 0 even before anything is shown.
        if (lastDayOfYear == currentDayOfYear && lastMonth == currentMonth && lastYear == currentYear) {
            val todayTimes = mmkv.getInt(ATTEND_DIALOG_TODAY_TIMES, 0)
            //超过一天最大弹窗限制次数，直接不弹窗
            if (todayTimes >= SysConfigUtil.getInt("attendDialogTimesUpLimitOneDay", 3)) {
                return false
            }
        } else {
            //超过一天就清零
            mmkv.put(ATTEND_DIALOG_TODAY_TIMES, 0)
        }
        return true
    }

    fun showButNotAttend(from: String) {
        //只记录首页和个人中心的没有签到的个数
        if (from != "任务中心") {
            // Counts popups closed without checking in. Once the count reaches
            // notAttendTimeUpLimit, canShowAttendDialog refuses non-"任务中心" popups until
            // clickAttend resets it.
            val notAttendTimes = mmkv.getInt(ATTEND_NOT_ATTEND_TIMES)
            mmkv.put(ATTEND_NOT_ATTEND_TIMES, notAttendTimes + 1)
        }
    }

    fun clickAttend(from: String) {
        //签到后清零首页和个人中心的没有签到的个数
        if (from != "任务中心") {
            mmkv.put(ATTEND_NOT_ATTEND_TIMES, 0)
        }

    }
}

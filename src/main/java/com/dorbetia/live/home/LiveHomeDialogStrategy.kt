/*
 * Runs the home screen's startup popups one at a time as a chain. show(type) picks a step by its
 * TYPE_ constant, and each step either displays its dialog or calls show with the next type,
 * giving the order: guide, privacy policy, youth mode, check tips, startup popups, app update,
 * clipboard, daily attend, live recommendation. Some steps resume the chain from a dismiss, done
 * or LiveData callback, while others stop once their dialog is up. The companion's deeplink flags,
 * shared by every instance, limit which steps may display anything, and showIndex counts dialogs
 * shown so far, which suppresses the cached-status attend dialog.
 */
package com.dorbetia.live.home

import androidx.activity.viewModels
import androidx.fragment.app.FragmentActivity
import androidx.live.lifecycle.DefaultObserver
import com.dorbetia.base.dev.DevConstants
import com.dorbetia.library.log.L
import com.dorbetia.live.app.LiveInitSys
import com.dorbetia.live.app.check.CheckTipsDialog
import com.dorbetia.live.app.youth.YouthModeManager
import com.dorbetia.live.base.bean.Flavor
import com.dorbetia.live.base.bean.sys.Version
import com.dorbetia.live.base.config.utils.SysConfigUtil
import com.dorbetia.live.base.manager.UserManager
import com.dorbetia.live.base.utils.SharePreferencesManager
import com.dorbetia.live.bean.startup.LiveStartPopUp
import com.dorbetia.live.bean.startup.StartupPopups
import com.dorbetia.live.home.event.LiveRecommendShowEvent
import com.dorbetia.live.home.manager.ClipboardManager
import com.dorbetia.live.home.policy.CheckPolicyUpdateViewModel
import com.dorbetia.live.viewmodel.StartupViewModel
import com.dorbetia.live.widget.dialog.StartupDialog
import com.dorbetia.sawa.account.AccountServiceWrapper
import com.dorbetia.setting.dialog.AppUpgradeDialog
import com.dorbetia.usertask.CoinTaskPolicy
import com.dorbetia.usertask.bean.UserTaskStatus
import com.dorbetia.usertask.dialog.AttendDialog
import com.dorbetia.usertask.viewmodel.UserTasksViewModel
import com.dorbetia.youth.dialog.YouthDialog
import com.blankj.utilcode.util.AppUtils
import org.greenrobot.eventbus.EventBus

/**
 * 用于控制启动Dialog弹窗的策略，确保各弹窗按顺序有序弹出
 */
class LiveHomeDialogStrategy(private val activity: FragmentActivity) : Callback {
    /**
     * Scoped to the activity, so it is shared with anything else in that activity that asks for
     * the same view model.
     */
    private val checkPolicyUpdateViewModel: CheckPolicyUpdateViewModel by activity.viewModels()

    /**
     * Created on first access, so its observers are only registered with the activity once the
     * startup step actually runs; it is built directly rather than through viewModels, so it
     * belongs to this strategy instance.
     */
    private val startupViewModel: StartupViewModel by lazy {
        StartupViewModel().apply {
            popupsLiveData.observe(activity, DefaultObserver<StartupPopups> { response ->
                val popups = response.popups.toMutableList()
                // Popups whose type is not in LiveStartPopUp.Types.all are dropped before display.
                popups.retainAll {
                    LiveStartPopUp.Types.all.contains(it.type)
                }
                onPopups(popups, TYPE_CHECK_UPDATE)
                // Incremented after onPopups returns: with an empty list, onPopups has already
                // called show for the next steps synchronously, so they still saw the old count.
                showIndex++
            })
            // A failed popup request skips straight to the update check instead of stopping the
            // chain.
            popupsLiveData.errorLiveData.observe(activity, DefaultObserver {
                show(TYPE_CHECK_UPDATE)
            })
        }
    }

    /**
     * Runs only when the attend step finds no cached status and the user is logged in; the result
     * is cached in CoinTaskPolicy so later runs skip the request.
     */
    private val userTasksViewModel: UserTasksViewModel by lazy {
        UserTasksViewModel().apply {
            // 用户每日签到状态
            queryAttendLiveData.observe(activity, DefaultObserver<UserTaskStatus> { taskStatus ->
                CoinTaskPolicy.userTaskStatus = taskStatus
                if (!taskStatus.isAttended) {
                    CoinTaskPolicy.setNotAttendWhenLaunch()
                }
                // Unlike the cached-status path in showLiveTaskAttend, this check does not look at
                // showIndex or window focus.
                if (AccountServiceWrapper.get().isLogin()
                    && !taskStatus.isAttended
                    && !CoinTaskPolicy.isHasShowAttend()
                    && CoinTaskPolicy.canShowAttendDialog("首页")) {
                    val dialog = AttendDialog()
                    dialog.show(taskStatus, false, activity.supportFragmentManager, "首页")
                } else {
                    show(TYPE_LIVE_RECOMMEND)
                }
            })
            // On a failed attendance query the chain moves on to the live recommendation step.
            queryAttendLiveData.errorLiveData.observe(activity, DefaultObserver {
                show(TYPE_LIVE_RECOMMEND)
            })
        }
    }


    /**
     * Counts dialogs displayed by this instance; showLiveTaskAttend skips its dialog when the
     * count is above zero.
     */
    private var showIndex = 0

    /**
     * 是否已经执行过一次队列，通过常规方式启动进来的。
     */
    var hasRunInNormalModel = false

    /**
     * 是否可以显示队列后面的弹窗
     * 如果从scheme启动，首次启动不显示弹窗，其它时间只显示隐私政策更新和检测更新弹窗
     */
    private fun canShowDialog(type: Int): Boolean {
        // Normal launches allow every step; a social or Weibo deeplink blocks all steps on first
        // launch and afterwards allows only the privacy-policy and update steps.
        if (!fromSocialOrWeiboDeeplink) return true
        if (LiveInitSys.isFirstLaunchApp()){
            return false
        }

        return type == TYPE_PRIVACY_POLICY_UPDATE || type == TYPE_CHECK_UPDATE
    }

    /**
     * Every call on a normal launch sets hasRunInNormalModel. TYPE_NONE and any unknown type match
     * no branch, which is how the chain ends.
     */
    override fun show(type: Int) {
        if (!fromSocialOrWeiboDeeplink) {
            hasRunInNormalModel = true
        }
        val canShowDialog = canShowDialog(type)
        when (type) {
            TYPE_HOME_GUIDE -> {
                showHomeGuide(activity, canShowDialog, this, TYPE_PRIVACY_POLICY_UPDATE)
            }
            TYPE_PRIVACY_POLICY_UPDATE -> {
                checkPolicyUpdate(canShowDialog, TYPE_YOUTH_MODE)
            }
            TYPE_YOUTH_MODE -> {
                showYouthModeDialog(activity, canShowDialog, this, type, TYPE_CHECK_TIPS)
            }
            TYPE_CHECK_TIPS -> {
                showCheckTipsDialog(activity, canShowDialog, this, type, TYPE_STARUP)
            }
            TYPE_STARUP -> {
                requestStartup(canShowDialog, TYPE_CHECK_UPDATE)
            }
            TYPE_CHECK_UPDATE -> {
                checkUpdateApp(activity, canShowDialog, this, TYPE_CHECK_CLIPBOARD)
            }
            TYPE_CHECK_CLIPBOARD -> {
                // The clipboard check ignores canShowDialog and always asks to continue, unless
                // ClipboardManager reports that it navigated.
                checkClipboard(this, true, TYPE_SHOW_LIVE_TASK_ATTEND)
            }
            TYPE_SHOW_LIVE_TASK_ATTEND -> {
                showLiveTaskAttend(activity, canShowDialog, this, TYPE_LIVE_RECOMMEND)
            }
            TYPE_LIVE_RECOMMEND -> {
                // TYPE_NONE ends the chain when the recommendation step is skipped.
                showLiveRecommend(canShowDialog, this, TYPE_NONE)
            }
        }
    }

    private fun checkPolicyUpdate(canShow: Boolean, nextType: Int) {
        if (canShow) {
            // Clears earlier observers first, so a repeated run does not stack observers that
            // would each call show(nextType) once the check is done.
            checkPolicyUpdateViewModel.doneLiveData.removeObservers(activity)
            checkPolicyUpdateViewModel.doneLiveData.observe(activity, DefaultObserver {
                show(nextType)
            })
            checkPolicyUpdateViewModel.check()
        } else {
            show(nextType)
        }
    }

    private fun showHomeGuide(activity: FragmentActivity, canShow: Boolean, callback: Callback, nextType: Int) {
        if (activity is LiveHomeActivity && canShow) {
            val show = activity.showGuildView()
            // When the guide is displayed this method does not advance the chain.
            if (show) {
            } else {
                callback.show(nextType)
            }
        } else {
            callback.show(nextType)
        }
    }

    private fun requestStartup(canShow: Boolean, nextType: Int) {
        if (canShow) {
            // The result arrives through the popupsLiveData observer in startupViewModel, which
            // continues the chain.
            startupViewModel.liveStartupPopups()
        } else {
            show(nextType)
        }
    }

    private fun onPopups(popups: MutableList<LiveStartPopUp>, nextType: Int) {
        // Shows the popups one at a time: each dismissal removes the shown popup and recurses, and
        // the empty list moves on to nextType.
        val popup = popups.firstOrNull() ?: kotlin.run {
            show(nextType)
            return
        }
        StartupDialog().apply {
            onDismissListener = {
                popups.remove(popup)
                L.d(TAG) {
                    "onPopups: onDismiss, popups=${popups.map { it.title }}"
                }
                onPopups(popups, nextType)
            }
            this.popup = popup
        }.show(activity, "StartupDialog")
    }

    private fun showYouthModeDialog(
        activity: FragmentActivity,
        canShow: Boolean,
        callback: Callback,
        type: Int,
        nextType: Int,
    ) {
        // Applies to the QazLive flavor whatever canShow says.
        if (DevConstants.FLAVOR == Flavor.QazLive) {
            // 哈萨克版本，不显示青少年模式提示哦。
            callback.show(nextType)
            return
        }
        if (canShow) {
            if (YouthModeManager.isShowDialog) {
                YouthModeManager.saveCurDate()
                // Saves the date before showing, then continues the chain when the youth dialog's
                // callback runs.
                YouthDialog.show(activity) { callback.show(nextType) }
                showIndex++
            } else {
                callback.show(nextType)
            }
        } else {
            callback.show(nextType)
        }

    }

    private fun showCheckTipsDialog(
        activity: FragmentActivity,
        canShow: Boolean,
        callback: Callback,
        type: Int,
        nextType: Int,
    ) {
        // Once this dialog is shown the method does not call the next step.
        if (CheckTipsDialog.shouldShow() && canShow) {
            CheckTipsDialog.newInstance()
                .showAllowingStateLoss(activity.supportFragmentManager, "CheckTipsDialog")
            showIndex++
        } else {
            callback.show(nextType)
        }
    }

    private fun checkUpdateApp(activity: FragmentActivity, canShow: Boolean, callback: Callback, nextType: Int) {
        // With fromDeeplinkCheckUpdate set, the chain stops here and the later steps are not run.
        if (fromDeeplinkCheckUpdate) {
            return
        }

        val preferencesManager = SharePreferencesManager("home")
        val version =
            SysConfigUtil.get("version", Version::class.java)
                ?: kotlin.run {
                    // Without a version config there is nothing to compare, so the step is
                    // skipped.
                    callback.show(nextType)
                    return
                }

        val currentVersion = AppUtils.getAppVersionName()
        // Forced when compareVersion(min, current) is positive; this ignores the stored tip
        // version, so it can show again on every launch.
        val forceUpgrade = Version.compareVersion(version.min, currentVersion) > 0
        // An optional tip shows only when version.new compares above the current version and
        // differs from the version last tipped under UPDATE_TIP_VERSION.
        val needTip = Version.compareVersion(version.new, currentVersion) > 0 &&
                preferencesManager.get("UPDATE_TIP_VERSION", "") != version.new

        if ((forceUpgrade || needTip) && canShow) {
            AppUpgradeDialog.show(activity.supportFragmentManager)
                .onDismissListener = {
                    callback.show(nextType)
                }
            // Recording version.new keeps the optional tip from repeating until a different new
            // version is configured.
            preferencesManager.put("UPDATE_TIP_VERSION", version.new)
            showIndex++
        } else {
            callback.show(nextType)
        }
    }

    private fun checkClipboard(callback: Callback, showNext: Boolean, nextType: Int) {
        val navigate = ClipboardManager.checkAndHandleDeeplink(
            UserManager.Way.HomeStrategy
        )
        if (!navigate && showNext) {
            callback.show(nextType)
        }
    }

    /**
     * 展示每日签到弹窗
     */
    private fun showLiveTaskAttend(activity: FragmentActivity, canShow: Boolean, callback: Callback, nextType: Int) {
        if (canShow && DevConstants.FLAVOR != Flavor.QazLive) {
            //已 每日签到tab位置 判断用户是否进行签到  and 排除哈萨克版本
            CoinTaskPolicy.userTaskStatus?.apply {
                // Any earlier dialog in this run (showIndex > 0), or an attendance already made,
                // skips the attend dialog.
                if (isAttended || showIndex > 0) {
                    callback.show(nextType)
                } else {
                    if (AccountServiceWrapper.get().isLogin()
                        && activity.hasWindowFocus()
                        && !CoinTaskPolicy.isHasShowAttend()
                        && CoinTaskPolicy.canShowAttendDialog("首页")) {
                        val dialog = AttendDialog()
                        // Once this dialog is shown the chain is not advanced from here.
                        dialog.show(this, false, activity.supportFragmentManager, "首页")
                        showIndex++
                    } else {
                        callback.show(nextType)
                    }
                }
            }

            // With no cached status, a logged-in user triggers a query whose observer in
            // userTasksViewModel decides the dialog; logged-out users move on.
            if (CoinTaskPolicy.userTaskStatus == null) {
                if (AccountServiceWrapper.get().isLogin()) {
                    userTasksViewModel.queryAttendance()
                } else {
                    callback.show(nextType)
                }
            }
        } else {
            if (DevConstants.FLAVOR == Flavor.QazLive){
                L.d(TAG) {
                    "showLiveTaskAttend: 哈萨克版，不显示签到弹窗。[canShow=$canShow, nextType=$nextType]"
                }
            }
            callback.show(nextType)
        }
    }

    /**
     * 展示直播间推荐
     */
    private fun showLiveRecommend(canShow: Boolean, callback: Callback, nextType: Int) {
        // Posting the event does not advance the chain; TYPE_NONE is only reached through the skip
        // branch.
        if (canShow) {
            EventBus.getDefault().post(LiveRecommendShowEvent())
        } else {
            callback.show(nextType)
        }
    }


    companion object {
        private const val TAG = "LiveHomeDialogStrategy"
        /**
         * Companion flags are process-wide and shared by every strategy instance.
         */
        var fromSocialDeepLink = false
        var fromWeiboDeepLink = false
        val fromSocialOrWeiboDeeplink get() = fromSocialDeepLink || fromWeiboDeepLink

        /**
         * Read by checkUpdateApp, which ends the chain at the update step while this flag is set.
         */
        var fromDeeplinkCheckUpdate = false

        /**
         * The values are not contiguous (2 and 3 are unused); order comes from the nextType each
         * step passes, not from these numbers.
         */
        const val TYPE_HOME_GUIDE = 0  // 首页功能引导
        const val TYPE_PRIVACY_POLICY_UPDATE = 1  // 更新隐私政策
        const val TYPE_YOUTH_MODE = 4  // 未成年人模式弹窗
        const val TYPE_CHECK_TIPS = 5  // 检测提示弹窗
        const val TYPE_STARUP = 6  // 开屏弹窗
        const val TYPE_CHECK_UPDATE = 7  // 检测更新弹窗
        const val TYPE_CHECK_CLIPBOARD = 8  // 检测剪切板
        const val TYPE_SHOW_LIVE_TASK_ATTEND = 9  // 展示每日签到弹窗
        const val TYPE_LIVE_RECOMMEND = 10  // 直播间推荐弹窗
        const val TYPE_NONE = 100
    }
}

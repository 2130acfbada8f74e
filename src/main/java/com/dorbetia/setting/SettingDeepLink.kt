/*
 * Registers the settings module's deep-link routes in RouterHolder when the provider is created:
 * one path maps straight to an activity class in pageMap, and the rest are callbacks in actionMap
 * that take a nullable Context and a Bundle and return whether the route was handled. Most
 * callbacks ignore the passed context and look up a host screen through firstAliveActivity,
 * returning false or doing nothing when none is found. The showIngTaskComplete flag is state
 * shared between the task-complete route and its dialog callbacks, and it keeps only one such
 * dialog on screen at a time.
 */
package com.dorbetia.setting

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.afollestad.materialdialogs.DialogAction
import com.dorbetia.android.utils.Toasty
import com.dorbetia.feedback.FeedBackActivity
import com.dorbetia.feedback.activity.MyFeedBackDetailActivity
import com.dorbetia.library.log.L
import com.dorbetia.live.base.LivePullPage
import com.dorbetia.live.base.LivePushPage
import com.dorbetia.live.base.activity.DeepLinkActivity
import com.dorbetia.live.base.event.SetHomePageTabEvent
import com.dorbetia.live.base.provider.SimpleProvider
import com.dorbetia.live.base.utils.NotificationUtils
import com.dorbetia.live.base.viewmodel.SysViewModel
import com.dorbetia.live.base.widget.dialog.DorbetiaDialog
import com.dorbetia.resource.R
import com.dorbetia.router.RouterHolder
import com.dorbetia.sawa.base.extension.getStringGlobal
import com.dorbetia.setting.activity.personal.PersonalInfoActivityNew
import com.dorbetia.usertask.activity.UserTasksActivity
import com.dorbetia.usertask.event.FinishTaskActivityEvent
import com.blankj.utilcode.util.ActivityUtils
import org.greenrobot.eventbus.EventBus

class SettingDeepLink : SimpleProvider() {
    /**
     * Lazy, so the view model is built only when a config route first fires.
     */
    private val sysViewModel: SysViewModel by lazy {
        SysViewModel()
    }

    /**
     * True from dialog.show() until either button or any dismissal resets it.
     */
    var showIngTaskComplete = false

    override fun onCreate(): Boolean {
        L.d(TAG) { "onCreate" }
        //page deeplink
        RouterHolder.pageMap["/FeedbackDetail"] = MyFeedBackDetailActivity::class.java

        // Unlike the pageMap entry above, actionMap holds callbacks; this one returns false when
        // no live activity exists, so the caller can tell the route went unhandled.
        RouterHolder.actionMap["/Feedback"] = fun(context: Context?, bundle: Bundle): Boolean {
            val source = bundle.getString("source")
            firstAliveActivity()?.let{ activity ->
                FeedBackActivity.start(
                    activity,
                    source
                )
                return true
            }
            return false
        }
        // 获取 任务详情列表 活动
        RouterHolder.actionMap["/CoinTaskList"] = fun(context: Context?, bundle: Bundle): Boolean {
            // The value falls back to the default label when the key is absent, empty or equal to
            // "deeplink"; any other value, for example a custom source, passes through unchanged.
            val from =
                bundle.getString(
                    "from",
                    "个人中心"
                ).let { if (it == "deeplink" || it.isEmpty()) "个人中心" else it }
            if (firstAliveActivity() != null) {
                // The found activity serves only as the intent's context;
                // ActivityUtils.startActivity does the launch.
                val intent = Intent(firstAliveActivity(), UserTasksActivity::class.java)
                intent.putExtra("from", from)
                ActivityUtils.startActivity(intent)
                return true
            }
            return false
        }

        //跳转到通知设置页面
        RouterHolder.actionMap["/liveTask/openNotification"] = fun(context: Context?, bundle: Bundle): Boolean {
            firstAliveActivity()?.let{
                NotificationUtils.gotoNotificationSettings(it)
            }

            // Returns true even when no activity was found, so the route always counts as handled.
            return true
        }
        //跳转到主页
        RouterHolder.actionMap["/liveTask/liveHomepage"] = fun(context: Context?, bundle: Bundle): Boolean {
            // The two events are posted in this order; whatever reacts to them runs in subscribers
            // outside this class.
            EventBus.getDefault().post(FinishTaskActivityEvent())
            EventBus.getDefault().post(SetHomePageTabEvent())
            return true
        }
        //新手任务提示
        RouterHolder.actionMap["/liveTask/beginnerTaskTip"] = fun(context: Context?, bundle: Bundle): Boolean {
            // Shows the "tips" extra as a short toast.
            Toasty.showShort(bundle.getString("tips"))
            return true
        }
        //显示任务完成弹窗
        RouterHolder.actionMap["/liveTask/showTaskComplete"] = fun(context: Context?, bundle: Bundle): Boolean {
            firstAliveActivity()?.let { activity ->
                if (activity is LivePullPage || activity is LivePushPage || activity is UserTasksActivity) return true
                // Prevents stacking a second dialog while one is showing.
                if (showIngTaskComplete) return true
                val title = ""
                val content =
                    getStringGlobal(R.string.live_task_complete_tip)
                val left = getStringGlobal(R.string.live_task_complete_know)
                val right = getStringGlobal(R.string.live_task_go_task)
                val dialog = DorbetiaDialog.Builder(
                    activity, title, content, null, right,
                    left,
                    onPositive = object : DorbetiaDialog.SingleButtonCallback {
                        override fun onClick(
                            dialog: DorbetiaDialog, which: DialogAction
                        ) {
                            // The positive button clears the flag and opens the task list with a
                            // fixed "from" label.
                            showIngTaskComplete = false
                            val intent = Intent(activity, UserTasksActivity::class.java)
                            intent.putExtra("from", "弹窗引导")
                            ActivityUtils.startActivity(intent)
                        }
                    },
                    onNegative = object : DorbetiaDialog.SingleButtonCallback {
                        override fun onClick(
                            dialog: DorbetiaDialog, which: DialogAction
                        ) {
                            showIngTaskComplete = false
                        }
                    }
                ).build()
                // Covers dismissals that do not go through either button, so the flag cannot stay
                // stuck at true.
                dialog.setOnDismissListener {
                    showIngTaskComplete = false
                }
                dialog.show()
                showIngTaskComplete = true
            }
            return true
        }
        //获取系统配置
        RouterHolder.actionMap["/getSysConfig"] =
            fun(context: Context?, bundle: Bundle): Boolean {
                L.d(TAG) { "getSysConfig: isNewCheck=" }
                sysViewModel.getConfig()
                return true
            }

        //获取权限配置
        RouterHolder.actionMap["/getPermissionConfig"] =
            fun(context: Context?, bundle: Bundle): Boolean {
                L.d(TAG) { "getPermissionConfig: isNewCheck=" }
                sysViewModel.getPermissionConfig()
                return true
            }

        //跳转到任务中心
        RouterHolder.actionMap["/toTaskCenter"] =
            fun(context: Context?, bundle: Bundle): Boolean {
                // Delegates to SimpleProvider.startActivity, forwarding the incoming bundle, and
                // returns its result.
                return startActivity(context, UserTasksActivity::class.java, bundle)
            }

        // One handler is shared by two paths; with a null context nothing opens, but the route
        // still returns true.
        val editPersonal = fun(context: Context?, bundle: Bundle): Boolean {
            context?.let { PersonalInfoActivityNew.start(context) }
            return true
        }
        RouterHolder.actionMap["/EditPersonal"] = editPersonal
        RouterHolder.actionMap["/toEditPersonalInfo"] = editPersonal
        return super.onCreate()
    }

    /**
     * Returns the first entry in ActivityUtils' activity list that is not a DeepLinkActivity and
     * is still alive, or null when none qualifies.
     */
    private fun firstAliveActivity(): Activity? {
        return ActivityUtils.getActivityList()
            .filter { it !is DeepLinkActivity }
            .filter { ActivityUtils.isActivityAlive(it) }.also {
                L.d(TAG) { "firstAliveActivity: $it" }
            }
            .firstOrNull()
    }
}

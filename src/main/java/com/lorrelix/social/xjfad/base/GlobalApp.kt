/*
 * Application-wide singleton whose init creates a launch id, a notification channel and lifecycle
 * tracking, configures MessageRingManager and UnixTs, then registers an ImManager whose methods
 * delegate to IM and LiveModel. The lifecycle callbacks count started activities to answer
 * isAppForeground. They also record the resumed activity as sTopActivity and clear it on pause.
 */
package com.lorrelix.social.xjfad.base

import android.app.Activity
import android.app.Application
import android.app.NotificationChannel
import android.app.NotificationChannelGroup
import android.app.NotificationManager
import android.content.Context
import android.os.Build
import android.os.Bundle
import androidx.lifecycle.LiveData
import com.dorbetia.android.GlobalContext
import com.dorbetia.live.base.bean.UserType
import com.dorbetia.live.base.im.ImManager
import com.dorbetia.live.base.im.ImManagerWrapper
import com.lorrelix.social.live.LiveModel
import com.lorrelix.social.xjfad.adapter.ActivityLifecycleCallbacksAdapter
import com.lorrelix.social.xjfad.im.IM
import com.lorrelix.social.xjfad.im.getCurrentLoginType
import com.lorrelix.social.xjfad.manager.MessageRingManager
import com.lorrelix.social.xjfad.utils.UnixTs
import com.lorrelix.social.xjfad.utils.Utils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import java.util.UUID

object GlobalApp {

    const val TAG = "__BaseApp"

    /**
     * Set on every resume and cleared on every pause, so it is null while no activity is resumed,
     * including between one activity pausing and the next resuming.
     */
    @JvmField
    var sTopActivity: Activity? = null

    @Deprecated("请使用`GlobalContext.get()`")
    val sApp: Application
        @JvmName("sApp") get() = GlobalContext.get()

    @JvmStatic
    fun getSApp(): Application = GlobalContext.get()

    fun init() {
        genAppLifeUUID()

        // Runs before lifecycle registration; any failure inside is swallowed, so startup
        // continues.
        createServiceNotificationChannel(sApp)

        sApp.registerActivityLifecycleCallbacks(ApplicationLife())

        //注册IM管理
        val imLogin = IM.get().imStatusLiveData
        // The empty observer keeps the live data active for the whole process, since
        // observeForever needs no lifecycle owner and nothing here removes it.
        imLogin.observeForever {

        }
        MessageRingManager.config()
        UnixTs.init(sApp)

        ImManagerWrapper.registerInstance(object : ImManager {
            override fun getCurrentUserType(): UserType {
                // Throws if no login type is set, because of the non-null assertion.
                return IM.currentLoginType!!
            }

            override fun getTotalUnreadCount(): Int {
                return IM.getUnreadCount("")
            }

            override fun cleanSvrUnread(type: UserType, scope: CoroutineScope) {
                // Runs in the caller's scope, so cancelling that scope also cancels the clear.
                scope.launch {
                    LiveModel.cleanUnread(
                        type
                    )
                }
            }

            override fun loginIM(type: UserType, isRetry: Boolean) {
                IM.loginIM(type, isRetry)
            }

            override fun imUnreadCountLiveData(): LiveData<Int> {
                return IM.getUnreadLiveData("")
            }

            override fun clearAllUnreadCount() {
            }
        })
    }

    fun initApp(app: Application) {}

    @JvmStatic
    fun isAppForeground(): Boolean {
        // Counts started minus stopped activities: with A started, then B started and A stopped,
        // the count is 1, so the app is still in the foreground.
        return sActivateCount > 0
    }

    @JvmStatic
    private var sActivateCount = 0

    private class ApplicationLife : ActivityLifecycleCallbacksAdapter() {
        override fun onActivityStarted(activity: Activity) {
            sActivateCount++
        }

        override fun onActivityResumed(activity: Activity) {
            sTopActivity = activity
            IM.get().cancelAllNotification()
        }

        override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        }

        override fun onActivityPaused(activity: Activity) {
            sTopActivity = null
        }

        override fun onActivityStopped(activity: Activity) {
            sActivateCount--
        }

        override fun onActivityDestroyed(activity: Activity) {}

    }

    /**
     * App启动唯一ID
     */
    @JvmStatic
    fun getAppLifeUUID(): String {
        // Returns an empty string when nothing is stored; since genAppLifeUUID writes only when
        // this is blank, a stored id is reused rather than replaced.
        return Utils.getValueFromLocal("app_life_uuid") ?: ""
    }

    private fun genAppLifeUUID() {
        if (getAppLifeUUID().isBlank()) {
            val uuid = UUID.randomUUID().toString()
            Utils.saveValueToLocal("app_life_uuid", uuid)
        }
    }

    private fun createServiceNotificationChannel(context: Application) {
        try {
            val manager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            // 消息通道分组ID。
            val groupId = "service_channel_group"
            // 消息通道分组名称。
            val groupName = "应用服务推送"
            // Channel and group APIs need API 26, so below that nothing is created.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                // 创建通知通道组
                val group = NotificationChannelGroup(groupId, groupName)
                manager.createNotificationChannelGroup(group)
                // 消息通道ID
                val channelId = "message_count_notification_channel"
                // 消息通道名称
                val channelName = "运营消息"

                // Skipped when the channel already exists, so its configuration is built only
                // once.
                if (manager.getNotificationChannel(channelId) == null) {
                    // 消息通道重要性
                    val importance = NotificationManager.IMPORTANCE_DEFAULT
                    // 创建消息通道
                    val channel = NotificationChannel(channelId, channelName, importance)
                    // 设置消息通道开启振动和指示灯
                    channel.enableVibration(true)
                    channel.enableLights(true)
                    // 设置消息是否在桌面 icon 角标展示
                    channel.setShowBadge(true)
                    // 设置通道所属的分组 ID 。
                    channel.group = groupId
                    // setAllowBubbles exists only from API 29.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                        channel.setAllowBubbles(true)
                    }
                    channel.importance = NotificationManager.IMPORTANCE_DEFAULT
                    manager.createNotificationChannel(channel)
                }
            }
        } catch (e: Throwable) {

        }
    }
}

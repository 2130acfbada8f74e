package com.dorbetia.live.app.push

import android.app.Activity
import android.content.Context
import com.dorbetia.library.log.L
import com.dorbetia.live.app.LiveInitSys
import com.dorbetia.live.app.reciever.LiveUmengMessageHandler
import com.dorbetia.live.base.utils.ChannelUtils
import com.dorbetia.live.home.notification.LiveUmengNotificationClickHandler
import com.umeng.analytics.MobclickAgent
import com.umeng.commonsdk.UMConfigure
import com.umeng.message.IUmengRegisterCallback
import com.umeng.message.PushAgent

/**
 * Umeng push and page timing. init() runs once, after the privacy policy has been accepted.
 */
object UmengHelper {
    private const val TAG = "UmengHelper"

    // The key and secret are kept out of the source, as elsewhere in the tree.
    private const val APP_KEY = "YOUR_UMENG_APP_KEY"
    private const val MESSAGE_SECRET = "YOUR_UMENG_MESSAGE_SECRET"

    @Volatile
    private var inited = false

    /**
     * Milliseconds init() took; 0 until it has run.
     */
    var initPushTime = 0L
        private set

    /**
     * Whether pages are timed, see Apm.
     */
    @Volatile
    var apmEnabled = false
        private set

    fun init(context: Context) {
        if (inited) return
        inited = true
        val startTime = System.currentTimeMillis()
        val app = context.applicationContext
        UMConfigure.init(app, APP_KEY, ChannelUtils.getChannel(), UMConfigure.DEVICE_TYPE_PHONE, MESSAGE_SECRET)
        val pushAgent = PushAgent.getInstance(app)
        pushAgent.messageHandler = LiveUmengMessageHandler()
        pushAgent.notificationClickHandler = LiveUmengNotificationClickHandler()
        pushAgent.register(object : IUmengRegisterCallback {
            override fun onSuccess(deviceToken: String) {
                L.d(TAG) { "register onSuccess: deviceToken=$deviceToken" }
                deleteFailedAlias(pushAgent)
            }

            override fun onFailure(code: String, desc: String) {
                L.e(TAG) { "register onFailure: code=$code, desc=$desc" }
            }
        })
        initPushTime = System.currentTimeMillis() - startTime
    }

    /**
     * Retries the alias removal that failed at the last logout (kept by LiveInitSys).
     */
    private fun deleteFailedAlias(pushAgent: PushAgent) {
        val alias = LiveInitSys.getUmengDeleteAlias()
        if (alias.isEmpty()) return
        pushAgent.deleteAlias(alias, "OpenID") { isSuccess, message ->
            L.d(TAG) { "deleteAlias isSuccess=$isSuccess, message=$message" }
            if (isSuccess) {
                LiveInitSys.setUmengDeleteAlias("")
            }
        }
    }

    fun enableApm(enabled: Boolean) {
        apmEnabled = enabled
    }

    /**
     * Set from the sampled APM threshold.
     */
    fun setOpenApm(open: Boolean) {
        enableApm(open)
    }

    /**
     * Times each page from the end of its resume to the start of its stop, while APM is on.
     */
    object Apm {
        fun onPageResumeEnd(activity: Activity) {
            if (apmEnabled) {
                MobclickAgent.onPageStart(activity.javaClass.simpleName)
            }
        }

        fun onPageStopBegin(activity: Activity) {
            if (apmEnabled) {
                MobclickAgent.onPageEnd(activity.javaClass.simpleName)
            }
        }
    }
}

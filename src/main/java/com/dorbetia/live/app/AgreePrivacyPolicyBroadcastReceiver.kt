package com.dorbetia.live.app

import android.app.Application
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.dorbetia.library.log.L
import com.dorbetia.live.app.helper.BuglyHelper
import com.dorbetia.live.app.helper.PrivacySentryHelper

/**
 * App registers this in a secondary process that started before the privacy policy was agreed.
 * When SplashActivity broadcasts the agreement, the process runs the steps App.onCreate skipped
 * for lack of consent, once.
 */
class AgreePrivacyPolicyBroadcastReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        val app = context.applicationContext as Application
        app.unregisterReceiver(this)
        L.d(TAG) { "onReceive: ${intent.action}" }
        PrivacySentryHelper.agreePrivacy()
        BuglyHelper.init(app, true)
        SocialSDKIniter.init(app)
    }

    companion object {
        private const val TAG = "AgreePrivacyPolicyReceiver"
    }
}

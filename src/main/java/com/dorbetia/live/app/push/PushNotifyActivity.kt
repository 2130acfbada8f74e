/*
 * Opens the app from a tapped Umeng push notification. onCreate sends users who have not accepted
 * the privacy policy to the splash screen and closes; otherwise it records a push launch.
 * onMessage reads the "body" extra as JSON, takes the string at extra.NAV, parses it into a NAV
 * and passes it to NotificationHelper in offline mode.
 */
package com.dorbetia.live.app.push

import android.content.Intent
import android.os.Bundle
import com.dorbetia.live.app.push.bean.NAV
import com.dorbetia.live.app.splash.SplashActivity
import com.dorbetia.live.base.dao.AccountManager
import com.dorbetia.live.base.utils.AppTimeReport
import com.dorbetia.sawa.base.extension.getGson
import com.dorbetia.live.home.manager.SettingsManager
import com.dorbetia.live.home.notification.NotificationHelper
import com.google.gson.reflect.TypeToken
import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper
import com.umeng.message.UmengNotifyClickActivity
import org.json.JSONObject

/**
 * 打开自定义的Activity
 */
class PushNotifyActivity : UmengNotifyClickActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        if (!SettingsManager.isAgreePrivacyPolicy()) {
            //同意隐私策略前，不接受消息
            SplashActivity.start(this)
            finish()
            return
        }
        AppTimeReport.startFromPush()
    }

    override fun onMessage(intent: Intent) {
        PushAutoTrackHelper.onUMengActivityMessage(intent)
        super.onMessage(intent)

        val body: String? = intent.getStringExtra("body")

        if (!body.isNullOrEmpty()){
            // Sets up the account once, if not already done, before the NAV is handled.
            if (!AccountManager.isInit()) {
                AccountManager.init()
            }
            try {
                val jsonObject = JSONObject(body)
                if (jsonObject.has("extra")) {
                    val target = jsonObject.getJSONObject("extra")
                    if (target.has("NAV")) {
                        // NAV holds a JSON string nested inside extra, so it is parsed a second
                        // time with Gson.
                        val nav = target.getString("NAV")
                        val navBean: NAV = getGson().fromJson(nav, object : TypeToken<NAV>() {}.type)
                        NotificationHelper.handleNAV(this, navBean, offline = true)
                    }
                }
            } catch (e: Exception) {
                // Malformed body or NAV JSON ends up here and only prints the stack trace.
                e.printStackTrace()
            }finally {
                // Closes the activity whether handling succeeded or threw.
                finish()
            }
        }
    }
}

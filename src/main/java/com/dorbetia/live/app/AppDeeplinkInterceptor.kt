/*
 * Sends incoming deep links to the splash screen, with their data and extras, while the privacy
 * policy is not yet agreed; returning true there marks the link as handled.
 */
package com.dorbetia.live.app

import android.content.Context
import android.net.Uri
import android.os.Bundle

import com.dorbetia.live.app.splash.SplashActivity
import com.dorbetia.live.base.activity.deeplink.DeepLinkInterceptor
import com.dorbetia.live.home.manager.SettingsManager

internal class AppDeeplinkInterceptor : DeepLinkInterceptor {
    override fun intercept(context: Context, data: Uri?, extras: Bundle?): Boolean {
        if (!SettingsManager.isAgreePrivacyPolicy()) {
            SplashActivity.start(context, data, extras)
            return true
        }
        return false
    }
}

/*
 * Reports whether SettingsManager records agreement to the privacy policy.
 */
package com.dorbetia.live.app

import com.dorbetia.live.home.manager.SettingsManager

private val AppDeepLinkOnCreate9 = fun (): Boolean {
    return SettingsManager.isAgreePrivacyPolicy()
}

/*
 * Handles the user's answer on the privacy policy dialog shown by SplashActivity: it reports the
 * click to analytics, then either records consent and lets the activity go on, or records refusal
 * and exits the app.
 */
package com.dorbetia.live.app.splash

import com.dorbetia.base.universal.UniversalHook
import com.dorbetia.live.app.LiveInitSys
import com.dorbetia.live.app.policy.PrivacyPolicyDialogFragment
import com.dorbetia.live.base.sa.SaCol
import com.dorbetia.live.base.sa.SaData
import com.dorbetia.live.base.sa.SaPage
import com.dorbetia.live.home.dao.SaDAO
import com.dorbetia.live.home.manager.SettingsManager
import com.dorbetia.live.home.utils.sa.LiveSaUtils
import com.dorbetia.teledata.SaUtils
import com.blankj.utilcode.util.AppUtils

class SplashPrivacyPolicyListener(
    private val fragment: PrivacyPolicyDialogFragment, 
    private val activity: SplashActivity
) : PrivacyPolicyDialogFragment.Listener {
    // 是否有点过
    var alreadyClick = false

    override fun onClick(agree: Boolean, repeatCount: Int) {
        // 构建神策参数
        val dao = SaDAO()
        val data = SaData().also {
            it.putString(
                SaCol.MESSAGE, when(dao.clickPolicyStatus) {
                    1 -> "点击过_同意"
                    2 -> "点击过_不同意"
                    else -> ""
                }
            )
            it.putString(SaCol.RESULT, if (agree) "同意" else "不同意")
        }

        // Repeat clicks add repeatCount and return without changing consent or any stored state.
        if (alreadyClick) {
            // 重复点击发送神策
            data.putInt(SaCol.NUMBER, repeatCount)
            SaUtils.track(SaPage.UserAgreementPopupClickRepeat, data)
            return
        }

        if (agree) {
            // 点击同意
            SaUtils.track(SaPage.UserAgreementPopupClick, data)
            // Consent is stored in SettingsManager, UniversalHook and the DAO before the dialog
            // closes and SplashActivity is told to continue.
            SettingsManager.agreePrivacyPolicy()
            UniversalHook.agreePrivacyPolicy()
            dao.clickPolicyStatus = 1
            LiveInitSys.isFirstLaunchApp = false
            fragment.dismiss()
            activity.onPrivacyPolicyAgree()
            activity.next(true, "点击同意协议")
        } else {
            // 点击不同意退出
            SaUtils.track(SaPage.UserAgreementPopupClick, data)
            dao.clickPolicyStatus = 2
            // Refusal marks the next launch as a first launch again and calls LiveSaUtils.clear
            // before exiting.
            LiveInitSys.isFirstLaunchApp = true
            LiveSaUtils.clear()
            AppUtils.exitApp()
        }
        // 保存处理状态Data
        alreadyClick = true
    }

}

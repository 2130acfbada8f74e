/*
 * Implements IAppUiService as a routing table from UI requests to concrete screens and dialogs:
 * profile, report, phone change, diamond purchase, noble center, docs pages, auth, feedback,
 * debug, scan and knowledge articles. Many navigation methods take no context and start from
 * ZpActivityUtils.getTopActivity(), returning quietly when no activity is on top. Others use the
 * passed Context or FragmentManager directly. Arguments travel as Intent extras under fixed keys,
 * which the target activities must read with the same names. No state is kept between calls.
 */
package com.dorbetia.live.app

import android.content.Context
import android.content.Intent

import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager

import com.dorbetia.android.utils.ZpActivityUtils
import com.dorbetia.app.api.IAppUiService
import com.dorbetia.app.api.profile.ProfileTab
import com.dorbetia.feedback.FeedBackActivity
import com.dorbetia.honour.noble.ui.NobleCenterActivity
import com.dorbetia.live.activity.LiveBuyDetailActivity
import com.dorbetia.live.activity.ProfileActivity
import com.dorbetia.live.activity.ReportActivity
import com.dorbetia.live.app.scan.ScanActivity3
import com.dorbetia.live.base.utils.permission.PermSceneEnum
import com.dorbetia.live.home.message.KnowledgeItemContentActivity
import com.dorbetia.live.home.profile.auth.AuthCenterActivity
import com.dorbetia.live.home.profile.auth.AuthCenterWeiboActivity
import com.dorbetia.live.home.profile.auth.AuthPhoneChangeActivity
import com.dorbetia.live.home.profile.debug.DevConfigActivity
import com.dorbetia.live.push.activity.auth.RpAuthAgreementActivity
import com.dorbetia.live.share.ShareContactDialog
import com.dorbetia.network.api.AudioBaseItem
import com.dorbetia.pay.activity.LiveBuyDiamondActivityKt
import com.dorbetia.pay.dialog.DiamondNotEnoughDialog
import com.dorbetia.pay.recharge.RechargeManager
import com.dorbetia.pay.widget.dialog.BuyDialogKt
import com.dorbetia.sawa.base.extension.findActivity
import com.dorbetia.live.base.activity.DorbetiaDocsvrActivity
import com.dorbetia.setting.dialog.SystemNotificationSettingDialog

class AppUiServiceImpl : IAppUiService {
    override fun onInit() {
        super.onInit()
    }

    override fun start(
        context: Context,
        liveAccountId: String,
        weiboAccountId: String,
        filmAccountId: String,
        isSelf: Boolean,
        profileTab: ProfileTab
    ) {
        ProfileActivity.start(
            context,
            liveAccountId,
            weiboAccountId,
            filmAccountId,
            isSelf,
            profileTab
        )
    }

    override fun createShareMusicContactDialog(music: AudioBaseItem, link: String): ShareContactDialog {
        return ShareContactDialog.create(music, link)
    }

    override fun startReportMusic(context: Context, music: AudioBaseItem, source: String) {
        ReportActivity.launch(context, music, source)
    }

    override fun startAuthPhone(context: Context, mobileIsDone: Boolean, realPhone: String) {
        // Maps the flag to the numeric change type the phone screen reads: true gives 3 and false
        // gives 1. The intent is built from the given context but started through ZpActivityUtils
        // rather than context.startActivity.
        val changeType = if (mobileIsDone) 3 else 1
        val intent = Intent(context, AuthPhoneChangeActivity::class.java).apply {
            putExtra("changeType", changeType)
            putExtra("phone", realPhone)
        }
        ZpActivityUtils.startActivity(intent)
    }

    override fun createBuyDialog(from: String): DialogFragment {
        return BuyDialogKt.create(from = from)
    }

    override fun showBuyDiamondPage(context: Context, amount: Int, from: String, isDialog: Boolean) {
        if (isDialog) {
            // Dialog mode needs a FragmentActivity for its supportFragmentManager. The host
            // activity, or else the top one, is cast, and the call is dropped if the result is
            // missing or is not a FragmentActivity.
            val activity = (context.findActivity() ?: ZpActivityUtils.getTopActivity()) as? FragmentActivity ?: return
            // showAllowingStateLoss lets the dialog show even after the activity has saved its
            // state; the from string doubles as the fragment tag.
            BuyDialogKt.create(amount, from).showAllowingStateLoss(activity.supportFragmentManager, from)
        } else {
            // Page mode only needs a plain Activity to start from, so no cast is done here.
            val activity = context.findActivity() ?: ZpActivityUtils.getTopActivity() ?: return
            val intent = Intent(activity, LiveBuyDiamondActivityKt::class.java)
            // The amount is only put when positive, so amount 0 or a negative value sends only the
            // from extra.
            if (amount > 0) {
                intent.putExtra("amount", amount)
            }
            intent.putExtra("from", from)
            activity.startActivity(intent)
        }
    }

    override fun toLiveBuyDetailPage(context: Context) {
        context.startActivity(Intent(context, LiveBuyDetailActivity::class.java))
    }

    override fun showRechargePolicyDialog(context: Context, onConfirm: () -> Unit) {
        RechargeManager.showRechargePolicyDialog(context, onConfirm)
    }

    override fun showDiamondNotEnoughDialog(fm: FragmentManager, diamonds: Int, toFullscreenCharge: Boolean) {
        DiamondNotEnoughDialog.show(fm, diamonds, toFullscreenCharge)
    }

    override fun toNobleCenter(roomId: Int, level: Int) {
        // Like the other top-activity routes below, this does nothing when no activity is on top.
        val activity = ZpActivityUtils.getTopActivity() ?: return
        NobleCenterActivity.start(activity, roomId, level)
    }

    override fun startDorbetiaDocsvrPage(context: Context, url: String) {
        context.startActivity(Intent(context, DorbetiaDocsvrActivity::class.java).putExtra("url", url))
    }

    override fun showNotificationDialog(fm: FragmentManager, sense: String, username: String, anchorname: String) {
        // Enum.valueOf throws IllegalArgumentException when sense does not exactly match a Sense
        // constant name, so callers must pass that name as the string.
        val originSense = SystemNotificationSettingDialog.Companion.Sense.valueOf(sense)
        SystemNotificationSettingDialog.show(fm, originSense, username, anchorname)
    }

    override fun toAuthPage() {
        val activity = ZpActivityUtils.getTopActivity() ?: return
        activity.startActivity(Intent(activity, RpAuthAgreementActivity::class.java))
    }

    override fun toAuthCenter(type: IAppUiService.AuthCenterType) {
        val activity = ZpActivityUtils.getTopActivity() ?: return
        // Only Weibo gets its own screen; every other AuthCenterType opens the general auth
        // center.
        val intent = when(type) {
            IAppUiService.AuthCenterType.Weibo -> Intent(activity, AuthCenterWeiboActivity::class.java)
            else -> Intent(activity, AuthCenterActivity::class.java)
        }
        activity.startActivity(intent)
    }

    override fun toFeedBackPage(isAnchor: Boolean, source: String) {
        val activity = ZpActivityUtils.getTopActivity() ?: return
        val intent = Intent(activity, FeedBackActivity::class.java)
            .putExtra("is_anchor", isAnchor)
            .putExtra("source", source)
        activity.startActivity(intent)
    }

    override fun toDebugPage(fromSplashPolicy: Boolean) {
        val activity = ZpActivityUtils.getTopActivity() ?: return
        val intent = Intent(activity, DevConfigActivity::class.java)
            .putExtra("from_splash_policy", fromSplashPolicy)
        activity.startActivity(intent)
    }

    override fun toScanPage() {
        val activity = ZpActivityUtils.getTopActivity() ?: return
        // Scanning is always launched under the DEEPLINK permission scene, whoever calls it.
        ScanActivity3.launch(activity, PermSceneEnum.DEEPLINK)
    }

    override fun toKnowledgeContent(id: Int, title: String) {
        val activity = ZpActivityUtils.getTopActivity() ?: return
        val intent = Intent(activity, KnowledgeItemContentActivity::class.java)
        // These keys are upper case, unlike the lower-case keys used for the other screens, and
        // must match what KnowledgeItemContentActivity reads.
        intent.putExtra("TITLE", title)
        intent.putExtra("ID", id)
        activity.startActivity(intent)
    }
}

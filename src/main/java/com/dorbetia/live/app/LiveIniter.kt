/*
 * Connects the live module's bridge interfaces to this app's activities, services and SDKs at
 * startup. initAppIdConst fills LiveAppIdConstants and installs LiveBaseHook.constants, backed by
 * SPUtils, DeviceManager and the app package name. init points SaUtils at LiveSaUtils and assigns
 * each LiveBridge hook an object that opens an activity or forwards to a service. It then calls
 * LiveBridge.init, sets up WeChat only after privacy-policy consent, registers one share
 * implementation for three flavors and finally sets the launcher activity. The hooks are assigned
 * before LiveBridge.init runs.
 */
package com.dorbetia.live.app

import android.app.Activity
import android.app.Application
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import com.dorbetia.app.api.ILoginService
import com.dorbetia.base.dev.BuildConfigUtil
import com.dorbetia.base.service.ServiceProviders
import com.dorbetia.live.LiveBridge
import com.dorbetia.live.app.splash.SplashActivity
import com.dorbetia.live.base.bean.AccountCard
import com.dorbetia.live.base.bean.Flavor
import com.dorbetia.teledata.SaUtils
import com.dorbetia.live.base.share.ShareBridge
import com.dorbetia.live.base.share.ShareInterface
import com.dorbetia.live.base.utils.LiveAppIdConstants
import com.dorbetia.live.base.utils.DeviceManager
import com.dorbetia.live.base.utils.LiveBaseHook
import com.blankj.utilcode.util.SPUtils
import com.blankj.utilcode.util.Utils
import com.dorbetia.live.base.wechat.WeChatUtils
import com.dorbetia.live.bean.VolumeInfo
import com.dorbetia.live.dao.LiveDAO
import com.dorbetia.live.home.message.KnowledgeItemContentActivity
import com.dorbetia.live.home.profile.NewFansClubActivity
import com.dorbetia.live.home.profile.auth.AuthCenterActivity
import com.dorbetia.live.home.profile.auth.AuthCenterWeiboActivity
import com.dorbetia.live.home.utils.sa.LiveSaUtils
import com.dorbetia.live.push.activity.auth.RpAuthAgreementActivity
import com.dorbetia.live.share.ImageShareDialog
import com.dorbetia.live.share.ShareDialog
import com.dorbetia.live.share.ShareSaUtils
import com.dorbetia.login.LoginServiceImpl
import com.dorbetia.million.dialog.MillionCarShareDialog
import com.blankj.utilcode.util.ActivityUtils
import com.umeng.analytics.MobclickAgent

object LiveIniter {
    /**
     * Fills LiveAppIdConstants; App.onCreate calls it before anything reads those ids. The ids
     * and secrets are kept out of the source, as elsewhere in the tree.
     */
    fun initAppIdConst() {
        // Every field is passed in one call, and afterInit runs only once init has them all.
        LiveAppIdConstants.init(
            wx = LiveAppIdConstants.WxConstants("YOUR_WECHAT_APP_ID", "YOUR_WECHAT_APP_SECRET"),
            pay2 = LiveAppIdConstants.Pay2Constants("YOUR_PAY2_APP_ID", "YOUR_PAY2_APP_SECRET"),
            pay2LoginOpen3 = LiveAppIdConstants.Pay2Constants(
                "YOUR_PAY2_LOGIN_OPEN3_APP_ID", "YOUR_PAY2_LOGIN_OPEN3_APP_SECRET"
            ),
            pay2LoginTest = LiveAppIdConstants.Pay2Constants(
                "YOUR_PAY2_LOGIN_TEST_APP_ID", "YOUR_PAY2_LOGIN_TEST_APP_SECRET"
            ),
            qq = LiveAppIdConstants.QQConstants(
                LiveAppIdConstants.QQConstants.QQGroup("YOUR_QQ_GROUP_0_NAME", "YOUR_QQ_GROUP_0_CODE"),
                LiveAppIdConstants.QQConstants.QQGroup("YOUR_QQ_GROUP_1_NAME", "YOUR_QQ_GROUP_1_CODE")
            ),
            aliyunAuthSecret = "YOUR_ALIYUN_AUTH_SECRET",
            sdkVersion = BuildConfigUtil.versionName
        )
        LiveAppIdConstants.afterInit()
        // LiveBridge.constants reads this without a null check, so it is set before anything uses it.
        LiveBaseHook.constants = object : LiveBaseHook.Constants() {
            // This reads the default SPUtils instance and returns the given value when the key is
            // absent.
            override fun getString(key: String, value: String): String? = SPUtils.getInstance().getString(key, value)
            // A null default becomes an empty string before it reaches DeviceManager.
            override fun getAndroidID(defVal: String?): String? = DeviceManager.getAndroidID(defVal ?: "")
            override fun getPackageName(): String = Utils.getApp().packageName
        }
    }

    /**
     * @param isAgreePrivacyPolicy 是否同意隐私政策
     */
    fun init(application: Application, isAgreePrivacyPolicy: Boolean) {

        // 初始化埋点
        SaUtils.setBridge(LiveSaUtils)

        LiveBridge.login = object : LiveBridge.Login {
            // This is a getter, so the service is looked up on each call. If the registered
            // ILoginService is missing or is not a LoginServiceImpl, the safe cast gives null and
            // every login method silently does nothing.
            private val loginService get() = ServiceProviders.getService<ILoginService>() as? LoginServiceImpl

            // The context is not forwarded; only the source tag reaches the service.
            override fun toLogin(context: Context, from: String) {
                loginService?.toLogin(from)
            }

            override fun toWechatLogin(context: Context, from: String) {
                loginService?.toWechatLogin(context, from)
            }

            override fun toLoginForResult(activity: Activity, requestCode: Int, from: String) {
                loginService?.toLoginForResult(activity, requestCode, from)
            }
        }
        LiveBridge.auth = object : LiveBridge.Auth {
            override fun toAuthActivity() {
                ActivityUtils.startActivity(RpAuthAgreementActivity::class.java)
            }
        }
        LiveBridge.authCenter = object : LiveBridge.AuthCenter {
            override fun toAuthCenter(type: Int) {
                // Type 1 opens the Weibo auth center. Any other value, including unknown ones,
                // opens AuthCenterActivity.
                if (type == 1) { //TYPE_WEIBO
                    ActivityUtils.startActivity(AuthCenterWeiboActivity::class.java)
                } else { //TYPE_REAL
                    ActivityUtils.startActivity(AuthCenterActivity::class.java)
                }
            }
        }
        LiveBridge.newFansClub = object : LiveBridge.NewFansClub {
            override fun toNewFansClubActivity(index: Int) {
                // The target activity is started from whatever activity is on top, not from a
                // passed context.
                NewFansClubActivity.start(ActivityUtils.getTopActivity(), index)
            }
        }
        LiveBridge.knowledge = object : LiveBridge.Knowledge {
            override fun toKnowledgeContent(id: Int, title: String) {
                // The Intent is built on the application context. The title and id travel as
                // extras under the keys "TITLE" and "ID".
                ActivityUtils.startActivity(Intent(
                    application, KnowledgeItemContentActivity::class.java
                ).apply {
                    putExtra("TITLE", title)
                    putExtra("ID", id)
                })
            }
        }
        LiveBridge.umeng = object : LiveBaseHook.Umeng {
            override fun onResume(activity: Activity) {
                // Activity resume and pause are forwarded to MobclickAgent for session tracking.
                MobclickAgent.onResume(activity)
            }

            override fun onPause(activity: Activity) {
                MobclickAgent.onPause(activity)
            }
        }
        LiveBridge.volume = object : LiveBridge.Volume {
            override fun getVolumeInfo(): VolumeInfo {
                // Volume is never reported as at its minimum or maximum.
                return VolumeInfo(isMax = false, isMin = false)
            }
        }
        // This runs after every hook above is assigned, so anything LiveBridge.init touches
        // already sees them.
        LiveBridge.init(application)
        // Without consent, WeChat is not initialized in this call at all.
        if (isAgreePrivacyPolicy) {
            //微信相关初始化
            val appId: String = "YOUR_WECHAT_APP_ID"
            WeChatUtils.init(appId)
        }

        // share
        val shareInterface = object : ShareInterface {
            override fun shareCar(
                context: Context,
                bmp: Bitmap
            ) {
                MillionCarShareDialog(bmp).show(context)
                // The tracking event records whether the current user is the room's anchor, using
                // "房主", or a viewer, using "观众".
                ShareSaUtils.trackShareEnterClick("百万豪车", if (LiveDAO.instance.isAnchor()) {
                    "房主"
                } else {
                    "观众"
                })
            }

            override fun shareRoom(
                context: Context,
                roomId: Int,
                showLink: Boolean,
                roomCover: String,
                starAccountCard: AccountCard?,
                source: String
            ) {
                // The dialog is built from the room id, cover, account card and source, and shown
                // under the tag "ShareDialog".
                ShareDialog.create(roomId, roomCover, starAccountCard, source).show(context, "ShareDialog")
            }

            override fun shareImage(
                context: Context,
                roomId: Int,
                imageUrl: String,
                source: String,
                type: Int,
                title: String
            ) {
                // type, source and title are passed by name after the positional arguments.
                ImageShareDialog.create(roomId, imageUrl, 0, 0, type = type, source = source, title = title).show(context, "ImageShareDialog")
            }
        }
        // The same object is registered for all three flavors, so each flavor shows identical
        // share dialogs and tracking.
        ShareBridge.register(Flavor.Live, shareInterface)
        ShareBridge.register(Flavor.Sahna, shareInterface)
        ShareBridge.register(Flavor.QazLive, shareInterface)
        // This is assigned last, after the bridges and share registrations.
        LiveBaseHook.launcherActivityClass = SplashActivity::class.java
    }
}

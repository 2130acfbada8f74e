/*
 * Declares the app's UI entry points as an IService. These cover navigation to the profile,
 * authentication, membership, scan, debug, feedback, document, noble center and knowledge pages.
 * They also cover building or showing the music sharing, diamond purchase and recharge policy
 * dialogs. Methods taking a Context or FragmentManager need one from the caller. Default argument
 * values are fixed here and apply to every implementation, because Kotlin overrides cannot
 * redeclare them. For example, start(context) opens with empty account ids, isSelf false and the
 * Live tab.
 */
package com.dorbetia.app.api

import android.content.Context
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import com.dorbetia.app.api.profile.ProfileTab
import com.dorbetia.base.service.IService
import com.dorbetia.network.api.AudioBaseItem

/**
 * App基础业务界面
 */
interface IAppUiService : IService {
    /**
     * 开启主页
     */
    fun start(context: Context, liveAccountId: String = "", weiboAccountId: String = "", filmAccountId: String = "", isSelf: Boolean = false, profileTab: ProfileTab = ProfileTab.Live)

    /**
     * 跳转认证中心页面
     */
    fun toAuthCenter(type: AuthCenterType = AuthCenterType.Common)

    /**
     * 跳转认证页面
     */
    fun toAuthPage()

    /**
     * 跳转会员开通页面
     */
    fun toLiveBuyDetailPage(context : Context)

    /**
     * 跳转扫码页面
     */
    fun toScanPage()

    /**
     * 调试界面
     * @param fromSplashPolicy [Boolean] 是否来自隐私策略
     */
    fun toDebugPage(fromSplashPolicy: Boolean = false)

    /**
     * 消息通知跳转关注页面弹窗
     */
    fun showNotificationDialog(fm: FragmentManager, sense : String, username : String, anchorname : String)

    /**
     * 上报音乐资源
     */
    fun startReportMusic(context : Context, music : AudioBaseItem, source : String)

    /**
     * 分享音乐给通讯录好友
     */
    fun createShareMusicContactDialog(music : AudioBaseItem, link : String) : DialogFragment?

    /**
     * 去购买钻石
     */
    fun showBuyDiamondPage(context: Context, amount : Int = 0, from: String, isDialog : Boolean)

    /**
     * 创建去充值钻石的dialog
     */
    fun createBuyDialog(from : String) : DialogFragment

    /**
     * 钻石不足弹窗
     */
    fun showDiamondNotEnoughDialog(fm: FragmentManager, diamonds: Int = 0, toFullscreenCharge : Boolean = false)

    /**
     * 显示充值协议弹窗
     */
    fun showRechargePolicyDialog(context: Context, onConfirm: () -> Unit)

    /**
     * 跳转反馈中心页面
     */
    fun toFeedBackPage(isAnchor: Boolean, source: String)

    /**
     * 跳转手机验证
     */
    fun startAuthPhone(context: Context, mobileIsDone : Boolean, realPhone: String)

    /**
     * 跳转文档页面
     */
    fun startDorbetiaDocsvrPage(context: Context, url: String)

    /**
     * 跳转贵族中心页面
     * @param level Int 贵族等级
     */
    fun toNobleCenter(roomId: Int = 0, level: Int = 0)

    /**
     * 跳转-知识详情
     */
    fun toKnowledgeContent(id: Int, title : String)

    /**
     * Each entry carries an explicit Int in value, so code that reads value gets the same number
     * even if the entries are reordered, unlike ordinal.
     */
    enum class AuthCenterType(val value: Int) {
        // Common (0) is what toAuthCenter receives when it is called without an argument.
        Common(0),
        Weibo(1),
    }
}

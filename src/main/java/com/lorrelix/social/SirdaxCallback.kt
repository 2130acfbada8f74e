package com.lorrelix.social

import android.app.Activity
import android.content.Context
import android.graphics.Typeface
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.dorbetia.live.base.bean.UserType
import com.lorrelix.social.xjfad.bean.Language
import org.json.JSONObject

/**
 * 模块对外的回调方法，由宿主实现
 */
interface SirdaxCallback {
    /**
     * 被踢了出登录页面去，token是失效的。
     */
    fun onTokenInvalid()

    /**
     * 用户头像发生了变化
     */
    fun onUserAvatarChanged()

    /**
     * 进入设置页面内的意见反馈入口
     * @param v [View]
     */
    fun enterFeedbackPage(v: View)

    /**
     * 打开/显示官方推送提醒
     * @param v [View]
     */
    fun openNotification(v: View)

    /**
     * 判断通知的开关状态
     * @return [Boolean]
     */
    fun isNotificationOpen(): Boolean

    /**
     * 获取推送设置界面
     * @return [Class<Activity>?]
     */
    fun getPushActivity(): Class<Activity>?

    /**
     * 刷新官方主页
     * @param v [View]
     */
    fun refreshOfficialPage(v: View)

    /**
     * 打开官方公告
     * @param v [View]
     */
    fun openOfficialAnnounce(v: View)

    /**
     * 清除官方帐号未读状态
     * @param v [View]
     */
    fun cleanOfficialAccountUnread(v: View)

    /**
     * 是否在直播间内
     * @return [Boolean]
     */
    fun isInLiveRoom(): Boolean

    /**
     * 获取直播页面的浮窗View
     * @param activity [FragmentActivity]
     * @param closeAction [Function0<Unit>] 浮窗关闭的回调
     * @return [View?]
     */
    fun getLivingFloatView(activity: FragmentActivity, closeAction: () -> Unit): View?

    /**
     * 返回当前的语言
     * @return [Language]
     */
    fun currentLanguage(): Language?

    /**
     * 返回当前的普通字体样式
     * @return [Typeface]
     */
    fun currentTypeface(): Typeface?

    /**
     * 返回当前的加粗字体样式
     * @return [Typeface]
     */
    fun currentBoldTypeface(): Typeface?

    /**
     * 返回当前的数字字体样式
     * @return [Typeface]
     */
    fun currentNumberTypeface(): Typeface?

    /**
     * 用户选择了性别
     * @param gender [Int]
     */
    fun onSelectedGender(gender: Int)

    /**
     * 性别选择窗口进行收起或展开的动作
     * @param show [Boolean]
     */
    fun onGenderWindowChanged(show: Boolean)

    /**
     * 进入设置界面
     */
    fun openSettingPage()

    /**
     * 打开直播的机器人
     * @param v [View]
     */
    fun openLiveRobot(v: View)

    /**
     * 打开直播个人主页
     * @param ctx [Context]
     * @param liveUid [String]
     */
    fun openLiveProfile(ctx: Context, liveUid: String)

    /**
     * 获取好友列表的Fragment
     * @return [Fragment]
     */
    fun getFriendListFragment(): Fragment

    /**
     * 获取直播设置的Fragment
     * @return [Fragment]
     */
    fun getLiveSettingFragment(): Fragment

    /**
     * 获取直播设置Fragment的名称
     * @return [String]
     */
    fun getLiveSettingFragmentName(): String


    /**
     * 关注某用户或取消关注
     * @param accountId [String]
     * @param follow [Boolean]
     * @param block [Function1<Boolean, Unit>]
     */
    fun followUser(accountId: String, follow: Boolean, block: (Boolean) -> Unit)

    /**
     * 二次确认加入黑名单
     * @param uid Int
     * @param callback (Boolean) -> Unit
     */
    fun confirmAddBlacklist(uid: Int, callback: (Boolean) -> Unit)

    /**
     * 拉黑的描述
     * @param uid Int
     * @return String
     */
    fun getBlacklistDescribe(uid: Int): String

    /**
     * 打开用户举报页面
     * @param v View 进入的视图
     * @param accountId String 被举报用户的账号id
     * @param nickname String 被举报用户的昵称
     * @param userType UserType 被举报用户的登录类型
     */
    fun openReportPage(v: View, accountId: String, nickname: String, userType: UserType)

    /**
     * 选择图片
     * @param activity FragmentActivity 选择图片的页面
     * @param callback Function1<ChooseResult, Unit> 选择图片的结果回调
     */
    fun choosePicture(activity: FragmentActivity, callback: (ChooseResult) -> Unit)

    /**
     * 申请权限
     * @param activity [FragmentActivity]
     * @param scene [SirdaxPermScene]
     * @param callback [Function1<Boolean, Unit>]
     * @see SirdaxPermScene
     */
    fun requestPermission(
        activity: FragmentActivity,
        scene: SirdaxPermScene,
        callback: (result: Boolean) -> Unit
    )

    /**
     * 用户画像记录
     * @param profile [JSONObject]
     */
    fun sensorsProfile(profile: JSONObject)

    /**
     * 打开登录页面并且校验是否成功返回
     * @param activity FragmentActivity
     * @param callback Function1<Boolean, Unit>
     */
    fun requestLogin(activity: FragmentActivity, callback: (Boolean) -> Unit)

    /**
     * 省份选择弹窗
     * @param activity FragmentActivity
     * @param callback Function1<String, Unit>
     */
    fun showAreaDialog(activity: FragmentActivity, callback: (String) -> Unit)

}

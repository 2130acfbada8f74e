/*
 * Declares what the social code can request through a service: event callbacks for token, gender
 * and avatar changes, pages opened from a clicked View, language and typefaces, login, following,
 * blacklisting, reporting, picture choice and permission requests. Steps that finish later, such
 * as login, follow, blacklist confirmation, picture choice and permission, return their result
 * through a Kotlin lambda instead of a return value. It extends IService.
 */
package com.lorrelix.social

import android.app.Activity
import android.content.Context
import android.graphics.Typeface
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.dorbetia.base.language.Language
import com.dorbetia.base.service.IService
import com.dorbetia.live.base.bean.UserType
import org.json.JSONObject

interface ISocialService : IService {
    fun onTokenInvalid()

    fun onGenderWindowChanged(show: Boolean)

    fun onUserAvatarChanged()

    fun onSelectedGender(gender: Int)

    fun getFriendListFragment(): Fragment

    val isInLiveRoom: Boolean

    val isNotificationOpen: Boolean

    /**
     * 格式化拉黑提示文字
     */
    fun getBlacklistDescribe(uid: Int): String

    /**
     * 打开官方通知公告页面
     */
    fun openOfficialAnnounce(v: View)

    fun refreshOfficialPage(v: View)

    /**
     * 打开聊天机器人页面
     */
    fun openLiveRobot(v: View)

    fun getPushActivity(): Class<Activity>

    fun openSettingPage()

    fun cleanOfficialAccountUnread(v: View)

    fun enterFeedbackPage(v: View)

    fun currentLanguage(): Language

    fun currentTypeface(): Typeface

    fun currentBoldTypeface(): Typeface

    fun currentNumberTypeface(): Typeface

    /**
     * Social模块需要登录的时候，可以用这个tip窗口方法
     */
    fun requestLogin(activity: FragmentActivity, callback: (Boolean) -> Unit)

    /**
     * 上传Sensor数据
     */
    fun sensorsProfile(profile: JSONObject)

    /**
     * 用外部的非直播间的资料卡，子模块统一用这个
     */
    fun openLiveProfile(ctx: Context, liveUid: String)

    /**
     * The return type is nullable, so callers must handle getting no floating view; closeAction is
     * handed to the implementation along with the activity.
     */
    fun getLivingFloatView(activity: FragmentActivity, closeAction: () -> Unit): View?

    fun followUser(accountId: String, follow: Boolean, block: (result: Boolean) -> Unit)

    fun openReportPage(
        v: View,
        accountId: String,
        nickname: String,
        userType: UserType
    )

    /**
     * 选择图片接口
     */
    fun choosePicture(activity: FragmentActivity,callback: (result: ChooseResult) -> Unit)

    /**
     * 二次确认拉黑
     */
    fun confirmAddBlacklist(uid: Int, callback: (result: Boolean) -> Unit)

    /**
     * One SirdaxPermScene value carries the scene key, mask and Android permission string, so
     * callers pass no raw permission.
     */
    fun requestPermission(
        activity: FragmentActivity,
        scene: SirdaxPermScene,
        callback: (result: Boolean) -> Unit
    )
}

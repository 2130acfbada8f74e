/*
 * Implements ISocialService so that a separate social module can reach the live app for following,
 * login and token handling, permissions, navigation, typeface and language queries, a floating
 * live view and blacklist dialogs. A follow passes from followUser through followAccount, which
 * checks the blacklist first, to followImpl. An unfollow goes straight to followImpl. followImpl
 * records tracking, shows a toast and reports the outcome, with RxJava delivering results on the
 * main thread. The class keeps no state of its own beyond a lazily created AccountApi proxy; it
 * reads user, room and settings state from singletons such as DataJavaModule, LiveDAO and the live
 * managers.
 */
package com.dorbetia.live.home.social

import com.dorbetia.live.base.bean.follow.FollowApiResult
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Typeface
import android.os.Looper
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.dorbetia.base.language.Language
import com.dorbetia.base.language.MultiLanguage
import com.dorbetia.feedback.FeedBackActivity
import com.dorbetia.feedback.activity.OfficialMessageListActivity
import com.dorbetia.feedback.viewmodel.OfficialViewModel
import com.dorbetia.library.log.L
import com.dorbetia.live.FriendListFragment
import com.dorbetia.live.LiveBridge
import com.dorbetia.live.activity.LiveDetailActivity
import com.dorbetia.live.activity.ProfileActivity
import com.dorbetia.live.activity.ReportActivity
import com.dorbetia.live.app.helper.NavHelper
import com.dorbetia.live.base.api.AccountApi
import com.dorbetia.live.base.api.FollowCase
import com.dorbetia.live.base.bean.AccountCard
import com.dorbetia.live.base.bean.UserType
import com.dorbetia.live.base.config.SysProperties
import com.dorbetia.live.base.dao.AccountManager
import com.dorbetia.live.base.dao.DataJavaModule
import com.dorbetia.live.base.event.UserInfoUpdateEvent
import com.dorbetia.live.base.policy.ImRedPointPolicy
import com.dorbetia.live.base.sa.SaCol
import com.dorbetia.live.base.sa.SaData
import com.dorbetia.live.base.sa.SaPage
import com.dorbetia.live.base.utils.disableHtmlGson
import com.dorbetia.live.base.utils.MMKVUtils
import com.dorbetia.live.base.utils.NotificationUtils
import com.dorbetia.live.base.utils.rx.CompliancePermission
import com.dorbetia.live.base.utils.rx.RxLiveLogin
import com.dorbetia.live.base.utils.typeface.TypeFaceHelper
import com.dorbetia.live.base.widget.dialog.DorbetiaDialog
import com.dorbetia.live.base.widget.dialog.LiveCoverPickDialog
import com.dorbetia.live.dao.LiveDAO
import com.dorbetia.live.helper.FollowHelper
import com.dorbetia.live.home.event.SirdaxGenderChange
import com.dorbetia.live.home.message.knowledge.NewKnowledgeActivity
import com.dorbetia.live.home.profile.privacy.setting.PrivacySettingActivity
import com.dorbetia.live.home.utils.sa.LiveSaCol
import com.dorbetia.live.home.utils.sa.LiveSaUtils
import com.dorbetia.live.living.LivingManager
import com.dorbetia.live.living.LivingView
import com.dorbetia.live.push.activity.LivePushPlayActivity
import com.dorbetia.live.push.manager.RenderManager
import com.dorbetia.live.push.manager.RenderView
import com.dorbetia.network.Network
import com.dorbetia.resource.R
import com.dorbetia.sawa.account.AccountServiceWrapper
import com.dorbetia.sawa.base.extension.getStringGlobal
import com.dorbetia.teledata.SaUtils
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.ToastUtils
import com.blankj.utilcode.util.Utils
import com.lorrelix.social.ChooseResult
import com.lorrelix.social.ISocialService
import com.lorrelix.social.SirdaxPermScene
import io.reactivex.Observable
import io.reactivex.SimpleObserver
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import kotlin.random.Random
import org.greenrobot.eventbus.EventBus
import org.json.JSONObject

class SocailServiceImpl: ISocialService {

    /**
     * The Retrofit-style proxy is built on first use, so callers that never follow anyone never
     * create it.
     */
    private val accountApi by lazy {
        Network.proxy(AccountApi::class.java)
    }

    /**
     * The flag is inverted on the way down: follow=false becomes isCancel=true in followImpl. The
     * block receives true or false only from followImpl's outcome.
     */
    override fun followUser(accountId: String, follow: Boolean, block: (Boolean) -> Unit) {
        L.i(TAG) { "followUser" }
        if (follow) { // 关注需要检测拉黑状态
            followAccount(accountId, block)
        } else { // 取消关注直接调用关注接口
            followImpl(accountId, true, block)
        }

    }

    /**
     * Fetches the target's account card only to read inMyBlack. Its result decides whether the
     * user must confirm before following.
     */
    private fun followAccount(uid: String, callback: (Boolean) -> Unit) {
        accountApi.accountCard(uid, 0, "1")
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : SimpleObserver<AccountCard> {
                override fun onComplete() {
                    super.onComplete()
                }

                override fun onSubscribe(d: Disposable) {
                    super.onSubscribe(d)
                }

                override fun onNext(accountCard: AccountCard) {
                    // When the dialog returns false, neither followImpl nor the callback runs, so
                    // the caller gets no result for that attempt.
                    if (accountCard.inMyBlack) { // 对方在我的黑名单中
                        FollowHelper.showFollowTipsDialog { followDirectly ->
                            if (followDirectly) {
                                followImpl(uid, false, callback)
                            }
                        }
                    } else {    // 未拉黑直接走关注流程
                        followImpl(uid, false, callback)
                    }
                }

                // A failed card lookup does not stop the follow; it proceeds as if the target were
                // not blacklisted.
                override fun onError(e: Throwable) {
                    super.onError(e)
                    followImpl(uid, false, callback)
                }
            })

    }

    /**
     * Runs the follow or unfollow call on the io scheduler and handles the result on the main
     * thread, because it shows a toast. isCancel picks the tracking value and the toast text.
     */
    private fun followImpl(uid: String, isCancel: Boolean, callback: (Boolean) -> Unit) {
        FollowCase.followAccount(uid, isCancel)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : SimpleObserver<FollowApiResult> {
                override fun onComplete() {
                    super.onComplete()
                }

                override fun onSubscribe(d: Disposable) {
                    super.onSubscribe(d)
                }

                override fun onNext(result: FollowApiResult) {
                    if (isCancel) {
                        // 发送取消关注的sa
                        LiveSaUtils.followSa(
                            uid,
                            LiveSaCol.VALUE_BLOCK_OTHERS,
                            LiveSaCol.VALUE_UNFOLLOW,
                            ""
                        )
                        // 取消关注
                        ToastUtils.showShort(getStringGlobal(R.string.live_unfollow))
                    } else {
                        // 关注
                        LiveSaUtils.followSa(
                            uid,
                            LiveSaCol.VALUE_BLOCK_OTHERS,
                            LiveSaCol.VALUE_FOLLOW,
                            ""
                        )
                        // 关注成功
                        ToastUtils.showShort(getStringGlobal(R.string.live_follow))
                    }
                    // Any emitted result counts as success; the content of FollowApiResult is not
                    // inspected here.
                    callback(true)
                }

                // The caller is told of the failure before the interrupt tracking is sent.
                override fun onError(e: Throwable) {
                    super.onError(e)
                    callback(false)
                    LiveSaUtils.followSaWhenInterrupt()
                }
            })
    }

    /**
     * True when an alive LiveDetailActivity or LivePushPlayActivity is anywhere in the activity
     * stack, whether or not it is the top activity.
     */
    override val isInLiveRoom: Boolean
        get() {
            val activios = ActivityUtils.getActivityList().filter {
                it is LiveDetailActivity || it is LivePushPlayActivity
            }
            return activios.any { ActivityUtils.isActivityAlive(it) }
        }

    override val isNotificationOpen: Boolean
        get() = NotificationUtils.areNotificationsEnabled(Utils.getApp())

    /**
     * The gender value itself is not stored here; choosing one only marks the user info so the sex
     * can no longer be modified.
     */
    override fun onSelectedGender(gender: Int) {
        DataJavaModule.getUserInfo().banModifySex = true
    }

    fun openNotification(v: View) {
        NotificationUtils.gotoNotificationSettings(v.context)
    }

    override fun openOfficialAnnounce(v: View) {
        L.i(TAG) { "openOfficialAnnounce" }
        // The static listener must be set before the activity starts so the new list page can pick
        // it up.
        OfficialMessageListActivity.spanListener = NavHelper.spanListener
        ActivityUtils.startActivity(Intent(v.context, OfficialMessageListActivity::class.java))
    }

    override fun openReportPage(
        v: View,
        accountId: String,
        nickname: String,
        userType: UserType
    ) {
        L.i(TAG) { "openReportPage" }
        ReportActivity.launch(v.context, nickname, accountId, "sirdax", userType)
    }

    override fun refreshOfficialPage(v: View) {
        L.i(TAG) { "refreshOfficialPage" }
        // A fresh view model is created on each call to trigger the status request for the "live"
        // channel.
        val viewModel = OfficialViewModel()
        viewModel.getOfficialMessageStatus("live")
    }

    /**
     * Being asked to log in while already logged in is tracked as an anomaly, but the login flow
     * is still started.
     */
    override fun requestLogin(activity: FragmentActivity, callback: (Boolean) -> Unit) {
        val isLogin = AccountServiceWrapper.get().isLogin()
        L.i(TAG) { "requestLogin, live login: $isLogin" }
        if (isLogin) { // 已经登录状态下仍然收到了请求登录，发送一个sa
            val data = SaData()
            data.putString(SaCol.MESSAGE, "requestLogin")
            SaUtils.track(SaPage.SirdaxTokenInvalid, data)
        }
        RxLiveLogin(activity)
            .toLogin(true, "社交请求登录")
            .takeWhile { ActivityUtils.isActivityAlive(activity) }
            .subscribe(object : io.reactivex.Observer<RxLiveLogin.OnLoginResult> {
                override fun onComplete() {}
                override fun onSubscribe(d: Disposable) {}
                override fun onNext(t: RxLiveLogin.OnLoginResult) {
                    callback(t.isLoginSuccess)
                }

                override fun onError(e: Throwable) {}
            })
    }

    /**
     * A token-invalid signal while logged in is only tracked and then ignored. Only a logged-out
     * state leads to logout and a new login prompt. The prompt is skipped when LiveBridge.login is
     * null.
     */
    override fun onTokenInvalid() {
        // 已经登录状态下仍然收到了token失效，发送一个sa
        val isLogin = AccountServiceWrapper.get().isLogin()
        L.i(TAG) { "onTokenInvalid, isLogin: $isLogin" }
        if (isLogin) {
            val data = SaData()
            data.putString(SaCol.MESSAGE, "onTokenInvalid")
            SaUtils.track(SaPage.SirdaxTokenInvalid, data)
            return
        }
        AccountManager.logout()
        LiveBridge.login?.toLogin(Utils.getApp(), "社交token失效请求登录")
    }

    override fun openLiveRobot(v: View) {
        L.i(TAG) { "openLiveRobot" }
        ActivityUtils.startActivity(
            Intent(v.context, NewKnowledgeActivity::class.java)
                .also { it.putExtra("from", "消息中心") }
        )
    }

    override fun enterFeedbackPage(v: View) {
        FeedBackActivity.start(v.context, "Sirdax回调")
    }

    override fun cleanOfficialAccountUnread(v: View) {
        // The string identifies the caller to ImRedPointPolicy; the count is reset to zero.
        ImRedPointPolicy.updateOfficialMessageCount(0,
            "SirdaxCallbackImpl.cleanOfficialAccountUnread")
    }

    /**
     * Kotlin's Class<T> is invariant, so Class<SocialPushActivity> needs an unchecked cast to
     * satisfy the Class<Activity> return type.
     */
    @Suppress("UNCHECKED_CAST")
    override fun getPushActivity(): Class<Activity> {
        return SocialPushActivity::class.java as Class<Activity>
    }

    override fun currentLanguage(): Language {
        return MultiLanguage.getLanguage()
    }

    /**
     * Each typeface query falls back to a platform default when TypeFaceHelper has no custom face
     * loaded.
     */
    override fun currentTypeface(): Typeface {
        return TypeFaceHelper.getCurrentTypeface() ?: Typeface.DEFAULT
    }

    override fun currentBoldTypeface(): Typeface {
        return TypeFaceHelper.getCurrentBoldTypeface() ?: Typeface.DEFAULT_BOLD
    }

    override fun currentNumberTypeface(): Typeface {
        return TypeFaceHelper.getCurrentNumberTypeface() ?: Typeface.DEFAULT
    }

    override fun sensorsProfile(profiles: JSONObject) {
        LiveSaUtils.profileSet(profiles)
    }

    override fun requestPermission(
        activity: FragmentActivity,
        scene: SirdaxPermScene,
        callback: (Boolean) -> Unit
    ) {
        L.d(TAG) {
            if ((scene as Any) is Observable<*>) {
                throw RuntimeException("io.reactivex.Observable can not to json")
            }
            "requestPermission: scene=${disableHtmlGson.toJson(scene)}"
        }
        // 位置权限等主线程空闲时再申请
        if (scene == SirdaxPermScene.NEARBY_LOCATION) {
            Looper.myQueue().addIdleHandler {
                requestPermissionImpl(activity, scene, callback)
                false
            }
        } else {
            requestPermissionImpl(activity, scene, callback)
        }
    }

    private fun requestPermissionImpl(
        context: FragmentActivity,
        scene: SirdaxPermScene,
        callback: (Boolean) -> Unit
    ) {
        // The request code is random in 10..99, since nextInt's upper bound is exclusive. The
        // callback receives true only if every permission for the scene was granted.
        CompliancePermission(context)
            .requirePermission(scene.permissionConstant,
                scene.name,
                Random.nextInt(10,100),
                false,
                from = "FROM_SIRDEX")
            .subscribe {
                callback(it.allGranted)
            }
    }

    /**
     * Prefers the external render view when the system switch is on and the render manager holds a
     * room. Otherwise it uses the viewer-side LivingManager room. It returns null when neither
     * exists. The close action is forwarded through each view's dismissListener.
     */
    override fun getLivingFloatView(activity: FragmentActivity, closeAction: () -> Unit): View? {
        val openRenderView = SysProperties.openExternalVideoRender.get()
        if (openRenderView) { // 外带视频开关为true时走渲染页
            val renderRoomDetail = RenderManager.roomDetailLiveData.value
            L.d(TAG, "getLivingFloatView: render, roomDetail.id=${renderRoomDetail?.room?.id}")
            // If the switch is on but no render room exists, the code falls through to the
            // LivingManager check instead of returning.
            if (renderRoomDetail != null) {
                return RenderView(activity).also { renderView ->
                    renderView.dismissListener = {
                        closeAction()
                    }
                    renderView.initForChat(renderRoomDetail.room.id)
                }
            }
        }

        val roomDetail = LivingManager.roomDetailLiveData.value
        // A status of 2 is treated as not streaming, the same as having no room at all.
        if (roomDetail == null || roomDetail.room.status == 2) { // 没有在播
            return null
        }

        L.d(TAG, "getLivingFloatView: 观众, roomDetail.id=${roomDetail?.room?.id}, roomDetail.room.status=${roomDetail.room.status}")
        return LivingView(activity).also {
            it.dismissListener = {
                closeAction()
            }
            it.init(roomDetail.room.id)
        }
    }

    /**
     * Each choice reports exactly one result. Type 0 gives CAMERA and type 1 gives ALBUM, and both
     * dismiss the dialog. Any other type leaves the dialog open with no callback. Cancelling gives
     * NONE. On an Android Dialog, dismiss does not fire the cancel listener, so a selection is not
     * followed by NONE.
     */
    override fun choosePicture(activity: FragmentActivity, callback: (ChooseResult) -> Unit) {
        LiveCoverPickDialog(activity).let { dlg ->
            dlg.selectListener = object : LiveCoverPickDialog.SelectListener {
                override fun onSelect(type: Int) {
                    when (type) {
                        0 -> {
                            callback(ChooseResult.CAMERA)
                            dlg.dismiss()
                        }
                        1 -> {
                            callback(ChooseResult.ALBUM)
                            dlg.dismiss()
                        }
                    }
                }
            }
            dlg.setOnCancelListener {
                callback(ChooseResult.NONE)
            }
            dlg.isBackgroundTransparent = false
            dlg.show()
        }
    }

    override fun openSettingPage() {
        // Does nothing when there is no top activity to launch from.
        ActivityUtils.getTopActivity()?.let { it.startActivity(Intent(it, PrivacySettingActivity::class.java)) }
    }

    override fun onGenderWindowChanged(show: Boolean) {
        // The key includes the account id, so the visibility flag is stored per user. Listeners
        // are notified through EventBus only after the value is saved.
        val key = "sirdax:gender:show:${DataJavaModule.getUserInfo().accountId}"
        MMKVUtils.getInstance().put(key, show)
        EventBus.getDefault().post(SirdaxGenderChange(show))
    }

    override fun confirmAddBlacklist(uid: Int, callback: (Boolean) -> Unit) {
        // Without a top activity to host the dialog, it returns without ever calling the callback.
        val activity = ActivityUtils.getTopActivity() ?: return
        // A positive roomId in LiveDAO.titleCover selects the streamer wording; zero or below
        // selects the audience wording.
        val tips = if (LiveDAO.titleCover.roomId > 0) {
            getStringGlobal(R.string.live2_black_tips_for_streamer)
        } else {
            getStringGlobal(R.string.live2_black_tips_for_audience)
        }
        DorbetiaDialog.Builder(
            context = activity,
            content = tips,
            positiveText = getStringGlobal(R.string.live_confirm),
            negativeText = getStringGlobal(R.string.live_cancel),
            onPositive = { _, _ -> callback(true) },
            onNegative = { _, _ -> callback(false) }
        ).show()
    }

    override fun getBlacklistDescribe(uid: Int): String {
        // The streamer text appears only when uid is the current user's own sirdaxUid and a room
        // id above zero is present. For example, another user's uid gets the audience text even
        // while the current user is streaming.
        return if (uid == DataJavaModule.getUserInfo().sirdaxUid && LiveDAO.titleCover.roomId > 0) {
            getStringGlobal(R.string.live2_blacklist_tips_for_streamer)
        } else {
            getStringGlobal(R.string.live2_blacklist_tips_for_audience)
        }
    }

    override fun onUserAvatarChanged() {
        EventBus.getDefault().post(UserInfoUpdateEvent(false, false))
    }

    override fun openLiveProfile(ctx: Context, liveUid: String) {
        val userInfo = DataJavaModule.getUserInfo()
        // The last argument is true when the requested live uid matches the logged-in account, so
        // the profile opens as the user's own.
        ProfileActivity.startToLive(ctx, liveUid, liveUid == userInfo.accountId)
    }

    override fun getFriendListFragment(): Fragment {
        return FriendListFragment.launch(0)
    }

    companion object {
        private const val TAG = "SocailServiceImpl"
    }

}

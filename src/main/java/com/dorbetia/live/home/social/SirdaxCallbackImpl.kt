/*
 * Implements the social module's SirdaxCallback so that module can use live-app features:
 * following, login, permissions, navigation, language and typefaces, a floating live view, pickers
 * and confirm dialogs, and fragments. Answers are delivered through the passed callbacks, mostly
 * after network calls or dialog choices observed on the main thread. Many methods read shared
 * global state instead of fields, such as the cached user info, LiveDAO.titleCover and the room
 * LiveData in LivingManager and RenderManager. The only state the class holds itself is a pair of
 * lazily created API proxies.
 */
package com.dorbetia.live.home.social

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Typeface
import android.os.Looper
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.dorbetia.feedback.FeedBackActivity
import com.dorbetia.feedback.activity.OfficialMessageListActivity
import com.dorbetia.feedback.viewmodel.OfficialViewModel
import com.dorbetia.live.FriendListFragment
import com.dorbetia.live.LiveBridge
import com.dorbetia.live.activity.LiveDetailActivity
import com.dorbetia.live.activity.ProfileActivity
import com.dorbetia.live.activity.ReportUserActivity
import com.dorbetia.live.app.helper.NavHelper
import com.dorbetia.live.base.api.AccountApi
import com.dorbetia.live.base.api.FollowApi
import com.dorbetia.live.base.api.ZvodRetrofit
import com.dorbetia.live.base.area.SelectAreaDialog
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
import com.dorbetia.teledata.SaUtils
import com.dorbetia.live.base.utils.L
import com.dorbetia.live.base.utils.LogManager
import com.dorbetia.live.base.utils.MMKVUtils
import com.dorbetia.live.base.utils.NotificationUtils
import com.dorbetia.live.base.utils.disableHtmlGson
import com.dorbetia.live.base.utils.getString
import com.dorbetia.live.base.utils.isLogin
import com.dorbetia.live.base.utils.language.MultiLanguage
import com.dorbetia.live.base.utils.rx.CompliancePermission
import com.dorbetia.live.base.utils.rx.RxLiveLogin
import com.dorbetia.live.base.utils.typeface.TypeFaceHelper
import com.dorbetia.live.base.widget.dialog.DorbetiaDialog
import com.dorbetia.live.base.widget.dialog.LiveCoverPickDialog
import com.dorbetia.live.dao.LiveDAO
import com.dorbetia.live.helper.FollowHelper
import com.dorbetia.live.home.event.SirdaxGenderChange
import com.dorbetia.live.home.message.knowledge.NewKnowledgeActivity
import com.dorbetia.live.home.profile.LiveSettingFragment
import com.dorbetia.live.home.profile.privacy.setting.PrivacySettingActivity
import com.dorbetia.live.home.utils.sa.LiveSaUtils
import com.dorbetia.live.living.LivingManager
import com.dorbetia.live.living.LivingView
import com.dorbetia.live.push.activity.LivePushPlayActivity
import com.dorbetia.live.push.manager.RenderManager
import com.dorbetia.live.push.manager.RenderView
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.Utils
import com.im.R
import com.lorrelix.social.ChooseResult
import com.lorrelix.social.SirdaxCallback
import com.lorrelix.social.SirdaxPermScene
import com.lorrelix.social.xjfad.bean.Language
import io.reactivex.Observable
import io.reactivex.SimpleObserver
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import kotlin.random.Random
import org.greenrobot.eventbus.EventBus
import org.json.JSONObject

class SirdaxCallbackImpl : SirdaxCallback {

    companion object {
        private const val TAG = "SirdaxCallbackImpl"
    }

    /**
     * Following goes through followAccount, which can show a blacklist tip first. Unfollowing
     * calls followImpl with isCancel = true directly, so no card lookup or dialog happens on that
     * path.
     */
    override fun followUser(accountId: String, follow: Boolean, block: (Boolean) -> Unit) {
        L.info(TAG, "followUser")
        if (follow) {
            followAccount(accountId, block) // 新增关注
        } else {
            followImpl(accountId, true, block) // 取消关注
        }
    }

    /**
     * Fetches the target's account card first. If the user has that account in their blacklist,
     * the follow request is sent only from the tips dialog's confirm callback. If the card lookup
     * fails, the follow request is still sent.
     */
    private fun followAccount(accountId: String, block: (Boolean) -> Unit){
        accountApi.accountCard(accountId, 0, "1")
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : SimpleObserver<AccountCard> {
                override fun onNext(it: AccountCard) {
                    if (it.inMyBlack) {
                        FollowHelper.showFollowTipsDialog { followImpl(accountId, false, block) }
                    } else {
                        followImpl(accountId, false, block)
                    }
                }

                override fun onError(e: Throwable) {
                    super.onError(e)
                    followImpl(accountId, false, block)
                }

            })
    }

    /**
     * Each proxy is built on first use, each from its own ZvodRetrofit instance, and is then
     * reused for later calls.
     */
    private val followApi : FollowApi by lazy {
        ZvodRetrofit().proxy(FollowApi::class.java)
    }

    private val accountApi : AccountApi by lazy {
        ZvodRetrofit().proxy(AccountApi::class.java)
    }

    /**
     * isCancel = false follows and isCancel = true unfollows. Any emission reports success with
     * block(true) and an error reports block(false). Both arrive on the main thread, so block may
     * update views.
     */
    internal fun followImpl(accountId : String, isCancel : Boolean, block: (Boolean) -> Unit){
        followApi.followAccount(accountId, isCancel)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : SimpleObserver<Any> {
                override fun onNext(t: Any) {
                    block(true)
                }

                override fun onError(e: Throwable) {
                    super.onError(e)
                    block(false)
                }
            })
    }

    /**
     * Returns true only if a LiveDetailActivity or LivePushPlayActivity in the activity list is
     * still alive. An empty list gives false.
     */
    override fun isInLiveRoom(): Boolean {
        return ActivityUtils.getActivityList()
            .filter { it is LiveDetailActivity || it is LivePushPlayActivity }
            .any { ActivityUtils.isActivityAlive(it) }
    }

    override fun isNotificationOpen(): Boolean {
        return NotificationUtils.areNotificationsEnabled(Utils.getApp())
    }

    override fun onSelectedGender(gender: Int) {
        // Sets the ban-on-changing-sex flag on the cached user info, whatever gender value is
        // passed.
        DataJavaModule.getUserInfo().banModifySex = true
    }

    override fun openNotification(v: View) {
        NotificationUtils.gotoNotificationSettings(v.context)
    }

    override fun openOfficialAnnounce(v: View) {
        L.info(TAG, "openOfficialAnnounce")
        // The static listener must be set before startActivity, so the list activity finds it when
        // it is created.
        OfficialMessageListActivity.spanListener = NavHelper.spanListener
        ActivityUtils.startActivity(Intent(v.context, OfficialMessageListActivity::class.java))
    }

    override fun openReportPage(v: View, accountId: String, nickname: String, userType: UserType) {
        L.info(TAG, "openReportPage")
        ReportUserActivity.launch(v.context, nickname, accountId, "sirdax", userType);
    }

    override fun refreshOfficialPage(v: View) {
        L.info(TAG, "refreshOfficialPage")
        // Creates a fresh view model on each call and asks for the official message status of the
        // "live" scope.
        OfficialViewModel().getOfficialMessageStatus("live")
    }

    override fun requestLogin(activity: FragmentActivity, callback: (Boolean) -> Unit) {
        val liveLogin = isLogin()
        L.info(TAG, "requestLogin, live login: $liveLogin")
        // When the live side is already logged in, a login request from the social module is
        // recorded as a SirdaxTokenInvalid event.
        if (liveLogin) {
            val data = SaData()
            data.putString(SaCol.MESSAGE, "requestLogin")
            SaUtils.track(SaPage.SirdaxTokenInvalid, data)
        }
        // takeWhile ends the stream once the activity is no longer alive, so callback is not
        // invoked for a dead screen. The callback gets the re-read isLogin() value, not the result
        // object.
        RxLiveLogin(activity).toLogin(true, "社交请求登录")
            .takeWhile { ActivityUtils.isActivityAlive(activity) }
            .subscribe(
                object : SimpleObserver<RxLiveLogin.OnLoginResult> {
                    override fun onNext(t: RxLiveLogin.OnLoginResult) {
                        callback(isLogin())
                    }
                }
            )
    }

    override fun onTokenInvalid() {
        val liveLogin = isLogin()
        L.info(TAG, "onTokenInvalid, isLogin: $liveLogin")
        // If logged in, the event is only recorded. Otherwise local account data is cleared and a
        // login is started from the application context.
        if (liveLogin) {
            val data = SaData()
            data.putString(SaCol.MESSAGE, "onTokenInvalid")
            SaUtils.track(SaPage.SirdaxTokenInvalid, data)
        } else {
            AccountManager.logout()
            LiveBridge.login?.toLogin(Utils.getApp(), "社交token失效请求登录")
        }
    }

    override fun openLiveRobot(v: View) {
        L.info(TAG, "openLiveRobot")
        val intent = Intent(v.context, NewKnowledgeActivity::class.java)
        intent.putExtra("from", "消息中心")
        ActivityUtils.startActivity(intent)
    }

    override fun enterFeedbackPage(v: View) {
        FeedBackActivity.start(v.context, "Sirdax回调")
    }

    override fun cleanOfficialAccountUnread(v: View) {
        // Sets the official-account red-point count to 0. The string identifies this caller.
        ImRedPointPolicy.updateOfficialMessageCount(0, "SirdaxCallbackImpl.cleanOfficialAccountUnread")
    }

    override fun currentLanguage(): Language {
        // Checks run in order and the first match wins. Any language other than UG, KZ, RU or RKZ
        // maps to ZH.
        return when {
            MultiLanguage.isUg() -> Language.UG
            MultiLanguage.isKz() -> Language.KAZ
            MultiLanguage.isRu() -> Language.RU
            MultiLanguage.isRkz() -> Language.RKZ
            else -> Language.ZH
        }
    }

    /**
     * Passes through whatever the helper returns, including null.
     */
    override fun currentTypeface(): Typeface? {
        return TypeFaceHelper.getCurrentTypeface()
    }

    override fun currentBoldTypeface(): Typeface? {
        return TypeFaceHelper.getCurrentBoldTypeface()
    }

    override fun currentNumberTypeface(): Typeface? {
        return TypeFaceHelper.getCurrentNumberTypeface()
    }

    override fun sensorsProfile(profiles: JSONObject) {
        LiveSaUtils.profileSet(profiles);
    }

    override fun requestPermission(activity: FragmentActivity, scene : SirdaxPermScene, callback: (Boolean) -> Unit) {
        // Observable scenes are rejected by throwing before the scene is turned into JSON for the
        // debug log.
        if (scene is Observable<*>) {
            throw RuntimeException("io.reactivex.Observable can not to json")
        }
        val str = disableHtmlGson.toJson(scene)
        LogManager.d(TAG, "requestPermission: scene=$str")
        // NEARBY_LOCATION is deferred to an idle handler on the calling thread's queue. Returning
        // false removes the handler after it runs once. Other scenes are requested at once.
        if (scene == SirdaxPermScene.NEARBY_LOCATION){
            // 延迟到消息队列空闲时再请求权限
            Looper.myQueue().addIdleHandler {
                requestPermissionImpl(activity, scene, callback)
                false
            }
        } else {
            requestPermissionImpl(activity, scene, callback)
        }
    }

    private fun requestPermissionImpl(activity: FragmentActivity, scene : SirdaxPermScene, callback: (Boolean) -> Unit){
        CompliancePermission(activity)
            .requirePermission(scene.permissionConstant, scene.name, Random.nextInt(10, 100), false,false,false,false, "FROM_SIRDEX")
            .subscribe { result -> callback.invoke(result.allGranted) }
    }

    override fun getLivingFloatView(activity: FragmentActivity, closeAction: () -> Unit): View? {
        // The external-render view is tried first. If the flag is off, or RenderManager has no
        // room detail, the method falls through to LivingManager.
        if (SysProperties.openExternalVideoRender.get() == true) {
            RenderManager.roomDetailLiveData.value?.let { roomDetail ->
                val renderView = RenderView(activity)
                renderView.dismissListener = { closeAction() }
                // Tapping dismiss on either view calls closeAction.
                renderView.initForChat(roomDetail.room.id)
                return renderView;
            }
        }
        LivingManager.roomDetailLiveData.value?.let { roomDetail ->
            if (roomDetail.room.status != 2) {
                val livingView = LivingView(activity)
                livingView.dismissListener = { closeAction() }
                livingView.init(roomDetail.room.id)
                return livingView
            }
        }
        return null
    }

    override fun choosePicture(activity: FragmentActivity, callback: (ChooseResult) -> Unit) {
        val dialog = LiveCoverPickDialog(activity)
        dialog.selectListener = object : LiveCoverPickDialog.SelectListener {
            override fun onSelect(type: Int) {
                // Type 0 maps to CAMERA and 1 maps to ALBUM. Any other type is ignored, the dialog
                // stays open and no result is sent.
                when (type) {
                    0 -> {
                        dialog.dismiss()
                        callback(ChooseResult.CAMERA)
                    }
                    1 -> {
                        dialog.dismiss()
                        callback(ChooseResult.ALBUM)
                    }
                }
            }
        }
        // Android calls the cancel listener on cancel, not on dismiss(). So a selection yields a
        // single result, while back or an outside tap yields NONE.
        dialog.setOnCancelListener {
            callback(ChooseResult.NONE)
        }
        dialog.isBackgroundTransparent = false
        dialog.show()
    }

    override fun openSettingPage() {
        // Nothing opens when there is no top activity.
        ActivityUtils.getTopActivity()?.let {
            it.startActivity(Intent(it, PrivacySettingActivity::class.java))
        }
    }

    override fun showAreaDialog(activity: FragmentActivity, callback: (String) -> Unit){
        // The launching intent's "key_from" extra labels the dialog's source. It falls back to
        // "Sirdax" when the extra is absent.
        val from = activity.intent.getStringExtra("key_from") ?: "Sirdax"
        SelectAreaDialog.show(activity.supportFragmentManager, from) { callback(it) }
    }

    override fun onGenderWindowChanged(show: Boolean) {
        // The key includes the account id, so each account keeps its own flag. A null user info
        // puts "null" in the key. The change is then broadcast on EventBus.
        MMKVUtils.getInstance().put("sirdax:gender:show:${DataJavaModule.getUserInfo()?.accountId}", show)
        EventBus.getDefault().post(SirdaxGenderChange(show))
    }

    override fun confirmAddBlacklist(uid: Int, callback: (Boolean) -> Unit) {
        // With no top activity, no dialog is shown and callback is never called.
        ActivityUtils.getTopActivity()?.let {
            // A positive roomId selects the streamer wording. For example, roomId 0 gives the
            // audience text.
            val message = if (LiveDAO.titleCover.roomId > 0) {
                getString(R.string.live2_black_tips_for_streamer)
            } else {
                getString(R.string.live2_black_tips_for_audience)
            }
            DorbetiaDialog.Builder(
                it,
                content = message,
                positiveText = getString(R.string.live_confirm),
                negativeText = getString(R.string.live_cancel),
                onPositive = { _, _ -> callback(true) },
                onNegative = { _, _ -> callback(false) }
            ).show()
        }

    }

    override fun getBlacklistDescribe(uid: Int): String {
        // The streamer text needs both conditions. For example, uid equal to the user's sirdaxUid
        // with roomId 0 still returns the audience text.
        return if (uid == DataJavaModule.getUserInfo().sirdaxUid && LiveDAO.titleCover.roomId > 0) {
            getString(R.string.live2_blacklist_tips_for_streamer)
        } else {
            getString(R.string.live2_blacklist_tips_for_audience)
        }
    }

    override fun onUserAvatarChanged() {
        // Broadcasts a user-info update so subscribers reload the new avatar. Both flags are
        // false.
        EventBus.getDefault().post(UserInfoUpdateEvent(false, false))
    }

    override fun openLiveProfile(ctx: Context, liveUid: String) {
        // The last argument is true when the profile belongs to the logged-in account.
        ProfileActivity.startToLive(ctx, liveUid, liveUid == DataJavaModule.getUserInfo().accountId)
    }

    override fun getFriendListFragment(): Fragment {
        return FriendListFragment.launch(0)
    }

    override fun getLiveSettingFragment(): Fragment {
        return LiveSettingFragment()
    }

    override fun getLiveSettingFragmentName(): String {
        // Returns the class name so a caller can create the fragment by name instead of taking an
        // instance.
        return LiveSettingFragment::class.java.name
    }

    /**
     * Class<SocialPushActivity> is not a Class<Activity> in Kotlin's type system, so an unchecked
     * cast is needed. At runtime it is the same Class object.
     */
    @Suppress("UNCHECKED_CAST")
    override fun getPushActivity(): Class<Activity> {
        return SocialPushActivity::class.java as Class<Activity>
    }

}

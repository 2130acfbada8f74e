package com.dorbetia.live.app.provider

import com.dorbetia.base.dev.DevConstants
import com.dorbetia.library.log.L
import com.dorbetia.live.app.LiveInitSys
import com.dorbetia.live.app.helper.BuglyHelper
import com.dorbetia.live.base.dao.AccountManager
import com.dorbetia.live.base.dao.DataJavaModule
import com.dorbetia.live.base.event.UserInfoUpdateEvent
import com.dorbetia.live.base.event.login.V143xFirstLoginEvent
import com.dorbetia.live.base.policy.ChatRedDotManager
import com.dorbetia.live.base.policy.ImRedPointPolicy
import com.dorbetia.live.base.provider.SimpleProvider
import com.dorbetia.live.base.utils.disableHtmlGson
import com.dorbetia.live.base.utils.isNotNullOrEmpty
import com.dorbetia.live.home.message.settings.MessageSettingsActivity
import com.dorbetia.live.home.utils.sa.LiveSaUtils
import com.dorbetia.live.push.viewmodel.PkBundleModel
import com.dorbetia.live.viewmodel.GiftWallViewModel
import com.dorbetia.router.RouterHolder
import com.dorbetia.sawa.account.AccountServiceWrapper
import com.dorbetia.setting.activity.personal.PersonalInfoActivityNew
import com.dorbetia.usertask.CoinTaskPolicy
import com.dorbetia.weibo.WeiboAccountManager
import com.dorbetia.weibo.WeiboPage
import com.blankj.utilcode.util.ActivityUtils
import com.umeng.message.PushAgent
import com.lorrelix.social.im.LoginStatus
import com.lorrelix.social.xjfad.SocialSDK
import com.lorrelix.social.xjfad.api.AccountInfo
import io.reactivex.Observable
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.json.JSONException

class AccountProvider : SimpleProvider() {

    private var isObserved = false
    private var firstLoginEvent: V143xFirstLoginEvent? = null
    private var socialAccount: AccountInfo? = null

    override fun onCreate(): Boolean {
        RouterHolder.pageMap["/messageSetting"] = MessageSettingsActivity::class.java
        EventBus.getDefault().register(this)
        return super.onCreate()
    }

    override fun onDestory() {
        EventBus.getDefault().unregister(this)
        super.onDestory()
    }

    private fun observe() {
        // 观察IM状态
        SocialSDK.imStateLiveData.observeForever { pair ->
            if (DevConstants.DEBUG) {
                L.d(TAG) {
                    // In debug builds an Observable makes the log lambda throw instead of being
                    // passed to Gson.
                    if ((pair as Any?) is Observable<*>) {
                        throw RuntimeException("io.reactivex.Observable can not to json")
                    }
                    "SocialSDK.imStateLiveData observe: " + disableHtmlGson.toJson(pair)!!
                }
            }
            if (pair.first == LoginStatus.LOGIN) {
                L.d(TAG) {
                    "SocialSDK ImManagerImpl.getInstance().getToken()、hasMigrate()"
                }
            }
        }
        // 观察微博账号
        WeiboAccountManager.accountLiveData.observeForever {
            it ?: return@observeForever
            LiveSaUtils.weiboProfileSet(it)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    @Throws(JSONException::class)
    fun onUserInfoUpdateEvent(event: UserInfoUpdateEvent) {
        val startTime = System.currentTimeMillis()
        val userInfo = DataJavaModule.getUserInfo()

        // 首次观察
        if (!isObserved) {
            isObserved = true
            observe()
        }
        if (event.isLoginChange || event.isUidChange) {
            // A logged-in user whose buid is 0 or less gets neither login nor logout reported
            // here.
            if (AccountServiceWrapper.get().isLogin() && userInfo.buid > 0) {
                LiveSaUtils.login(userInfo)
                L.d(TAG) {
                    if ((userInfo as Any?) is Observable<*>) {
                        throw RuntimeException("io.reactivex.Observable can not to json")
                    }
                    "onUserInfoUpdateEvent: LiveSaUtils.login(" + disableHtmlGson.toJson(userInfo)!! + ")"
                }
            } else if (!AccountServiceWrapper.get().isLogin()) {
                LiveSaUtils.logout()
                L.d(TAG) {
                    "onUserInfoUpdateEvent: LiveSaUtils.logout()"
                }
            }
        }
        // This runs on every update event, not only on login changes, so a missing Weibo profile
        // is retried each time user info updates.
        if (AccountServiceWrapper.get().isLogin()) {
            if (!WeiboAccountManager.hasFullInfo()) {
                // 登录后，若未获取到微博用户信息，尝试获取
                WeiboAccountManager.tryLogin(WeiboPage.Provider, true)
            }
        } else {
            WeiboAccountManager.logout()
        }
        if (event.isLoginChange) {
            if (AccountServiceWrapper.get().isLogin()) {
                PushAgent.getInstance(context).addAlias(userInfo.openid, "OpenID") { isSuccess, message ->
                    L.d(TAG + "-UmengPush") {
                        "umengPush, setAlias isSuccess=$isSuccess, message=$message"
                    }
                }
                SocialSDK.login(
                    userInfo.token,
                    userInfo.openid
                ) { ret, errorMessage, account ->
                    L.i(TAG) {
                        "SocialSDK.login: ret=$ret, errorMessage=$errorMessage, account=$account"
                    }
                    LiveSaUtils.login(userInfo)
                    // Must be set before onFirstLoginEvent runs, because that check reads
                    // socialAccount's loginStep.
                    socialAccount = account
                    // The first-login event and this callback can arrive in either order, so
                    // whichever comes second opens the personal info page; the event is kept in
                    // firstLoginEvent until then.
                    if (firstLoginEvent != null) {
                        // 收到登录事件在收到收到返回了
                        onFirstLoginEvent()
                    }
                    account?.let(LiveSaUtils::sirdaxProfileSet)
                }
                GiftWallViewModel().giftWallStatus()
                BuglyHelper.setUserId(userInfo.accountId)
                // Bundles are fetched only when the room id is positive.
                if (DataJavaModule.getRoomId() > 0) {
                    PkBundleModel().fetchBundles()
                }
            } else {
                SocialSDK.logout { result ->
                    L.d(TAG) { "SocialSDK.logout: $result" }
                }
                // Unread and official message counts are reset to zero so no red dots from the old
                // account remain.
                ChatRedDotManager.updateImUnreadCount(0)
                ImRedPointPolicy.updateOfficialMessageCount(0, "AccountProvider.onUserInfoUpdateEvent; logout")
                ImRedPointPolicy.requestMessage(true)
                BuglyHelper.setUserId("")
                // Cleared on logout so a stale event or account cannot open the personal info page
                // after the next login.
                firstLoginEvent = null
                socialAccount = null
            }
            CoinTaskPolicy.getUserTasks()
        }
        // Holds only the most recent event, overwritten each time. time is in milliseconds, e.g.
        // start 1000 and end 1035 give 35.
        onUserInfoUpdateEventTime = UserInfoUpdateEventTime(
            isLoginChange = event.isLoginChange,
            isUidChange = event.isUidChange,
            isLogin = AccountServiceWrapper.get().isLogin(),
            time = System.currentTimeMillis() - startTime,
        )
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onLogoutEvent(event: AccountManager.LogoutEvent) {
        if (event.openid.isNotEmpty()) {
            PushAgent.getInstance(context).deleteAlias(event.openid, "OpenID") { isSuccess, message ->
                L.d(TAG + "-UmengPush") {
                    "umengPush, deleteAlias isSuccess=$isSuccess, message=$message"
                }
                // After a failed delete the openid is kept through setUmengDeleteAlias; a success
                // clears that stored value.
                if (isSuccess) {
                    LiveInitSys.setUmengDeleteAlias("")
                } else {
                    LiveInitSys.setUmengDeleteAlias(event.openid)
                }
            }
        }
    }

    // 首次登录事件，登录且有登录步骤时打开个人信息页
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onV143xFirstLoginEvent(event: V143xFirstLoginEvent) {
        firstLoginEvent = event
        onFirstLoginEvent()
    }

    private fun onFirstLoginEvent() {
        // With no top activity this returns before anything is cleared, so the pending event stays
        // stored.
        val activity = ActivityUtils.getTopActivity() ?: return
        L.d(TAG) {
            val login = AccountServiceWrapper.get().isLogin()
            val event = firstLoginEvent
            val eventJson = if (event != null) {
                if ((event as Any?) is Observable<*>) {
                    throw RuntimeException("io.reactivex.Observable can not to json")
                }
                disableHtmlGson.toJson(event)!!
            } else {
                null
            }
            "onFirstLoginEvent: isLogin()=$login" +
                ", firstLoginEvent=$eventJson" +
                "，socialAccount=${socialAccount}"
        }
        // The page opens only when logged in and the social account reports a non-empty loginStep.
        // Otherwise firstLoginEvent stays set, so a later SocialSDK.login callback can still open
        // it.
        if (AccountServiceWrapper.get().isLogin() && socialAccount?.loginStep.isNotNullOrEmpty()) {
            PersonalInfoActivityNew.start(activity, true, true, "login", false, false)
            firstLoginEvent = null
        }
    }

    data class UserInfoUpdateEventTime(
        val isLoginChange: Boolean,
        val isUidChange: Boolean,
        val isLogin: Boolean,
        val time: Long,
    )

    companion object {
        const val TAG = "AccountProvider"

        /**
         * Shared across all instances because it lives in the companion object.
         */
        var onUserInfoUpdateEventTime: UserInfoUpdateEventTime? = null
    }
}

/*
 * Shows the screen for an account whose cancellation has already taken effect. The screen is built
 * from an AccountAlreadyCanceledEvent passed as JSON in the "event" intent extra. onCreate decodes
 * that event, fills the views from its nested extra, wires the two buttons, observes the revoke
 * result and registers with EventBus, and onDestroy unregisters. A successful revoke either posts
 * a RevokeCancelAccountEvent when a login page exists, or refreshes the token itself and finishes
 * once user info arrives. A UserInfoUpdateEvent reporting a logged-in account with an id also
 * closes the page.
 */
package com.dorbetia.live.cancel_account.ui

import android.app.Activity
import android.os.Bundle
import androidx.core.view.isGone
import androidx.lifecycle.ViewModelProvider
import androidx.live.lifecycle.DefaultObserver
import com.dorbetia.android.utils.Toasty
import com.dorbetia.app.api.ILoginService
import com.dorbetia.base.service.ServiceProviders
import com.dorbetia.library.log.L
import com.dorbetia.live.base.activity.RTLSupportActivity
import com.dorbetia.live.base.bean.UserInfo
import com.dorbetia.live.base.dao.AccountManager
import com.dorbetia.live.base.event.OnBackPressEvent
import com.dorbetia.live.base.event.UserInfoUpdateEvent
import com.dorbetia.live.base.event.login.AccountAlreadyCanceledEvent
import com.dorbetia.live.base.event.login.RevokeCancelAccountEvent
import com.dorbetia.live.base.login.LoginBridge
import com.dorbetia.live.base.utils.LiveBaseHook
import com.dorbetia.live.base.utils.gson
import com.dorbetia.live.base.utils.isNotNullOrEmpty
import com.dorbetia.live.base.utils.setAntiShakeListener
import com.dorbetia.live.base.utils.toJson
import com.dorbetia.live.base.utils.ext.toastOrMessage
import com.dorbetia.live.base.zpbaseui.dialog.CommonLoadingDialog
import com.dorbetia.live.cancel_account.bean.Login20193Extra
import com.dorbetia.live.cancel_account.viewmodel.CancelAccountViewModel
import com.dorbetia.resource.R
import com.dorbetia.router.RouterHolder
import com.dorbetia.sawa.account.AccountServiceWrapper
import com.dorbetia.sawa.base.extension.getString2
import com.dorbetia.setting.databinding.ActivityCancelAccountAlreadyCanceledBinding
import com.blankj.utilcode.util.ActivityUtils
import com.google.gson.reflect.TypeToken
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.joda.time.LocalDate

/**
 * @desc 已经注销的账号页面
 */
class CancelAccountAlreadyCanceledActivity : RTLSupportActivity() {
    private val binding by lazy { ActivityCancelAccountAlreadyCanceledBinding.inflate(layoutInflater) }
    private val viewModel: CancelAccountViewModel by lazy {
        ViewModelProvider(this).get(CancelAccountViewModel::class.java)
    }
    private lateinit var event: AccountAlreadyCanceledEvent

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        // If the extra is absent, onCreate returns here, so no views are filled, no buttons are
        // wired, nothing is observed and the Activity is not registered with EventBus.
        event = intent?.getStringExtra("event")?.run {
            return@run gson.fromJson<AccountAlreadyCanceledEvent>(this, object: TypeToken<AccountAlreadyCanceledEvent>() {}.type)
        } ?: return
        initViews()
        bind()
        observe()
        EventBus.getDefault().register(this)
    }

    override fun onDestroy() {
        EventBus.getDefault().unregister(this)
        super.onDestroy()
    }

    override fun onBackPressed() {
        // With a home page present, back handling is passed on through OnBackPressEvent carrying
        // this Activity; otherwise every Activity in ActivityUtils's list is finished.
        if (LiveBaseHook.homeExist()) {
            EventBus.getDefault().post(OnBackPressEvent(this))
        } else {
            ActivityUtils.getActivityList().forEach { it.finish() }
        }
    }

    private fun initViews() = binding.apply {
        toolbar.zpuiNavigation.run {
            title(R.string.live2_cancel_account_all_page_notice_title)
            startIconShowGone(false)
            endIconShowGone(false)
        }
        // The nested extra is turned back into a string and parsed again as Login20193Extra; when
        // it is null, the rest of the view setup is skipped and the texts stay as laid out.
        val extra: Login20193Extra = event.extra?.toString()?.run {
            return@run gson.fromJson<Login20193Extra?>(
                this,
                object : TypeToken<Login20193Extra>() {}.type
            )
        } ?: return@apply
        // A buid of 0 or below hides the id row instead of showing it.
        if (extra.buid > 0) {
            tvLiveId.text = R.string.live2_cancel_account_already_cancel_my_id.getString2("{id}" to extra.buid)
        } else {
            tvLiveId.isGone = true
        }
        if (extra.weiboBuid.isNotNullOrEmpty()) {
            tvWeiboId.text = R.string.live2_cancel_account_already_cancel_weibo_id.getString2("{id}" to (extra.weiboBuid ?: ""))
        } else {
            tvWeiboId.isGone = true
        }
        // ttl is read as seconds and scaled to milliseconds, e.g. 1700000000 becomes
        // 1700000000000; LocalDate then takes year, month and day in the default time zone to fill
        // the content placeholders.
        val date = LocalDate(extra.ttl * 1000L)
        tvContent.text = R.string.live2_cancel_account_all_page_notice_content.getString2("{year}" to date.year, "{month}" to date.monthOfYear, "{day}" to date.dayOfMonth)
    }

    private fun bind() = binding.apply {
        btnRevoke.setAntiShakeListener {
            // Revoking reuses the openid and token carried by the event this page was opened with.
            viewModel.revoke(event.openid, event.token)
        }
        btnLoginOtherAccount.setAntiShakeListener {
            val loginExist = LiveBaseHook.isLoginExist()
            if (loginExist) { // 已经有登录页面
                // 有未退出过登录，只关闭当前页面即可，无需走退出登录的逻辑
                // 如果这次点击我登录其他账号时，无登录页面，则需要走退出登录的逻辑
                val activityList = ActivityUtils.getActivityList() ?: listOf()
                val loginIndex = activityList.indexOfFirst { LiveBaseHook.isLoginActivity(it) }
                // Only when the first login Activity sits at index 1 of ActivityUtils's list does
                // this page simply close, uncovering that login page; any other position falls
                // through to logout and a fresh login.
                if (loginIndex == 1) {
                    finish()
                    return@setAntiShakeListener
                }
            }
            // RESULT_OK is set before routing to logout, and the login service is opened with a
            // label naming where the request came from.
            setResult(Activity.RESULT_OK)
            RouterHolder.routeAction("/CancelAccount/logout")
            ServiceProviders.getService(ILoginService::class.java)?.toLogin("注销账号提醒-登录其他账号")
        }
    }

    private fun observe() = binding.apply {
        viewModel.revokeLiveData.observeState(this@CancelAccountAlreadyCanceledActivity) {
            // One dialog instance is created per observer setup, so the dismiss on loading false
            // acts on the same dialog that loading true showed.
            val dialog = CommonLoadingDialog()
            onLoading {
                if (it) {
                    dialog.show(this@CancelAccountAlreadyCanceledActivity.context)
                } else {
                    dialog.dismiss()
                }
            }
            onSuccess {
                val loginExist = LiveBaseHook.isLoginExist()
                if (loginExist) { // 已经有登录页面
                    // With a login page open, the token handoff is left to subscribers of this
                    // event, which also receive the login type.
                    EventBus.getDefault().post(RevokeCancelAccountEvent(event.openid, event.token, event.loginType))
                } else {
                    updateToken(event.openid, event.token) // 无登录页面时直接更新 token
                }
            }
            onError {
                com.dorbetia.android.utils.Toasty.showShort(it.toastOrMessage)
            }
        }
    }

    /**
     * type defaults to -1 because the revoke success path passes no login type; the page finishes
     * as soon as the first UserInfo result is delivered.
     */
    private fun updateToken(openId: String, token: String, type: Int = -1) {
        AccountManager.loginType
        LoginBridge.updateToken(openId, token, type)
        .observe(this, object : DefaultObserver<UserInfo> {
            override fun onChange(result: UserInfo) {
                finish()
            }
        })
    }

    /**
     * Runs on the main thread so that finish is called there; updates that show no login or an
     * empty account id leave the page open.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onUserInfoUpdateEvent(event: UserInfoUpdateEvent) {
        val accountInfo = AccountServiceWrapper.get().getAccountInfo()
        L.d(TAG) { "onUserInfoUpdateEvent: ${event.toJson()}, accountId=${accountInfo.accountId}" }
        if (accountInfo.isLogin && accountInfo.accountId.isNotEmpty()) {
            finish()
        }
    }
}

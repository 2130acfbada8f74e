/*
 * Shows two verification buttons, real-person and phone, whose look and clickability come from the
 * stored user info, and closes with RESULT_OK once either check is done. Tapping real-person asks
 * for camera permission and then starts the view model's auth, whose LiveData result is handled in
 * observe. Phone verification is handed to an app UI service, and its outcome comes back as an
 * AuthPhoneChangeEvent on the EventBus, which is registered in onCreate and unregistered in
 * onDestroy. Both paths end in updateUIState followed by checkAllComplete.
 */
package com.dorbetia.live.home.profile.auth

import android.graphics.Color
import android.os.Bundle
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.activity.viewModels
import androidx.live.lifecycle.DefaultObserver
import com.dorbetia.android.utils.Toasty
import com.dorbetia.app.api.IAppUiService
import com.dorbetia.base.service.ServiceProviders
import com.dorbetia.comm.toColorOrWhite
import com.dorbetia.live.app.databinding.ActivityAuthCenterWeiboBinding
import com.dorbetia.live.base.activity.RTLSupportActivity
import com.dorbetia.live.base.dao.DataJavaModule
import com.dorbetia.live.base.utils.permission.PermSceneEnum
import com.dorbetia.live.base.utils.rx.CompliancePermission
import com.dorbetia.live.event.AuthPhoneChangeEvent
import com.dorbetia.live.push.viewmodel.RealPersonViewModel2
import com.dorbetia.resource.R
import com.dorbetia.sawa.base.extension.getColorGlobal
import com.dorbetia.sawa.base.extension.getString2
import com.dorbetia.sawa.base.extension.toGone
import com.dorbetia.sawa.base.extension.toVisible
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class AuthCenterWeiboActivity : RTLSupportActivity() {
    private val binding: ActivityAuthCenterWeiboBinding by lazy {
        ActivityAuthCenterWeiboBinding.inflate(layoutInflater)
    }
    private val realPersonViewModel: RealPersonViewModel2 by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        // Registered before the views are set up, so a phone change posted while this screen is
        // open reaches onAuthPhoneChange.
        EventBus.getDefault().register(this)
        bind()
        initView()
        observe()
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    private fun initView() = binding.apply {
        zpNavigationBar?.startIcon(R.drawable.ic_auth_close)
        // Buttons take their state from stored user info after their click listeners (which make
        // them clickable) and before any observer is attached.
        updateUIState()
        binding.personalDetail.text =
                getString2(R.string.live2_auth_weibo_detail, "{APPName}" to getString(R.string.badamlive_bl))

    }

    private fun bind() = binding.apply {
        realAuth.setOnClickListener {
            realAuth()
        }
        authMobile.setOnClickListener { // 验证手机
            mobileAuth()
        }
    }

    private fun observe() {
        // A finished result toasts success, worded by whether it was a modification, then
        // refreshes and may close the screen; anything else only toasts, and the buttons stay as
        // they were.
        realPersonViewModel.rpResultData.observe(this, DefaultObserver { rpResultData ->
            if (rpResultData.isDone) {
                Toasty.showShort(
                    if (rpResultData.isModify) R.string.live_auth_toast_real_person_modify_success
                    else R.string.auth_succeed
                )
                updateUIState()
                checkAllComplete()
            } else {
                // rpResult is nullable, so a null result or isPass true both fall through to the
                // not-accomplished toast.
                if (rpResultData.rpResult?.isPass == false) {
                    if (rpResultData.isGetTokenFailed) {
                        Toasty.showShort(R.string.get_token_failed)
                    } else {
                        Toasty.showShort(R.string.live_auth_toast_real_person_modify_falied)
                    }
                } else {
                    Toasty.showShort(R.string.auth_not_accomplish)
                }
            }
        })
    }

    /**
     * Each button is decided on its own; for example, with real-person done and phone not, the
     * first turns green and inert while the second stays brand-colored and tappable.
     */
    private fun updateUIState() {
        if (isRealAuth()) {
            alreadyComplete(binding.realAuth, binding.realAuthIcon, binding.realAuthText)
        } else {
            enableButton(binding.realAuth, binding.realAuthIcon, binding.realAuthText)
        }
        if (isMobileAuth()) {
            alreadyComplete(binding.authMobile, binding.authMobileIcon, binding.authMobileText)
        } else {
            enableButton(binding.authMobile, binding.authMobileIcon, binding.authMobileText)
        }
    }

    private fun alreadyComplete(parent: ViewGroup, icon: ImageView, text: TextView) {
        parent.setBackgroundColor("#CBF2DD".toColorOrWhite())
        icon.toVisible()
        text.setTextColor("#0C9D61".toColorOrWhite())
        // Clearing clickability after the listener was attached stops taps from starting a check
        // that is already done.
        parent.isClickable = false
    }

    private fun enableButton(parent: ViewGroup, icon: ImageView, text: TextView) {
        parent.setBackgroundColor(getColorGlobal(com.dorbetia.base.library.R.color.B_brand1_nor))
        icon.toGone()
        text.setTextColor(Color.WHITE)
        // Restores clickability in case an earlier refresh had marked this button complete.
        parent.isClickable = true
    }

    /**
     * 任一认证完成则关闭当前界面
     */
    private fun checkAllComplete() {
        if (isRealAuth() || isMobileAuth()) {
            // RESULT_OK tells the launching screen that at least one check succeeded.
            setResult(RESULT_OK)
            finish()
        }
    }

    /**
     * 手机号认证状态变化后刷新界面
     * @param event AuthPhoneChangeEvent
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onAuthPhoneChange(event: AuthPhoneChangeEvent) {
        // Delivered on the main thread because both calls touch views and may finish the activity.
        updateUIState()
        checkAllComplete()
    }

    /**
     * 是否真人
     */
    @Suppress("NOTHING_TO_INLINE")
    private inline fun isRealAuth(): Boolean {
        // Read at every call, so each refresh and completion check sees what the user-info store
        // holds at that moment.
        return DataJavaModule.getUserInfo().isRealAuth()
    }

    /**
     * 是否绑定手机号
     */
    @Suppress("NOTHING_TO_INLINE")
    private inline fun isMobileAuth(): Boolean {
        return DataJavaModule.getUserInfo().isMobileAuth()
    }

    /**
     * 真人认证
     */
    private fun realAuth() {
        // On denial only a toast is shown and the view model is never started, so observe receives
        // nothing.
        CompliancePermission(this).requirePermission("camera", PermSceneEnum.RP_AUTH_AGREEMENT, 1)
            .subscribe { onPermissionResult ->
                if (onPermissionResult.allGranted) {
                    realPersonViewModel.startAuth()
                } else {
                    Toasty.showLong(R.string.no_camera_permission)
                }
            }
    }

    /**
     * 手机号认证
     */
    private fun mobileAuth() {
        // If no IAppUiService is registered, the safe call makes the tap do nothing; the current
        // phone state and stored number are passed so the service knows whether a number is
        // already bound.
        ServiceProviders.getService(IAppUiService::class.java)?.startAuthPhone(
            context = this,
            mobileIsDone = isMobileAuth(),
            realPhone = DataJavaModule.getUserInfo().authMobile
        )
    }


}

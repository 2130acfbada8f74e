/*
 * Shows an agreement screen where ticking a checkbox unlocks two verification buttons, one for
 * real-person verification and one for phone verification. The checkbox state and the flags read
 * from DataJavaModule user info feed updateUIState, which paints each button as completed, enabled
 * or disabled. Real-person results arrive through the view model's rpResultData, and phone changes
 * arrive as an EventBus AuthPhoneChangeEvent. Both paths repaint the buttons and call
 * checkAllComplete, which finishes with RESULT_OK once both steps are done. On destroy the screen
 * posts an RpVerifyEvent carrying the current real-person flag.
 */
package com.dorbetia.live.push.activity.auth

import android.app.Activity
import android.graphics.Color
import android.os.Bundle
import android.text.Html
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.activity.viewModels
import androidx.core.view.isVisible
import androidx.live.lifecycle.DefaultObserver
import com.dorbetia.android.utils.Toasty
import com.dorbetia.app.api.IAppUiService
import com.dorbetia.base.dev.DevConstants
import com.dorbetia.base.service.ServiceProviders
import com.dorbetia.comm.toColorOrWhite
import com.dorbetia.live.base.activity.RTLSupportActivity
import com.dorbetia.live.base.bean.Flavor
import com.dorbetia.live.base.dao.DataJavaModule
import com.dorbetia.live.base.event.RpVerifyEvent
import com.dorbetia.live.base.utils.permission.PermSceneEnum
import com.dorbetia.live.base.utils.rx.CompliancePermission
import com.dorbetia.live.event.AuthPhoneChangeEvent
import com.dorbetia.live.push.databinding.RpauthAgreementActivityBinding
import com.dorbetia.live.push.viewmodel.RealPersonViewModel2
import com.dorbetia.live.web.WebHelper
import com.dorbetia.live.widget.ObservableScrollView
import com.dorbetia.resource.R
import com.dorbetia.sawa.base.extension.getColorGlobal
import com.dorbetia.sawa.base.extension.getString2
import com.dorbetia.sawa.base.extension.setMarginTop
import com.dorbetia.sawa.base.extension.toGone
import com.dorbetia.sawa.base.extension.toVisible
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class RpAuthAgreementActivity : RTLSupportActivity() {
    private val realPersonViewModel: RealPersonViewModel2 by viewModels()
    private val binding by lazy {
        RpauthAgreementActivityBinding.inflate(layoutInflater)
    }
    /**
     * Read from the "isModify" intent extra, defaulting to false; realAuth uses it to choose
     * between restarting and starting verification.
     */
    private var isModify = false
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        isModify = intent.getBooleanExtra("isModify", false)
        initView()
        bind()
        observe()
        // Registers onAuthPhoneChange; the matching unregister is in onDestroy, after the
        // RpVerifyEvent has been posted.
        EventBus.getDefault().register(this)
        if (DevConstants.DEBUG) {
            Toasty.showShort("请使用release包进行认证")
        }
    }

    override fun onDestroy() {
        // Posted on every destroy, including one caused by checkAllComplete's finish; the flag is
        // re-read from user info at this moment.
        EventBus.getDefault().post(RpVerifyEvent(isRealAuth))
        EventBus.getDefault().unregister(this)
        super.onDestroy()
    }

    private fun initView() {
        // When zpNavigationBar is null, none of these setup steps runs; the title calls go to
        // binding.zpuiNavigation rather than to the receiver.
        zpNavigationBar?.run {
            startIcon(R.drawable.ic_auth_close)
            binding.zpuiNavigation.title(R.string.live2_auth_title)
            // The title starts transparent and only turns black once the content is scrolled away
            // from the top, see updateGradientView.
            binding.zpuiNavigation.titleColor(Color.TRANSPARENT)
        }
        // Runs before any click listener exists, so the buttons start as completed or disabled,
        // because the checkbox starts unticked.
        updateUIState()
        binding.agrementTv.text = Html.fromHtml("<u>${getString(R.string.confirm_read_agrement)}</u>")

        binding.scrollView.setOnScrollListener(object : ObservableScrollView.OnScrollListener {
            override fun onScrollChanged(
                scrollView: ObservableScrollView,
                x: Int,
                y: Int,
                oldx: Int,
                oldy: Int
            ) {
                updateGradientView()
            }

        })

        // Posted so it runs after layout, when the navigation bar's height is known; the content
        // is pushed down by that height so it starts below the bar, then the gradient and bar
        // colors are set for the first scroll position.
        binding.scrollView.post {
            binding.scrollContent.setMarginTop(binding.zpuiNavigation.height)
            updateGradientView()
        }

        // The {APPName} placeholder in both detail strings is replaced with the app name resource.
        binding.personalDetail.text = getString2(
            R.string.live2_auth_personal_detail,
            "{APPName}" to getString(R.string.badamlive_b_l)
        )

        binding.taxDetail.text = getString2(
            R.string.live2_auth_tax_detail,
            "{APPName}" to getString(R.string.badamlive_b_l)
        )
    }

    /**
     * canScrollVertically(1) stays true while content remains below, so the bottom gradient shows
     * until the end is reached; canScrollVertically(-1) turns true once scrolled off the top.
     * Example: content that fits without scrolling gives false for both, hiding the gradient and
     * keeping the bar transparent.
     */
    private fun updateGradientView() {
        val gradient = binding.scrollView.canScrollVertically(1)
        val navShadow = binding.scrollView.canScrollVertically(-1)
        binding.gradientView.isVisible = gradient
        // fully transparent white while scrolled to the top
        binding.zpuiNavigation.setBackgroundColor(if (!navShadow) 0x00FFFFFF else Color.WHITE)
        binding.zpuiNavigation.titleColor(if (navShadow) Color.BLACK else Color.TRANSPARENT)
    }

    private fun bind() {
        binding.checkedAgrement.setOnClickListener {
            // The image view's selected flag is the only store of the ticked state; toggling it
            // and then repainting is what enables or disables both buttons.
            binding.checkedAgrement.isSelected = !binding.checkedAgrement.isSelected
            updateUIState()
        }

        binding.realAuth.setOnClickListener {
            realAuth()
        }

        // The agreement page that opens depends on the build flavor.
        binding.agrementTv.setOnClickListener {
            if (DevConstants.FLAVOR == Flavor.Sahna) {
                WebHelper.openWebActivity(this, "https://docs.host.example/doc/sahna_broadcaster_agreement")
            } else {
                WebHelper.openWebActivity(this, "https://docs.host.example/doc/BroadcasterAgreement")
            }
        }
        binding.authMobile.setOnClickListener {
            mobileAuth()
        }
    }

    private fun observe() {
        // isDone means success, and the toast depends on whether the flow was a modification.
        // Otherwise, a present but failing rpResult shows a token-fetch or failure message. A
        // missing result, or a passing one without isDone, shows the not-accomplished message.
        realPersonViewModel.rpResultData.observe(this, DefaultObserver {
            if (it.isDone) {
                Toasty.showShort(if (it.isModify) R.string.live_auth_toast_real_person_modify_success else R.string.auth_succeed)
                updateUIState()
                checkAllComplete()
            } else {
                val rpResult = it.rpResult
                if (rpResult != null && !rpResult.isPass) {
                    if (it.isGetTokenFailed) {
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
     * Each button takes one of three states: completed when its auth flag is already true,
     * whatever the checkbox says; enabled when not completed and the box is ticked; otherwise
     * disabled. Because completed wins, unticking the box never changes a finished step.
     */
    private fun updateUIState() {
        val isSelected = binding.checkedAgrement.isSelected
        binding.checkedAgrement.setImageResource(
            if (isSelected) com.dorbetia.live.push.R.drawable.checkbox_selected else com.dorbetia.live.push.R.drawable.checkbox_unselected
        )

        if (isRealAuth) {
            alreadyComplete(binding.realAuth, binding.realAuthIcon, binding.realAuthText)
        } else {
            if (isSelected) {
                enableButton(binding.realAuth, binding.realAuthIcon, binding.realAuthText)
            } else {
                disableButton(binding.realAuth, binding.realAuthIcon, binding.realAuthText)
            }
        }

        if (isMobileAuth) {
            alreadyComplete(binding.authMobile, binding.authMobileIcon, binding.authMobileText)
        } else {
            if (isSelected) {
                enableButton(binding.authMobile, binding.authMobileIcon, binding.authMobileText)
            } else {
                disableButton(binding.authMobile, binding.authMobileIcon, binding.authMobileText)
            }
        }
    }

    /**
     * Green background with its icon shown; disabling the parent keeps a finished step from being
     * started again.
     */
    private fun alreadyComplete(parent: ViewGroup, icon: ImageView, text: TextView) {
        parent.setBackgroundColor("#CBF2DD".toColorOrWhite())
        icon.toVisible()
        text.setTextColor("#0C9D61".toColorOrWhite())
        parent.isEnabled = false
    }

    /**
     * Brand color with white text and the icon hidden; this is the only state in which the button
     * is enabled.
     */
    private fun enableButton(parent: ViewGroup, icon: ImageView, text: TextView) {
        parent.setBackgroundColor(getColorGlobal(com.dorbetia.base.library.R.color.B_brand1_nor))
        icon.toGone()
        text.setTextColor(Color.WHITE)
        parent.isEnabled = true
    }

    /**
     * Looks like the enabled state but uses the disabled brand color and leaves the button
     * disabled.
     */
    private fun disableButton(parent: ViewGroup, icon: ImageView, text: TextView) {
        parent.setBackgroundColor(getColorGlobal(com.dorbetia.base.library.R.color.B_brand1_dis_startColor))
        icon.toGone()
        text.setTextColor(Color.WHITE)
        parent.isEnabled = false
    }

    /**
     * Finishes only when both flags are true; if either is missing the screen stays open.
     */
    private fun checkAllComplete() {
        if (isRealAuth && isMobileAuth) {
            setResult(Activity.RESULT_OK)
            finish()
        }
    }

    /**
     * Delivered on the main thread, so it can repaint views directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onAuthPhoneChange(e: AuthPhoneChangeEvent) {
        updateUIState()
        checkAllComplete()
    }

    /**
     * Getters rather than stored fields, so each access reads user info again and the UI follows
     * the latest stored state.
     */
    private val isRealAuth: Boolean get() = DataJavaModule.getUserInfo().isRealAuth()
    private val isMobileAuth: Boolean get() = DataJavaModule.getUserInfo().isMobileAuth()

    private fun realAuth() {
        // Asks for camera permission under the RP_AUTH_AGREEMENT scene with request code 1.
        // Verification starts only when every requested permission is granted; otherwise a long
        // toast reports the missing camera permission.
        CompliancePermission(this).requirePermission(
            "camera",
            sceneEnum = PermSceneEnum.RP_AUTH_AGREEMENT,
            requestCode = 1
        )
            .subscribe { permission ->
                if (permission.allGranted) {
                    if (isModify) {
                        realPersonViewModel.restartAuth()
                    } else {
                        realPersonViewModel.startAuth()
                    }
                } else {
                    Toasty.showLong(R.string.no_camera_permission)
                }
            }

    }

    private fun mobileAuth() {
        // If the service lookup returns null, the click does nothing. Otherwise the service gets
        // the current phone-verification flag and the stored number.
        val service = ServiceProviders.getService(IAppUiService::class.java)
        service?.startAuthPhone(this, isMobileAuth, DataJavaModule.getUserInfo().authMobile)
    }
}

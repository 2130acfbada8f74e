/*
 * Shows the user's identity verification status in two sections: real-person (face) verification
 * and a bound phone number. On create it asks RealPersonViewModel2 for compliance info. A
 * successful reply fills in the name, ID card and masked phone, and caches the done flags and the
 * raw phone in fields. Button clicks either start face verification after a camera permission
 * check or open AuthPhoneChangeActivity. EventBus is registered in onCreate and unregistered in
 * onDestroy. Its events pass a finished face check on to the view model and refresh the phone
 * section after a change made in the other screen.
 */
package com.dorbetia.live.home.profile.auth

import android.content.Intent
import android.os.Bundle
import android.view.View

import androidx.activity.viewModels
import androidx.core.view.isVisible

import com.dorbetia.android.utils.Toasty
import com.dorbetia.common.onLoadingAction
import com.dorbetia.live.app.databinding.ActivityAuthCenterBinding
import com.dorbetia.live.base.activity.RTLSupportActivity
import com.dorbetia.live.base.utils.MMKVUtils
import com.dorbetia.live.base.utils.permission.PermSceneEnum
import com.dorbetia.live.base.utils.rx.CompliancePermission
import com.dorbetia.live.event.AuthPhoneChangeEvent
import com.dorbetia.live.event.RpAuthStatusEvent
import com.dorbetia.live.push.viewmodel.RealPersonViewModel2
import com.dorbetia.resource.R

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 *  身份认证中心
 */
class AuthCenterActivity : RTLSupportActivity() {
    private val binding by lazy { ActivityAuthCenterBinding.inflate(layoutInflater) }
    private val rpViewModel: RealPersonViewModel2 by viewModels()
    /**
     * Set from compliance info or from a phone change event; chooses between change type 3 and 1
     * in onPhoneActionClick.
     */
    private var mobileIsDone = false
    /**
     * Decides whether realAuth calls restartAuth or startAuth.
     */
    private var realPersonDone = false
    /**
     * Unmasked number, kept so it can be passed as the "phone" extra; only the masked form is
     * displayed.
     */
    private var realPhone: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        setTitle(R.string.live_auth_center_title)
        initView()
        bind()
        observe()
        // Initial status load; the two section layouts are made visible only when this request
        // succeeds.
        rpViewModel.reqCompliance()
        EventBus.getDefault().register(this)
    }

    override fun onDestroy() {
        EventBus.getDefault().unregister(this)
        super.onDestroy()
    }

    private fun initView() {
        // Forces left-to-right for the ID and phone texts so digit strings keep their order when
        // this RTL-aware activity lays out right to left.
        binding.tvIdCard.textDirection = View.TEXT_DIRECTION_LTR
        binding.tvPhone.textDirection = View.TEXT_DIRECTION_LTR
    }

    private fun bind() {
        binding.btRealPeopleAction.setOnClickListener {
            realAuth()
        }
        binding.btPhoneAction.setOnClickListener {
            onPhoneActionClick()
        }
    }

    private fun observe() {
        rpViewModel.complianceInfoLiveData.observeState(this) {
            onLoading(this@AuthCenterActivity.onLoadingAction)
            onSuccess {
                mobileIsDone = it.mobileIsDone
                realPersonDone = it.realpersonIsDone
                realPhone = it.phoneNumber
                binding.run {
                    layoutRealPerson.isVisible = true
                    layoutPhone.isVisible = true
                    // Name and ID are only written when verified; otherwise updateRealState hides
                    // their rows, so any old text is not shown.
                    if (it.realpersonIsDone) {
                        tvName.text = it.name
                        tvIdCard.text = it.idCardNumber
                    }
                    updateRealState(it.realpersonIsDone)
                    if (it.mobileIsDone) {
                        tvNoPhone.isVisible = false
                        llPhone.isVisible = true
                        tvPhone.text = hidePhoneNum(it.phoneNumber)
                        btPhoneAction.text = getString(R.string.live_bt_modify_auth)
                    } else {
                        tvNoPhone.isVisible = true
                        llPhone.isVisible = false
                        btPhoneAction.text = getString(R.string.live_auth_to_add_auth)
                    }
                }
            }
        }
        rpViewModel.rpResultData.observeState(this) {
            onLoading(this@AuthCenterActivity.onLoadingAction)
            onSuccess {
                // On success the toast depends on whether this was a modification; the state is
                // flipped locally at once, then compliance is re-requested to load the new name
                // and ID.
                if (it.isDone) {
                    Toasty.showShort(
                        if (it.isModify) R.string.live_auth_toast_real_person_modify_success
                        else R.string.auth_succeed
                    )
                    realPersonDone = true
                    updateRealState(true)
                    rpViewModel.reqCompliance()
                } else {
                    val rpResult = it.rpResult
                    // A failed face check is split into a token failure and a general failure; a
                    // missing result, or one that passed without being done, gets the generic
                    // not-finished toast.
                    if (rpResult != null && !rpResult.isPass()) { // 人脸未通过
                        if (it.isGetTokenFailed) {
                            Toasty.showShort(R.string.get_token_failed)
                        } else {
                            Toasty.showShort(R.string.live_auth_toast_real_person_modify_falied)
                        }
                    } else {
                        Toasty.showShort(R.string.auth_not_accomplish)
                    }
                }
            }
        }
        // Request errors show the same not-finished toast as an unfinished result.
        rpViewModel.rpResultData.errorLiveData.observe(this) {
            Toasty.showShort(R.string.auth_not_accomplish)
        }
    }

    /**
     * The event's content is not read; any status event makes the view model report the success
     * token, whose result comes back through rpResultData.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onRpAuthStatusChange(rpAuthStatusEvent: RpAuthStatusEvent) {
        rpViewModel.reportSuccessToken()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onAuthPhoneChange(event: AuthPhoneChangeEvent) {
        mobileIsDone = true
        // Persists the new number under the "authPhone" key before the phone section is updated.
        MMKVUtils.getInstance().put("authPhone", event.phone)
        binding.run {
            tvNoPhone.isVisible = false
            llPhone.isVisible = true
            btPhoneAction.text = getString(R.string.live_bt_modify_auth)
            realPhone = event.phone
            tvPhone.text = hidePhoneNum(event.phone)
        }
    }

    /**
     * Switches the real-person section between the verified view (name and ID rows with a modify
     * button) and the unverified view (placeholder text with an add button).
     */
    private fun updateRealState(real: Boolean) = binding.apply {
        if (real) {
            tvNoRealPeople.isVisible = false
            llName.isVisible = true
            llIdCard.isVisible = true
            btRealPeopleAction.text = getString(R.string.live_bt_modify_auth)
        } else {
            tvNoRealPeople.isVisible = true
            llName.isVisible = false
            llIdCard.isVisible = false
            btRealPeopleAction.text = getString(R.string.live_auth_to_add_auth)
        }
    }

    /**
     * 开启实名认证
     */
    private fun realAuth() {
        // Face verification only starts once every requested permission is granted; otherwise a
        // long toast reports the missing camera permission.
        CompliancePermission(this).requirePermission(
            "camera",
            PermSceneEnum.RP_AUTH_AGREEMENT,
            1
        )
            .subscribe {
                if (it.allGranted) {
                    if (realPersonDone) {
                        rpViewModel.restartAuth()
                    } else {
                        rpViewModel.startAuth()
                    }
                } else {
                    Toasty.showLong(R.string.no_camera_permission)
                }
            }
    }

    private fun onPhoneActionClick() {
        // Already bound (mobileIsDone true) gives 3; not bound gives 1.
        val changeType = if (mobileIsDone) 3 else 1
        val intent = Intent(this, AuthPhoneChangeActivity::class.java)
        intent.putExtra("changeType", changeType)
        intent.putExtra("phone", realPhone)
        startActivity(intent)
    }

    /**
     * Keeps the first three characters and everything from index 7, replacing indices 3 to 6. For
     * example, "13812345678" becomes "138****5678". Null or empty input gives "".
     */
    private fun hidePhoneNum(phone: String?): String {
        if (!phone.isNullOrEmpty()) {
            val before = phone.substring(0, 3)
            val after = phone.substring(7)
            return "$before****$after"
        }
        return ""
    }
}

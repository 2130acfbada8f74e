/*
 * Base screen that tracks whether a phone number is bound and whether real-person verification is
 * done, and sends taps to the matching flows. onCreate attaches the compliance observer, requests
 * the compliance info and registers with EventBus. The response fills mobileIsDone, realPersonDone
 * and realPhone, which the click handlers read. Later EventBus events trigger a token report or
 * mark the phone as bound and pass the event to the subclass hook.
 */
package com.dorbetia.live.home.profile.auth

import android.content.Intent
import android.os.Bundle
import androidx.lifecycle.ViewModelProvider
import androidx.live.lifecycle.DefaultObserver
import com.dorbetia.live.LiveBridge
import com.dorbetia.live.base.activity.RTLSupportActivity
import com.dorbetia.live.base.bean.ComplianceInfo
import com.dorbetia.live.base.utils.MMKVUtils
import com.dorbetia.live.event.AuthPhoneChangeEvent
import com.dorbetia.live.event.RpAuthStatusEvent
import com.dorbetia.live.push.activity.auth.RpAuthAgreementActivity
import com.dorbetia.live.push.viewmodel.RealPersonViewModel
import com.blankj.utilcode.util.ActivityUtils
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

abstract class BaseAuthCenterActivity : RTLSupportActivity() {

    /**
     * 手机号是否已绑定
     */
    protected var mobileIsDone = false

    /**
     * 实人认证是否已完成
     */
    protected var realPersonDone = false

    /**
     * 当前绑定的手机号
     */
    protected var realPhone: String? = null

    /**
     * 实人认证ViewModel
     */
    protected val rpViewModel by lazy {
        // Scoped to this activity, so subclasses and the observer share one instance.
        ViewModelProvider(this).get(RealPersonViewModel::class.java)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The observer is attached before the request is sent, so the response updates the flags.
        observe()
        rpViewModel.reqCompliance()
        EventBus.getDefault().register(this)
    }

    protected open fun observe() {
        rpViewModel.complianceInfoLiveData.observe(this, DefaultObserver<ComplianceInfo> {
            mobileIsDone = it.mobileIsDone
            realPersonDone = it.realPersonIsDone
            realPhone = it.phoneNumber
        })
    }

    override fun onDestroy() {
        // Pairs with the register call in onCreate.
        EventBus.getDefault().unregister(this)
        super.onDestroy()
    }

    ///////////////////////////////////////////////////////////////////////////
    // 基本事件
    ///////////////////////////////////////////////////////////////////////////

    /**
     * 实人认证相关事件
     */
    protected fun onRealPeopleActionClick() {
        // Until the compliance response arrives this is false, so a tap opens the verification
        // flow instead of the modify agreement.
        if (realPersonDone) {
            ActivityUtils.startActivity(Intent(
                this,
                RpAuthAgreementActivity::class.java,
            ).apply {
                putExtra("isModify", true)
            })
        } else {
            LiveBridge.toRpAuthFragmentActivity()
        }
    }

    /**
     * 手机号认证相关事件
     */
    protected fun onPhoneActionClick() {
        // 3 when a phone is already bound, otherwise 1; realPhone can still be null here.
        val changeType = if (mobileIsDone) 3 else 1
        ActivityUtils.startActivity(
            Intent(this, AuthPhoneChangeActivity::class.java).apply {
                putExtra("changeType", changeType)
                putExtra("phone", realPhone)
            }
        )
    }

    protected fun hidePhoneNum(oldPhone: String?): String {
        // Expects at least 7 characters. For example, 12345678901 keeps indexes 0-2 and 7-10,
        // giving 123****8901.
        if (oldPhone == null || "" == oldPhone) {
            return ""
        }
        val p1 = oldPhone.substring(0, 3)
        val p2 = oldPhone.substring(7)
        return "$p1****$p2"
    }

    ///////////////////////////////////////////////////////////////////////////
    // 事件
    ///////////////////////////////////////////////////////////////////////////

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onRpAuthStatusChange(rpAuthStatusEvent: RpAuthStatusEvent) {
        // The event's fields are never read, so any status change triggers the token report.
        rpViewModel.reportSuccessToken()
    }

    /**
     * 监听手机号认证状态变化
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onAuthPhoneChange(event: AuthPhoneChangeEvent) {
        // Set before the hook so subclasses see the updated flag. realPhone is not changed, so
        // onPhoneActionClick keeps sending the phone from the last compliance response.
        mobileIsDone = true
        onAuthPhoneChange2(event)
        MMKVUtils.getInstance().put("authPhone", event.phone)
    }

    protected abstract fun onAuthPhoneChange2(event: AuthPhoneChangeEvent)

}

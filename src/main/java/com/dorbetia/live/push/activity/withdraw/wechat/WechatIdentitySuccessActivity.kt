/*
 * Shows a countdown after identity verification and, while time remains, lets the user start a
 * WeChat authorization from the bind button. The remaining seconds passed in the intent drive an
 * OfficialTimer countdown under this screen's key. When the timer ends, or the socket reports a
 * login on another device, isValid turns false, and the next tap opens the error screen instead.
 * WeChat responses arrive over EventBus on the main thread, so the activity registers in onCreate
 * and unregisters in onDestroy.
 */
package com.dorbetia.live.push.activity.withdraw.wechat

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.lifecycle.lifecycleScope
import com.dorbetia.android.utils.Toasty
import com.dorbetia.base.language.Language
import com.dorbetia.base.language.MultiLanguage
import com.dorbetia.live.base.activity.RTLSupportActivity
import com.dorbetia.live.base.config.SysProperties
import com.dorbetia.live.base.config.bean.WechatWithdrawConfig
import com.dorbetia.live.base.ext.safeStartActivity
import com.dorbetia.live.push.databinding.ActivityWechatIdentitySuccessBinding
import com.dorbetia.live.room.officialRoom.OfficialTimer
import com.dorbetia.live.socket.AppSocketListener
import com.dorbetia.resource.R
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.modelmsg.SendAuth
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class WechatIdentitySuccessActivity : RTLSupportActivity() {
    private val viewBinding by lazy { ActivityWechatIdentitySuccessBinding.inflate(layoutInflater) }

    var isValid = true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(viewBinding.root)
        setTitle(R.string.live2_wechat_withdraw)
        // The extra is read as seconds; when it is missing the value is 0, so no countdown starts,
        // isValid stays true and the clock text is never set here.
        val expireAt = intent?.getLongExtra(KEY_EXPIRE_AT, 0L) ?: 0L
        if (MultiLanguage.getLanguage() != Language.ZH) {
            viewBinding.tvDesc.text =
                com.dorbetia.live.base.utils.language.MultiLanguage.rtl(getString(R.string.live2_withdraw_bind_wechat_in_time))
        }
        viewBinding.tvBind.setOnClickListener {
            // The overlay's visibility serves as the in-flight flag, so taps while an auth request
            // is pending are ignored.
            if (isLoading()) return@setOnClickListener
            if (isValid) {
                if (checkInstallWechat()) {
                    showLoading()
                    bindWechat()
                }
            } else {
                // After expiry or a login elsewhere, the tap leaves for the error screen and
                // closes this one.
                WechatIdentityErrorActivity.start(this, 2)
                finish()
            }
        }
        observe()
        startCountDown(expireAt)
        EventBus.getDefault().register(this)
    }

    private fun observe() {
        lifecycleScope.launch {
            // Only a true emission invalidates the screen; false never restores isValid. The
            // collection is cancelled with lifecycleScope on destroy.
            AppSocketListener.INSTANCE.otherDeviceLoginFlow.collect {
                if (it) {
                    isValid = false
                }
            }
        }
    }

    private fun startCountDown(countDownTime: Long) {
        // Clears any countdown already running under the same key before a new one starts.
        stopCountDown()
        if (countDownTime > 0L) {
            val time = countDownTime * 1000L
            OfficialTimer.startCountDown(
                TIME_TYPE,
                time,
                timeListener
            )
            // Shows the starting value at once instead of waiting for the first tick.
            updateCountDown(time)
        }
    }

    private val timeListener = object : OfficialTimer.Listener {
        override fun onTick(key: Int, millisUntilFinished: Long) {
            // Ticks for other keys are ignored.
            if (key == TIME_TYPE) {
                updateCountDown(millisUntilFinished)
            }
        }

        override fun onFinish(key: Int) {
            if (key == TIME_TYPE) {
                isValid = false
                stopCountDown()
                updateCountDown(0L)
            }
        }

    }

    private fun stopCountDown() {
        OfficialTimer.stopCountDown(TIME_TYPE)
    }

    private fun updateCountDown(time: Long) {
        // Example: 125 seconds gives 125000 ms, so minutes is 2 and seconds is 5, shown as
        // "02:05". Minutes are not capped, so 3600 seconds shows "60:00".
        val minutes = time / 1000 / 60
        val seconds = time / 1000 % 60
        viewBinding.tvCountDown.text = String.format("%02d:%02d", minutes, seconds)
    }

    override fun onDestroy() {
        super.onDestroy()
        stopCountDown()
        EventBus.getDefault().unregister(this)
    }

    private fun checkInstallWechat(): Boolean {
        if (!wxApi.isWXAppInstalled) {
            Toasty.showShort(R.string.live2_withdraw_to_install_wechat)
            return false
        }
        return true
    }

    /**
     * Built on first use, which is the first bind tap, and registered with the app id from the
     * withdraw config.
     */
    private val wxApi: IWXAPI by lazy(LazyThreadSafetyMode.NONE) {
        val wechatWithdrawConfig: WechatWithdrawConfig = SysProperties.wechatWithdrawConfig.get()
        WXAPIFactory.createWXAPI(
            this,
            wechatWithdrawConfig.appId,
            true
        ).apply {
            registerApp(wechatWithdrawConfig.appId)
        }
    }

    private fun bindWechat() {
        val req = SendAuth.Req()
        // WeChat sends the state string back with its response.
        req.scope = "snsapi_userinfo"
        req.state = "wechat_withdraw"
        wxApi.sendReq(req)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onBaseResp(resp: BaseResp) {
        // Any BaseResp hides the overlay. An empty code keeps the screen open for another try, and
        // a non-empty code closes it without passing the code on from here.
        hideLoading()
        if (resp is SendAuth.Resp) {
            val code = resp.code.orEmpty()
            if (code.isEmpty()) {
                return
            }
            finish()
        }
    }

    private fun isLoading(): Boolean {
        return viewBinding.loading.visibility == View.VISIBLE
    }

    private fun showLoading() {
        viewBinding.loading.visibility = View.VISIBLE
    }

    private fun hideLoading() {
        viewBinding.loading.visibility = View.GONE
    }

    companion object {
        private const val KEY_EXPIRE_AT = "key_expire_at"

        // Key of this screen's countdown in OfficialTimer
        private const val TIME_TYPE = 39

        /**
         * expireAt is the number of seconds left, and a value of 0 or less starts no countdown.
         */
        fun start(context: Context, expireAt: Long) {
            val intent =
                Intent(context, WechatIdentitySuccessActivity::class.java)
                    .apply {
                        putExtra(KEY_EXPIRE_AT, expireAt)
                    }
            context.safeStartActivity(intent)
        }
    }
}

/*
 * Runs a real-person identity check through WithdrawViewModel when tvIdentity is tapped, then
 * binds the account with that check's result. It closes itself after opening either the success
 * screen or the error screen. Both LiveData observers are registered in onCreate, and the bind
 * step starts only from the first observer's success branch. The loading view's visibility serves
 * as the busy flag, staying on from the tap until the bind step answers or either step fails.
 */
package com.dorbetia.live.push.activity.withdraw.wechat

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.viewModels
import androidx.core.view.isVisible
import com.dorbetia.android.binding.viewBinding
import com.dorbetia.live.base.activity.RTLSupportActivity
import com.dorbetia.live.base.ext.safeStartActivity
import com.dorbetia.live.push.activity.withdraw.WithdrawViewModel
import com.dorbetia.live.push.activity.withdraw.bean.IdentityInfo
import com.dorbetia.live.base.utils.gson.GsonHelper
import com.dorbetia.live.push.databinding.ActivityWechatRpIdentityReadmeBinding
import com.dorbetia.resource.R

class WechatRpIdentityReadmeActivity : RTLSupportActivity() {
    companion object {
        fun start(context: Context) {
            val intent = Intent(context, WechatRpIdentityReadmeActivity::class.java)
            context.safeStartActivity(intent)
        }
    }

    private val viewBinding: ActivityWechatRpIdentityReadmeBinding by viewBinding()
    private val viewModel: WithdrawViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(viewBinding.root)
        setTitle(R.string.live2_wechat_withdraw)
        viewBinding.tvIdentity.setOnClickListener {
            // Visibility of the loading view is the only guard here, so a tap while a check is
            // still running is ignored rather than starting a second one.
            if (isLoading()) {
                return@setOnClickListener
            }
            showLoading()
            viewModel.startRealPersonIdentity()
        }
        observe()
    }

    private fun observe() {
        viewModel.rpResultLiveData.observeState(this) {
            // Loading is deliberately left visible here because the bind request follows straight
            // away with the identity result.
            onSuccess {
                viewModel.startBindAccount(it)
            }
            onError {
                hideLoading()
                WechatIdentityErrorActivity.start(this@WechatRpIdentityReadmeActivity, 1)
                // Finishing after each outcome keeps the back button from returning to this page.
                finish()
            }
        }
        viewModel.startBindAccountLiveData.observeState(this) {
            onSuccess {
                hideLoading()
                if (!it.extra.isNullOrEmpty()) {//已经实名认证，显示有名字时间
                    // A non-empty extra is read as JSON describing the existing identity, and that
                    // parsed info is shown on the error screen.
                    val info = GsonHelper.getGson().fromJson(it.extra, IdentityInfo::class.java)
                    WechatIdentityErrorActivity.start(this@WechatRpIdentityReadmeActivity, 1, info)
                } else {    //未实名认证，显示成功
                    WechatIdentitySuccessActivity.start(this@WechatRpIdentityReadmeActivity, it.expireAt)
                }
                finish()
            }
            onError {
                hideLoading()
                WechatIdentityErrorActivity.start(this@WechatRpIdentityReadmeActivity, 1)
                finish()
            }
        }
    }

    /**
     * The spinner's visibility is the single source of busy state, so showLoading and hideLoading
     * must stay paired on every result path.
     */
    private fun isLoading(): Boolean = viewBinding.loading.isVisible

    private fun showLoading() {
        viewBinding.loading.isVisible = true
    }

    private fun hideLoading() {
        viewBinding.loading.isVisible = false
    }
}

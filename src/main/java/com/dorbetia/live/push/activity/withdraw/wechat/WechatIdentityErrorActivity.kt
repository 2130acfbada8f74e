/*
 * Shows the failure screen for either the second real-name check or the Wechat account binding,
 * chosen by an Intent int extra and optionally filled with identity info. Tapping tvIdentity
 * starts a real-person check through WithdrawViewModel. When that check succeeds, its result goes
 * to startBindAccount. The bind result then either opens the success screen and finishes, or
 * redraws this screen with info parsed from its JSON extra. The loading view's visibility serves
 * as the busy flag, and both error paths hide it and redraw the identity failure without details.
 */
package com.dorbetia.live.push.activity.withdraw.wechat

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import com.dorbetia.live.base.activity.RTLSupportActivity
import com.dorbetia.live.base.ext.safeStartActivity
import com.dorbetia.live.push.activity.withdraw.WithdrawViewModel
import com.dorbetia.live.push.activity.withdraw.bean.IdentityInfo
import com.dorbetia.live.base.utils.gson.GsonHelper
import com.dorbetia.live.push.databinding.ActivityWechatIdentityErrorBinding
import com.dorbetia.resource.R

/**
 * 二次实名&Wechat账号绑定，失败界面
 */
class WechatIdentityErrorActivity : RTLSupportActivity() {
    companion object {
        const val TYPE_IDENTITY = 1
        const val TYPE_BIND = 2
        private const val KEY_TYPE = "key_type"
        private const val KEY_INFO = "key_info"

        /**
         * @param type 是二次实名还是绑定账号
         * @param info 二次实名失败信息
         */
        fun start(context: Context, type: Int, info: IdentityInfo? = null) {
            val intent = Intent(context, WechatIdentityErrorActivity::class.java).apply {
                putExtra(KEY_TYPE, type)
                putExtra(KEY_INFO, info)
            }
            context.safeStartActivity(intent)
        }
    }

    private val viewBinding: ActivityWechatIdentityErrorBinding by lazy {
        ActivityWechatIdentityErrorBinding.inflate(layoutInflater)
    }
    private val viewModel: WithdrawViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(viewBinding.root)
        setTitle(R.string.live2_wechat_withdraw)
        // A missing type extra defaults to TYPE_IDENTITY. For example, type 2 gives false, while
        // type 1 or no extra gives true.
        val isIdentity = intent?.getIntExtra(KEY_TYPE, TYPE_IDENTITY) == TYPE_IDENTITY
        val info: IdentityInfo? = intent?.getParcelableExtra(KEY_INFO)
        initViews(isIdentity, info)
        bind()
        observe()
    }

    private fun initViews(isIdentity: Boolean, info: IdentityInfo?) {
        // The layout is hidden first so that each redraw, including error redraws with null info,
        // drops any stale name and ID rows.
        viewBinding.layoutInfo.visibility = View.GONE
        if (isIdentity) {
            viewBinding.tvTitle.setText(R.string.live2_withdraw_identity_fail)
            if (info != null) {
                viewBinding.tvDesc.setText(R.string.live2_withdraw_rp_info_error)
                viewBinding.layoutInfo.visibility = View.VISIBLE
                viewBinding.tvName.text = info.name
                viewBinding.tvIdNumber.text = info.number
            } else {
                // Without info, the description is cleared rather than left over from a previous
                // redraw.
                viewBinding.tvDesc.text = ""
            }
        } else {
            viewBinding.tvTitle.setText(R.string.live2_withdraw_bind_fail)
            viewBinding.tvDesc.setText(R.string.live2_withdraw_bind_fail_desc)
        }
    }

    private fun bind() {
        viewBinding.tvIdentity.setOnClickListener {
            // The loading view is the only guard against overlapping requests. It is hidden on
            // every error and on bind success.
            if (isLoading()) return@setOnClickListener
            showLoading()
            viewModel.startRealPersonIdentity()
        }
    }

    private fun observe() {
        viewModel.rpResultLiveData.observeState(this) {
            onSuccess {
                // Identity success leaves loading visible, so the spinner stays up until the bind
                // request answers.
                viewModel.startBindAccount(it)
            }
            onError {
                hideLoading()
                initViews(true, null)
            }
        }

        viewModel.startBindAccountLiveData.observeState(this) {
            onSuccess {
                hideLoading()
                // An empty extra means binding succeeded. A non-empty extra is JSON for
                // IdentityInfo, shown as the mismatched name and ID number.
                if (it.extra.isNullOrEmpty()) {
                    WechatIdentitySuccessActivity.start(this@WechatIdentityErrorActivity, it.expireAt)
                    finish()
                } else {
                    val info = GsonHelper.getGson().fromJson(it.extra, IdentityInfo::class.java)
                    initViews(true, info)
                }
            }
            onError {
                hideLoading()
                initViews(true, null)
            }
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
}

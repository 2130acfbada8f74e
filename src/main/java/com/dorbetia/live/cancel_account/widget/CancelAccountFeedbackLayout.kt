/*
 * A FrameLayout that inflates the cancel-account feedback view, adds it as its child during
 * construction, and makes the feedback link open the app's feedback page through the IAppUiService
 * that ServiceProviders returns.
 */
package com.dorbetia.live.cancel_account.widget

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import com.dorbetia.app.api.IAppUiService
import com.dorbetia.base.service.ServiceProviders
import com.dorbetia.sawa.base.extension.layoutInflater
import com.dorbetia.setting.databinding.ViewCancelAccountNoticeFeedbackBinding

class CancelAccountFeedbackLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    FrameLayout(context, attrs) {
    private val binding by lazy {
        ViewCancelAccountNoticeFeedbackBinding.inflate(
            layoutInflater,
            this,
            false
        )
    }

    init {
        addView(binding.root)
        bind()
    }

    private fun bind(): ViewCancelAccountNoticeFeedbackBinding {
        binding.tvToFeedback.setOnClickListener {
            // If ServiceProviders returns no IAppUiService, the ?. call makes the click do
            // nothing.
            ServiceProviders.getService(IAppUiService::class.java)?.toFeedBackPage(false, "注销账号")
        }
        return binding
    }
}

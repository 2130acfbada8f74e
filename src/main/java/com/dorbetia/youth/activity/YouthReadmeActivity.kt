/*
 * Shows the youth-mode explanation page. Its title and confirm button text depend on a flag the
 * caller passes in. Pressing confirm first runs a login check with a label that differs by that
 * flag. Only if the check passes does the password screen open: in mode 4 when the flag is true,
 * and in mode 0 otherwise.
 */
package com.dorbetia.youth.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle

import com.dorbetia.live.base.activity.AppCompatBaseActivity
import com.dorbetia.live.base.utils.login.LiveCheckLoginUtils
import com.dorbetia.resource.R
import com.dorbetia.setting.databinding.ActivityLiveYouthReadmeBinding

class YouthReadmeActivity : AppCompatBaseActivity() {

    companion object {
        private const val KEY_IS_YOUTH = "KEY_IS_YOUTH"
        fun start(activity: Activity, openYouthMode: Boolean) {
            activity.startActivity(Intent(activity, YouthReadmeActivity::class.java).apply {
                putExtra(KEY_IS_YOUTH, openYouthMode)
            })
        }
    }

    private var isYouth = false
    /**
     * Inflated lazily on first access, which is the setContentView call in onCreate, so the views
     * exist before bind attaches the listener.
     */
    private val binding by lazy {
        ActivityLiveYouthReadmeBinding.inflate(layoutInflater)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        // A missing intent or extra reads as false, which gives the not-open texts and mode 0.
        isYouth = intent?.getBooleanExtra(KEY_IS_YOUTH, false) ?: false
        if (isYouth) {
            binding.tvTitle.setText(R.string.youth_readme_title_opened)
            binding.btnConfirm.setText(R.string.live_close_youth_mode)
        } else {
            binding.tvTitle.setText(R.string.youth_readme_title_not_open)
            binding.btnConfirm.setText(R.string.youth_readme_button_open)
        }
        bind()
    }

    private fun bind() = binding.apply {
        btnConfirm.setOnClickListener {
            // checkLogin's boolean gates navigation. When it returns false, nothing further
            // happens in this handler.
            if (LiveCheckLoginUtils.checkLogin(it.context, if (isYouth) "青少年模式#关闭" else "青少年模式#开启")) {
                if (isYouth) {
                    startActivity(YouthPasswordActivity.getIntent(it.context, mode = 4))
                } else {
                    startActivity(YouthPasswordActivity.getIntent(it.context, mode = 0))
                }
            }
        }
    }
}

/*
 * Shows a full-screen notice about the youth mode through the companion show() helper, with its
 * layout inflated from DialogSettingYouthBinding. show() either skips the dialog for one flavor
 * and runs the caller's dismiss callback at once with a no-op DialogInterface, or attaches that
 * callback and shows the fragment. Inside the dialog, the settings row opens YouthReadmeActivity
 * and the confirm button only dismisses.
 */
package com.dorbetia.youth.dialog

import android.content.DialogInterface
import android.content.Intent
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import androidx.viewbinding.ViewBinding
import com.dorbetia.android.utils.Toasty
import com.dorbetia.base.dev.DevConstants
import com.dorbetia.live.base.bean.Flavor
import com.dorbetia.live.base.widget.dialog.FullScreenDialogFragment
import com.dorbetia.resource.R
import com.dorbetia.setting.databinding.DialogSettingYouthBinding
import com.dorbetia.youth.activity.YouthReadmeActivity

class YouthDialog : FullScreenDialogFragment() {

    override fun onViewBinding(inflater: LayoutInflater, container: ViewGroup): ViewBinding {
        return DialogSettingYouthBinding.inflate(inflater, container, false)
    }

    /**
     * Casts the binding held by the base class, so it is usable only after onViewBinding has
     * inflated it.
     */
    private val binding: DialogSettingYouthBinding get() = mBinding as DialogSettingYouthBinding

    override fun initView() {
        binding.apply {
            tvContent.text =
                getString(R.string.youth_dialog_content, getString(R.string.badamlive_bl))
        }
    }

    override fun bindListener() {
        binding.apply {
            layoutSetting.setOnClickListener {
                // Detaches the caller's dismiss callback before dismissing, because this path
                // leads on to the readme screen instead of simply closing the notice.
                this@YouthDialog.onDismissListener = null
                dismissAllowingStateLoss()
                it.context.startActivity(Intent(it.context, YouthReadmeActivity::class.java))
            }
            btnConfirm.setOnClickListener { dismissAllowingStateLoss() }
        }
    }

    companion object {

        private const val TAG = "YouthDialog"

        fun show(
            activity: FragmentActivity,
            onDismissListener: ((dialog: DialogInterface) -> Unit)? = null
        ) {
            // For the QazLive flavor no dialog is shown, but the callback still runs, so callers
            // that continue their flow on dismiss are not left waiting.
            if (DevConstants.FLAVOR == Flavor.QazLive) {
                onDismissListener?.invoke(MockDialogInterface())
                return
            }
            YouthDialog()
                .apply {
                    // The callback is set before showing, so it is in place however the dialog
                    // later closes.
                    this.onDismissListener = onDismissListener
                }
                .apply {
                    showAllowingStateLoss(activity.supportFragmentManager, "YouthDialog")
                }
                .apply {
                    // Under a developer check in DevConstants, the dialog is shown and then
                    // dismissed right away, with a short toast naming the call.
                    if (DevConstants.isMaiJingxing()) {
                        Toasty.showShort("YouthDialog.show()")
                        this.dismiss()
                    }
                }
        }
    }

    /**
     * Stands in as the DialogInterface handed to the callback when no real dialog exists; both
     * methods do nothing.
     */
    private class MockDialogInterface : DialogInterface {
        override fun cancel() = Unit
        override fun dismiss() = Unit
    }
}

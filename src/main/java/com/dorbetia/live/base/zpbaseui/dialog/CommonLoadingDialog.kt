/*
 * Full-screen loading dialog with a lightly dimmed background and an optional message. create
 * stores the message on the new instance, and initView later shows the text view with that
 * message, or hides it when there is none.
 */
package com.dorbetia.live.base.zpbaseui.dialog

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.viewbinding.ViewBinding

import com.dorbetia.live.base.databinding.DialogCommonLoadingBinding
import com.dorbetia.live.base.utils.isNotNullOrEmpty
import com.dorbetia.live.base.widget.dialog.FullScreenDialogFragment

class CommonLoadingDialog: FullScreenDialogFragment() {
    private var content: CharSequence? = null

    /**
     * Casts mBinding to the DialogCommonLoadingBinding type that onViewBinding inflates.
     */
    private val viewBinding: DialogCommonLoadingBinding
        get() = mBinding as DialogCommonLoadingBinding

    companion object {

        /**
         * The message is kept only in a field of the instance returned here, not in fragment
         * arguments.
         */
        fun create(content: String): CommonLoadingDialog {
            val dialog = CommonLoadingDialog()
            dialog.content = content
            return dialog
        }
    }

    override fun onViewBinding(inflater: LayoutInflater, container: ViewGroup): ViewBinding = DialogCommonLoadingBinding.inflate(inflater, container, false)

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return super.onCreateDialog(savedInstanceState).apply {
            // Dim amount runs from 0 (no dimming) to 1 (fully dark), so 0.15 only slightly darkens
            // what lies behind.
            window?.setDimAmount(0.15f)
        }
    }

    override fun initView() {
        // Null and empty both count as no message, so the view is GONE and takes no space.
        if (content.isNotNullOrEmpty()){
            viewBinding.tvText.visibility = View.VISIBLE
            viewBinding.tvText.text = content
        }else{
            viewBinding.tvText.visibility = View.GONE
        }
    }

    override fun bindListener() {

    }
}

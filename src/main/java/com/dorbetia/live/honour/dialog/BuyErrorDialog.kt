/*
 * Shows a full-screen dialog with a purchase-failure message, a confirm button that closes it, and
 * a feedback entry that routes elsewhere and then closes. The message travels in the fragment
 * arguments: show writes it, onCreate reads it back, and initView puts it in the text view. Both
 * initView and bindListener use the lateinit binding, so onViewBinding must have set it before
 * either runs.
 */
package com.dorbetia.live.honour.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import androidx.viewbinding.ViewBinding
import com.dorbetia.live.base.widget.dialog.FullScreenDialogFragment
import com.dorbetia.live.databinding.DialogBuyErrorBinding
import com.dorbetia.router.RouterHolder

/**
 * 购买失败对话框
 */
class BuyErrorDialog : FullScreenDialogFragment() {
    companion object {
        private const val TAG = "BuyErrorDialog"
        private const val KEY_MESSAGE = "key_message"

        /**
         * The message goes into arguments rather than a field, so it is restored if the system
         * recreates the fragment.
         */
        fun show(fm: FragmentManager, message: String) {
            BuyErrorDialog().apply {
                arguments = Bundle().apply {
                    putString(KEY_MESSAGE, message)
                }
            }.showAllowingStateLoss(fm, TAG)
        }
    }

    private lateinit var binding: DialogBuyErrorBinding
    private var message = ""
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            // A missing key yields an empty string, so the text view is blank rather than null.
            message = it.getString(KEY_MESSAGE, "")
        }
    }

    override fun onViewBinding(inflater: LayoutInflater, container: ViewGroup): ViewBinding {
        return DialogBuyErrorBinding.inflate(inflater, container, false).also {
            binding = it
        }
    }

    override fun initView() {
        binding.tvMessage.text = message
    }

    override fun bindListener() {
        binding.tvConfirm.setOnClickListener {
            dismissAllowingStateLoss()
        }
        // The route is issued before the dismiss call.
        binding.layoutFeedback.setOnClickListener {
            RouterHolder.route("zvod://badamlive/Feedback?source=装饰商城")
            dismissAllowingStateLoss()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}

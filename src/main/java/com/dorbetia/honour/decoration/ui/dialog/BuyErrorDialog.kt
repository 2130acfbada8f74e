/*
 * Shows a full-screen error message with a confirm button and a feedback entry. show builds the
 * dialog, puts the message in its arguments and shows it while allowing state loss. onCreate reads
 * the message back, and onViewBinding inflates the layout and stores the binding. initView and
 * bindListener both read that lateinit binding, so they rely on onViewBinding having run first.
 */
package com.dorbetia.honour.decoration.ui.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import androidx.viewbinding.ViewBinding
import com.dorbetia.honour.databinding.DialogBuyDecorationErrorBinding
import com.dorbetia.live.base.widget.dialog.FullScreenDialogFragment
import com.dorbetia.router.RouterHolder

/**
 * 购买装饰出错时的提示弹窗
 *
 */
class BuyErrorDialog : FullScreenDialogFragment() {

    companion object {
        private const val TAG = "BuyErrorDialog"
        private const val KEY_MESSAGE = "key_message"
        fun show(fm: FragmentManager, message: String) {
            val dialog = BuyErrorDialog()
            // Keeping the message in the arguments lets it survive when the fragment is recreated.
            dialog.arguments = Bundle().apply {
                putString(KEY_MESSAGE, message)
            }
            dialog.showAllowingStateLoss(fm, TAG)
        }
    }

    private lateinit var binding: DialogBuyDecorationErrorBinding
    /**
     * Stays empty when there are no arguments or no stored message.
     */
    private var message: String = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            message = it.getString(KEY_MESSAGE, "")
        }
    }

    override fun onViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup,
    ): ViewBinding {
        return DialogBuyDecorationErrorBinding.inflate(inflater, container, false).also {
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
        binding.layoutFeedback.setOnClickListener {
            // Routes first and then dismisses, the same way the confirm button closes the dialog.
            RouterHolder.route("zvod://badamlive/Feedback?source=装饰商城")
            dismissAllowingStateLoss()
        }
    }
}

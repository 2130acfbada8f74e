/*
 * Full-screen dialog that tells the user their diamond balance is too low and offers either cancel
 * or the purchase dialog. show() stores the amount in the arguments, and onCreate reads it back.
 * initView then uses the binding created in onViewBinding. The dialog is not cancelable and claims
 * every outside tap, so only its two buttons close it.
 */
package com.dorbetia.live.honour.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import androidx.viewbinding.ViewBinding
import com.dorbetia.live.base.utils.language.MultiLanguage
import com.dorbetia.live.base.widget.dialog.FullScreenDialogFragment
import com.dorbetia.live.databinding.DialogDiamondNotEnoughBinding
import com.dorbetia.live.widget.dialog.BuyDialogKt

/**
 * 钻石余额不足对话框
 */
class DiamondNotEnoughDialog : FullScreenDialogFragment() {
    companion object {
        private const val KEY_DIAMONDS = "key_diamonds"
        private const val TAG = "DiamondNotEnoughDialog"
        /**
         * Keeping the default of 0, or passing any value at or below 0, hides the price row.
         */
        fun show(fm: FragmentManager, diamonds: Int = 0) {
            DiamondNotEnoughDialog().apply {
                isCancelable = false
                arguments = Bundle().apply {
                    putInt(KEY_DIAMONDS, diamonds)
                }
                showAllowingStateLoss(fm, TAG)
            }
        }
    }

    private var diamonds = 0
    
    /**
     * Set in onViewBinding; any read before that throws UninitializedPropertyAccessException.
     */
    private lateinit var binding : DialogDiamondNotEnoughBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            diamonds = it.getInt(KEY_DIAMONDS, 0)
        }
    }

    override fun onViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup
    ): ViewBinding {
        return DialogDiamondNotEnoughBinding.inflate(inflater, container, false).also { binding = it }
    }

    override fun initView() {
        // Only a positive amount is shown; for example, 120 sets tvPrice to "120", while 0 hides
        // layoutDiamondBuy entirely.
        if (diamonds > 0) {
            binding.tvPrice.text = diamonds.toString()
        } else {
            binding.layoutDiamondBuy.visibility = View.GONE
        }
        // For Chinese, the buy row is forced to run left-to-right whatever the locale's direction.
        if (MultiLanguage.isZh()) {
            binding.layoutDiamondBuy.layoutDirection = View.LAYOUT_DIRECTION_LTR
        }
    }

    override fun bindListener() {
        binding.tvCancel.setOnClickListener {
            dismissAllowingStateLoss()
        }
        binding.tvCharge.setOnClickListener {
            // The purchase dialog opens on the same fragmentManager before this dialog is
            // dismissed.
            BuyDialogKt().from("购买-余额不足")
                .showAllowingStateLoss(fragmentManager, "BuyDialogKt")
            dismissAllowingStateLoss()
        }
        onOutsideClickListener = (object : FullScreenDialogFragment.OnOutsideClickListener {
            override fun consumeOutsideClick(): Boolean = true
        })
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}

/*
 * Shows a full-screen prompt for a low diamond balance that cannot be cancelled. The companion
 * show call puts the diamond count and a charge-mode flag into the fragment arguments. onCreate
 * reads the count back. The binding field is only assigned in onViewBinding, so initView and
 * bindListener rely on that running first. The charge button opens the buy-diamond page through
 * the service lookup, as a dialog or a full page depending on the stored flag, and then dismisses;
 * outside taps are consumed so they never close it.
 */
package com.dorbetia.pay.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import androidx.viewbinding.ViewBinding
import com.dorbetia.app.api.IAppUiService
import com.dorbetia.base.language.Language
import com.dorbetia.base.language.MultiLanguage
import com.dorbetia.base.service.ServiceProviders
import com.dorbetia.live.base.widget.dialog.FullScreenDialogFragment
import com.dorbetia.pay.impl.databinding.DialogDiamondNotEnoughBinding

/**
 * 钻石余额不足弹窗
 */
class DiamondNotEnoughDialog : FullScreenDialogFragment() {

    companion object {
        private const val TAG = "DiamondNotEnoughDialog"
        private const val KEY_DIAMONDS = "key_diamonds"
        private const val KEY_TO_FULLSCREEN_CHARGE = "key_to_fullscreen_charge"

        /**
         * The defaults give a count of 0, which hides the price row, and the page-style charge
         * target. Values travel in a Bundle so they survive fragment recreation.
         */
        fun show(fm: FragmentManager, diamonds: Int = 0, toFullscreenCharge: Boolean = false) {
            DiamondNotEnoughDialog().apply {
                // Back-press cancellation is turned off, so the two buttons are the ways out.
                isCancelable = false
                arguments = Bundle().apply {
                    putInt(KEY_DIAMONDS, diamonds)
                    putBoolean(KEY_TO_FULLSCREEN_CHARGE, toFullscreenCharge)
                }
                showAllowingStateLoss(fm, TAG)
            }
        }
    }

    private var diamonds = 0
    private lateinit var binding: DialogDiamondNotEnoughBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // With no arguments the count stays 0. The charge flag is not copied here; it is read from
        // the arguments at click time.
        arguments?.let {
            diamonds = it.getInt(KEY_DIAMONDS, 0)
        }
    }

    override fun onViewBinding(inflater: LayoutInflater, container: ViewGroup): ViewBinding {
        return DialogDiamondNotEnoughBinding.inflate(inflater, container, false).also {
            binding = it
        }
    }

    override fun initView() {
        // Example: diamonds = 120 shows "120" as the price, while 0 or a negative value hides the
        // whole buy row instead.
        if (diamonds > 0) {
            binding.tvPrice.text = diamonds.toString()
        } else {
            binding.layoutDiamondBuy.visibility = View.GONE
        }
        // Only for ZH, the buy row is forced left-to-right, overriding any inherited layout
        // direction.
        if (MultiLanguage.language == Language.ZH) {
            binding.layoutDiamondBuy.layoutDirection = View.LAYOUT_DIRECTION_LTR
        }
    }

    override fun bindListener() {
        binding.run {
            tvCancel.setOnClickListener {
                dismissAllowingStateLoss()
            }
            tvCharge.setOnClickListener {
                // A missing argument or false gives the page form (isDialog = false), and only an
                // explicit true opens it as a dialog. If the service lookup returns null, the
                // click just dismisses.
                if (arguments?.getBoolean(KEY_TO_FULLSCREEN_CHARGE, false) == true) {
                    ServiceProviders.getService(IAppUiService::class.java)?.showBuyDiamondPage(it.context, from = "购买-余额不足", isDialog = true)
                } else {
                    ServiceProviders.getService(IAppUiService::class.java)?.showBuyDiamondPage(it.context, from = "购买-余额不足", isDialog = false)
                }
                dismissAllowingStateLoss()
            }
        }
        onOutsideClickListener = object: OnOutsideClickListener {
            override fun consumeOutsideClick(): Boolean {
                //点击弹窗外部不允许关闭弹窗
                return true
            }
        }
    }
}

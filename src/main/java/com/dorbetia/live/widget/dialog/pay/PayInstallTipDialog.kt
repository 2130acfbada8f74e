/*
 * Shows a dialog sized to three quarters of the screen width, with text from the "content"
 * argument and an OK button that dismisses it; once a bitmap is posted to qrCodeLiveData, the QR
 * image, scan caption and their container are shown.
 */
package com.dorbetia.live.widget.dialog.pay

import android.graphics.Bitmap
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.MutableLiveData
import androidx.live.lifecycle.DefaultObserver
import androidx.viewbinding.ViewBinding
import com.dorbetia.live.R
import com.dorbetia.live.base.utils.screenWidth
import com.dorbetia.live.base.widget.dialog.FullScreenDialogFragment
import com.dorbetia.live.databinding.DialogPayInstallTipBinding

class PayInstallTipDialog : FullScreenDialogFragment() {
    /**
     * Setting a bitmap here reveals the QR section, but only after observe() has registered the
     * observer.
     */
    val qrCodeLiveData = MutableLiveData<Bitmap>()

    init {
        // Makes sure an arguments bundle exists, so callers can add "content" straight after
        // construction.
        if (arguments == null) {
            arguments = Bundle()
        }
    }

    private val binding: DialogPayInstallTipBinding
        get() = mBinding as DialogPayInstallTipBinding

    override fun onViewBinding(inflater: LayoutInflater, container: ViewGroup): ViewBinding {
        return DialogPayInstallTipBinding.inflate(inflater, container, false)
    }

    override fun initView() {
        binding.apply {
            this.root.layoutParams?.apply {
                // Division runs first, so a width of 1080 gives 270 times 3, which is 810.
                this.width = screenWidth / 4 * 3
            }
            tvContent.text = arguments?.getString("content") ?: ""
            tvOk.text = getString(R.string.live_base_ok)
            dialog?.apply {
                window?.setBackgroundDrawableResource(R.color.transparent)
            }
        }
    }

    override fun bindListener() {
        binding.tvOk.setOnClickListener {
            dismiss()
        }
    }

    override fun observe() {
        qrCodeLiveData.observe(this, DefaultObserver {
            binding.ivQrCode.setImageBitmap(it)
            binding.tvScanToPay.text = getString(R.string.live_pay_scan_qrcode_to_pay)
            binding.llQrCode.visibility = View.VISIBLE
        }
        )
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}

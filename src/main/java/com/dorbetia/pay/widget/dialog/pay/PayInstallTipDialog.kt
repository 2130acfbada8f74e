/*
 * Shows a full-screen dialog with a text tip, taken from the "content" argument, and an OK button
 * that dismisses it. It can also reveal a QR code for scan-to-pay. Callers post a Bitmap to
 * qrCodeLiveData, and the observer registered in observe sets the image and caption and makes the
 * QR block visible.
 */
package com.dorbetia.pay.widget.dialog.pay

import android.graphics.Bitmap
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.core.view.isVisible
import androidx.lifecycle.MutableLiveData
import androidx.live.lifecycle.DefaultObserver
import androidx.viewbinding.ViewBinding

import com.dorbetia.live.base.utils.getScreenWidth
import com.dorbetia.live.base.widget.dialog.FullScreenDialogFragment
import com.dorbetia.pay.impl.databinding.DialogPayInstallTipBinding
import com.dorbetia.resource.R

class PayInstallTipDialog : FullScreenDialogFragment() {
    init {
        // A Bundle always exists, so callers can put "content" into arguments right after
        // construction without a null check.
        if (arguments == null) {
            arguments = Bundle()
        }
    }

    private val binding: DialogPayInstallTipBinding get() = mBinding as DialogPayInstallTipBinding
    /**
     * Because LiveData keeps its last value, a bitmap posted before observe runs is still shown
     * once observation starts.
     */
    val qrCodeLiveData = MutableLiveData<Bitmap>()

    override fun onViewBinding(inflater: LayoutInflater, container: ViewGroup): ViewBinding {
        return DialogPayInstallTipBinding.inflate(inflater, container, false)
    }

    override fun initView() {
        // Division happens before multiplication, so a 1080-pixel screen gives 1080 / 4 * 3 = 810.
        binding.root.layoutParams?.width = getScreenWidth() / 4 * 3
        binding.tvContent.text = arguments?.getString("content") ?: ""
        binding.tvOk.text = getString(R.string.live_base_ok)

        dialog?.window?.setBackgroundDrawableResource(com.dorbetia.base.library.R.color.transparent)
    }

    override fun bindListener() {
        binding.tvOk.setOnClickListener {
            dismiss()
        }
    }

    override fun observe() {
        qrCodeLiveData.observe(this, DefaultObserver<Bitmap> {
            binding.ivQrCode.setImageBitmap(it)
            binding.tvScanToPay.text = getString(R.string.live_pay_scan_qrcode_to_pay)
            binding.llQrCode.isVisible = true
        })
    }
}

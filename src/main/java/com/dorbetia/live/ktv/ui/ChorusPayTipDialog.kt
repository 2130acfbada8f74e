/*
 * Shows a dialog with a fixed title and text, a gift price and a gift icon, and runs the caller's
 * callback when the positive button is tapped. The companion show sets the fields on a new
 * instance before calling show, so initView, which runs from onCreate, reads the final values. The
 * binding is inflated lazily on first access in onCreate, and the text direction follows the
 * global RTL setting.
 */
package com.dorbetia.live.ktv.ui

import android.content.Context
import android.os.Bundle
import android.view.View
import com.dorbetia.android.utils.dp
import com.dorbetia.base.utils.GlobalDirectionUtil
import com.dorbetia.image.request.Request
import com.dorbetia.live.base.utils.loadImage
import com.dorbetia.live.base.utils.screenWidth
import com.dorbetia.live.base.utils.setAntiShakeListener
import com.dorbetia.live.base.widget.dialog.FullScreenDialog
import com.dorbetia.live.databinding.DialogChorusPayTipBinding
import com.dorbetia.resource.R

class ChorusPayTipDialog(mContext: Context) : FullScreenDialog(mContext) {
    companion object {
        /**
         * Set every field before show(): the views get giftPrice and giftIcon only once, in
         * initView, so later field changes would not reach them.
         */
        fun show(
            context: Context,
            roomId: Int,
            giftPrice: Int,
            giftIcon: String,
            saType: String,
            onPayClick: (() -> Unit)? = null,
        ): ChorusPayTipDialog {
            val chorusDownloadTipDialog = ChorusPayTipDialog(context)
            chorusDownloadTipDialog.roomId = roomId
            chorusDownloadTipDialog.giftPrice = giftPrice
            chorusDownloadTipDialog.giftIcon = giftIcon
            chorusDownloadTipDialog.saType = saType
            chorusDownloadTipDialog.onPayClick = onPayClick
            chorusDownloadTipDialog.show()
            return chorusDownloadTipDialog
        }
    }

    private var giftPrice = 0
    private var giftIcon = ""
    private var saType = ""
    private var onPayClick: (() -> Unit)? = null
    private var roomId = 0
    private val binding by lazy {
        DialogChorusPayTipBinding.inflate(layoutInflater, mContainer, false)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        // The width is 300dp, capped at the screen width minus 16dp on each side; on a 320dp
        // screen 320 - 32 = 288dp, which is less than 300dp, so 288dp is used.
        mContentView.layoutParams.width = 300.dp.coerceAtMost(screenWidth - 16.dp * 2)
        // Sets the title and content direction explicitly so both match the global RTL setting
        // instead of inferring it from the text.
        if (!GlobalDirectionUtil.isRtl()) {
            binding.tvContent.setTextDirection(View.TEXT_DIRECTION_LTR)
            binding.tvTitle.setTextDirection(View.TEXT_DIRECTION_LTR)
        } else {
            binding.tvTitle.setTextDirection(View.TEXT_DIRECTION_RTL)
            binding.tvContent.setTextDirection(View.TEXT_DIRECTION_RTL)
        }
        initView()
        observe()
    }

    private fun initView() {
        // The pay callback runs before dismiss, and a null callback only dismisses.
        binding.btnPositive.setAntiShakeListener {
            onPayClick?.invoke()
            dismiss()
        }
        binding.btnNegtive.setAntiShakeListener {
            dismiss()
        }

        binding.tvTitle.text = getString(R.string.live2_order_song_pay_title3)
        binding.tvContent.text = getString(R.string.live2_order_song_pay_desc3)
        binding.tvDiamond.text = giftPrice.toString()
        binding.ivPayGift.loadImage(giftIcon, request = Request.none)
    }

    private fun observe() {

    }

}

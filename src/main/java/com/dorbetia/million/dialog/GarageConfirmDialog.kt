/*
 * Shows a confirm dialog with a title and two buttons. The companion show() builds it, stores the
 * title and callbacks on the instance and shows it. Later, initView sizes the root and fills in
 * the title, and bindListener wires the buttons. Either button runs its optional callback with the
 * dialog before dismissing it, so the callback still gets a live dialog.
 */
package com.dorbetia.million.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import androidx.viewbinding.ViewBinding
import com.dorbetia.android.utils.dp
import com.dorbetia.live.base.utils.screenWidth
import com.dorbetia.live.base.widget.dialog.FullScreenDialogFragment
import com.dorbetia.million.databinding.DialogGarageConfirmBinding
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper

/**
 * 车库二次确认弹窗
 */
class GarageConfirmDialog : FullScreenDialogFragment() {

    private val binding: DialogGarageConfirmBinding get() = mBinding as DialogGarageConfirmBinding

    private var onPositive: ((GarageConfirmDialog) -> Unit)? = null
    private var onNegative: ((GarageConfirmDialog) -> Unit)? = null
    private var title: String = ""

    override fun onViewBinding(inflater: LayoutInflater, container: ViewGroup): ViewBinding {
        return DialogGarageConfirmBinding.inflate(inflater, container, false)
    }

    override fun initView() {
        // Width is the smaller of 300dp and the screen width minus 16dp on each side: 288dp on a
        // 320dp-wide screen, and 300dp on a 400dp screen.
        binding.clRoot.layoutParams.width = 300.dp.coerceAtMost(screenWidth - 16.dp * 2)
        binding.tvTitle.text =title
    }

    override fun bindListener() {
        binding.tvConfirm.setOnClickListener {
            onPositive?.invoke(this)
            dismissAllowingStateLoss()
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }
        binding.tvCancel.setOnClickListener {
            onNegative?.invoke(this)
            dismissAllowingStateLoss()
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }
    }

    companion object {
        fun show(
            fm: FragmentManager,
            title: String ="" ,
            onPositive: ((GarageConfirmDialog) -> Unit)? = null,
            onNegative: ((GarageConfirmDialog) -> Unit)? = null,
            isCancelable: Boolean = true
        ): GarageConfirmDialog {
            // isCancelable controls both back-key and outside-touch cancelling. The title and
            // callbacks are set on the fields before showing because initView and the click
            // listeners read them later.
            return GarageConfirmDialog().also { dialog ->
                dialog.setCancelable(isCancelable)
                dialog.setCanceledOnTouchOutside(isCancelable)
                dialog.arguments = Bundle().apply {
                    dialog.title = title
                }
                dialog.onPositive = onPositive
                dialog.onNegative = onNegative
                dialog.showAllowingStateLoss(fm, "GarageConfirmDialog")
            }
        }
    }
}

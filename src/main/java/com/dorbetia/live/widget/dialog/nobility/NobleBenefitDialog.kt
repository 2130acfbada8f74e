/*
 * Shows one noble benefit in a full-screen dialog. The companion show() puts the benefit on a new
 * instance before display, and initView fills the title, description and icon from its expanded
 * fields. Sizes scale from the screen width against a 360-unit design width, so the layout keeps
 * its proportions on any screen.
 */
package com.dorbetia.live.widget.dialog.nobility

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import androidx.viewbinding.ViewBinding
import com.dorbetia.live.base.utils.QiniuUtils
import com.dorbetia.live.base.utils.screenWidth
import com.dorbetia.live.base.widget.dialog.FullScreenDialogFragment
import com.dorbetia.live.bean.noble.NobleBenefit
import com.dorbetia.live.databinding.DialogLiveNobilityBenefitBinding
import com.dorbetia.live.widget.dialog.IconDebugDialog

/**
 * The private constructor leaves show() as the only way to create the dialog, so the lateinit
 * benefit is assigned before initView reads it.
 */
class NobleBenefitDialog private constructor(): FullScreenDialogFragment() {

    private lateinit var benefit: NobleBenefit

    private val binding get() = mBinding as DialogLiveNobilityBenefitBinding

    override fun onViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup
    ): ViewBinding {
        return DialogLiveNobilityBenefitBinding.inflate(inflater, container, false)
    }

    override fun initView() {
        binding.apply {
            // Dialog width is 273/360 of the screen; for example, a 1080 px screen gives 1080 /
            // 360 * 273 = 819 px.
            root.layoutParams.width = (screenWidth / 360.0 * 273).toInt()

            tvTitle.text = benefit.titleExpand
            tvContent.text = benefit.descExpand

            // The case is chosen by file extension: on a 1080 px screen an SVGA icon gets a 360 px
            // height, while any other image wraps its content.
            if (benefit.iconExpand.endsWith(".svga")) {
                // SVGA 动画按屏宽比例固定高度
                ivAnimView.layoutParams.height = (screenWidth / 360.0 * 120).toInt()
            } else {
                ivAnimView.layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
            }
            ivAnimView.scaleType = ImageView.ScaleType.FIT_CENTER
            ivAnimView.load(benefit.iconExpand, true, QiniuUtils.WIDTH_720)
        }
    }

    private fun debug() {
        binding.root.setOnLongClickListener {
            IconDebugDialog.Builder(it.context).show { icon ->
                benefit.iconExpand = icon
                initView()
            }
            true
        }
    }

    override fun bindListener() {
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    companion object {
        fun show(context: Context, benefit: NobleBenefit) {
            val dialog = NobleBenefitDialog()
            dialog.benefit = benefit
            dialog.show(context, "NobleBenefitDialog")
        }
    }

}

/*
 * Shows a full-screen dialog describing one noble benefit. The companion show() stores the benefit
 * in the fragment arguments before showing. initView then reads it back, sizes the root and image
 * from the screen width, and loads the benefit's icon. In debug builds, bindListener adds a long
 * press that takes a replacement icon URL and re-runs initView.
 */
package com.dorbetia.honour.noble.ui.dialog

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import androidx.viewbinding.ViewBinding
import com.dorbetia.base.dev.DevConstants
import com.dorbetia.honour.databinding.DialogLiveNobilityBenefitBinding
import com.dorbetia.honour.noble.bean.NobleBenefit
import com.dorbetia.live.base.utils.QiniuUtils
import com.dorbetia.live.base.utils.getScreenWidth
import com.dorbetia.live.base.widget.dialog.FullScreenDialogFragment
import com.dorbetia.live.base.widget.dialog.IconDebugDialog

/**
 * 贵族特权详情弹窗
 */
class NobleBenefitDialog constructor(
) : FullScreenDialogFragment() {

    /**
     * Assigned only by show() before the dialog is shown and kept in the arguments, so a dialog
     * the system recreates displays it too.
     */
    private var benefit: NobleBenefit
        get() = requireArguments().getSerializable("benefit") as NobleBenefit
        set(value) { arguments = Bundle().apply { putSerializable("benefit", value) } }
    private val binding: DialogLiveNobilityBenefitBinding
        get() {
            // Casts the base class's mBinding, which holds the DialogLiveNobilityBenefitBinding
            // returned by onViewBinding.
            return mBinding as DialogLiveNobilityBenefitBinding
        }

    override fun onViewBinding(inflater: LayoutInflater, container: ViewGroup): ViewBinding {
        return DialogLiveNobilityBenefitBinding.inflate(inflater, container, false)
    }

    override fun initView() {
        // Scales a 360-unit design width to the screen: on a 1080px screen, 1080 / 360 * 273 =
        // 819px.
        binding.root.layoutParams.width = (getScreenWidth() / 360.0 * 273).toInt()
        binding.tvTitle.text = benefit.titleExpand
        binding.tvContent.text = benefit.descExpand
        // SVGA animations get a fixed height of 120/360 of the screen width, so 360px on a 1080px
        // screen; other images wrap their content.
        if (benefit.iconExpand.endsWith(".svga")) {
            binding.ivAnimView.layoutParams.height = (getScreenWidth() / 360.0 * 120).toInt()
        } else {
            binding.ivAnimView.layoutParams.apply {
                height = ViewGroup.LayoutParams.WRAP_CONTENT
            }
        }
        binding.ivAnimView.scaleType = ImageView.ScaleType.FIT_CENTER
        binding.ivAnimView.load(benefit.iconExpand, true, QiniuUtils.WIDTH_720)
    }

    override fun bindListener() {
        if (DevConstants.DEBUG) {
            debug()
        }
    }

    private fun debug() {
        binding.root.setOnLongClickListener {
            IconDebugDialog.Builder(it.context).show {
                // Writes the URL from the debug dialog into iconExpand and re-runs initView, so
                // the new icon loads with the same sizing rules.
                benefit.iconExpand = it
                initView()
            }
            true
        }
    }

    companion object {
        fun show(context: Context, benefit: NobleBenefit) {
            val dialog = NobleBenefitDialog()
            // Must run before dialog.show so the arguments already hold the benefit when initView
            // reads it.
            dialog.benefit = benefit
            dialog.show(context, "NobleBenefitDialog")
        }
    }
}

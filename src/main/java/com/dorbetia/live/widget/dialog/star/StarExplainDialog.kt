/*
 * Bottom-sheet dialog that explains the star plan. It takes 80% of the screen height, picks a
 * medal image by the current language, and fills the title and explanation text. The back button
 * dismisses it.
 */
package com.dorbetia.live.widget.dialog.star

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import com.dorbetia.base.language.Language
import com.dorbetia.base.language.MultiLanguage
import com.dorbetia.live.R
import com.dorbetia.live.base.utils.loadImage
import com.dorbetia.live.base.widget.dialog.BaseBottomDialogFragment
import com.dorbetia.live.databinding.DialogStarExplainBinding

/**
 * ClassName: 明星计划说明
 *
 */
class StarExplainDialog: BaseBottomDialogFragment() {
    override fun dialogHeight(): Int {
        val context = requireContext()
        // Example: on a 2000 px tall screen the dialog is 1600 px high.
        return (context.resources.displayMetrics.heightPixels * 0.80f).toInt()
    }

    /**
     * This cast only works after the base class has stored the binding returned by onViewBinding.
     */
    private val binding: DialogStarExplainBinding
        get() = mBinding as DialogStarExplainBinding


    override fun onViewBinding(inflater: LayoutInflater, container: ViewGroup?): ViewBinding {
        return DialogStarExplainBinding.inflate(
            inflater,
            container,
            false
        )
    }

    override fun observe() {
    }

    override fun initView() {
        // Chinese and KZ_CN each get their own medal image. Every other language falls through to
        // the wy image.
        if (MultiLanguage.getLanguage() == Language.ZH) {
            binding.ivMedal.loadImage(R.drawable.live_star_explain_medal_zh)
        } else if (MultiLanguage.getLanguage() == Language.KZ_CN) {
            binding.ivMedal.loadImage(R.drawable.live_star_explain_medal_kz)
        } else {
            binding.ivMedal.loadImage(R.drawable.live_star_explain_medal_wy)
        }
        // The title and explanation strings take the lantarex string as a format argument.
        binding.tvTitle.text = getString(
            com.dorbetia.resource.R.string.live_star_plan_title,
            getString(com.dorbetia.resource.R.string.lantarex)
        )
        binding.tvExplain.text = getString(
            com.dorbetia.resource.R.string.live_star_explain_content_explain,
            getString(com.dorbetia.resource.R.string.lantarex)
        )
    }

    override fun bindListener() {
        binding.ivBack.setOnClickListener {
            // dismissAllowingStateLoss does not throw if the host state has already been saved.
            dismissAllowingStateLoss()
        }
    }


}

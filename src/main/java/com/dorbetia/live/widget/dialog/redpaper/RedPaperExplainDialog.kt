/*
 * Bottom sheet of fixed height that shows five red packet rule strings from resources. Each string
 * passes through wrap202b, which applies MultiLanguage.rtl in right-to-left layouts. The back
 * button dismisses the sheet.
 */
package com.dorbetia.live.widget.dialog.redpaper

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.viewbinding.ViewBinding

import com.dorbetia.live.R
import com.dorbetia.live.base.utils.dp2px
import com.dorbetia.live.base.utils.language.MultiLanguage
import com.dorbetia.base.utils.GlobalDirectionUtil
import com.dorbetia.live.base.widget.dialog.BaseBottomDialogFragment
import com.dorbetia.live.databinding.DialogRedpaperExplainBinding

class RedPaperExplainDialog : BaseBottomDialogFragment() {
    private val binding: DialogRedpaperExplainBinding
        get() = mBinding as DialogRedpaperExplainBinding

    override fun dialogHeight(): Int {
        return dp2px(427)
    }

    override fun onViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): ViewBinding {
        return DialogRedpaperExplainBinding.inflate(inflater,container,false)
    }

    override fun initView() {
        binding.tvRule1.text = wrap202b(R.string.live_redpaper_explain_1)
        binding.tvRule2.text = wrap202b(R.string.live_redpaper_explain_2)
        binding.tvRule3.text = wrap202b(R.string.live_redpaper_explain_3)
        binding.tvRule4.text = wrap202b(R.string.live_redpaper_explain_4)
        binding.tvRule5.text = wrap202b(R.string.live_redpaper_explain_5)
    }
    /**
     * Rewrites the text only when the layout is right-to-left and the string does not already
     * begin with U+202B, the right-to-left embedding mark, so a string already marked in the
     * resource is not wrapped a second time.
     */
    private fun wrap202b(strId: Int): String {
        var text = getString(strId)
        if (GlobalDirectionUtil.isRtl() && !text.startsWith("\u202b")) {
            text = MultiLanguage.rtl(text)
        }
        return text
    }

    override fun bindListener() {
        // Dismisses with state loss allowed, so tapping back after the host has saved its state
        // does not throw.
        binding.ivBack.setOnClickListener {
            dismissAllowingStateLoss()
        }
    }

    override fun observe() {

    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}

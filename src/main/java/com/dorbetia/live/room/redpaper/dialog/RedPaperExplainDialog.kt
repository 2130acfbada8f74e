/*
 * Fixed-height bottom dialog that shows five red packet rule texts and closes when the back button
 * is tapped. Each rule string goes through wrap202b, so RTL layouts get the right-to-left
 * embedding mark added. The binding getter casts the base class's mBinding to the type that
 * onViewBinding inflates.
 */
package com.dorbetia.live.room.redpaper.dialog

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import com.dorbetia.android.utils.dp
import com.dorbetia.base.utils.GlobalDirectionUtil
import com.dorbetia.live.base.utils.language.MultiLanguage
import com.dorbetia.live.base.widget.dialog.BaseBottomDialogFragment
import com.dorbetia.live.redpacket.databinding.DialogRedpaperExplainBinding
import com.dorbetia.resource.R

class RedPaperExplainDialog : BaseBottomDialogFragment(){
    override fun dialogHeight(): Int = 427.dp

    override fun onViewBinding(inflater: LayoutInflater, container: ViewGroup?): ViewBinding {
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
     * The cast holds only because onViewBinding returns a DialogRedpaperExplainBinding; a
     * different return type there would make every use throw.
     */
    private val binding
        get() = mBinding as DialogRedpaperExplainBinding

    override fun bindListener() {
        binding.ivBack.setOnClickListener {
            dismissAllowingStateLoss()
        }
    }

    override fun observe() {

    }

    // In RTL layouts, wraps text with the right-to-left embedding mark unless it already starts with it
    private fun wrap202b(strId: Int): String {
        var result = getString(strId)
        // In LTR layouts the resource string is returned exactly as loaded; the prefix check stops
        // a string that already has the mark from getting a second one.
        if (GlobalDirectionUtil.isRtl() && !result.startsWith("\u202B")) {
            result = MultiLanguage.rtl(result)
        }
        return result
    }
}

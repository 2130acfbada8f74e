/*
 * Dialog that shows sample text views in the regular and bold typefaces currently held by
 * TypeFaceHelper. onCreateView inflates the binding and forces left-to-right layout. onViewCreated
 * then calls initView, which applies the typefaces and hides btnFontDialog; bind does nothing.
 */
package com.dorbetia.baseui.demo.font.dialog

import android.graphics.Typeface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import com.dorbetia.baseui.demo.databinding.FragmentFontDiffDemoBinding
import com.dorbetia.live.base.utils.typeface.TypeFaceHelper

class FontDialog : DialogFragment() {

    private lateinit var binding: FragmentFontDiffDemoBinding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentFontDiffDemoBinding.inflate(layoutInflater, container, false)
        binding.root.layoutDirection = View.LAYOUT_DIRECTION_LTR
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
        bind()
    }

    private fun initView() = binding.apply {
        binding.tvTextRegular.setTypeface(TypeFaceHelper.currentTypeface, Typeface.NORMAL)
        // Passing Typeface.BOLD lets TextView add synthetic bolding when the typeface has no bold
        // style, while tvTextBold2 gets the same typeface with no requested style, so the two
        // views may render differently.
        binding.tvTextBold.setTypeface(TypeFaceHelper.currentBoldTypeface, Typeface.BOLD)
        binding.tvTextBold2.typeface = TypeFaceHelper.currentBoldTypeface
        binding.btnFontDialog.visibility = View.GONE
    }

    private fun bind() = binding.apply {
    }

}

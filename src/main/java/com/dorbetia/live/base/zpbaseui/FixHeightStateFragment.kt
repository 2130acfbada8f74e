/*
 * Shows a CommonStateLayout in its fixed-height mode with a no-content state and a long sample
 * message, and sets a background color on the layout's first child once the view exists.
 */
package com.dorbetia.live.base.zpbaseui

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.dorbetia.live.base.databinding.FragmentFixHeightStateBinding
import com.dorbetia.live.base.ext.viewBinding
import com.dorbetia.live.base.fragment.BaseFragment
import com.dorbetia.live.base.zpbaseui.widget.CommonStateLayout

class FixHeightStateFragment : BaseFragment() {
    private val binding: FragmentFixHeightStateBinding by viewBinding()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // This needs layoutState to have at least one child when the view is created; with none,
        // getChildAt returns null and the call throws. parseColor reads the eight-digit form as
        // alpha followed by RGB.
        binding.layoutState.getChildAt(0).setBackgroundColor(
            Color.parseColor("#0d1745e8")
        )
        binding.layoutState.layout = CommonStateLayout.fixHeight
        binding.layoutState.state = CommonStateLayout.State.NoContentState(
            false, "ڭۇرۇتشۇنوت ەككىلىچپۆك ىنزىڭىزۆئ ڭۇرۇتشۇنوت ەككىلىچپۆك  ڭۇرۇتشۇنوت ەككىلىچپۆك ىنزىڭىزۆئ")
    }
}

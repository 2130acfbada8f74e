/*
 * Shows a CommonStateLayout switched to its fixHeight layout, holding a no-content state that
 * carries only text. onViewCreated tints the layout's first child, then sets layout, then state.
 */
package com.dorbetia.baseui.demo

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.dorbetia.baseui.demo.databinding.FragmentFixHeightStateBinding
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
        // Tints the layout's first child with an ARGB color whose alpha is 0x0d, so it is almost
        // fully transparent.
        binding.layoutState.getChildAt(0).setBackgroundColor(Color.parseColor("#0d1745e8"))

        // layout is set before state, so the state is assigned once the fixHeight layout is
        // already in place.
        binding.layoutState.layout = CommonStateLayout.fixHeight
        // Only text is passed; image, button, solid and text color keep NoContentState's default
        // values.
        binding.layoutState.state = CommonStateLayout.State.NoContentState(
            text = "\u06ad\u06c7\u0631\u06c7\u062a\u0634\u06c7\u0646\u0648\u062a \u06d5\u0643\u0643\u0649\u0644\u0649\u0686\u067e\u06c6\u0643 \u0649\u0646\u0632\u0649\u06ad\u0649\u0632\u06c6\u0626 \u06ad\u06c7\u0631\u06c7\u062a\u0634\u06c7\u0646\u0648\u062a \u06d5\u0643\u0643\u0649\u0644\u0649\u0686\u067e\u06c6\u0643  \u06ad\u06c7\u0631\u06c7\u062a\u0634\u06c7\u0646\u0648\u062a \u06d5\u0643\u0643\u0649\u0644\u0649\u0686\u067e\u06c6\u0643 \u0649\u0646\u0632\u0649\u06ad\u0649\u0632\u06c6\u0626"
        )
    }
}

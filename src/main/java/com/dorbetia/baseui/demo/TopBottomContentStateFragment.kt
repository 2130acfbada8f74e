/*
 * Shows a CommonStateLayout in its top-bottom-content arrangement with a no-content state and a
 * long fixed message. After the binding root is returned as the view, onViewCreated tints the
 * layout's first child, then picks the arrangement, then sets the state.
 */
package com.dorbetia.baseui.demo

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.dorbetia.baseui.demo.databinding.FragmentTopBottomContentStateBinding
import com.dorbetia.live.base.ext.viewBinding
import com.dorbetia.live.base.fragment.BaseFragment
import com.dorbetia.live.base.zpbaseui.widget.CommonStateLayout

class TopBottomContentStateFragment : BaseFragment() {
    private val binding: FragmentTopBottomContentStateBinding by viewBinding()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ) = binding.root


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // getChildAt(0) must find a child here, or setBackgroundColor fails on null.
        // Color.parseColor reads the eight hex digits as alpha first, so 0x0d gives a faint tint.
        binding.layoutState.getChildAt(0).setBackgroundColor(Color.parseColor("#0d1745e8"))
        binding.layoutState.setLayout(CommonStateLayout.topBottomContent)
        // Passes a long fixed string as the message, so the empty-state text runs well beyond a
        // short label.
        binding.layoutState.setState(CommonStateLayout.State.NoContentState(text = "\u06ad\u06c7\u0631\u06c7\u062a\u0634\u06c7\u0646\u0648\u062a \u06d5\u0643\u0643\u0649\u0644\u0649\u0686\u067e\u06c6\u0643 \u0649\u0646\u0632\u0649\u06ad\u0649\u0632\u06c6\u0626 \u06ad\u06c7\u0631\u06c7\u062a\u0634\u06c7\u0646\u0648\u062a \u06d5\u0643\u0643\u0649\u0644\u0649\u0686\u067e\u06c6\u0643  \u06ad\u06c7\u0631\u06c7\u062a\u0634\u06c7\u0646\u0648\u062a \u06d5\u0643\u0643\u0649\u0644\u0649\u0686\u067e\u06c6\u0643 \u0649\u0646\u0632\u0649\u06ad\u0649\u0632\u06c6\u0626"))
    }
}

/*
 * Shows a CommonStateLayout in its top-content arrangement with a no-content state. The view comes
 * from the viewBinding delegate, and all setup of the state widget runs in onViewCreated, once the
 * view exists.
 */
package com.dorbetia.live.base.zpbaseui

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.dorbetia.live.base.databinding.FragmentTopContentStateBinding
import com.dorbetia.live.base.ext.viewBinding
import com.dorbetia.live.base.fragment.BaseFragment
import com.dorbetia.live.base.zpbaseui.widget.CommonStateLayout

class TopContentStateFragment : BaseFragment() {
    private val binding: FragmentTopContentStateBinding by viewBinding()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The delegate's root is returned as the fragment view, so the inflater and container
        // parameters go unused.
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Color.parseColor reads eight hex digits as #AARRGGBB, so the first byte is the alpha.
        // This line expects the state layout to have at least one child.
        binding.layoutState.getChildAt(0).setBackgroundColor(Color.parseColor("#0d1745e8"))
        binding.layoutState.layout = CommonStateLayout.topContent
        binding.layoutState.state = CommonStateLayout.State.NoContentState(
            text = "\u06ad\u06c7\u0631\u06c7\u062a\u0634\u06c7\u0646\u0648\u062a \u06d5\u0643\u0643\u0649\u0644\u0649\u0686\u067e\u06c6\u0643 \u0649\u0646\u0632\u0649\u06ad\u0649\u0632\u06c6\u0626 \u06ad\u06c7\u0631\u06c7\u062a\u0634\u06c7\u0646\u0648\u062a \u06d5\u0643\u0643\u0649\u0644\u0649\u0686\u067e\u06c6\u0643  \u06ad\u06c7\u0631\u06c7\u062a\u0634\u06c7\u0646\u0648\u062a \u06d5\u0643\u0643\u0649\u0644\u0649\u0686\u067e\u06c6\u0643 \u0649\u0646\u0632\u0649\u06ad\u0649\u0632\u06c6\u0626"
        )
    }
}

/*
 * Shows a CommonStateLayout set to its topBottomContent arrangement and switched to its no-content
 * state with a fixed message, over a faintly tinted background.
 */
package com.dorbetia.live.base.zpbaseui

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.dorbetia.live.base.databinding.FragmentTopBottomContentStateBinding
import com.dorbetia.live.base.ext.FragmentViewBindingDelegate
import com.dorbetia.live.base.fragment.BaseFragment
import com.dorbetia.live.base.zpbaseui.widget.CommonStateLayout

class TopBottomContentStateFragment : BaseFragment() {
    /**
     * The delegate inflates the binding, and onCreateView returns its root.
     */
    private val binding by FragmentViewBindingDelegate(this) { FragmentTopBottomContentStateBinding.inflate(layoutInflater) }
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.layoutState.apply {
            // Only the first child is tinted; the color is ARGB with alpha 0x0d, so about 5%
            // opaque (13 of 255) over what lies beneath.
            getChildAt(0).setBackgroundColor(Color.parseColor("#0d1745e8"))
            // The arrangement is chosen before the state that fills it is set.
            setLayout(CommonStateLayout.topBottomContent)
            // The message is a fixed string passed as written, with no language lookup.
            setState(
                CommonStateLayout.State.NoContentState(
                    text = "\u06ad\u06c7\u0631\u06c7\u062a\u0634\u06c7\u0646\u0648\u062a \u06d5\u0643\u0643\u0649\u0644\u0649\u0686\u067e\u06c6\u0643 \u0649\u0646\u0632\u0649\u06ad\u0649\u0632\u06c6\u0626 \u06ad\u06c7\u0631\u06c7\u062a\u0634\u06c7\u0646\u0648\u062a \u06d5\u0643\u0643\u0649\u0644\u0649\u0686\u067e\u06c6\u0643  \u06ad\u06c7\u0631\u06c7\u062a\u0634\u06c7\u0646\u0648\u062a \u06d5\u0643\u0643\u0649\u0644\u0649\u0686\u067e\u06c6\u0643 \u0649\u0646\u0632\u0649\u06ad\u0649\u0632\u06c6\u0626"
                )
            )
        }
    }
}

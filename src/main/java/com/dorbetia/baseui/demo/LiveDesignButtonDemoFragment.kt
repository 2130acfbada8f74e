/*
 * Demo screen for LiveDesignButton and ripple backgrounds. The view is inflated in onCreateView,
 * and then initViews shows the debug layout only when DevConstants.DEBUG is set. bind then
 * attaches long-click listeners that read backgrounds and return true. It also gives tvRipple a
 * new RippleDrawable that ripples in a translucent main color only while pressed.
 */
package com.dorbetia.baseui.demo

import android.content.res.ColorStateList
import android.graphics.drawable.RippleDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.view.allViews
import com.dorbetia.base.dev.DevConstants
import com.dorbetia.baseui.demo.databinding.LiveDesignButtonDemoBinding
import com.dorbetia.live.base.fragment.BaseFragment
import com.dorbetia.live.base.zpbaseui.widget.LiveDesignButton
import com.dorbetia.sawa.base.extension.getColorGlobal

class LiveDesignButtonDemoFragment : BaseFragment() {
    private lateinit var binding: LiveDesignButtonDemoBinding
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // attachToParent is false because the fragment manager adds the returned root itself.
        binding = LiveDesignButtonDemoBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initViews()
        bind()
    }

    private fun initViews() = binding.apply {
        layoutDebug.visibility = if (DevConstants.DEBUG) View.VISIBLE else View.GONE
    }

    private fun bind() = binding.apply {
        // allViews walks root and all its descendants, and only LiveDesignButton instances get the
        // listener.
        root.allViews.filterIsInstance<LiveDesignButton>().forEach { btn ->
            btn.setOnLongClickListener {
                val drawable = it.background
                // Returning true marks the long press as consumed.
                true
            }
        }
        slForegroundMainColor.setOnLongClickListener {
            val drawable = it.background
            val drawable2 = (tvRipple.background as RippleDrawable)

            getColorGlobal(com.dorbetia.base.library.R.color.live_main_color_tran_010)

            true
        }
        // The cast throws ClassCastException during view setup unless the layout gives
        // slForegroundMainColor a RippleDrawable background.
        val drawable = (slForegroundMainColor.background as RippleDrawable)
        // The first matching state wins, so the empty set, which matches any state, comes last.
        val states = arrayOf(
            intArrayOf(android.R.attr.state_pressed),
            intArrayOf(),
        )
        // Colors pair with states by index. The 0 is fully transparent ARGB, so nothing is drawn
        // outside the pressed state.
        val colors = intArrayOf(
            ContextCompat.getColor(requireContext(), com.dorbetia.base.library.R.color.live_main_color_tran_010),
            0,
        )
        val colorStateList = ColorStateList(states, colors)
        tvRipple.background = RippleDrawable(colorStateList, null, null)
            .also { ripple ->
                ripple.setHotspot(115f, 53f)
                // The ripple origin is placed at (115, 53) in drawable coordinates, and
                // setVisible(true, true) makes it visible and restarts its state.
                ripple.setVisible(true, true)
            }
    }
}

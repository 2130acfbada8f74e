/*
 * Displays LiveDesignButton samples and builds a ripple background for one text view in code. bind
 * attaches long-click listeners to every LiveDesignButton found in the view tree and to
 * slForegroundMainColor. Each listener returns true, marking the long press as handled. bind then
 * creates a RippleDrawable and assigns it to tvRipple.
 */
package com.dorbetia.live.base.zpbaseui

import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.drawable.RippleDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.view.allViews
import com.dorbetia.live.base.R
import com.dorbetia.live.base.databinding.LiveDesignButtonDemoBinding
import com.dorbetia.live.base.fragment.BaseFragment
import com.dorbetia.live.base.utils.getColor
import com.dorbetia.live.base.zpbaseui.widget.LiveDesignButton

class LiveDesignButtonDemoFragment : BaseFragment() {
    private lateinit var binding: LiveDesignButtonDemoBinding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = LiveDesignButtonDemoBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initViews()
        bind()
    }

    private fun initViews() {
        // The debug layout is hidden every time the view is created.
        binding.layoutDebug.visibility = View.GONE
    }

    private fun bind() {
        binding.root.allViews.filterIsInstance<LiveDesignButton>().forEach { button ->
            button.setOnLongClickListener {
                it.background
                true
            }
        }
        binding.slForegroundMainColor.setOnLongClickListener {
            it.background
            val rippleDrawable = binding.tvRipple.background as RippleDrawable

            val co = getColor(R.color.live_main_color_tran_010)
            true
        }
        // The cast throws ClassCastException unless the layout gives slForegroundMainColor a
        // RippleDrawable background.
        val backRipple = binding.slForegroundMainColor.background as RippleDrawable

        // 新建ripple
        val color = ContextCompat.getColor(requireContext(), R.color.live_main_color_tran_010)
        // States are tried in order and the first match wins; the empty set in last place matches
        // any other state.
        val colorStateList = ColorStateList(
            arrayOf(
                intArrayOf(android.R.attr.state_pressed),
                intArrayOf(),
            ),
            intArrayOf(
                color,
                Color.TRANSPARENT
            )
        )
        // With no content and no mask, the drawable supplies only the ripple itself, colored by
        // colorStateList.
        val rippleDrawable = RippleDrawable(
            /* color = */ colorStateList,
            /* content = */ null,
            /* mask = */ null
        ).apply {
            // Places the ripple's origin at fixed coordinates in the drawable's pixel space and
            // marks it visible, with restart requested.
            setHotspot(115f, 53f)
            setVisible(true, true)
        }
        binding.tvRipple.background = rippleDrawable
    }
}

/*
 * Demo screen for adding and removing avatar seat views inside binding.content, with at most 20 at
 * a time. Each add inflates a seat item, loads the avatar whose index is the current child count,
 * starts its wave animation and offsets it toward the container's middle. It then re-lays out the
 * children in a coroutine tied to the view lifecycle. Removing drops the first child and re-lays
 * out the same way. Click and lifecycle events are also reported to the analytics track helpers.
 */
package com.dorbetia.baseui.demo.seat

import android.animation.ArgbEvaluator
import android.graphics.RectF
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.fragment.app.Fragment
import com.dorbetia.android.utils.Toasty
import com.dorbetia.android.utils.dpf
import com.dorbetia.base.utils.GlobalDirectionUtil
import com.dorbetia.baseui.demo.databinding.FragmentRandomViewBinding
import com.dorbetia.baseui.demo.databinding.ItemSeatBinding
import com.dorbetia.live.base.utils.loadImageCircle
import com.dorbetia.live.widget.SeatView
import com.dorbetia.live.widget.generators.PointGenerator
import com.dorbetia.live.widget.generators.SpiralGenerator
import com.dorbetia.resource.R
import com.dorbetia.sawa.base.extension.viewLifecycleScope
import com.sensorsdata.analytics.android.autotrack.aop.FragmentTrackHelper
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import kotlinx.coroutines.launch

class SeatExampleFragment : Fragment() {
    /**
     * Seat size in px, used both for the item's layout params and for the centring offset in
     * addView.
     */
    private val initViewSize = 64.dpf
    private val itemMargin = 2.dpf
    private val binding by lazy { FragmentRandomViewBinding.inflate(layoutInflater) }
    /**
     * Indexed by childCount in addView; its 20 entries line up with the 20-child cap, so the index
     * stays in range.
     */
    private val urls = listOf(
        "https://images.example/avatar_01.jpg",
        "https://assets.example/avatar_02.jpeg",
        "https://images.example/avatar_03.jpg",
        "https://images.example/avatar_04.jpg",
        "https://images.example/avatar_05.jpg",
        "https://images.example/avatar_06.jpg",
        "https://assets.example/avatar_07.jpeg",
        "https://assets.example/avatar_08.jpeg",
        "https://assets.example/avatar_09.jpeg",
        "https://assets.example/avatar_10.jpeg",
        "https://assets.example/avatar_11.jpeg",
        "https://assets.example/avatar_12.jpeg",
        "https://assets.example/avatar_13.jpeg",
        "https://assets.example/avatar_14.jpeg",
        "https://images.example/avatar_15.jpg",
        "https://assets.example/avatar_16.jpeg",
        "https://images.example/avatar_17.jpg",
        "https://assets.example/avatar_18.jpeg",
        "https://images.example/avatar_19.jpg",
        "https://images.example/avatar_20.png"
    )

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Each button runs its action first and then reports the click to analytics.
        binding.add.setOnClickListener {
            addView()
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }
        binding.remove.setOnClickListener {
            removeView()
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }
        FragmentTrackHelper.onFragmentViewCreated(this, view, savedInstanceState)
    }

    private fun addView() {
        // childCount is 0..19 past this check, which is a valid index into urls.
        if (binding.content.childCount >= 20) {
            Toasty.showLong("最多20个")
            return
        }
        val view = createItemView(initViewSize, binding.content.childCount)
        // In right-to-left layouts the horizontal offset is negated.
        val direction = if (GlobalDirectionUtil.isRtl()) -1 else 1
        // Example: content width 1000px and item 192px give (500 - 96) = 404, or -404 in RTL.
        view.translationX =
            ((binding.content.width / 2f) - (initViewSize / 2f)) * direction
        view.translationY = (binding.content.height / 2f) - (initViewSize / 2f)
        binding.content.addView(view)
        // Both add and remove pass the same arguments: 48dp + 2dp spacing, then half the 2dp
        // margin.
        viewLifecycleScope.launch {
            binding.content.updateChildren(48.dpf + itemMargin, itemMargin / 2)
        }
    }

    private fun removeView() {
        if (binding.content.childCount > 0) {
            // Removes the earliest-added child, so the next add reuses a URL index. Example: after
            // adding urls 0, 1 and 2 and removing one, the count is 2 and the next add loads
            // urls[2] again.
            binding.content.removeViewAt(0)
            viewLifecycleScope.launch {
                binding.content.updateChildren(48.dpf + itemMargin, itemMargin / 2)
            }
        }
    }

    /**
     * Insets the content bounds by 32dp on each side and 50dp top and bottom. Example: a 360x640dp
     * area gives RectF(32, 50, 328, 590) in dp.
     */
    private fun getGenerator(): PointGenerator {
        val w = binding.content.width.toFloat()
        val h = binding.content.height.toFloat()
        val margin = 32.dpf
        val top = 50.dpf
        val rect = RectF(
            margin,
            top,
            w - margin,
            h - top
        )
        return SpiralGenerator.BUILDER.build(rect)
    }

    private fun createItemView(size: Float, index: Int): SeatView {
        // Inflated without a parent, so layout params must be set explicitly before the view is
        // added.
        val binding = ItemSeatBinding.inflate(LayoutInflater.from(requireContext()))
        binding.root.layoutParams =
            FrameLayout.LayoutParams(size.toInt(), size.toInt())
        binding.icon.loadImageCircle(
            urls[index],
            R.drawable.ic_live_avatar
        )
        // Keep the start colour for the first 35% of the animation, then blend over the rest
        binding.wave.setColorEvaluator(object : ArgbEvaluator() {
            override fun evaluate(fraction: Float, startValue: Any?, endValue: Any?): Any? {
                if (fraction < 0.35) {
                    return startValue
                }
                // Rescales the remaining 65% to 0..1. Example: fraction 0.675 maps to 0.325 / 0.65
                // = 0.5, a half blend, and fraction 1 maps to 1.
                return super.evaluate((fraction - 0.35f) / 0.65f, startValue, endValue)
            }
        })
        binding.wave.start()
        return binding.root
    }

    /**
     * Fewer than 6 gives 1, 6 to 13 gives 0.6875 and 14 or more gives 0.625. Example: with 64dp
     * that is 64, 44 or 40dp.
     */
    private fun calcuScale(count: Int): Float {
        if (count < 6) return 1f
        if (count < 14) return 0.6875f
        return 0.625f
    }

    /**
     * This and the following overrides keep the default behaviour and only add analytics tracking.
     */
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        FragmentTrackHelper.trackOnHiddenChanged(this, hidden)
    }

    override fun onPause() {
        super.onPause()
        FragmentTrackHelper.trackFragmentPause(this)
    }

    override fun onResume() {
        super.onResume()
        FragmentTrackHelper.trackFragmentResume(this)
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        FragmentTrackHelper.trackFragmentSetUserVisibleHint(this, isVisibleToUser)
    }
}

/*
 * Runs an auto-scrolling ViewPager of banners with a row of dots showing the current page. A page
 * maps to a banner by position % count. onResume and onPause turn a 3-second main-thread timer on
 * and off, and each tick moves one page back while the holder is in front. Dragging or settling
 * cancels the timer and reaching idle restarts it, so manual and automatic paging never overlap.
 * onBindView replaces the banners and, on a pager still at page 0, starts it near Int.MAX_VALUE /
 * 2 so it can scroll far in either direction.
 */
package com.dorbetia.live.programmes.adapter

import android.os.Handler
import android.os.Looper
import android.view.View
import androidx.core.graphics.toColorInt
import androidx.core.view.isVisible
import androidx.viewpager.widget.ViewPager
import com.dorbetia.android.utils.dp
import com.dorbetia.live.base.utils.getScreenWidth
import com.dorbetia.live.base.widget.recycler.common.RCommonViewHolder
import com.dorbetia.live.bean.LiveHotBanner
import com.dorbetia.live.programmes.databinding.ItemLiveProgrammesBannerBinding
import com.dorbetia.live.widget.DotLayout
import com.dorbetia.sawa.base.extension.debugLongClick

/**
 * 节目表Banner
 */
class ProgrammesBannerVH(val binding: ItemLiveProgrammesBannerBinding) : RCommonViewHolder(binding.root) {
    companion object {
        private const val TIME_INTERVAL = 3000L
        /**
         * Shared by all instances, so only the first banner bound in the process starts on its
         * hottest item.
         */
        var isFirstShow = true
    }

    private var isFront = false
    private val bannerAdapter = ProgramHeaderBannerAdapter()
    private val bannerItems = ArrayList<LiveHotBanner>()
    /**
     * Does not reschedule itself when not in front, which ends the loop. Otherwise it steps back
     * one page if there is more than one banner and posts itself again.
     */
    private val task = Runnable {
        if (!isFront) return@Runnable
        if (bannerItems.size > 1) {
            binding.viewPager.currentItem = binding.viewPager.currentItem -1
        }
        startTask()
    }

    private val handler = Handler(Looper.getMainLooper())

    init {
        viewBinding = binding
        val padding = 7f.dp
        // Keeps a 336:80 aspect ratio inside 7dp side padding. Example: a 1080px screen at density
        // 3 gives (1080 - 42) / 336 * 80 = 247px.
        val height = ((getScreenWidth() - padding * 2) / 336f * 80).toInt()
        binding.viewPager.layoutParams.height = height

        binding.viewPager.adapter = bannerAdapter
        binding.viewPager.addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
            override fun onPageSelected(position: Int) {
                val count = bannerItems.size
                if (count > 0) {
                    val current = position % count
                    binding.dotLayout.setCurrent(current)

                    if (isFront) {
                        val banner = bannerItems[current]
                        track(banner)
                    }
                }
            }

            override fun onPageScrollStateChanged(state: Int) {
                super.onPageScrollStateChanged(state)
                // 设置手动翻页与自动翻页的互斥
                if (state == ViewPager.SCROLL_STATE_IDLE) {
                    if (isFront) {
                        startTask()
                    }
                } else {
                    handler.removeCallbacks(task)
                }
            }
        })
        bannerAdapter.setSourceInfo(0)
        binding.root.debugLongClick(this) {

        }
    }

    fun onResume() {
        isFront = true
        startTask()
    }

    private fun startTask() {
        // Removing first keeps at most one tick pending, even though both the task and the idle
        // scroll state call this.
        handler.removeCallbacks(task)
        handler.postDelayed(task, TIME_INTERVAL)
    }

    fun onPause() {
        handler.removeCallbacks(task)
        isFront = false
    }

    fun onDestroy() {
        // Clears everything posted to this holder's own handler, including the task.
        handler.removeCallbacksAndMessages(null)
    }

    fun onBindView(banners: List<LiveHotBanner>, position: Int) {
        handler.removeCallbacks(task)
        bannerItems.clear()
        bannerItems.addAll(banners)
        bannerAdapter.itemList = banners
        val count = banners.size
        if (count > 1) {
            binding.dotLayout.isVisible = true
            val params = DotLayout.Params().apply {
                setCount(banners.size)
                setSize(4f.dp)
                setColor("#14000000".toColorInt())
                setSelectedColor("#7f9a9a9a".toColorInt())
                setHorPadding(5f.dp)
            }
            binding.dotLayout.setParams(params)
            // Keeps the dots in line with the page the pager already shows, because a rebind does
            // not reset the position.
            binding.dotLayout.setCurrent(binding.viewPager.currentItem % count)
        } else {
            binding.dotLayout.visibility = View.GONE
            if (count == 1) {
                track(banners[0])
            }
        }
        // The start position is set only when the pager is at 0, so rebinding a pager that has
        // already scrolled keeps its page.
        if (count > 0 && binding.viewPager.currentItem == 0) {
            // 取中间附近的位置作为起点
            var middlePosition = Int.MAX_VALUE / 2
            // Advances until the next page maps to banner 0, so the start page shows the last
            // banner. Example: count 3 stops at 1073741825, and 1073741825 % 3 = 2.
            while ((middlePosition + 1) % count != 0) middlePosition++
            if (isFirstShow) {
                isFirstShow = false
                findMostHotItem(bannerAdapter.itemList).let {
                    if (it != -1) {
                        // Adding index + 1 moves from the last banner to that index, for example
                        // to 1073741827 (banner 1) when banner 1 is hottest.
                        middlePosition += it + 1
                    }
                }
            }
            binding.viewPager.currentItem = middlePosition
        }
    }

    /**
     * Returns the index of the banner with the greatest hot value, skipping zeros. The first one
     * wins on a tie, and the result is -1 when the list is empty or every value is zero.
     */
    private fun findMostHotItem(banners: List<LiveHotBanner>): Int {
        var mostHot = -1
        var target: LiveHotBanner? = null
        banners.forEachIndexed { index, banner ->
            if (banner.hot == 0) {
                return@forEachIndexed
            }
            if (target == null || banner.hot > target!!.hot) {
                mostHot = index
                target = banner
            }
        }
        return mostHot
    }

    private fun track(item: LiveHotBanner) {

    }
}

/*
 * Shows a row of feed ads in a ViewPager2 that moves forward one page every three seconds while
 * the holder is resumed, with an indicator that follows the page index modulo the banner count.
 * onBindView copies the banners into bannerItems, gives them to the adapter and, on a fresh pager,
 * jumps near the middle of the adapter's item count so there are pages on both sides. The delayed
 * task, the page callback and the lifecycle methods share the handler and isFront: dragging
 * cancels the pending advance, going idle reposts it, and onPause or detaching removes it.
 */
package com.dorbetia.live.home.feeds

import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.view.isVisible
import androidx.viewpager2.widget.ViewPager2

import com.dorbetia.android.utils.dp
import com.dorbetia.live.R
import com.dorbetia.live.base.bean.room.FeedAdContent
import com.dorbetia.live.base.bean.room.Room
import com.dorbetia.live.base.utils.screenWidth
import com.dorbetia.live.databinding.ItemLiveHomeBannerBinding
import com.dorbetia.live.home.LifecycleVH
import com.dorbetia.live.home.category.LiveCategoryItem

class FeedsBannerVH(parent: ViewGroup, val category: LiveCategoryItem?) : LifecycleVH<FeedsBannerVH.FeedsBanner>(
    LayoutInflater.from(parent.context).inflate(R.layout.item_live_home_banner, parent, false)
) {

    companion object {
        //每隔3秒滚动一次
        private const val TIME_INTERVAL = 3000L
    }

    /**
     * Set by onResume and cleared by onPause; the task and the idle callback both check it, so no
     * auto-scroll is queued while the holder is paused.
     */
    private var isFront = false

    private var pos: Int = 0

    fun setPos(position: Int) {
        pos = position
        bannerAdapter.setPos(position)
    }

    private val bannerAdapter = LiveFeedsBannerAdapter(category)
    private val bannerItems = mutableListOf<FeedAdContent>()

    private val binding = ItemLiveHomeBannerBinding.bind(itemView)
    private val handler = Handler(Looper.getMainLooper())
    /**
     * Moves forward only when there are at least two banners, then reposts itself, so once started
     * it repeats every TIME_INTERVAL until it is removed or runs while paused.
     */
    private val task = Runnable {
        if (!isFront) return@Runnable
        if (bannerItems.size > 1) {
            binding.viewPager.currentItem = binding.viewPager.currentItem + 1
        }
        startTask()
    }

    init {
        // Scale from a 351-unit design width, screen minus 12dp on each side: at 1080px wide with
        // 12dp = 36px, h = 1008 / 351 ≈ 2.87, so the pager is 212px tall and the mask 86px.
        val h = (screenWidth - 12f.dp * 2) / 351f
        binding.viewPager.layoutParams.run { this as ViewGroup.MarginLayoutParams }.apply {
            height = (74 * h).toInt()
        }
        binding.viewPager.adapter = bannerAdapter
        binding.maskView.layoutParams.height = (h * 30).toInt()
        binding.viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            // Maps the adapter position back to a banner index, e.g. position 52 with 5 banners
            // selects dot 2; skipped when empty to avoid dividing by zero.
            override fun onPageSelected(position: Int) {
                val itemSize = bannerItems.size
                if (itemSize > 0) {
                    val item = position % itemSize
                    binding.indicatorView.setCurrentItem(item)
                }
            }

            // Any drag or settle cancels the pending advance so it can't fight the user; the 3
            // second countdown restarts only on idle and only while resumed.
            override fun onPageScrollStateChanged(state: Int) {
                super.onPageScrollStateChanged(state)
                if (state == ViewPager2.SCROLL_STATE_IDLE) {
                    if (isFront) {
                        startTask()
                    }
                } else {
                    handler.removeCallbacks(task)
                }
            }
        })
    }

    override fun onResume() {
        super.onResume()
        isFront = true
        startTask()
    }

    private fun startTask() {
        handler.removeCallbacks(task)
        handler.postDelayed(task, TIME_INTERVAL)
    }

    override fun onPause() {
        super.onPause()
        handler.removeCallbacks(task)
        isFront = false
    }

    /**
     * Clears every message on this handler, not only the task; isFront is left as it is.
     */
    override fun onViewDetachedFromWindow(v: View) {
        super.onViewDetachedFromWindow(v)
        handler.removeCallbacksAndMessages(null)
    }

    override fun onBindView(item: FeedsBanner) {
        handler.removeCallbacks(task)
        val banners = item.banners
        bannerItems.clear()
        bannerItems.addAll(banners)
        bannerAdapter.setItemList(banners)

        val size = banners.size
        if (size > 1) {
            binding.indicatorView.isVisible = true
            binding.indicatorView.setItemSize(size)
            binding.indicatorView.setCurrentItem(binding.viewPager.currentItem % size)
        } else {
            binding.indicatorView.isVisible = false
        }

        // Only while the pager is still on page 0: start at the first multiple of size at or above
        // half the adapter's count, so banner 0 shows, e.g. count 1000 and 3 banners gives 500,
        // then 501.
        if (size > 0 && binding.viewPager.currentItem == 0) {
            var itemCount = binding.viewPager.adapter!!.itemCount
            itemCount /= 2
            while (itemCount % size != 0) { itemCount++ }
            binding.viewPager.setCurrentItem(itemCount, false)
        }
    }

    class FeedsBanner(var banners: List<FeedAdContent>) : Room() {
        init {
            status = 99
            isResourcePos = true
        }

        override fun isCard(): Boolean = false

        /**
         * Two rows are equal when they hold the same adIds in the same order; other fields of the
         * ads are ignored.
         */
        override fun equals(other: Any?): Boolean {
            if (other is FeedsBanner) {
                if (banners.size != other.banners.size) {
                    return false
                }
                for (i in banners.indices) {
                    if (banners[i].adId != other.banners[i].adId) {
                        return false
                    }
                }
                return true
            }
            return false
        }
    }
}

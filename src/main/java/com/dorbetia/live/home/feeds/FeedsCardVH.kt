/*
 * Shows feed ad cards in a ViewPager whose timer steps one page backwards every three seconds
 * while resumed, with circle indicator dots and a title taken from the shown card. bannerItems
 * holds the cards in reverse order while the adapter gets them in the original order, and the
 * title for page p is bannerItems[p % size]. onBindView resets the data, indicator, title and
 * starting page, then passes the holder's grid span index to setItemMargin. The task, the
 * scroll-state listener, onPause and detaching share the handler and isFront in the same way as
 * FeedsBannerVH, and detaching also calls the adapter's onDestroy.
 */
package com.dorbetia.live.home.feeds

import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.view.isVisible
import androidx.recyclerview.widget.GridLayoutManager
import androidx.viewpager.widget.ViewPager

import com.dorbetia.live.R
import com.dorbetia.live.base.bean.room.FeedAdContent
import com.dorbetia.live.base.bean.room.Room
import com.dorbetia.live.databinding.LiveHomeFeedCardBinding
import com.dorbetia.live.home.LifecycleVH
import com.dorbetia.live.home.category.LiveCategoryItem
import com.dorbetia.sawa.base.extension.getColorGlobal

class FeedsCardVH(
    val parent: ViewGroup,
    val category: LiveCategoryItem?,
    val layoutManager: GridLayoutManager?) : LifecycleVH<FeedsCardVH.FeedsCard>(LayoutInflater.from(parent.context).inflate(R.layout.live_home_feed_card, parent, false)) {
    companion object {
        private const val TIME_INTERVAL = 3000L
    }

    private var isFront = false

    private var pos: Int = 0

    fun setPos(position: Int) {
        pos = position
        bannerAdapter.setPos(position)
    }

    private val bannerAdapter = LiveFeedsCardAdapter(category)
    private val bannerItems = mutableListOf<FeedAdContent>()

    private val binding = LiveHomeFeedCardBinding.bind(itemView)
    private val handler = Handler(Looper.getMainLooper())
    /**
     * Steps back one page when there are at least two cards; moving back through the reversed list
     * walks forward through the original order.
     */
    private val task = Runnable {
        if (!isFront) return@Runnable
        if (bannerItems.size > 1) {
            binding.viewPager.setCurrentItem(binding.viewPager.currentItem - 1)
        }
        startTask()
    }

    init {
        binding.indicatorView.setSelectorUseCircle(true)
        binding.indicatorView.setColor(
            getColorGlobal(com.dorbetia.base.library.R.color.white),
            getColorGlobal(com.dorbetia.base.library.R.color.black_tran_030))
        binding.viewPager.adapter = bannerAdapter
        binding.viewPager.addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
            override fun onPageSelected(position: Int) {
                val itemSize = bannerItems.size
                if (itemSize > 0) {
                    val item = position % itemSize
                    binding.indicatorView.setCurrentItem(item)
                    // Reads from the reversed copy, so page position and title line up with the
                    // indices set in onBindView.
                    binding.cardTitle.text= bannerItems[item].text
                }
            }

            override fun onPageScrollStateChanged(state: Int) {
                super.onPageScrollStateChanged(state)
                if (state == ViewPager.SCROLL_STATE_IDLE) {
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
        // Besides restarting the timer, asks the adapter to redraw all pages on resume.
        bannerAdapter.notifyDataSetChanged()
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

    override fun onViewDetachedFromWindow(v: View) {
        super.onViewDetachedFromWindow(v)
        handler.removeCallbacksAndMessages(null)
        bannerAdapter.onDestroy()
    }

    override fun onBindView(item: FeedsCard) {
        handler.removeCallbacks(task)
        val banners = item.feedsCards
        bannerItems.clear()
        bannerItems.addAll(banners)
        // 卡片倒叙
        bannerItems.reverse()
        bannerAdapter.setItemList(banners)

        val size = banners.size
        var current = 0
        if (size > 1) {
            binding.indicatorView.isVisible = true
            binding.indicatorView.setItemSize(size)
            // With one card current stays 0, so the title below uses bannerItems[0].
            current = binding.viewPager.currentItem % size
            binding.indicatorView.setCurrentItem(current)
        } else {
            binding.indicatorView.isVisible = false
        }
        if (size > 0) binding.cardTitle.text = bannerItems[current].text

        // On a fresh pager, start on the first page at or above half the count where (page + 1) is
        // a multiple of size, e.g. count 1000 and 3 cards gives page 500, index 500 % 3 = 2, which
        // is the first original card in the reversed list.
        if (size > 0 && binding.viewPager.currentItem == 0) {
            var itemCount = binding.viewPager.adapter!!.count
            itemCount /= 2
            while ((itemCount + 1) % size != 0) { itemCount++ }
            binding.viewPager.currentItem = itemCount
        }

        setItemMargin(getSpanIndex())
    }

    /**
     * Asks the grid's span lookup for the column of this holder's adapter position; without a
     * layout manager the index is 0.
     */
    private fun getSpanIndex(): Int {
        return layoutManager?.run {
            spanSizeLookup.getSpanIndex(adapterPosition, this.spanCount)
        } ?: 0
    }


    class FeedsCard(var feedsCards: List<FeedAdContent>) : Room() {
        init {
            status = 99
            isResourcePos = true
        }

        /**
         * Equal when both hold the same adIds in the same order; unlike the other feed rows this
         * one keeps Room's isCard.
         */
        override fun equals(other: Any?): Boolean {
            if (other is FeedsCard) {
                if (feedsCards.size != other.feedsCards.size) {
                    return false
                }
                for (i in feedsCards.indices) {
                    if (feedsCards[i].adId != other.feedsCards[i].adId) {
                        return false
                    }
                }
                return true
            }
            return false
        }
    }
}

/*
 * Shows the home banner row: a ViewPager2 backed by LiveHotBannerAdapter, a page indicator and a
 * mask, or a placeholder layout instead. onBindView keeps the visible banners, passes them to both
 * the adapter and bannerItems, and places the pager near the middle of the virtual range. Autoplay
 * is a main-looper Handler runnable that moves forward one page every 3 s while isFront is true.
 * onResume starts it; onPause, dragging or settling stop it; a return to idle restarts it.
 * LiveHomeBanner is the list item that carries the banners and patches them in place from JSON
 * updates.
 */
package com.dorbetia.live.home.hot

import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewpager2.widget.ViewPager2
import com.dorbetia.android.utils.dp
import com.dorbetia.base.dev.DevConstants
import com.dorbetia.live.R
import com.dorbetia.live.base.bean.Flavor
import com.dorbetia.live.base.bean.room.Room
import com.dorbetia.live.base.sa.SaCol
import com.dorbetia.live.base.sa.SaData
import com.dorbetia.live.base.utils.ObjectUtils
import com.dorbetia.live.base.utils.getScreenWidth
import com.dorbetia.live.bean.LiveHotBanner
import com.dorbetia.live.databinding.ItemLiveHomeBannerBinding
import com.dorbetia.live.home.LifecycleVH
import org.json.JSONObject

/**
 * Interval time for live home top banner item
 */
private const val TIME_INTERVAL = 3 * 1000L

class LiveHotBannerVH(parent: ViewGroup, private val reportSaData: Boolean = false): LifecycleVH<LiveHotBannerVH.LiveHomeBanner>(
    LayoutInflater.from(parent.context).inflate(R.layout.item_live_home_banner, parent, false)
) {
    /**
     * True between onResume and onPause. It gates both autoplay and tracking.
     */
    private var isFront: Boolean = false
    private val bannerAdapter = LiveHotBannerAdapter(parent.context)
    /**
     * Local copy of the adapter's banners, used by the page callback to turn virtual positions
     * into real indices.
     */
    private val bannerItems = arrayListOf<LiveHotBanner>()
    /**
     * The runnable reschedules itself on every run but only changes page when there are two or
     * more banners. It stops rescheduling once isFront is false.
     */
    private val task: Runnable = Runnable {
        if(!isFront) return@Runnable
        if(bannerItems.size > 1){
            binding.viewPager.currentItem += 1
        }
        startTask()
    }
    private val handler = Handler(Looper.getMainLooper())

    /**
     * Heights scale from a 351-unit-wide design. If 12dp is 36 px on a 1080 px screen, rate = 1008
     * / 351 ≈ 2.87, so the pager is about 212 px tall and the mask about 86 px.
     */
    private val binding: ItemLiveHomeBannerBinding = ItemLiveHomeBannerBinding.bind(itemView).apply {
        val padding = 12f.dp
        val rate = (getScreenWidth() - padding * 2) / 351f
        val layoutParams = viewPager.layoutParams as ViewGroup.MarginLayoutParams
        layoutParams.height = (74 * rate).toInt()
        viewPager.adapter = bannerAdapter
        maskView.layoutParams.height = (30 * rate).toInt()

        this.viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback(){
            override fun onPageSelected(position: Int) {
                val size = bannerItems.size
                if (size > 0) {
                    val realPosition = position % size
                    indicatorView.setCurrentItem(realPosition)
                    if(isFront){
                        track(bannerItems[realPosition])
                    }
                }
            }

            override fun onPageScrollStateChanged(state: Int) {
                super.onPageScrollStateChanged(state)
                // A drag or settle cancels the pending step, so a manual swipe is not followed at
                // once by an automatic one. Idle starts a fresh 3 s delay.
                if (state == ViewPager2.SCROLL_STATE_IDLE) {
                    if(isFront) {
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
        // Removing the runnable first keeps at most one pending run, so repeated calls never stack
        // extra page steps.
        handler.removeCallbacks(task)
        handler.postDelayed(task, TIME_INTERVAL)
    }

    override fun onPause() {
        super.onPause()
        handler.removeCallbacks(task)
        isFront = false
    }

    override fun onViewDetachedFromWindow(view: View) {
        super.onViewDetachedFromWindow(view)
        // This drops everything pending on the handler but leaves isFront unchanged, so onResume
        // or a later idle scroll can restart autoplay.
        handler.removeCallbacksAndMessages(null)
    }

    override fun onBindView(item: LiveHomeBanner) {
        val views = listOf(binding.indicatorView, binding.maskView, binding.viewPager)
        // The placeholder branch returns before touching the data, leaving the previous banners
        // and timer state as they were.
        if (item.placeholder) {
            binding.layoutPlaceholder.visibility = View.VISIBLE
            views.forEach {
                it.visibility = View.GONE
            }
            return
        }
        binding.layoutPlaceholder.visibility = View.GONE
        views.forEach {
            it.visibility = View.VISIBLE
        }

        // The timer stays stopped while the data is swapped; this method does not restart it.
        handler.removeCallbacks(task)
        val banners: List<LiveHotBanner> = item.banners.filter {it.isVisible}
        bannerItems.clear()
        bannerItems.addAll(banners)
        bannerAdapter.setItemList(banners)
        val size = banners.size
        if (size > 1) {
            binding.indicatorView.visibility = View.VISIBLE
            if(DevConstants.FLAVOR == Flavor.QazLive) {
                binding.indicatorView.setIndicatorSize(4.dp, 2.dp, 1.5.dp)
            }
            binding.indicatorView.setItemSize(size)
            binding.indicatorView.setCurrentItem(binding.viewPager.currentItem % size)
        } else {
            binding.indicatorView.visibility = View.GONE
            if(size == 1){
                // With a single banner no page change follows, so it is tracked here instead of in
                // onPageSelected.
                track(banners[0])
            }
        }
        // Positioning happens only while the pager is still on page 0. The start moves up from
        // itemCount / 2 to the next multiple of size, so it maps to the first banner. With 7
        // banners, 6000 % 7 = 1, so it steps to 6006. With one banner, itemCount is 1, and 1 / 2 =
        // 0 already qualifies.
        if (size > 0 && binding.viewPager.currentItem == 0) {// Approximate center
            var firstSelectedPosition = binding.viewPager.adapter!!.itemCount / 2
            while (firstSelectedPosition % size != 0) {
                firstSelectedPosition++
            }
            binding.viewPager.setCurrentItem(firstSelectedPosition, false)
        }
    }

    private fun track(item: LiveHotBanner) {
        // Banner data is built only when the row is in front and reportSaData was requested.
        if (isFront && reportSaData) {
            SaData()
                .putString(SaCol.BANNER_ID, item.id)
        }
    }

    class LiveHomeBanner(banners: List<LiveHotBanner>): Room() {
        init {
            status = 99
        }
        var banners: List<LiveHotBanner> = banners
        /**
         * For each JSON update, the first banner with the same id has its fields overwritten in
         * place through ObjectUtils.setField, and unmatched ids are ignored. getString throws
         * JSONException if "id" is absent. When anything matched, banners is reassigned to a new
         * list and the method returns true.
         */
        fun updateBanner(updateBanners: List<JSONObject>): Boolean {
            var willUpdate = false
            val list = banners.toMutableList()
            updateBanners.forEach {
                val id = it.getString("id")
                val index = list.indexOfFirst {
                    it.id == id
                }
                if(index >=0){
                    val found = list[index]
                    ObjectUtils.setField(it, found)
                    willUpdate = true
                }
            }
            if(willUpdate){
                banners = list
            }
            return willUpdate
        }
    }

    companion object {
        const val TAG = "LiveHotBannerVH"
    }
}

/*
 * Shows banner covers in a ViewPager and advances them on a timer. Callers hand data in through
 * setList, then call carousel, which turns on endless mode, refreshes the pages and starts a
 * coroutine on the lifecycle scope that moves the pager one step back every three seconds. Because
 * getItemPosition always returns POSITION_NONE, every refresh rebuilds all pages. Clicks report
 * the full list and the mapped data index. stop and onDestroy cancel the timer, and onDestroy also
 * drops the pager reference.
 */
package com.dorbetia.live.fragment.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.lifecycle.LifecycleCoroutineScope
import androidx.viewpager.widget.ViewPager
import com.afollestad.materialdialogs.MaterialDialog
import com.dorbetia.base.dev.DevConstants
import com.dorbetia.library.log.L
import com.dorbetia.live.base.utils.QiniuUtils
import com.dorbetia.live.base.utils.prettyJson
import com.dorbetia.live.base.utils.toJson
import com.dorbetia.live.base.view.viewpager.EndLessViewHolder
import com.dorbetia.live.base.view.viewpager.RecyclerPagerAdapter
import com.dorbetia.live.base.widget.dialog.IconDebugDialog
import com.dorbetia.live.bean.LiveHotBanner
import com.dorbetia.live.databinding.ItemLiveGameBannerBinding
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * 游戏横幅轮播
 */
class LiveGameBannerAdapter(
    var banners: List<LiveHotBanner> = ArrayList(),
    var viewPager: ViewPager?,
    val lifecycleScope: LifecycleCoroutineScope
) : RecyclerPagerAdapter<LiveGameBannerAdapter.RoomGameBoxVH>() {
    /**
     * Gets the whole list plus the index mapped through getRealPosition, not the raw pager index.
     */
    var onBannerItemClick: (banners: List<LiveHotBanner>, position: Int) -> Unit = { _, _ -> }

    init {
        setSmallLarge(true)
    }

    override fun onCreateViewHolder(
        parent: ViewGroup
        , type: Int
    ): RoomGameBoxVH {
        // Calls the binding's static inflate(LayoutInflater, ViewGroup, boolean) by reflection
        // with a null receiver; passing false leaves attaching the view to the pager.
        val binding = ItemLiveGameBannerBinding::class.java
            .getDeclaredMethod("inflate", LayoutInflater::class.java, ViewGroup::class.java, Boolean::class.javaPrimitiveType)
            .invoke(null, LayoutInflater.from(parent.context), parent, false) as ItemLiveGameBannerBinding
        return RoomGameBoxVH(binding)
    }

    override fun onBindViewHolder(holder: RoomGameBoxVH, realPosition: Int) {
        // getRealPosition turns the pager index into an index into banners before the lookup.
        val banner = banners[getRealPosition(realPosition)]
        holder.binding.ivAnimView.load(
            banner.cover,
            true,
            QiniuUtils.WIDTH_100
        )
        holder.binding.root.setOnClickListener {
            // The listener keeps the position from bind time, so it reports the page it was bound
            // for.
            onBannerItemClick(banners, getRealPosition(realPosition))
        }
    }

    override fun getItemCount(): Int = banners.size

    // 每次刷新都重新创建页面
    override fun getItemPosition(item: Any): Int {
        return POSITION_NONE
    }

    fun setList(
        list: List<LiveHotBanner>,
        notify: Boolean = false
    ) {
        // Copies into a new list, so later changes to the caller's list do not reach the adapter.
        banners = list.toMutableList()
        // Without notify, the new data appears only at the next notifyDataSetChanged, such as the
        // one in carousel.
        if (notify) {
            notifyDataSetChanged()
        }
    }

    private var carouselJob: Job? = null
    fun carousel() {
        setEndLess(true)
        notifyDataSetChanged()
        // Cancels the old job first, so repeated calls do not stack timers.
        carouselJob?.cancel()
        L.d(TAG, "carousel: size=${banners.size}")
        // With zero or one banner no timer starts, although endless mode is still on.
        if (banners.size > 1) {
            carouselJob = lifecycleScope.launch(context = Dispatchers.Main) {
                // Runs until the job or the lifecycle scope is cancelled; Int.MAX_VALUE ticks of 3
                // s never run out in practice.
                repeat(Int.MAX_VALUE) {
                    delay(3000)
                    try {
                        viewPager?.run {
                            // After onDestroy the pager is null, so a tick does nothing.
                            setCurrentItem(currentItem - 1)
                        }
                    } catch (t: Throwable) {
                        t.printStackTrace()
                    }
                }
            }
        }
    }

    fun stop() {
        carouselJob?.cancel()
        carouselJob = null
    }

    fun onDestroy() {
        viewPager = null
        carouselJob?.cancel()
        carouselJob = null
    }

    companion object {
        const val TAG = "LiveGameBannerAdapter"
    }

    inner class RoomGameBoxVH(val binding: ItemLiveGameBannerBinding) : EndLessViewHolder(binding.root) {
        init {
            // The long-press debug menu is added only when DEBUG is set.
            if (DevConstants.DEBUG) {
                binding.root.setOnLongClickListener {
                    // The menu finds its banner from the holder's own position, mapped like in
                    // onBindViewHolder.
                    MaterialDialog.Builder(binding.root.context).items("修改图片", "查看信息")
                        .itemsCallback { dialog, itemView, position, text ->
                            val gameBanner = banners[getRealPosition(this.position)]
                            if (text == "修改图片") {
                                IconDebugDialog.Builder(it.context)
                                    .show {
                                        // Changes the cover in place; the refresh rebuilds the
                                        // pages so the new image shows.
                                        gameBanner.cover = it
                                        notifyDataSetChanged()
                                    }
                            } else if (text == "查看信息") {
                                MaterialDialog.Builder(it.context)
                                    .content(gameBanner.toJson().prettyJson())
                                    .show()
                            }
                        }
                        .show()
                    // Returning true consumes the long press, so no click follows it.
                    true
                }
            }
        }
    }
}

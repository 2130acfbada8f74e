/*
 * Renders the programme detail header: album title and description with an expand toggle, a
 * blurred background from the album icon, and a banner ViewPager that auto-rotates with dot
 * indicators. setup fills the texts and images first, then copies the banners into bannerItems,
 * which the page listener, performTask and getNextInterval all index into. Pages are large virtual
 * positions mapped back to banners with modulo, so rotation can keep stepping backward. Rotation
 * is cancelled while the user drags and restarted once the pager is idle and the holder is in
 * front.
 */
package com.dorbetia.live.programmes.delegate

import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.view.View
import android.view.ViewGroup
import androidx.core.graphics.drawable.toBitmap
import androidx.viewpager.widget.ViewPager
import com.dorbetia.android.utils.getDp
import com.dorbetia.live.base.sa.SaCol
import com.dorbetia.live.base.sa.SaData
import com.dorbetia.live.base.utils.ImageUtils
import com.dorbetia.live.base.utils.getScreenWidth
import com.dorbetia.live.base.utils.glide.Blur
import com.dorbetia.live.base.utils.glide.LiveViewTarget
import com.dorbetia.live.base.utils.loadImage
import com.dorbetia.live.bean.LiveHotBanner
import com.dorbetia.live.home.hot.delegate.holder.ProgramWithTaskHolder
import com.dorbetia.live.programmes.R
import com.dorbetia.live.programmes.adapter.ProgramHeaderBannerAdapter
import com.dorbetia.live.programmes.bean.AlbumItem
import com.dorbetia.live.programmes.databinding.ItemProgramDetailHeaderBinding
import com.dorbetia.live.widget.DotLayout
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.transition.Transition

class ProgramDetailHeaderHolder(parent: ViewGroup) : ProgramWithTaskHolder(
    parent, R.layout.item_program_detail_header,
) {
    val binding = ItemProgramDetailHeaderBinding.bind(itemView)

    companion object {
        private const val DEFAULT_INTERVAL = 3000L //轮播间隔
        // A companion field, so it is shared by all header holders: only the first multi-banner
        // setup that finds its pager at position 0 jumps to the hottest banner.
        var isFirstShow = true
    }

    private val bannerAdapter = ProgramHeaderBannerAdapter()
    /**
     * Copy of the bound banners, cleared and refilled on each setup.
     */
    private val bannerItems = ArrayList<LiveHotBanner>()
    private var reportSaData = false

    init {
        val marginHorizontal = 16f.getDp()
        // Keeps a 328:80 ratio on the width left after 16dp margins on each side; a usable width
        // of 656 gives a height of 160.
        val height = ((getScreenWidth() - marginHorizontal * 2) / 328f * 80).toInt()
        binding.viewPager.layoutParams.height = height
        binding.viewPager.adapter = bannerAdapter
        binding.viewPager.addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
            override fun onPageSelected(position: Int) {
                val count = bannerItems.size
                if (count > 0) {
                    // Maps the virtual page to a banner: with 3 banners, position 7 gives index 1.
                    val viewPositionInAdapter: Int = position % count
                    binding.dotLayout.setCurrent(viewPositionInAdapter)
                    if (isFront()) {
                        val item = bannerItems[viewPositionInAdapter]
                        track(item)
                    }
                }
            }

            override fun onPageScrollStateChanged(state: Int) {
                super.onPageScrollStateChanged(state)
                // Dragging or settling cancels the pending auto-scroll so it does not fight the
                // user; it restarts only when idle and in front.
                if (state == ViewPager.SCROLL_STATE_IDLE) {
                    if (isFront()) {
                        startTask("onPageScrollStateChanged")
                    }
                } else {
                    removeTask()
                }
            }
        })
    }

    override fun performTask() {
        // Steps to the previous virtual position; with one banner or none there is nothing to
        // rotate.
        if (bannerItems.size > 1) {
            val curItem = binding.viewPager.currentItem
            binding.viewPager.currentItem = curItem - 1
        }
    }

    fun setup(item: ProgramDetailHeader) {
        setupHeader(item.data)

        // Cancel rotation before swapping the list so a pending step is not left running while the
        // items change.
        removeTask()
        this.bannerItems.clear()
        this.bannerItems.addAll(item.banners)
        bannerAdapter.itemList = item.banners
        bannerAdapter.setSourceInfo(1)

        // With no banners the pager leaves the layout while the dots stay INVISIBLE and keep their
        // space.
        if (item.banners.isEmpty()) {
            binding.viewPager.visibility = View.GONE
            binding.dotLayout.visibility = View.INVISIBLE
            return
        }
        binding.viewPager.visibility = View.VISIBLE
        val itemSize = item.banners.size
        if (itemSize > 1) {
            binding.dotLayout.visibility = View.VISIBLE
            val params = DotLayout.Params()
            params.setCount(itemSize)
            params.setSize(5f.getDp())
            params.setColor(Color.parseColor("#14FFFFFF"))
            params.setSelectedColor(Color.parseColor("#4DFFFFFF"))
            params.setHorPadding(5f.getDp())
            binding.dotLayout.setParams(params)
            // Only a pager still at position 0 is repositioned, so a rebind keeps the current
            // page.
            if (binding.viewPager.currentItem == 0) {
                // 从一个很大的位置开始，使其前一位是itemSize的整数倍
                var currentItem = 1073741823
                // Stops once (currentItem + 1) is a multiple of itemSize, so currentItem maps to
                // the last index, 2 when itemSize is 3.
                while ((currentItem + 1) % itemSize != 0) {
                    currentItem++
                }
                //如果当前页面是第一次展示,就定位到最热门的item
                if (isFirstShow) {
                    isFirstShow = false
                    val hotItemIdx = findMostHotItem(bannerAdapter.itemList)
                    if (hotItemIdx != -1) {
                        // From the last index, one step wraps to index 0 and hotItemIdx more lands
                        // on the hottest banner; with 3 banners and hotItemIdx 1 that is index 2
                        // plus 2, which is index 1.
                        currentItem += 1 + hotItemIdx
                    }
                }
                binding.viewPager.currentItem = currentItem
            }
            startTask("setup")
        } else {
            //当数据只有一条时，如果翻页不会触发数据埋点
            binding.dotLayout?.visibility = View.INVISIBLE
            //如果数据只有一条，需要主动触发埋点
            track(item.banners[0])
        }
    }

    private fun setupHeader(data: AlbumItem?) {
        // With null data both texts are blanked and no image loads, but the collapse check below
        // still runs with an empty description.
        binding.tvContent.text = data?.title ?: ""
        binding.tvDesc.text = data?.desc ?: ""
        if (data != null) {
            ImageUtils.clear(binding.clTopContainer)

            Glide.with(binding.clTopContainer)
                .load(data.icon)
                .apply(RequestOptions.bitmapTransform(Blur(0.1f, 5f)))
                .into(object : LiveViewTarget<View, Drawable>(binding.clTopContainer) {
                    override fun onResourceReady(
                        resource: Drawable,
                        transition: Transition<in Drawable?>?,
                    ) {
                        val container = binding.clTopContainer
                        // A blurred image taller than the container is cut to its top part,
                        // keeping full width and using the container's height; otherwise it is set
                        // as is.
                        if (resource.intrinsicHeight > 0 && resource.intrinsicHeight > container.height) {
                            val bitmap = resource.toBitmap(
                                resource.intrinsicWidth,
                                resource.intrinsicHeight
                            )
                            container.background = BitmapDrawable(
                                Bitmap.createBitmap(
                                    bitmap,
                                    0,
                                    0,
                                    resource.intrinsicWidth,
                                    container.height
                                )
                            )
                        } else {
                            binding.clTopContainer.background = resource
                        }
                    }
                })
            binding.ivIcon.loadImage(data.cover, radius = 10.getDp())
        }
        val tvDesc = binding.tvDesc
        // Shows the toggle when the description, measured on a single line, is at least the screen
        // width less 48dp.
        val needShowCollapse = getScreenWidth() - 48.getDp() <= (tvDesc.paint?.measureText(data?.desc ?: "")?.toInt() ?: 0)
        if (needShowCollapse) {
            binding.ivCollapse.visibility = View.VISIBLE
            binding.ivCollapse.loadImage(R.drawable.ic_program_close)
            // Each setup installs a new listener with its own isOpen flag starting false, matching
            // the collapsed one-line state set below.
            binding.ivCollapse.setOnClickListener(object : View.OnClickListener {
                private var isOpen = false
                override fun onClick(v: View) {
                    if (isOpen) {
                        binding.ivCollapse.loadImage(R.drawable.ic_program_close)
                        tvDesc.maxLines = 1
                    } else {
                        binding.ivCollapse.loadImage(R.drawable.ic_program_open)
                        tvDesc.maxLines = 100
                    }
                    isOpen = !isOpen
                }

            })
            tvDesc.maxLines = 1
        } else {
            binding.ivCollapse.visibility = View.INVISIBLE
            // Replaces a listener left by an earlier bind that showed the toggle.
            binding.ivCollapse.setOnClickListener { }
        }
    }

    private fun track(item: LiveHotBanner) {
        if (isFront() && reportSaData) {
            SaData()
                .putString(SaCol.BANNER_ID, item.id)
        }
    }

    /**
     * Uses the current banner's duration; with 3 banners and currentItem 7, (3 + 7) % 3 gives
     * index 1. A single banner or a non-positive duration gives DEFAULT_INTERVAL.
     */
    override fun getNextInterval(): Long {
        if (bannerItems.size > 1) {
            val itemIndex: Int =
                (bannerItems.size + binding.viewPager.currentItem) % bannerItems.size
            val item: LiveHotBanner = bannerItems[itemIndex]
            if (item.duration > 0) {
                return item.duration
            }
        }
        return DEFAULT_INTERVAL
    }

    /**
     * 返回当前列表中hot值最大的item索引
     *
     * @param items 数据列表
     * @return 如果找到返回index，没有找到返回-1
     */
    private fun findMostHotItem(items: List<LiveHotBanner>): Int {
        // Skips banners whose hot is 0 and keeps the first of equal maxima: hot values 0, 5, 5, 2
        // give 1, and all zeros give -1.
        var highestIdx = -1
        var highest: LiveHotBanner? = null
        for (i in items.indices) {
            val tmpItem = items[i]
            if (tmpItem.hot != 0 && (highest == null || tmpItem.hot > highest.hot)) {
                highest = tmpItem
                highestIdx = i
            }
        }
        return highestIdx
    }


}

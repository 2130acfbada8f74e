/*
 * Drives an endless, auto-rotating ViewPager of lottery and red-paper entries. Callers attach the
 * pager and dot indicator with setup, then change the list through addLottery, addType,
 * removeLottery and removeType. Each change goes through notifyDataSetChanged, which shows or
 * hides the pager, recentres the position and calls carousel. Carousel resizes the dots and
 * restarts a two-second timer that steps the pager back one page. Positions map to entries through
 * getRealPosition, and onPageSelected pulls the pager back to the middle before it reaches the
 * start.
 */
package com.dorbetia.live.room.lottery

import android.live.view.SimpleOnAttachStateChangeListener
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager
import com.dorbetia.android.utils.dp
import com.dorbetia.library.log.L
import com.dorbetia.live.R
import com.dorbetia.live.base.config.SysProperties
import com.dorbetia.live.base.view.viewpager.EndLessViewHolder
import com.dorbetia.live.base.view.viewpager.EndLessViewHolderKt
import com.dorbetia.live.base.view.viewpager.RecyclerPagerAdapter
import com.dorbetia.live.databinding.ItemLotterLotterBinding
import com.dorbetia.live.databinding.ItemLotterRedPaperBinding
import com.dorbetia.live.room.entity.LiveRoomCommentLottery
import com.dorbetia.live.widget.FloatBannerDotLayout
import com.dorbetia.sawa.base.extension.getColorGlobal
import com.blankj.utilcode.util.SPUtils
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import java.util.concurrent.TimeUnit

class LotteryAdapter : RecyclerPagerAdapter<EndLessViewHolder>(), ViewPager.OnPageChangeListener {
    companion object {
        const val TAG = "LotteryAdapter"
    }
    /**
     * Backing entries; its size is what itemCount reports, and pager positions map onto it through
     * getRealPosition.
     */
    private var items: MutableList<LotteryItem> = mutableListOf()
    private var mViewPager: ViewPager? = null
    private var mDotLayout: FloatBannerDotLayout? = null
    /**
     * Carousel timer subscription; it is replaced on each carousel call and disposed on detach or
     * stop.
     */
    private var disposable: Disposable? = null
    var streamName: String = ""
    /**
     * Called with the new entry count after every change, but only once setup has installed
     * onSizeChange.
     */
    var onItemSizeChange: ((size: Int) -> Unit)? = null

    private var onSizeChange: OnLotteryAdapterSizeChange? = null

    init {
        isEndLess = true
        isSmallLarge = true
        isTiny = true
    }

    /**
     * Stops the carousel when the pager leaves the window; carousel removes it before adding it,
     * so it is never registered twice.
     */
    private val onAttachChangeListener = object : SimpleOnAttachStateChangeListener() {
        override fun onViewDetachedFromWindow(v: View) {
            disposable?.dispose()
        }
    }

    fun setup(viewPager: ViewPager, dotLayout: FloatBannerDotLayout?) {
        mViewPager = viewPager
        mDotLayout = dotLayout
        // Rebuilds the dot indicator for each new size, with newSize 0 or 1 hiding the dots.
        onSizeChange = object : OnLotteryAdapterSizeChange {
            override fun onLotterySizeChange(current: Int, newSize: Int) {
                dotLayout?.apply {
                    params = FloatBannerDotLayout.Params().apply {
                        size = 3.dp
                        selectSize = 5.dp
                        count = newSize
                        color = getColorGlobal(R.color.live_float_banner_indicator_normal)
                        selectedColor = getColorGlobal(R.color.live_float_banner_indicator_select)
                        horPadding = 3.dp
                    }
                    setCurrent(current)
                    setVisibility(if (newSize <= 1) View.GONE else View.VISIBLE)
                }
                onItemSizeChange?.invoke(newSize)
            }

            override fun onPageSelected(current: Int) {
                dotLayout?.setCurrent(current % itemCount)
            }
        }
        // Removing before adding keeps repeated setup calls from registering this adapter twice.
        mViewPager?.removeOnPageChangeListener(this)
        mViewPager?.addOnPageChangeListener(this)
    }

    override fun onPageSelected(position: Int) {
        // The carousel only moves to lower positions, so once the position falls under a tenth of
        // count the pager jumps to count / 2 and has room to keep going.
        if (position < count / 10) {
            mViewPager?.currentItem = count / 2 // 向前滑动到前10%就重置到中间，保证可以继续滑动
        }
        onSizeChange?.onPageSelected(getRealPosition(position))
    }

    override fun onPageScrollStateChanged(state: Int) {
    }

    override fun onPageScrolled(
        position: Int,
        positionOffset: Float,
        positionOffsetPixels: Int
    ) {
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun getItemViewType(position: Int): Int {
        // With no entries there is nothing to map a position onto, so type 0 is returned without
        // indexing the list.
        if (itemCount == 0) {
            return 0
        }
        return items[getRealPosition(position)].type.ordinal
    }

    override fun onCreateViewHolder(container: ViewGroup, viewType: Int): EndLessViewHolder {
        return if (viewType == LotteryItemType.RED_PAPER.ordinal) {
            // The binding's static inflate(LayoutInflater, ViewGroup, boolean) is called through
            // reflection with a null receiver and attachToParent false.
            LotterRedPaperHolder(
                ItemLotterRedPaperBinding::class.java.getDeclaredMethod(
                    "inflate",
                    LayoutInflater::class.java,
                    ViewGroup::class.java,
                    Boolean::class.javaPrimitiveType
                )(null, LayoutInflater.from(container.context), container, false) as ItemLotterRedPaperBinding
            )
        } else if (viewType == LotteryItemType.LOTTERY.ordinal) {
            LotteryHolder(
                ItemLotterLotterBinding::class.java.getDeclaredMethod(
                    "inflate",
                    LayoutInflater::class.java,
                    ViewGroup::class.java,
                    Boolean::class.javaPrimitiveType
                )(null, LayoutInflater.from(container.context), container, false) as ItemLotterLotterBinding
            )
        } else {
            // Any other view type gets an empty placeholder view.
            EndLessViewHolderKt(View(container.context))
        }
    }

    override fun getItemPosition(obj: Any): Int {
        // POSITION_NONE makes ViewPager drop and rebuild every page on each notifyDataSetChanged,
        // so no page keeps stale data.
        return PagerAdapter.POSITION_NONE
    }

    /**
     * Room id from the latest addLottery or addType call, handed to every bound lottery holder.
     */
    private var roomId: Int = 0

    override fun onBindViewHolder(holder: EndLessViewHolder, position: Int) {
        // Only lottery holders whose entry has data are bound; when the view reports its end, that
        // entry is removed by lottery id.
        items.getOrNull(getRealPosition(position))?.data?.let { data ->
            (holder as? LotteryHolder)?.let {
                it.setup(roomId, data, streamName) {
                    removeLottery(data.lotteryId)
                }
            }
        }
    }

    fun removeLottery(id: String) {
        // Removes the last entry with this id; the pager is refreshed even when none matches.
        items.lastOrNull {
            it.data?.lotteryId == id
        }?.let { items.remove(it) }
        notifyDataSetChanged()
    }

    fun addLottery(roomId: Int, item: LiveRoomCommentLottery): Boolean {
        // With the feature switch off, the list is left as is and false is returned.
        if (!SysProperties.millionCarShowEntry.get()) {
            return false
        }
        this.roomId = roomId
        val result = addLotteryImpl(item)
        notifyDataSetChanged()
        return result
    }

    /**
     * 移除已经过期或尚未进入倒计时的百万跑车
     */
    private fun removeLotteryFirst(): Boolean {
        val removeItems = mutableListOf<LotteryItem>()
        // An entry stays only while endTime minus now, in seconds, lies between 0 and countdown +
        // 5: with countdown 60, 70 seconds left is removed as not yet started, 30 is kept, -1 is
        // removed as expired. Entries without data are skipped.
        val curTs = (getCurTsTime() / 1000).toInt()
        items.forEach {
            it.data?.let { lottery ->
                if(lottery.endTime - curTs > lottery.countdown + 5 || lottery.endTime - curTs < 0) {
                    removeItems.add(it)
                }
            }
        }

        // Removal happens after the loop, since removing inside forEach would throw
        // ConcurrentModificationException.
        removeItems.forEach {
            items.remove(it)
        }

        return removeItems.isNotEmpty()
    }

    private fun addLotteryImpl(item: LiveRoomCommentLottery): Boolean {
        // The result tells whether the list changed: true when the item is added, otherwise
        // whether pruning removed anything.
        val findRemove = removeLotteryFirst()
        val curTs = (getCurTsTime() / 1000).toInt()
        // The new item must pass the same countdown window as the entries kept by
        // removeLotteryFirst.
        if (item.endTime - curTs  >  item.countdown + 5 || item.endTime - curTs < 0) {
            return findRemove
        }

        // An item whose lotteryId is already listed is not added again.
        if (items.find { it.data?.lotteryId == item.lotteryId } != null) {
            return findRemove
        }

        items.add(LotteryItem(LotteryItemType.LOTTERY, item))
        return true
    }

    fun addType(roomId: Int, type: LotteryItemType) {
        L.d(TAG) { "addType: roomId=$roomId, type=$type" }

        this.roomId = roomId
        // A type already present is not added again, but the pager is still refreshed.
        if (items.indexOfFirst { it.type == type } != -1) {
            notifyDataSetChanged()
            return
        }

        items.add(LotteryItem(type))
        notifyDataSetChanged()
    }

    override fun notifyDataSetChanged() {
        if (items.size > 0) {
            mViewPager?.isVisible = true
        } else {
            mViewPager?.isVisible = false
        }
        super.notifyDataSetChanged()
        // After the rebuild, a position under 10 moves to count / 2 so the backward carousel and
        // swipes have room before the start.
        if (mViewPager != null && items.size >= 1 && mViewPager!!.currentItem < 10) {
            mViewPager!!.currentItem = count / 2
        }
        // Every change restarts the timer and resyncs the dots with the new size.
        carousel()
    }

    fun indicatorTo(type: LotteryItemType) {
        mViewPager?.let {
            val currentItem = it.currentItem
            val count = itemCount
            for (index in 0 until count) {
                // Walks backward from the current page over at most itemCount positions and moves
                // to the nearest page of the wanted type; index 0 means that page is already
                // shown.
                val realIndex = getRealPosition(currentItem - index)
                val targetItem = items[realIndex]
                if (targetItem.type == type) {
                    if (index != 0) {
                        mViewPager?.currentItem = currentItem - index
                    }
                    break
                }
            }
        }
    }

    fun removeType(type: LotteryItemType) {
        L.d(TAG) { "removeType: type=$type" }
        // Refreshes only when an entry of this type was removed.
        items.lastOrNull { it.type == type }?.let {
            items.remove(it)
            notifyDataSetChanged()
        }
    }

    fun carousel() {
        // The dots get the current real position and size first, even when the timer is not
        // restarted.
        onSizeChange?.onLotterySizeChange(getRealPosition(mViewPager?.currentItem ?: 0), itemCount)
        disposable?.dispose()
        // Only more than one entry rotates; interval emits off the main thread, so ticks are moved
        // to the main thread before the pager is touched.
        if (items.size > 1) {
            disposable =
                Observable.interval(2, TimeUnit.SECONDS).doOnSubscribe {
                    // Also stored at subscribe time, so the field holds the live subscription
                    // before the first tick.
                    disposable = it
                }
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe({
                        mViewPager?.let {
                            val nextIndex = it.currentItem - 1
                            // Each tick steps back one page, and a result below 0 jumps to count /
                            // 2.
                            it.currentItem = if (nextIndex < 0) count / 2 else nextIndex
                        }
                    }, {
                        it.printStackTrace()
                    })
        }
        mViewPager?.removeOnAttachStateChangeListener(onAttachChangeListener)
        mViewPager?.addOnAttachStateChangeListener(onAttachChangeListener)
    }

    fun stop() {
        // Only the next carousel call restarts the timer, and every notifyDataSetChanged makes
        // that call.
        disposable?.dispose()
    }

    private fun getCurTsTime(): Long {
        // Local clock plus an offset stored under timeDiff, 0 when absent; callers divide by 1000
        // and compare the seconds with endTime.
        val timeDiff = SPUtils.getInstance().getLong("timeDiff", 0)
        return System.currentTimeMillis() + timeDiff
    }

    interface OnLotteryAdapterSizeChange {
        /**
         * 尺寸改变
         * @param current 当前位置
         * @param newSize 新尺寸
         */
        fun onLotterySizeChange(current: Int, newSize: Int)
        /**
         * Receives the real position, not the raw pager position.
         */
        fun onPageSelected(current: Int)
    }
}

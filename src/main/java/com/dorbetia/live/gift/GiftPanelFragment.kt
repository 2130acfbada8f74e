/*
 * Shows one gift panel as a ViewPager2 of grid pages, and keeps each panel's gift list in a static
 * cache keyed first by room id and then by panel id, so any fragment can read or refill it. Lists
 * arrive through setGift into a LiveData. While the fragment is resumed, a list is filtered,
 * sorted, cached, split into pages and bound; otherwise it is only cached. lazyInit first shows
 * the cached list or placeholder items, then redelivers the held list. The chosen gift id lives in
 * selectedGiftId, and the last viewed page of each panel is kept in GiftUtils, which picks the
 * page to open.
 */
package com.dorbetia.live.gift

import android.graphics.drawable.Drawable
import android.os.Bundle
import android.util.SparseArray
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.live.lifecycle.DefaultObserver
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.dorbetia.android.utils.dp
import com.dorbetia.honour.noble.bean.NobleInfoItem
import com.dorbetia.library.log.L
import com.dorbetia.live.R
import com.dorbetia.live.base.config.utils.SysConfigUtil
import com.dorbetia.live.base.fragment.LazyViewFragment
import com.dorbetia.live.base.utils.children
import com.dorbetia.live.bean.fans.FansClubDetail
import com.dorbetia.live.bean.gift.Gift
import com.dorbetia.live.bean.gift.GiftItem
import com.dorbetia.live.dao.GiftDAO
import com.dorbetia.live.databinding.FragmentGiftPanelBinding
import com.dorbetia.live.gift.view.GiftItemView
import com.dorbetia.live.gift.view.GiftPanelView
import com.dorbetia.live.viewmodel.GiftViewModel
import com.dorbetia.sawa.account.AccountServiceWrapper
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch

/**
 * 礼物面板基类
 */
@Suppress("LeakingThis")
abstract class GiftPanelFragment : LazyViewFragment(), GiftPanelView.OnItemClickListener {
    companion object {
        /**
         * 房间号
         */
        const val KEY_ROOM_ID = "key_room_id"

        /**
         * 是否竖屏
         */
        const val KEY_IS_PORTRAIT = "key_is_portrait"

        const val KEY_TARGET_ROOM_ID = "key_target_room_id"

        /**
         * Outer key is the room id, inner key is the panel id; being in the companion, it outlives
         * fragments and is shared by all of them.
         */
        private val giftListCacheMap = SparseArray<SparseArray<List<Gift>>>()

        fun clearCache(){
            giftListCacheMap.clear()
        }

        /**
         * True once at least four panel lists have been stored for the room, whichever panels they
         * are.
         */
        fun allHasGiftCache(roomId: Int): Boolean {
            val array = giftListCacheMap[roomId] ?: return false
            return array.size() >= 4
        }

        /**
         * An empty panelIds list returns true as long as the room has an inner array.
         */
        fun allHasGiftCache(roomId: Int, panelIds: List<Int>): Boolean {
            val array = giftListCacheMap[roomId] ?: return false
            for (panelId in panelIds) {
                if (array[panelId] == null) {
                    return false
                }
            }
            return true
        }

        fun containNormalGiftCache(roomId: Int): Boolean {
            val array = giftListCacheMap[roomId] ?: return false
            return array[16] != null
        }

        fun containPacketGiftCache(roomId: Int): Boolean {
            val array = giftListCacheMap[roomId] ?: return false
            return array[19] != null
        }

        /**
         * Reading also creates an empty inner array for an unknown room, so later saves and
         * has-cache checks find it.
         */
        fun getGiftCacheList(roomId: Int, panelId: Int): List<Gift> {
            var array = giftListCacheMap[roomId]
            if (array == null) {
                array = SparseArray()
                giftListCacheMap.put(roomId, array)
            }
            return array[panelId] ?: emptyList()
        }

        fun saveGiftCacheList(roomId: Int, panelId: Int, gifts: List<Gift>) {
            var array = giftListCacheMap[roomId]
            if (array == null) {
                array = SparseArray()
                giftListCacheMap.put(roomId, array)
            }
            array.put(panelId, gifts)
        }

        /**
         * Has no replay, so a value emitted while no fragment is collecting is lost. Every
         * instance collects it from onCreate in its lifecycleScope.
         */
        val changeTargetRoomIdFlow = MutableSharedFlow<Int>()

        /**
         * Returns the first RecyclerView child found, or null if the group has none.
         */
        private fun getInnerRecyclerView(viewPager2: ViewGroup): RecyclerView? {
            for (index in 0 until viewPager2.childCount) {
                val child = viewPager2.getChildAt(index)
                if (child is RecyclerView) {
                    return child
                }
            }
            return null
        }
    }

    protected val giftViewModel: GiftViewModel by lazy {
        ViewModelProvider(this).get(GiftViewModel::class.java)
    }

    protected var roomId: Int = 0
    protected var targetRoomId: Int = 0
    protected var isPortrait: Boolean = false

    protected lateinit var binding: FragmentGiftPanelBinding

    @Suppress("PropertyName")
    var listener: Listener? = null

    private var columnCount: Int = 0
    private var rowCount: Int = 0

    private var placeHolderDrawable: Drawable? = null

    private val pagerAdapter = GiftAdapter()
    private val giftsLiveData = MutableLiveData<List<Gift>>()
    protected val giftDAO = GiftDAO()

    /**
     * 当前选择的礼物
     */
    private var selectedGiftId = -1

    /**
     * Reads the arguments and the current selection, and fixes the grid size before any view
     * exists, because updateViewPagerHeight and the paging rely on columnCount and rowCount.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.apply {
            roomId = getInt(KEY_ROOM_ID, 0)
            // With no argument the panel is treated as portrait.
            isPortrait = getBoolean(KEY_IS_PORTRAIT, true)
            targetRoomId = getInt(KEY_TARGET_ROOM_ID, 0)
        }
        selectedGiftId = GiftUtils.selectGiftId
        if (selectedGiftId < 0) {
            // Falls back to the id of GiftUtils.selectGift when no id is stored, and to -1 when
            // there is no selection at all.
            selectedGiftId = GiftUtils.selectGift?.id ?: -1
        }
        L.d(TAG, "onCreate: selectedGiftId=$selectedGiftId")

        // Portrait pages hold 4 x 2 = 8 gifts; landscape pages hold 7 x 1 = 7.
        if (isPortrait) {
            columnCount = 4
            rowCount = 2
        } else {
            columnCount = 7
            rowCount = 1
        }

        lifecycleScope.launch {
            changeTargetRoomIdFlow.collect {
                onChangeTargetRoomId(it)
            }
        }
    }

    override fun onLazyCreateView(inflater: LayoutInflater, container: ViewGroup?): View {
        binding = FragmentGiftPanelBinding.inflate(inflater, container, false)
        return binding.root
    }

    /**
     * initViews must run before observe, since the observer may build pages that need the adapter
     * and the placeholder drawable.
     */
    override fun onLazyViewCreated(view: View) {
        super.onLazyViewCreated(view)
        initViews()
        bind()
        observe()
    }

    protected open fun bind() {

    }

    protected open fun initViews() {
        val binding = binding
        // Loaded before any page is created, because GiftAdapter passes it to each new
        // GiftPanelView.
        placeHolderDrawable = ContextCompat.getDrawable(
            binding.root.context,
            R.drawable.live_gift_icon_placeholder
        )
        binding.tvGiftTips.isSelected = true
        binding.viewPager.adapter = pagerAdapter
        binding.lineIndicator.apply {
            indicatorLength = 12.dp
            indicatorHeight = 2.dp
        }
        binding.viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                binding.lineIndicator.index = position
                // Records the page per panel; updateView reopens it when no selected gift fixes
                // the page.
                GiftUtils.childSelectIndexArray.put(giftPanelId, position)
            }
        })
        updateViewPagerHeight()
    }

    protected open fun observe() {
        // When the fragment is not resumed, the list is filtered and sorted but not paged, so it
        // is ready for lazyInit or a later delivery.
        giftsLiveData.observe(viewLifecycleOwner, DefaultObserver {
            if (isResumed) {
                handleGiftList(it)
            } else {
                // fragment 不可见,礼物列表只保存,不分页
                saveGiftsCache(sort(processGifts(it)), false)
            }
        })
    }

    open fun onChangeTargetRoomId(targetRoomId: Int) {
        this.targetRoomId = targetRoomId
    }

    /**
     * 处理礼物数据
     */
    private fun handleGiftList(gifts: List<Gift>) {
        // The cached list is compared with the new one after both are sorted.
        val oldGiftIds = getCacheGiftList()
        val processedGifts = processGifts(gifts)
        val giftIds = sort(processedGifts)
        val oldGiftIds2 = sort(oldGiftIds)
        L.i(TAG) {
            "handleGiftList, giftIds size: ${giftIds.size}, oldGiftIds size: ${oldGiftIds2.size}"
        }
        // Gifts are compared by object identity at each index of the new sorted list. If every one
        // matches, the rebuild is skipped. An empty new list always goes on to be rebuilt.
        if (giftIds.isNotEmpty() && giftIds.withIndex().all { (index, gift) ->
                gift === oldGiftIds2.getOrNull(index)
            }) {
            L.i(TAG) {
                "handleGiftList, giftIds == oldGiftIds"
            }
            return
        }
        //排序
        updateGiftList(sort(processedGifts), false)
    }

    /**
     * 保存并展示礼物数据
     */
    private fun updateGiftList(gifts: List<Gift>, fromCache: Boolean) {
        L.i(TAG) {
            "updateGiftList, fromCache=$fromCache"
        }
        //保存礼物列表
        saveGiftsCache(gifts, fromCache)

        // The red-packet entry is added after caching, so it never enters the stored list.
        val giftList = if (needAddRedPacket()) addRedPacketItem(gifts) else gifts
        val result = ArrayList<ArrayList<GiftItem>>()

        val pageSize = columnCount * rowCount
        var page: ArrayList<GiftItem>? = null
        // Starts a new page every pageSize items. For example, 19 gifts in portrait become pages
        // of 8, 8 and 3, and in landscape pages of 7, 7 and 5.
        giftList.forEachIndexed { index, gift ->
            if (index % pageSize == 0 || page == null) {
                page = arrayListOf<GiftItem>()
                result.add(page!!)
            }
            page!!.add(GiftItem(gift, gift.id == selectedGiftId))
        }
        // The result is a page index, not an item index.
        val selectGiftIndex = calculateSelectGift(selectedGiftId, result)
        L.i(TAG) {
            "handleGiftList: result size: ${result.size}, index: $selectGiftIndex, " +
                    "selectItem = ${result.flatten().firstOrNull { it.isSelected }}"
        }
        pagerAdapter.setItems(result)
        //刷新视图
        updateView(result.size, selectGiftIndex)
    }

    /**
     * 是否需要处理expect giftId
     */
    private fun shouldHandleSelectGiftId(): Boolean {
        // An expectPanelId of -1 lets every panel act on the expected gift; otherwise only the
        // matching panel does.
        return GiftUtils.expectPanelId == -1
                || (GiftUtils.expectPanelId == giftPanelId)
    }

    /**
     * 计算要选中的index
     * * @return 要选中的index, 从0开始.-1表示没有
     */
    private fun calculateSelectGift(giftId: Int, items: List<List<GiftItem>>): Int {
        // Scans the pages in order and returns the first page that holds the id. A gift on the
        // third page gives 2.
        if (!shouldHandleSelectGiftId()) return -1
        if (giftId == -1 || items.isEmpty()) return -1
        for (index in 0 until items.size) {
            val item = items[index].find { it.gift.id == giftId }
            if (item != null) return index
        }
        return -1
    }

    /**
     * 保存礼物缓存
     */
    private fun saveGiftsCache(gifts: List<Gift>, fromCache: Boolean){
        // The subclass hook runs for every list, even one that came from the cache.
        onUpdateGiftList(gifts)
        //缓存礼物数据
        if (!fromCache) {
            val cache = ArrayList<Gift>()
            cache.addAll(gifts)
            saveCacheGiftList(cache)
        }
    }

    /**
     * 需要增加红包
     */
    protected open fun needAddRedPacket(): Boolean {
        return false
    }

    protected open fun onUpdateGiftList(gifts: List<Gift>) {

    }

    private fun addRedPacketItem(gifts: List<Gift>): List<Gift> {
        // Lists that start with a default gift get no red packet.
        if (gifts.isNotEmpty() && gifts[0].isDefaultGift()) {
            return gifts
        }
        //转换一下,sendRedpacketPosition 是index
        val sendRedpacketPosition = SysConfigUtil.getInt("sendRedpacketPosition", -1)

        val redGift = Gift(-100, "红包")
        redGift.sort = sendRedpacketPosition + 1
        redGift.type = 1 //标记是红包
        val newList = ArrayList<Gift>()
        newList.addAll(gifts)
        if (sendRedpacketPosition == -1) {
            //不需要显示
        } else if (sendRedpacketPosition in 0..newList.size) {
            newList.add(sendRedpacketPosition, redGift)
        } else {
            newList.add(redGift)
        }
        return newList
    }

    /**
     * 刷新视图
     */
    private fun updateView(size: Int, index: Int) {
        // The indicator index is first set to the last page. When there is at least one page, it
        // is then replaced by the page that is opened.
        binding.lineIndicator.count = size
        binding.lineIndicator.index = size - 1
        if (size > 1) {
            val recyclerView =
                getInnerRecyclerView(binding.viewPager.getChildAt(0) as ViewGroup)
            // Keeps size - 1 pages cached, which is every page except the visible one.
            recyclerView?.setItemViewCacheSize(size - 1)
            binding.lineIndicator.visibility = View.VISIBLE
        } else {
            binding.lineIndicator.visibility = View.GONE
        }

        if (size >= 1) {
            // Uses the page holding the selected gift if there is one; otherwise the page last
            // viewed for this panel, and 0 if none was recorded.
            val selectIndex = if (index == -1) {
                GiftUtils.childSelectIndexArray[giftPanelId, 0]
            } else {
                index
            }
            // Switches without animation, so the panel opens directly on the page.
            binding.viewPager.setCurrentItem(selectIndex, false)
            binding.lineIndicator.index = selectIndex
        }
    }

    private fun updateViewPagerHeight() {
        val viewPager2 = binding.viewPager
        val itemSize =
            GiftUtils.getGiftItemSize(viewPager2.context, columnCount, isPortrait)
        // Rows plus the gaps between them: portrait gives 2 x height + 1 gap, landscape gives one
        // height and no gap.
        val height = rowCount * itemSize.height + (rowCount - 1) * itemSize.extraGap
        if (viewPager2.height != height) {
            viewPager2.layoutParams.height = height
            viewPager2.requestLayout()
        }
    }

    /**
     * 设置礼物列表
     */
    fun setGift(gifts: List<Gift>, shouldHandleSelectGiftId: Boolean, tag: String) {
        // postValue delivers the list later on the main thread, so the selection check below runs
        // before the list is shown.
        giftsLiveData.postValue(gifts) //处理自动选择的逻辑

        if (!shouldHandleSelectGiftId) return
        if (!this.shouldHandleSelectGiftId()) return
        // Matches against GiftUtils.selectGiftId, not against this fragment's selectedGiftId, and
        // notifies the listener at most once.
        for (gift in gifts) {
            if (gift.id == GiftUtils.selectGiftId) {
                listener?.onSelectGiftId(giftPanelId, "$tag-setGift")
                break
            }
        }


    }

    /**
     * 更新某个礼物的信息
     */
    open fun updateGift(giftId: Int): Boolean {
        // Returns false before views exist, when the cache is empty, or when the gift is not in
        // the cached list.
        if (!this::binding.isInitialized) {
            return false
        }
        val viewPager2 = binding.viewPager.content()

        val oldGifts = getCacheGiftList()
        if (oldGifts.isEmpty()) return false
        val index = oldGifts.indexOfFirst { it.id == giftId }
        if (index < 0) return false

        // Walks the page views under each RecyclerView and stops at the first GiftPanelView that
        // reports it updated the gift.
        for (view in viewPager2.children) {
            if (view !is RecyclerView) continue
            for (child in view.children) {
                if (child is GiftPanelView) {
                    if (child.updateGift(giftId)) {
                        return true
                    }
                }
            }
        }
        // Still true when the gift is cached but no bound page accepted the update.
        return true
    }

    /**
     * 移除某个礼物
     */
    fun removeGift(giftId: Int): Boolean {
        // Works on a copy, so the stored list only changes through updateGiftList.
        val oldGifts = getCacheGiftList()
        if (oldGifts.isEmpty()) return false
        val newGifts = ArrayList<Gift>()
        newGifts.addAll(oldGifts)
        val index = newGifts.indexOfFirst { it.id == giftId }
        if (index < 0) return false
        newGifts.removeAt(index)
        listener?.apply {
            // Clears the listener's selection only when the removed gift is the selected one.
            if (selectGift.gift?.id == giftId) {
                resetSelectGift()
            }
        }
        // When not resumed, nothing is rebuilt or re-cached, so the stored list still holds the
        // gift.
        if (isResumed) {
            updateGiftList(newGifts, false)
        }
        return true
    }

    /**
     * 处理一下礼物的数据,可以过滤等
     */
    protected open fun processGifts(gifts: List<Gift>): List<Gift> {
        // Keeps only gifts with a positive sort. Placeholder items use sort 1, so they pass.
        val result = ArrayList<Gift>()
        gifts.forEach {
            if (it.sort > 0) {
                result.add(it)
            }
        }
        return result
    }

    protected fun sort(list: List<Gift>): List<Gift> {
        // The sort is stable, so gifts with equal sort values keep their incoming order.
        return list.sortedByDescending { it.sort }
    }

    override fun lazyInit() {
        val cacheGiftIds = getCacheGiftList()
        if (cacheGiftIds.isNotEmpty()) {
            // fromCache = true shows the cached list without storing it again.
            updateGiftList(cacheGiftIds, true)
        } else {
            setDefaultGiftData()
        }
        // 重新分发当前的礼物数据
        giftsLiveData.value = giftsLiveData.value
    }

    /**
     * 没有缓存时,设定固定个数的列表
     */
    private fun setDefaultGiftData() {
        // Panel 16 first tries GiftUtils.roomNormalGifts and caches them, since they are passed
        // with fromCache = false.
        if (giftPanelId == 16) {
            val roomNormalGifts = GiftUtils.roomNormalGifts
            if (roomNormalGifts.isNotEmpty()) {
                updateGiftList(roomNormalGifts, false)
                return
            }
        }
        // Panel 19 shows nothing when no account is logged in.
        if (giftPanelId == 19 && !AccountServiceWrapper.get().isLogin()){
            return
        }

        // Builds 8 placeholder items in portrait and 6 in landscape, each with id Int.MIN_VALUE
        // and sort 1. They are passed as fromCache, so they are never stored.
        val showSize = if (isPortrait) 8 else 6
        val tempGifts = arrayListOf<Gift>()
        for (i in 0 until showSize) {
            val gift = Gift()
            gift.id = Int.MIN_VALUE
            gift.sort = 1
            tempGifts.add(gift)
        }
        updateGiftList(tempGifts, true)
    }

    protected fun showGiftTips() {
        binding.tvGiftTips.visibility = View.VISIBLE
        binding.viewGiftTips.visibility = View.VISIBLE
        (binding.llContent.layoutParams as ViewGroup.MarginLayoutParams).topMargin = 2.dp
        binding.llContent.requestLayout()
    }

    protected fun hideGiftTips() {
        binding.tvGiftTips.visibility = View.GONE
        binding.viewGiftTips.visibility = View.GONE
        (binding.llContent.layoutParams as ViewGroup.MarginLayoutParams).topMargin = 0
        binding.llContent.requestLayout()
    }

    /**
     * 礼物面板id
     */
    abstract val giftPanelId: Int

    private fun getCacheGiftList(): List<Gift> {
        return getGiftCacheList(roomId, giftPanelId)
    }

    private fun saveCacheGiftList(cache: List<Gift>) {
        // Skips storing an empty list, or one whose first item is a default gift.
        if (cache.isNotEmpty() && !cache[0].isDefaultGift()) {
            saveGiftCacheList(roomId, giftPanelId, cache)
        }
    }

    protected fun dismissDialog() {
        listener?.dismissDialog()
    }

    protected fun requestGifts() {
        listener?.requestGifts()
    }



    override fun onItemClick(view: GiftItemView, gift: Gift): Boolean {
        //记录选择的id
        selectedGiftId = gift.id
        listener?.apply {
            return clickGift(view, gift)
        }
        return false
    }

    override fun onUpdateCount(count: Int) {
        listener?.updateGiftCount(count)
    }

    override fun onClickDefaultGift() {
        requestGifts()
    }

    override fun isSelectedGift(gift: Gift): Boolean {
        return selectedGiftId == gift.id
    }

    /**
     * Callbacks to the host of the panel. The fragment forwards clicks, count changes, fetch
     * requests, dismissal and selection notices through it, and reads the current selection from
     * selectGift.
     */
    interface Listener {
        /**
         * 送礼
         */
        fun clickGift(view: GiftItemView, gift: Gift): Boolean

        fun updateNobles(nobles: List<NobleInfoItem>)

        /**
         * 获取礼物
         */
        fun requestGifts()

        /**
         * 重置选择的礼物
         */
        fun resetSelectGift()

        /**
         * 消失
         */
        fun dismissDialog()

        /**
         * 更新礼物数量
         */
        fun updateGiftCount(count: Int)

        /**
         * 获取当前礼物选择
         */
        val selectGift: GiftUtils.SelectGift

        fun onSelectGiftId(giftPanelId: Int, tag: String)

        fun updateFansClubDetail(fansClubDetail: FansClubDetail)
    }

    /**
     * Each adapter item is one page of gifts, and each page is drawn by one GiftPanelView.
     */
    private inner class GiftAdapter : RecyclerView.Adapter<GiftAdapter.VH>() {
        val items = ArrayList<List<GiftItem>>()

        /**
         * Copies the pages and redraws every page.
         */
        fun setItems(items: List<List<GiftItem>>) {
            this.items.clear()
            this.items.addAll(items)
            notifyDataSetChanged()
        }

        override fun getItemCount(): Int {
            return items.size
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VH {
            val view = GiftPanelView(requireContext(), placeHolderDrawable = placeHolderDrawable)
            // Pages fill the pager, as ViewPager2 requires its pages to match the parent's size.
            view.layoutParams = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
            return VH(view)
        }

        override fun onBindViewHolder(holder: VH, position: Int) {
            val view = holder.itemView as GiftPanelView
            val group = items[position]
            // Passes the grid width, orientation and panel id, and uses the fragment as the click
            // listener, so item clicks come back to onItemClick.
            view.setData(group, columnCount, isPortrait, giftPanelId, this@GiftPanelFragment)
        }

        inner class VH(itemView: View) : RecyclerView.ViewHolder(itemView)
    }
}

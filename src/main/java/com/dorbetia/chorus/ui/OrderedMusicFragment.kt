/*
 * Shows a room's list of ordered songs with pull-to-refresh, load-more, drag-to-reorder and
 * per-item remove and play-next actions, all routed to ChorusOrderedListViewModel. onViewCreated
 * sets up the views, subscribes to the LiveData streams, then starts an auto refresh whose
 * listener asks the view model for the list. Responses arrive as Refresh, LoadMore or Update and
 * are diffed into the shared DiffMultiTypeAdapter. A refresh hides finished or deleted songs at
 * the head of the list and pads the bottom so the remaining songs can sit at the top. Refresh
 * requests that arrive while the fragment is not resumed wait in waitForRefresh until onResume.
 */
package com.dorbetia.chorus.ui

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import com.dorbetia.adapter.ZpRefreshLayout
import com.dorbetia.smartrefresh.layout.api.RefreshFooter
import com.dorbetia.smartrefresh.layout.api.RefreshHeader
import com.dorbetia.android.utils.Toasty
import com.dorbetia.android.utils.dp
import com.dorbetia.base.ext.setBottomPadding
import com.dorbetia.chorus.binder.OrderedItem
import com.dorbetia.chorus.binder.OrderedItemViewBinder
import com.dorbetia.chorus.dialog.ChorusMainDialog
import com.dorbetia.chorus.viewmodel.ChorusOrderedListViewModel
import com.dorbetia.chorus.viewmodel.OrderedMusicRsp
import com.dorbetia.common.diff.DiffMultiTypeAdapter
import com.dorbetia.library.log.L
import com.dorbetia.live.base.dao.LiveRoomManager
import com.dorbetia.live.base.ext.FragmentViewBindingDelegate
import com.dorbetia.live.base.widget.refresh.BaseRefreshHeader
import com.dorbetia.live.base.widget.refresh.ZpRefreshFooter
import com.dorbetia.live.base.widget.refresh.ZpRefreshHeader
import com.dorbetia.live.base.zpbaseui.widget.CommonStateLayout
import com.dorbetia.music.impl.databinding.FragmentChorusMusicListBinding
import com.dorbetia.network.api.AudioOrderStatusEnum
import com.dorbetia.resource.R
import com.dorbetia.sawa.base.extension.getColorGlobal
import org.json.JSONObject

class OrderedMusicFragment : BaseChorusFragment() {

    companion object {
        private const val KEY_RID = "room_id"
        private const val KEY_IS_KTV = "is_ktv"

        /**
         * Builds the fragment with the room id and the KTV flag in its arguments; onCreate reads
         * both back from there.
         */
        fun instance(roomId: Int, isKtv: Boolean): OrderedMusicFragment {
            return OrderedMusicFragment().apply {
                arguments = Bundle().apply {
                    putInt(KEY_RID, roomId)
                    putBoolean(KEY_IS_KTV, isKtv)
                }
            }
        }
    }

    private var roomId = 0
    private var isKtv = false

    /**
     * Scoped to this fragment, so the list state lives as long as the fragment, not the activity.
     */
    private val viewModel by viewModels<ChorusOrderedListViewModel>()
    internal val binding: FragmentChorusMusicListBinding by FragmentViewBindingDelegate(this) {
        FragmentChorusMusicListBinding.inflate(layoutInflater)
    }
    val adapter = DiffMultiTypeAdapter()
    private var listBottomPadding = 0
    /**
     * Set when the order list changes while the fragment is not resumed. onResume acts on it, and
     * onRefresh clears it.
     */
    private var waitForRefresh = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // -1 means no saved room id, so the argument is used instead. If the arguments are missing
        // too, roomId becomes 0.
        roomId = savedInstanceState?.getInt(KEY_RID, -1) ?: -1
        if (roomId == -1) {
            roomId = arguments?.getInt(KEY_RID) ?: 0
        }
        isKtv = arguments?.getBoolean(KEY_IS_KTV) ?: false
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        return binding.root
    }

    /**
     * The order matters: the adapter and listeners must exist before the observers deliver data,
     * and request() fires the refresh listener set up in initView.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        initView()
        observe()
        request()
    }

    fun initView() {
        // An empty listener makes the loading overlay clickable, so it swallows taps instead of
        // passing them to the list beneath.
        binding.loadingProgress.setOnClickListener { }
        binding.refreshLayout.apply {
            setRefreshHeader { ZpRefreshHeader(context) }
            setLoadMoreFooter { ZpRefreshFooter(context) }
            setEnableRefresh(true)
            setEnableLoadMore(true)
            setOnLoadMoreListener {
                viewModel.loadMoreOrderedList(roomId)
            }
            // A refresh clears what earlier results left behind: the empty or error state,
            // load-more that those states turned off, and the header move listener that offset the
            // list after the last refresh.
            setOnRefreshListener {
                binding.contentState.setState(CommonStateLayout.State.ContentState)
                binding.refreshLayout.setEnableLoadMore(true)
                binding.refreshLayout.setMoveListener(null)
                viewModel.refreshOrderedList(roomId)
            }
            setBottomPadding(listBottomPadding)
        }
        // OrderedItem rows get two callbacks: the first removes the song from the room's order,
        // the second moves it up to play next.
        adapter.registerDiffType(
            OrderedItem::class.java,
            OrderedItemViewBinder.DiffCallbackImpl,
            OrderedItemViewBinder(this, isKtv,
                {
                    viewModel.removeAudio(it, roomId)
                },
                {
                    viewModel.playNext(it.id, roomId)
                }
            )
        )
        binding.recyclerView.layoutManager = LinearLayoutManager(requireContext())
        binding.recyclerView.adapter = adapter
        // Dragging a row reports the dragged and target items, and the view model sorts the order
        // with them.
        val callback = AudioDragSortCallback(adapter) { dragItem, targetItem ->
            viewModel.sortAudio(dragItem, targetItem)
        }
        val touchHelper = ItemTouchHelper(callback)
        touchHelper.attachToRecyclerView(binding.recyclerView)
        // The retry button in the empty and error states runs the same path as a manual refresh.
        binding.contentState.setOnButtonClick {
            onRefresh()
        }
    }

    fun observe() {
        viewModel.orderedMusicLiveData.observe(viewLifecycleOwner) { rsp ->
            if (rsp == null) return@observe
            val data = rsp.data
            when (rsp) {
                is OrderedMusicRsp.LoadMore -> {
                    // The diff runs asynchronously, so the callback checks the view is still alive
                    // before it touches the padding or stops the footer.
                    adapter.submitItems(data) { pre, cur ->
                        if (!isAlive()) return@submitItems
                        resetRecyclerViewBottomPadding()
                        binding.refreshLayout.finish(rsp.hasMore)
                    }
                }
                is OrderedMusicRsp.Refresh -> {
                    if (data.isNotEmpty()) {
                        // First item that is neither finished nor deleted
                        val startIndex =
                            data.indexOfFirst {
                                // Example: with statuses FINISHED, DELETED, then two others,
                                // startIndex is 2 and only the last two items are shown.
                                !((it as OrderedItem).data.orderStatus == AudioOrderStatusEnum.FINISHED
                                        || it.data.orderStatus == AudioOrderStatusEnum.DELETED)
                            }
                        if (startIndex >= 0) {
                            // Example: a 1200 px list with no top padding and 2 items of 264 px
                            // each (88dp at density 3) gets 672 px of bottom padding, so item 0
                            // can still scroll to the very top. If the padding can't be applied,
                            // any old padding is removed.
                            if (!showNotFinishedWhenRefresh(data.size - startIndex)) {
                                resetRecyclerViewBottomPadding()
                            }
                            // Only the unfinished tail goes to the adapter. The items before
                            // startIndex stay out of the list until the next refresh returns them.
                            val list = data.subList(startIndex, data.size)
                            adapter.submitItems(list) { pre, cur ->
                                if (!isAlive()) return@submitItems
                                (binding.recyclerView.layoutManager as LinearLayoutManager)
                                    .scrollToPositionWithOffset(0, 0)
                                // The move listener is only added when head items were hidden. It
                                // stays active until the next refresh clears it.
                                if (startIndex != 0) {
                                    val moveListener = object : ZpRefreshLayout.MoveListener {
                                        override fun onFooterMoving(footer: RefreshFooter?, isDragging: Boolean, percent: Float, offset: Int, footerHeight: Int, maxDragHeight: Int) = Unit
                                        override fun onHeaderMoving(header: RefreshHeader?, isDragging: Boolean, percent: Float, offset: Int, headerHeight: Int, maxDragHeight: Int) {
                                            // While the header is pulled below MAX_PERCENT, item 0
                                            // is offset by MAX_PERCENT * headerHeight * (1 -
                                            // percent). Example: at percent 0.5 the offset is half
                                            // of MAX_PERCENT * headerHeight, and it shrinks to
                                            // zero as the pull grows.
                                            if (percent < BaseRefreshHeader.MAX_PERCENT) {
                                                binding.recyclerView.layoutManager?.let { layoutManager ->
                                                    val totalTopMargin =
                                                        BaseRefreshHeader.MAX_PERCENT * headerHeight
                                                    val dy = (totalTopMargin * (1 - percent)).toInt()
                                                    (layoutManager as LinearLayoutManager).scrollToPositionWithOffset(
                                                        0,
                                                        dy
                                                    )
                                                }
                                            } else {
                                                binding.recyclerView.layoutManager?.let { layoutManager ->
                                                    val totalTopMargin =
                                                        BaseRefreshHeader.MAX_PERCENT * headerHeight
                                                    // Past MAX_PERCENT the offset grows again, by
                                                    // (percent - MAX_PERCENT) times the same total
                                                    // margin, starting from 0 at the threshold.
                                                    val overMove =
                                                        ((percent - BaseRefreshHeader.MAX_PERCENT) * totalTopMargin).toInt()
                                                    (binding.recyclerView.layoutManager as LinearLayoutManager).scrollToPositionWithOffset(
                                                        0,
                                                        overMove
                                                    )
                                                }
                                            }
                                        }
                                    }
                                    binding.refreshLayout.setMoveListener(moveListener)
                                }
                                // finish gets hasMore so the footer knows whether more pages can
                                // load.
                                binding.refreshLayout.finish(rsp.hasMore)
                            }
                        } else {
                            // Every item is finished or deleted, so the whole list is shown with
                            // no extra padding.
                            resetRecyclerViewBottomPadding()
                            adapter.submitItems(data) { pre, cur ->
                                if (!isAlive()) return@submitItems
                                if (data.isNotEmpty()) {
                                    (binding.recyclerView.layoutManager as LinearLayoutManager).scrollToPositionWithOffset(
                                        0,
                                        0
                                    )
                                }
                                binding.refreshLayout.finish(rsp.hasMore)
                            }
                        }
                    } else {
                        // An empty refresh needs no scroll or padding adjustment, so the footer is
                        // finished at once.
                        resetRecyclerViewBottomPadding()
                        adapter.submitItems(data)
                        binding.refreshLayout.finish(rsp.hasMore)
                    }
                }
                is OrderedMusicRsp.Update -> {
                    // An Update only changes the diffed rows. It does not touch the refresh state
                    // or the padding.
                    adapter.submitItems(data)
                }
            }
            // This runs for every response type, so an empty Update or LoadMore also shows the
            // empty state and turns off load-more.
            if (data.isEmpty()) {
                binding.contentState.setState(
                    CommonStateLayout.State.NoContentState(
                        false,
                        getString(R.string.live2_ordered_list_empty),
                        "",
                        textColor = getColorGlobal(com.dorbetia.base.library.R.color.T_300)
                    )
                )
                binding.refreshLayout.setEnableLoadMore(false)
            }
        }
        viewModel.orderedMusicErrorLiveData.observe(viewLifecycleOwner) {
            if (it == null) return@observe
            // finish() stops whichever spinner is running. A failed load-more only shows a toast
            // and keeps the list, while a failed refresh replaces the list with a retry state.
            binding.refreshLayout.finish()
            if (it.isLoadMore) {
                Toasty.showShort(R.string.live_network_request_error)
            } else {
                binding.contentState.setState(
                    CommonStateLayout.State.NoNetworkState(
                        false,
                        button = getString(R.string.live2_load_failed_click_retry),
                        textColor = getColorGlobal(com.dorbetia.base.library.R.color.T_300)
                    )
                )
                binding.refreshLayout.setEnableLoadMore(false)
            }
        }

        // Only the loading signal of a sort is acted on: it shows or hides the blocking progress
        // overlay.
        viewModel.sortListLiveData.observeState(viewLifecycleOwner) {
            onSuccess { }
            onError { }
            onLoading {
                binding.loadingProgress.visibility = if (it) View.VISIBLE else View.GONE
            }
        }
        // A list change refreshes at once if the fragment is resumed; otherwise the refresh is
        // deferred to onResume.
        ChorusMainDialog.orderListChangedLiveData.observe(viewLifecycleOwner) {
            if (isResumed) {
                onRefresh()
            }
            else {
                waitForRefresh = true
            }
        }
        viewModel.observeChorusStatusFlow()

        LiveRoomManager.musicPlayEndLiveData.observe(viewLifecycleOwner) {
            try {
                // The payload is a JSON string whose two id arrays are optional; a missing key
                // gives null. Malformed JSON or non-integer ids throw, are printed and skip the
                // update.
                val jsonObject = JSONObject(it)
                val orderIdList: IntArray? = if (jsonObject.has("order_id_list")) {
                    val orderIdArray = jsonObject.getJSONArray("order_id_list")
                    // Inside the IntArray initializer, it is the array index, not the outer JSON
                    // string.
                    IntArray(orderIdArray.length()) {
                        orderIdArray.getInt(it)
                    }
                } else null

                val deleteOrderIdList: IntArray? = if (jsonObject.has("delete_order_id_list")) {
                    val deleteOrderIdArray = jsonObject.getJSONArray("delete_order_id_list")
                    IntArray(deleteOrderIdArray.length()) {
                        deleteOrderIdArray.getInt(it)
                    }
                } else null

                viewModel.update4MusicPlayEnd(orderIdList, deleteOrderIdList)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    override fun onResume() {
        super.onResume()
        if (waitForRefresh) {
            onRefresh()
        }
    }

    fun request() {
        // autoRefresh fires the refresh listener from initView, which does the actual request.
        binding.refreshLayout.autoRefresh()
    }

    override fun onRefresh() {
        // The flag is cleared first so that onResume does not repeat a refresh that is already
        // running.
        waitForRefresh = false
        binding.contentState.setState(CommonStateLayout.State.ContentState)
        binding.refreshLayout.setEnableLoadMore(true)
        binding.refreshLayout.autoRefresh()
    }

    /**
     * Treats each row as 88dp high and returns true only when bottom padding was applied.
     */
    private fun showNotFinishedWhenRefresh(itemSize: Int): Boolean {
        val viewHeight = binding.recyclerView.height
        // A height of 0 means the list has not been laid out yet, so no padding can be worked out.
        if (viewHeight <= 0) return false
        val itemHeight = 88.dp * itemSize
        val topPadding = binding.recyclerView.paddingTop
        val rsHeight = viewHeight - itemHeight - topPadding
        // The items already fill the view, so no padding is needed.
        if (rsHeight <= 0) return false
        binding.recyclerView.setPadding(0, topPadding, 0, rsHeight)
        return true
    }

    private fun resetRecyclerViewBottomPadding() {
        // Returns early when the padding is already zero, so setPadding is not called again.
        if (binding.recyclerView.paddingBottom == 0) return
        val topPadding = binding.recyclerView.paddingTop
        binding.recyclerView.setPadding(0, topPadding, 0, 0)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dialogs opened from this fragment are dismissed with its view.
        dismissCacheDialog()
    }

    fun pauseMusic(pause: Boolean, orderId: Int) {
        L.i("KTV_LOG") { "pauseMusic, orderId=${orderId}, pause=${pause}" }
        viewModel.pauseMusic(pause, orderId)
    }

    private val cacheDialogs = mutableListOf<Dialog>()

    /**
     * Dialogs registered here are dismissed together with the view. removeDialog drops one that
     * closed on its own, and accepts null.
     */
    fun cacheDialog(dialog: Dialog) {
        cacheDialogs.add(dialog)
    }

    fun removeDialog(dialog: Dialog?) {
        if (dialog == null) return
        cacheDialogs.remove(dialog)
    }

    /**
     * Each cached dialog is dismissed, then the list is emptied so nothing is kept for the next
     * view.
     */
    fun dismissCacheDialog() {
        cacheDialogs.forEach {
            it.dismiss()
        }
        cacheDialogs.clear()
    }
}

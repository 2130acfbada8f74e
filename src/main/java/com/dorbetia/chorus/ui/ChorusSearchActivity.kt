/*
 * Shows a song search panel over a live room and lets the user order songs from the results.
 * Typing, hot-word tips or the retry button all go through search(), and ChorusSearchViewModel
 * posts results into musicLiveData, which updateView renders into a diff adapter with load-more
 * paging. Ordering runs through ChorusViewModel, and its list changes come back into the search
 * view model as in-place updates. Order errors, item callbacks and changes in the chorus status
 * flow all call refreshUIState. That method either re-renders the current results or, when the
 * user may not sing, shows a closed-tool message.
 */
package com.dorbetia.chorus.ui

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import androidx.activity.viewModels
import androidx.core.view.isVisible
import androidx.core.view.updateLayoutParams
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.dorbetia.android.utils.ZpScreenUtils
import com.dorbetia.base.service.ServiceProviders
import com.dorbetia.chorus.binder.DiffCallbackImpl
import com.dorbetia.chorus.binder.MusicItemViewBinder
import com.dorbetia.chorus.binder.OrderItem
import com.dorbetia.chorus.dialog.ChorusMainDialog
import com.dorbetia.chorus.viewmodel.ChorusSearchViewModel
import com.dorbetia.chorus.viewmodel.ChorusViewModel
import com.dorbetia.comm.ZpEmpty
import com.dorbetia.common.diff.DiffMultiTypeAdapter
import com.dorbetia.live.ILiveService
import com.dorbetia.live.base.activity.RTLSupportActivity
import com.dorbetia.live.base.dao.LiveRoomManager
import com.dorbetia.live.base.utils.http.ServerException
import com.dorbetia.live.base.widget.load.LoadMoreAdapterWrapper
import com.dorbetia.live.base.widget.load.LoadMoreRecyclerView
import com.dorbetia.live.base.zpbaseui.widget.CommonStateLayout
import com.dorbetia.live.base.zpbaseui.widget.SearchToolbar
import com.dorbetia.live.party.propertymap.getSeat
import com.dorbetia.live.status.RoomStatusAny
import com.dorbetia.resource.R
import com.dorbetia.base.library.R as LibraryR
import com.dorbetia.sawa.base.extension.getColorGlobal
import com.dorbetia.sawa.base.extension.launchMain
import com.dorbetia.sawa.base.extension.postDelay
import com.dorbetia.sawa.base.extension.toGone
import com.dorbetia.sawa.base.extension.toVisible
import com.dorbetia.music.impl.databinding.DialogChorusSearchBinding
import com.blankj.utilcode.util.KeyboardUtils
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlin.LazyThreadSafetyMode

class ChorusSearchActivity : RTLSupportActivity() {

    /**
     * Created on first access in onCreate; the shown code touches it only from the main thread, so
     * the lazy needs no locking.
     */
    val binding: DialogChorusSearchBinding by lazy(LazyThreadSafetyMode.NONE) {
        DialogChorusSearchBinding.inflate(layoutInflater)
    }
    private val viewModel by viewModels<ChorusSearchViewModel>()
    private val orderViewModel by viewModels<ChorusViewModel>()
    /**
     * Empty until the first hot-word list arrives; once set, later hot-word emissions do not
     * replace it.
     */
    private var hintWord = ""
    private val adapter: DiffMultiTypeAdapter = DiffMultiTypeAdapter()
    /**
     * Last seen isActive value of the chorus function, so the status collector refreshes only when
     * it changes; null when the status is unknown.
     */
    var lastOpenState: Boolean? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        // Removes the window's own background, so only the sized container below is drawn opaque.
        window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        initView()
        bindListener()
        observe()
    }

    fun initView() {
        binding.llContainer.updateLayoutParams {
            // Container height is 70% of the app screen height, e.g. a 2000 px screen gives 1400
            // px.
            height = (ZpScreenUtils.getAppScreenHeight() * 0.7).toInt()
        }
        // 拦截加载遮罩上的点击
        binding.loadingProgress.setOnClickListener { }
        // Taps on history or hot words go through the same search() path as the toolbar, with the
        // type label the tip view supplies.
        SearchTipViewContainer(viewModel, binding.viewSearchTip, this) { keyword, keywordType ->
            search(keyword, keywordType)
        }
        binding.apply {
            navigation
                .title(R.string.live_search_home_hint)
                .titleColor(getColorGlobal(LibraryR.color.T_100))
                .titleWeyay700()
                .startIcon { finish() }
            recyclerView.setListener(object : LoadMoreRecyclerView.LoadMoreListener {
                override fun onLoadMore() {
                    viewModel.loadMoreSearchMusic()
                }
            })
            searchBar.hideBack()
            // hintWord is still empty here; the real hint is set later by updateHintWord.
            searchBar.setHint(hintWord)
        }
        // Falls back to 0 when there is no current room; it must be set before MusicItemViewBinder
        // is built, which reads roomId at registration.
        viewModel.roomId = LiveRoomManager.room?.id ?: 0
        adapter.registerDiffType(
            OrderItem::class.java,
            DiffCallbackImpl,
            MusicItemViewBinder(viewModel.roomId, orderViewModel, viewModel) {
                // The item binder calls back here so the screen re-checks whether ordering is
                // still allowed.
                onCheckUIState()
            }
        )
        binding.recyclerView.layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
        binding.recyclerView.adapter = LoadMoreAdapterWrapper(adapter)
        // Requested once per creation; the result is handled by the hotWordsLiveDate observer in
        // observe().
        viewModel.loadHotWords()
    }

    fun bindListener() {
        binding.llContainer.setOnClickListener {
            KeyboardUtils.hideSoftInput(this)
        }
        binding.searchBar.onSearchListener = object : SearchToolbar.OnSearchListener {
            override fun onSearch(keyword: String, hintWordUsed: Boolean) {
                // The first label marks a search that used the hint word, the second a typed
                // keyword; both reach the view model unchanged.
                val keywordType = if (hintWordUsed) "音乐推荐" else "手动输入"
                search(keyword, keywordType)
            }

            override fun onClear() {
                //清屏后展示历史和热搜
                binding.layoutState.toGone()
                binding.viewSearchTip.root.toVisible()
            }
        }
        binding.layoutState.setOnButtonClick {
            // Retry repeats the search with whatever text is currently in the bar, labelled as
            // manual input.
            search(binding.searchBar.getInputText(), "手动输入")
        }
    }

    fun observe() {
        // Echoes keywords set by the view model, such as a tapped tip, into the search bar.
        viewModel.searchKeyWordLiveData.observe(this) {
            binding.searchBar.setText(it)
        }
        viewModel.hotWordsLiveDate.observe(this) {
            if (hintWord.isEmpty()) {
                updateHintWord(it.words)
            }
        }
        viewModel.musicLiveData.observe(this) {
            // Update emissions, posted by the orderViewModel bridge below, only swap items; they
            // leave tip visibility, load-more state and scroll position alone.
            if (it.isUpdate) {
                if (it.list.isEmpty()) {
                    binding.layoutState.setState(
                        CommonStateLayout.State.NoContentState(text = getString(R.string.live2_music_search_empty))
                    )
                } else {
                    binding.layoutState.setState(CommonStateLayout.State.ContentState)
                    adapter.submitItems(it.list)
                }
            } else {
                updateView(it, it.isRefresh)
            }
        }
        // Every search error, whatever its cause, hides the tips and shows the no-network state.
        viewModel.musicLiveData.errorLiveData.observe(this) {
            binding.viewSearchTip.root.toGone()
            binding.layoutState.toVisible()
            binding.layoutState.setState(CommonStateLayout.State.NoNetworkState())
        }
        orderViewModel.orderSongLiveData.observeState(this) {
            onSuccess {
                ChorusMainDialog.orderListChangedLiveData.postValue(ZpEmpty())
            }
            onLoading {
                // The overlay's empty click listener in initView keeps taps from reaching the list
                // while an order is in flight.
                binding.loadingProgress.isVisible = it
            }
            onError { error ->
                if (error is ServerException) {
                    // Code 6106 always refreshes; each paired code refreshes only when its
                    // matching check says the user can no longer sing. Other codes and non-server
                    // errors are ignored.
                    when (error.code) {
                        6106 -> {
                            refreshUIState()
                        }
                        6109, 6121 -> {
                            if (!orderViewModel.checkOnPartySeatCanSing(viewModel.roomId)) refreshUIState()
                        }
                        6110, 6122 -> {
                            if (!orderViewModel.checkAudienceCanSong()) refreshUIState()
                        }

                        else -> {
                        }
                    }
                }
            }
        }
        orderViewModel.observeDownloadStatus()
        // Null emissions are dropped; otherwise the new list is posted back with the previous
        // hasMore, or true when nothing was posted yet.
        orderViewModel.musicLiveData.observe(this) { data ->
            if (data == null) return@observe
            val old = viewModel.musicLiveData.value
            viewModel.musicLiveData.postValue(
                ChorusSearchViewModel.Data(
                    old?.hasMore ?: true,
                    data.data,
                    true,
                    false
                )
            )
        }
        val chorusStatusManager = ServiceProviders.getService(ILiveService::class.java)
            ?.getChorusStatusManager()
        // Seeded with the current value, so a first collected emission carrying the same state
        // does not trigger a refresh.
        lastOpenState = chorusStatusManager?.chorusStatusFlow?.value?.functionInfo?.isActive
        // If the service or manager is missing, nothing is collected. The collection ends with the
        // activity's lifecycle.
        lifecycleScope.launchMain {
            chorusStatusManager?.chorusStatusFlow?.collect { status ->
                val isActive = status?.functionInfo?.isActive
                if (isActive != lastOpenState) {
                    lastOpenState = isActive
                    refreshUIState()
                }
            }
        }
        LiveRoomManager.leaveRoomOrAnchorLeaveLiveData.observe(this) {
            // Leave events for other rooms are ignored; only the room this screen was opened for
            // closes it.
            if (it != viewModel.roomId) {
                return@observe
            }
            finish()
        }
    }

    private fun updateView(data: ChorusSearchViewModel.Data?, isRefresh: Boolean) {
        // Empty input wins over data: the tips stay visible even when results arrive.
        if (binding.searchBar.getInputText().isEmpty()) {
            binding.viewSearchTip.root.toVisible()
            binding.layoutState.toGone()
            return
        }
        // Null data, before any search has posted, leaves the views as they are.
        data ?: return
        binding.viewSearchTip.root.toGone()
        binding.layoutState.toVisible()
        if (data.list.isEmpty()) {
            binding.layoutState.setState(
                CommonStateLayout.State.NoContentState(text = getString(R.string.live2_music_search_empty))
            )
        } else {
            binding.layoutState.setState(CommonStateLayout.State.ContentState)
            adapter.submitItems(data.list)
            // hasMore decides whether the recycler keeps offering load-more or shows its
            // no-more-data end.
            if (data.hasMore) {
                binding.recyclerView.finishLoadMore(true)
            } else {
                binding.recyclerView.finishLoadMoreWithNoMoreData()
            }
            if (isRefresh) {
                lifecycleScope.launch {
                    //延迟150ms 滑动到顶部
                    delay(150)
                    binding.recyclerView.layoutManager?.scrollToPosition(0)
                }
            }
        }
        // Runs for empty lists too, so the order view model always holds the list currently
        // rendered.
        orderViewModel.setMusicList(data.list)
    }

    private fun updateHintWord(words: List<String>) {
        if (words.isEmpty()) {
            return
        }
        // Any of the words may be chosen, e.g. one of ["a","b","c"] on each call.
        hintWord = words.random()
        binding.searchBar.setHint(hintWord)
    }

    private fun search(keyword: String, keyWordType: String) {
        // Scroll and load-more are reset before the empty check, so even an empty search returns
        // to the top.
        binding.recyclerView.layoutManager?.scrollToPosition(0)
        binding.recyclerView.finishLoadMore(true)
        KeyboardUtils.hideSoftInput(this@ChorusSearchActivity)
        if (keyword == "") {
            return
        }
        viewModel.search(keyword, keyWordType)
    }

    private fun checkState(): Boolean {
        // Ordering is allowed when any one of the three checks passes: anchor, permitted audience
        // or permitted seat.
        return LiveRoomManager.isAnchor() || orderViewModel.checkAudienceCanSong() || orderViewModel.checkOnPartySeatCanSing(
            viewModel.roomId
        )
    }

    private fun refreshUIState() {
        val checkResult = checkState()
        if (checkResult) {
            // Re-renders the current data with isRefresh false, so the list keeps its scroll
            // position.
            updateView(viewModel.musicLiveData.value, false)
        } else {
            binding.viewSearchTip.root.toGone()
            binding.layoutState.toVisible()
            // The message differs for a user on a party seat; with no room, id 0 is checked.
            val content = if (checkOnPartySeat(LiveRoomManager.room?.id ?: 0)) {
                getString(R.string.live2_anchor_have_close_order_song_tool_tip2)
            } else {
                getString(R.string.live2_anchor_have_close_order_song_tool)
            }
            // A zero delay still queues the state change, so it runs after the current UI work
            // instead of inside it.
            postDelay({
                binding.layoutState.setState(
                    CommonStateLayout.State.NoContentState(
                        text = content,
                        textColor = getColorGlobal(LibraryR.color.T_300)
                    )
                )
            }, 0L)
        }
    }

    //检测是否是上麦观众
    fun checkOnPartySeat(roomId: Int): Boolean {
        val myUserId = LiveRoomManager.myId ?: return false
        // A non-null seat for the user's id in the room's party seats means the user is seated;
        // with no user id the answer is false.
        return RoomStatusAny.of(roomId).roomStatusCompact.partySeats.getSeat(myUserId, true, true) != null
    }

    private fun onCheckUIState() {
        // Entry point for the item binder's callback; it only delegates.
        refreshUIState()
    }

    override fun onDestroy() {
        // Posted both before and after super.onDestroy; because postValue is used, two posts made
        // before dispatch may reach observers as one value.
        LiveRoomManager.chorusMainDialogReshowLiveData.postValue(ZpEmpty())
        super.onDestroy()
        // Runs after super.onDestroy, so any cached dialog is dismissed after the activity's own
        // teardown.
        orderViewModel.dismissCacheDialog()
        LiveRoomManager.chorusMainDialogReshowLiveData.postValue(ZpEmpty())
    }
}

/*
 * Shows a room's chorus song list in a paged, pull-to-refresh RecyclerView, with a hot-word banner
 * that opens the search screen, and hides the list when the current user may not order songs.
 * onViewCreated runs initView, observe and then request, so listeners and observers are in place
 * before the first auto-refresh loads data. ChorusViewModel supplies list pages, load errors and
 * song-order results, while ChorusSearchViewModel supplies the hot words. request() decides
 * between showing the list and a notice that ordering is closed. It runs again after some
 * song-order errors and whenever a list row asks for a UI check.
 */
package com.dorbetia.chorus.ui

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.dorbetia.android.utils.Toasty
import com.dorbetia.base.ext.setBottomPadding
import com.dorbetia.base.library.R
import com.dorbetia.chorus.binder.DiffCallbackImpl
import com.dorbetia.chorus.binder.MusicItemViewBinder
import com.dorbetia.chorus.binder.OrderItem
import com.dorbetia.chorus.dialog.ChorusMainDialog
import com.dorbetia.chorus.viewmodel.ChorusSearchViewModel
import com.dorbetia.chorus.viewmodel.ChorusViewModel
import com.dorbetia.chorus.viewmodel.MusicRsp
import com.dorbetia.comm.ZpEmpty
import com.dorbetia.common.diff.DiffMultiTypeAdapter
import com.dorbetia.live.base.dao.LiveRoomManager
import com.dorbetia.live.base.ext.FragmentViewBindingDelegate
import com.dorbetia.live.base.utils.http.ServerException
import com.dorbetia.live.base.widget.refresh.ZpRefreshFooter
import com.dorbetia.live.base.widget.refresh.ZpRefreshHeader
import com.dorbetia.live.base.widget.textbanner.ITextBannerItemClickListener
import com.dorbetia.live.base.zpbaseui.widget.CommonStateLayout
import com.dorbetia.music.impl.databinding.FragmentChorusChooseMusicBinding
import com.dorbetia.sawa.base.extension.colorGlobal
import com.dorbetia.sawa.base.extension.postDelay
import com.dorbetia.sawa.base.extension.toGone
import com.dorbetia.sawa.base.extension.toVisible

class ChooseMusicFragment : BaseChorusFragment() {
    private val adapter = DiffMultiTypeAdapter()
    private val binding: FragmentChorusChooseMusicBinding by FragmentViewBindingDelegate(this) {
        FragmentChorusChooseMusicBinding.inflate(layoutInflater)
    }
    /**
     * Set once in onCreate, then passed to every view model call and to the row binder that need a
     * room.
     */
    private var roomId: Int = 0
    private val viewModel: ChorusViewModel by viewModels()
    private val searchViewModel: ChorusSearchViewModel by viewModels()
    /**
     * Result of the last checkState() call made by request(); onCheckUIState reads it to choose
     * between a permission re-check and a full reload.
     */
    private var currentCanSeeList = false
    private var listBottomPadding: Int = 0
    /**
     * Set by the host; called right after the search screen is launched so the host can close
     * itself.
     */
    var onDialogDismiss: (() -> Unit)? = null

    companion object {
        private const val KEY_RID = "room_id"

        /**
         * Puts the room id in the arguments so onCreate can read it back.
         */
        fun instance(roomId: Int) = ChooseMusicFragment()
            .also {
                it.arguments = Bundle().apply {
                    putInt(KEY_RID, roomId)
                }
            }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // -1 means no saved state, fall back to the arguments
        roomId = savedInstanceState?.getInt(KEY_RID, -1) ?: -1
        if (roomId == -1) {
            // Without the argument the room id falls back to 0.
            roomId = this.arguments?.getInt(KEY_RID, 0) ?: 0
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        super.onCreateView(inflater, container, savedInstanceState)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        initView()
        observe()
        request()
    }

    fun initView() {
        // swallows clicks while the loading overlay is shown
        binding.loadingProgress.setOnClickListener { }

        binding.refreshLayout.run {
            setRefreshHeader { ZpRefreshHeader(context) }
            setLoadMoreFooter { ZpRefreshFooter(context) }
            setEnableRefresh(true)
            setEnableLoadMore(true)
            // Load-more and refresh both go through the view model, and their results come back
            // through musicLiveData or musicErrorLiveData in observe().
            setOnLoadMoreListener { viewModel.loadMoreMusicList(roomId) }
            setOnRefreshListener {
                binding.contentState.setState(CommonStateLayout.State.ContentState)
                viewModel.refreshMusicList(roomId)
            }
            setBottomPadding(listBottomPadding)
        }
        // The binder gets the resolved roomId, so this must run after onCreate; its callback lets
        // a row trigger onCheckUIState after an action.
        adapter.registerDiffType(OrderItem::class.java, DiffCallbackImpl, MusicItemViewBinder(
            roomId, viewModel
        ) { onCheckUIState() })
        binding.recyclerView.run {
            layoutManager = LinearLayoutManager(requireContext())
            adapter = this@ChooseMusicFragment.adapter
        }
        binding.contentState.setOnButtonClick {
            onRefresh()
        }
        // This and the banner listener below do the same thing: they open the search activity and
        // then ask the host to dismiss.
        binding.searchContent.setOnClickListener {
            requireContext().startActivity(Intent(requireContext(), ChorusSearchActivity::class.java))
            onDialogDismiss?.invoke()
        }
        binding.searchBanner.setItemOnClickListener(object : ITextBannerItemClickListener {
            override fun onItemClick(data: String, position: Int) {
                requireContext().startActivity(Intent(requireContext(), ChorusSearchActivity::class.java))
                onDialogDismiss?.invoke()
            }
        })
    }

    fun observe() {
        // A non-empty word list shows the scrolling banner and hides the static search text, and
        // an empty list does the reverse; the words are passed to the banner in both cases.
        searchViewModel.hotWordsLiveDate.observe(viewLifecycleOwner) {
            if (it.words.isNotEmpty()) {
                binding.searchBanner.visibility = View.VISIBLE
                binding.tvSearch.visibility = View.GONE
            } else {
                binding.searchBanner.visibility = View.GONE
                binding.tvSearch.visibility = View.VISIBLE
            }
            binding.searchBanner.setDatas(it.words)
        }

        viewModel.musicLiveData.observe(viewLifecycleOwner) { listRsp ->
            if (listRsp == null) return@observe
            val items = listRsp.data
            // This callback runs after the diff is applied, so the fragment may already be
            // detached; the context check skips the UI work in that case.
            adapter.submitItems(items) { _, _ ->
                if (context == null) return@submitItems
                when (listRsp) {
                    is MusicRsp.LoadMore -> {
                        binding.refreshLayout.finish(listRsp.hasMore)
                    }
                    is MusicRsp.Refresh -> {
                        // Only a Refresh result jumps back to the top, so a user who pages down
                        // and then pulls to refresh sees the first item again.
                        binding.refreshLayout.finish(listRsp.hasMore)
                        val layoutManager: LinearLayoutManager =
                            binding.recyclerView.layoutManager as LinearLayoutManager
                        layoutManager.scrollToPositionWithOffset(0, 0)
                    }
                    is MusicRsp.Update -> {

                    }
                }
            }

            // This check runs for every response type, LoadMore and Update included, whenever the
            // submitted list is empty.
            if (items.isEmpty()) {
                binding.contentState.setState(
                    CommonStateLayout.State.NoContentState(
                        textColor = R.color.T_300.colorGlobal
                    )
                )
            }
        }
        viewModel.musicErrorLiveData.observe(viewLifecycleOwner) { error ->
            if (error == null) {
                return@observe
            }
            binding.refreshLayout.finish()
            // A failed load-more keeps the list on screen and only shows a toast; a failed refresh
            // swaps in the no-network state, whose retry button calls onRefresh through
            // setOnButtonClick.
            if (error.isLoadMore) {
                Toasty.showShort(com.dorbetia.resource.R.string.live_network_request_error)
            } else {
                binding.contentState.setState(
                    CommonStateLayout.State.NoNetworkState(
                        textColor = R.color.T_300.colorGlobal,
                        button = getString(com.dorbetia.resource.R.string.live2_load_failed_click_retry)
                    )
                )
            }
        }

        viewModel.orderSongLiveData.observeState(viewLifecycleOwner) {
            onSuccess {
                // Notifies ChorusMainDialog through its shared LiveData that the order list
                // changed after a song is ordered.
                ChorusMainDialog.orderListChangedLiveData.postValue(ZpEmpty())
            }
            onLoading {
                // While ordering, the overlay is shown; its empty click listener in initView keeps
                // taps from reaching the list.
                binding.loadingProgress.visibility = if (it) View.VISIBLE else View.GONE
            }
            onError {
                if (it is ServerException) {
                    // 6106 always runs request(); 6109 and 6121 run it only if the party-seat sing
                    // check now fails, and 6110 and 6122 only if the audience check fails. Other
                    // codes and errors that are not ServerException change nothing here.
                    when (it.code) {
                        6106 -> {
                            request()
                        }
                        6109, 6121 -> {
                            if (!viewModel.checkOnPartySeatCanSing(roomId)) {
                                request()
                            }
                        }
                        6110, 6122 -> {
                            if (!viewModel.checkAudienceCanSong()) {
                                request()
                            }
                        }
                    }
                }
            }
        }
        // Called after the other observers are registered.
        viewModel.observeDownloadStatus()
    }

    /**
     * With refreshData false, only the permission check and the visibility of the list and search
     * area are updated; no data is loaded.
     */
    fun request(refreshData: Boolean = true) {
        currentCanSeeList = checkState()
        if (currentCanSeeList) {
            binding.contentState.setState(CommonStateLayout.State.ContentState)
            binding.searchContent.toVisible()
            if (refreshData) {
                binding.refreshLayout.autoRefresh()
                searchViewModel.loadHotWords()
            }
        } else {
            binding.searchContent.toGone()
            // The text is chosen by whether the user sits on a party seat.
            val tips: String = if (viewModel.checkOnPartySeat(roomId)) {
                getString(com.dorbetia.resource.R.string.live2_anchor_have_close_order_song_tool_tip2)
            } else {
                getString(com.dorbetia.resource.R.string.live2_anchor_have_close_order_song_tool)
            }
            // The no-content state is set through postDelay with a zero delay rather than
            // directly.
            postDelay({
                binding.contentState.setState(
                    CommonStateLayout.State.NoContentState(
                        text = tips,
                        textColor = R.color.T_300.colorGlobal,
                    )
                )
            }, 0L)
        }
    }

    override fun onRefresh() {
        request()
    }

    private fun checkState(): Boolean {
        // The anchor can always see the list; anyone else needs either the audience check or the
        // party-seat check on this room to pass.
        return LiveRoomManager.isAnchor() || viewModel.checkAudienceCanSong()
                || viewModel.checkOnPartySeatCanSing(roomId)
    }

    /**
     * Example: if the list was visible, a row action only re-checks permission with
     * request(false); if it was hidden and the user has now gained permission, request() also
     * reloads the list and the hot words.
     */
    private fun onCheckUIState() {
        if (currentCanSeeList) {
            request(false)
        } else {
            request()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Runs each time the view is destroyed, after the base class has handled it.
        viewModel.dismissCacheDialog()
    }
}

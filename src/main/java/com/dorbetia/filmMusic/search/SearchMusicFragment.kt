/*
 * Shows the music results of a search, read from a view model shared with the hosting activity, as
 * a paged list. The fragment inflates its binding, sets up a refresh layout that only loads more
 * and a diff adapter for AudioBaseItem rows, then observes the view model's music state to switch
 * between no-content, content and no-network states. Row taps open the player with the whole
 * current list, share taps open a dialog, and favorite taps go straight to the view model. The
 * binder's keyword, keywordType and from fields are refreshed after each load and sent with
 * row-click tracking.
 */
package com.dorbetia.filmMusic.search

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.dorbetia.common.diff.DiffMultiTypeAdapter
import com.dorbetia.common.getOnLoadingAction
import com.dorbetia.base.service.ServiceProviders
import com.dorbetia.film.databinding.FragmentSearchMusicBinding
import com.dorbetia.film.search.FilmSearchViewModel
import com.dorbetia.filmMusic.bean.SearchType
import com.dorbetia.filmMusic.impl.databinding.ItemMusicSearchBinding
import com.dorbetia.filmMusic.utils.FilmMusicSaUtils
import com.dorbetia.live.base.fragment.BaseFragment
import com.dorbetia.live.base.utils.loadImage
import com.dorbetia.live.base.utils.setAntiShakeListener
import com.dorbetia.live.base.utils.login.LiveCheckLoginUtils
import com.dorbetia.live.base.widget.refresh.ZpRefreshFooter
import com.dorbetia.live.base.zpbaseui.widget.CommonStateLayout
import com.dorbetia.music.IMusicService
import com.dorbetia.music.MusicPlayerEntrySource
import com.dorbetia.music.player.MusicPlayerActivityV2
import com.dorbetia.music.share.MusicShareDialog
import com.dorbetia.network.api.AudioBaseItem
import com.dorbetia.resource.R
import com.drakeet.multitype.ItemViewBinder

class SearchMusicFragment : BaseFragment() {
    /**
     * activityViewModels returns the activity-scoped instance, so the keyword and results here are
     * whatever other screens of the same activity set on it.
     */
    internal val viewModel: FilmSearchViewModel by activityViewModels()
    private val musicAdapter: DiffMultiTypeAdapter = DiffMultiTypeAdapter()
    /**
     * Assigned in initView and written in observe's onComplete, so initView has to run before
     * observe.
     */
    internal lateinit var musicViewBinder: MusicViewBinder
    internal lateinit var binding: FragmentSearchMusicBinding
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToRoot is false because the fragment manager adds the returned root to the
        // container itself.
        binding = FragmentSearchMusicBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // This order matters: the observe callbacks use the adapter and musicViewBinder that
        // initView sets up.
        initView()
        observe()
    }

    private fun initView() {
        // Pull-to-refresh is off; the only gesture is load more, and each one asks the view model
        // for the next page.
        binding.refreshLayout.setEnableRefresh(false)
        binding.refreshLayout.setEnableLoadMore(true)
        binding.refreshLayout.setLoadMoreFooter { layout -> ZpRefreshFooter(requireContext()) }
        binding.refreshLayout.setOnLoadMoreListener { viewModel.loadMoreSearchMusic() }

        musicViewBinder = MusicViewBinder(
            itemClick = this::onItemClick,
            favoriteClick = viewModel::favoriteMusic,
            shareClick = this::onShareMusic
        )
        // AudioBaseItem rows are matched with MusicDiffImpl and drawn by musicViewBinder.
        musicAdapter.registerDiffType(AudioBaseItem::class.java, MusicDiffImpl(), musicViewBinder)
        binding.recyclerView.layoutManager = LinearLayoutManager(requireContext())
        binding.recyclerView.adapter = musicAdapter
        val itemAnimator = DefaultItemAnimator()
        // With change animations off, a row whose contents changed, such as a toggled favorite, is
        // rebound in place without the default cross-fade.
        itemAnimator.supportsChangeAnimations = false
        binding.recyclerView.itemAnimator = itemAnimator
    }

    private fun observe() {

        viewModel.musicLiveData.observeState(viewLifecycleOwner) {
            onLoading(getOnLoadingAction(this@SearchMusicFragment))
            onSuccess {
                // An empty result shows the no-content state without calling setItems, so the
                // adapter keeps whatever items it already had.
                if (it.isEmpty()) {
                    binding.layoutState.setState(
                        CommonStateLayout.State.NoContentState(text = getString(R.string.live2_music_search_empty))
                    )
                } else {
                    musicAdapter.setItems(it)
                    binding.layoutState.setState(CommonStateLayout.State.ContentState)
                }
                // finish gets whether another page exists; when none does, the footer is also
                // forced into its no-more-data state.
                binding.refreshLayout.finish(viewModel.hasMoreMusic())
                if (!viewModel.hasMoreMusic()) {
                    binding.refreshLayout.forceFinishLoadMoreWithNoMoreData()
                }
            }
            onError {
                binding.refreshLayout.finish()
                // A failed later page keeps the rows already shown; only a failed first load swaps
                // in the no-network state.
                if (!viewModel.isLoadMoreMusic) {
                    binding.layoutState.setState(
                        CommonStateLayout.State.NoNetworkState()
                    )
                }
            }
            onComplete {
                // A null keyword becomes an empty string. The binder reads these fields only when
                // a row is tapped, so rows bound earlier also report the latest values.
                musicViewBinder.keyword = viewModel.searchKeyWord.value ?: ""
                musicViewBinder.keywordType = viewModel.keywordType
                musicViewBinder.from = viewModel.from
            }
        }
    }

    fun onItemClick(item: AudioBaseItem) {
        // The player gets the whole current list plus the tapped item and a load-more helper from
        // the view model.
        val list = viewModel.musicLiveData.value
        MusicPlayerActivityV2.start(
            requireContext(),
            MusicPlayerEntrySource.SEARCH,
            getString(R.string.live2_music_search_title),
            list, item,
            loadMoreListener = viewModel.newLoadMoreHelper()
        )
    }

    fun onShareMusic(item: AudioBaseItem) {
        MusicShareDialog.create(item, "搜索列表")
            .showAllowingStateLoss(childFragmentManager, "MusicShareDialog")
    }

    /**
     * Rows count as the same when their ids match; contents are compared with AudioBaseItem's
     * equals, and an item that is not equal is rebound.
     */
    class MusicDiffImpl : DiffUtil.ItemCallback<AudioBaseItem>() {
        override fun areItemsTheSame(oldItem: AudioBaseItem, newItem: AudioBaseItem): Boolean {
            return oldItem.id == newItem.id
        }

        override fun areContentsTheSame(oldItem: AudioBaseItem, newItem: AudioBaseItem): Boolean {
            return oldItem == newItem
        }
    }

    class MusicViewBinder(
        private val itemClick: (item: AudioBaseItem) -> Unit,
        private val favoriteClick: (item: AudioBaseItem) -> Unit,
        private val shareClick: (item: AudioBaseItem) -> Unit,
    ) : ItemViewBinder<AudioBaseItem, MusicItemViewHolder>() {
        /**
         * Set by the fragment after each load and passed to the tracking call on row click.
         */
        var keyword: String = ""
        var keywordType: String = ""
        var from: String = ""
        override fun onBindViewHolder(holder: MusicItemViewHolder, item: AudioBaseItem) {
            holder.setup(item)
            // Listeners are set again on every bind, so a recycled holder acts on the item it
            // shows now.
            holder.binding.root.setOnClickListener {
                itemClick(item)
                // Tracking runs after itemClick and sends the id converted to Long.
                FilmMusicSaUtils.trackSearchResultClick(item.id.toLong(),  SearchType.MUSIC, keyword, keywordType, from)
            }
            // Favorite and share do nothing unless checkLogin returns true; the heartbeat
            // animation runs only when the music service is available. Favorite uses the
            // anti-shake listener, share a plain one.
            holder.binding.favoriteIcon.setAntiShakeListener {
                if (LiveCheckLoginUtils.checkLogin(it.context, "搜索音乐-收藏")) {
                    favoriteClick(item)
                    ServiceProviders.getService(IMusicService::class.java)?.heartbeatAnimation(it)
                }
            }
            holder.binding.shareIcon.setOnClickListener {
                if (LiveCheckLoginUtils.checkLogin(it.context, "搜索音乐-分享")) {
                    shareClick(item)
                    ServiceProviders.getService(IMusicService::class.java)?.heartbeatAnimation(it)
                }
            }
        }

        override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): MusicItemViewHolder {
            // Inflates with the parent's context rather than the supplied inflater.
            return MusicItemViewHolder(ItemMusicSearchBinding.inflate(LayoutInflater.from(parent.context), parent, false))
        }
    }

    class MusicItemViewHolder(
        val binding: ItemMusicSearchBinding
    ) : RecyclerView.ViewHolder(binding.root) {

        fun setup(data: AudioBaseItem) {
            // The service may be null: the artist text then falls back to an empty string and
            // buildPublishList is not called.
            val iMusicService = ServiceProviders.getService(IMusicService::class.java)
            binding.musicIcon.loadImage(data.cover)
            binding.musicName.text = data.name
            binding.musicArtistName.text = iMusicService?.getFmtArtist(data.singers) ?: ""

            //收藏图标
            binding.favoriteIcon.setImageResource(if (data.isCollected) com.dorbetia.film.R.drawable.music_favorite_select_icon else com.dorbetia.film.R.drawable.music_favorite_icon)
            iMusicService?.buildPublishList(binding.musicPublishList, data)
        }

    }
}

/*
 * Shows the downloaded music items, loads them in pages through DownloadListViewModel, and keeps
 * each row current while downloads run. onCreate sets up the views, subscribes to the view model's
 * list state and to two app-wide LiveData streams, then starts a refresh whose results reach
 * DiffMultiTypeAdapter. Download progress updates and refreshed audio metadata are merged into the
 * view model's list and posted back, so every change passes through the same success observer and
 * the adapter's diff. DownloadDiffImpl decides whether a changed row gets a partial redraw of
 * progress and state or a full bind, and DownloadViewBinder and DownloadItemViewHolder carry that
 * out.
 */
package com.dorbetia.music.download

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.afollestad.materialdialogs.DialogAction
import com.dorbetia.android.utils.Toasty
import com.dorbetia.common.diff.DiffMultiTypeAdapter
import com.dorbetia.image.request.Request
import com.dorbetia.live.base.activity.RTLSupportActivity
import com.dorbetia.live.base.utils.loadImage
import com.dorbetia.live.base.utils.setAntiShakeListener
import com.dorbetia.live.base.widget.dialog.DorbetiaDialog
import com.dorbetia.live.base.widget.refresh.ZpRefreshFooter
import com.dorbetia.live.base.widget.refresh.ZpRefreshHeader
import com.dorbetia.live.base.zpbaseui.widget.CommonStateLayout
import com.dorbetia.music.MusicDataRefresher
import com.dorbetia.music.MusicHelper
import com.dorbetia.music.MusicPlayerEntrySource
import com.dorbetia.music.impl.databinding.ActivityDownloadMusicBinding
import com.dorbetia.music.impl.databinding.ItemMusicDownloadBinding
import com.dorbetia.music.player.MusicPlayerActivityV2
import com.dorbetia.music.sa.AudioEventDownloadCase
import com.dorbetia.network.api.AudioDownloadStatusEnum
import com.dorbetia.sawa.base.extension.getColorGlobal
import com.dorbetia.sawa.base.extension.toGone
import com.dorbetia.sawa.base.extension.toVisible
import com.drakeet.multitype.ItemViewBinder

class DownloadListActivity : RTLSupportActivity() {
    /**
     * The first access, which happens in initView, also calls setContentView, so the layout is
     * attached only once the binding is first touched.
     */
    internal val binding by lazy(LazyThreadSafetyMode.NONE) {
        ActivityDownloadMusicBinding.inflate(layoutInflater).also { setContentView(it.root) }
    }
    internal val viewModel by lazy { DownloadListViewModel() }
    internal val musicAdapter = DiffMultiTypeAdapter()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initView()
        observe()
        // This runs last so that the observers registered in observe() are already in place when
        // the first refresh result arrives.
        binding.refreshLayout.autoRefresh()
    }

    private fun initView() {
        binding.zpuiNavigation
            .title(getString(com.dorbetia.resource.R.string.live2_music_download_title))
            .titleTextSize(20f)
            .titleColor(getColorGlobal(com.dorbetia.base.library.R.color.T_100))
        binding.zpuiNavigation.startIcon {
            finish()
        }

        with(binding.refreshLayout) {
            setRefreshHeader { ZpRefreshHeader(context) }
            setLoadMoreFooter { ZpRefreshFooter(context) }
            setEnableRefresh(true)
            setEnableLoadMore(true)
            setOnLoadMoreListener {
                viewModel.loadMoreDownloadItems()
            }
            setOnRefreshListener {
                viewModel.refresh()
            }
        }

        // The callbacks are method references, so taps on remove and on a row inside any holder
        // land in this activity's removeItem and onClickItem.
        musicAdapter.registerDiffType(
            DownloadCacheItem::class.java,
            DownloadDiffImpl(),
            DownloadViewBinder(
                lifecycleOwner = this,
                itemRemove = ::removeItem,
                onClickItem = ::onClickItem
            )
        )
        with(binding.recyclerView) {
            layoutManager = LinearLayoutManager(this@DownloadListActivity)
            adapter = musicAdapter
        }
    }

    private fun observe() {
        // An empty list switches the state layout to the no-content message without calling
        // setItems. A non-empty list is handed to the adapter, which diffs it against the rows it
        // already shows.
        viewModel.downloadItems.observeState(this) {
            onSuccess {
                if (it.isEmpty()) {
                    binding.layoutState.setState(
                        CommonStateLayout.State.NoContentState(
                            text = getString(com.dorbetia.resource.R.string.live2_music_download_empty)
                        )
                    )
                } else {
                    musicAdapter.setItems(it)
                    binding.layoutState.setState(CommonStateLayout.State.ContentState)
                }
                // hasMore() is passed in so the footer knows whether further pages can still be
                // loaded.
                binding.refreshLayout.finish(viewModel.hasMore())
            }
            onError {
                // The refresh or load-more indicator is stopped on every failure, whether or not
                // the state layout changes.
                binding.refreshLayout.finish()
                if (!viewModel.isLoadMore) {
                    // 加载更多失败时，不改变状态
                    binding.layoutState.setState(
                        CommonStateLayout.State.NoContentState(
                            text = getString(com.dorbetia.resource.R.string.live2_music_download_empty)
                        )
                    )
                }
            }
        }
        // 下载状态更新
        MusicDownloadMgr.downloadUpdateLiveData.observe(this) { downloadItem ->
            if (viewModel.downloadItems.value?.isNotEmpty() == true) {
                // The item from the download manager replaces the entry with the same id, and
                // posting the list runs the success observer again. For example, with [A(id 1,
                // 40%), B(id 2)], an update for id 1 at 55% gives [A'(55%), B]. A and A' keep the
                // same name, cover, singers and publishers, so only A's progress is redrawn.
                viewModel.downloadItems.postValue(viewModel.downloadItems.value?.map {
                    if (it.id == downloadItem.id) {
                        downloadItem
                    } else {
                        it
                    }
                } ?: emptyList())
            }
        }

        // 音频数据刷新时同步到下载列表
        MusicDataRefresher.refreshAudioItemLiveData.observe(this) { audioItems ->
            val downloadItems = viewModel.downloadItems.value ?: return@observe
            // This records whether any merge changed an item, so a refresh that changes nothing
            // does not repost the list and diff it again.
            var needNotifyChanged = false
            val newDownloadItems = downloadItems.map { item ->
                val newItem = audioItems.firstOrNull { it.id == item.id }
                val mergedItem = if (newItem != null) {
                    // 这里是新item的内容合并到已有的item
                    item.copy(newItem).copy(
                        url = item.url // 这里url沿用旧的
                    )
                } else {
                    item
                }
                // The test uses equals, the same check areContentsTheSame applies, so a repost
                // happens exactly when the diff would see a content change.
                if (mergedItem != item) {
                    needNotifyChanged = true
                }
                mergedItem
            }
            if (needNotifyChanged) {
                viewModel.downloadItems.postValue(newDownloadItems)
            }
        }
    }

    /**
     * Rows are matched by id, and two versions of a row count as equal only when the whole items
     * are equal.
     */
    class DownloadDiffImpl : DiffUtil.ItemCallback<DownloadCacheItem>() {
        override fun areItemsTheSame(
            oldItem: DownloadCacheItem,
            newItem: DownloadCacheItem
        ): Boolean = oldItem.id == newItem.id

        override fun areContentsTheSame(
            oldItem: DownloadCacheItem,
            newItem: DownloadCacheItem
        ): Boolean = oldItem == newItem

        /**
         * A content change that keeps name, cover, singers and publishers is delivered with the
         * new item as its payload, so it takes the partial path in DownloadViewBinder, which
         * redraws only progress, state and the disabled look. Other changes get no payload and a
         * full bind.
         */
        override fun getChangePayload(oldItem: DownloadCacheItem, newItem: DownloadCacheItem): Any? {
            return if (oldItem.name == newItem.name && oldItem.cover == newItem.cover &&
                oldItem.singers == newItem.singers && oldItem.publishAccounts == newItem.publishAccounts
            ) newItem else null
        }
    }

    /**
     * The lifecycle owner and both callbacks are passed into every holder this binder creates.
     */
    class DownloadViewBinder(
        val lifecycleOwner: LifecycleOwner,
        private val itemRemove: (DownloadCacheItem) -> Unit,
        private val onClickItem: (DownloadCacheItem) -> Unit
    ) : ItemViewBinder<DownloadCacheItem, DownloadItemViewHolder>() {

        override fun onBindViewHolder(holder: DownloadItemViewHolder, item: DownloadCacheItem) {
            holder.setup(item)
        }

        override fun onBindViewHolder(holder: DownloadItemViewHolder, item: DownloadCacheItem, payloads: List<Any>) {
            // Several payloads can be batched for one bind, so only the newest item is used. No
            // payload, or one that is not a DownloadCacheItem, falls back to a full bind.
            val lastPayload = payloads.lastOrNull()
            if (lastPayload is DownloadCacheItem) {
                // 做局部刷新，只刷新进度、状态
                holder.partialUpdate(lastPayload)
            } else {
                onBindViewHolder(holder, item)
            }
        }

        override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): DownloadItemViewHolder {
            // The layout is inflated with attachToRoot false, leaving RecyclerView to attach the
            // row view itself.
            return DownloadItemViewHolder(
                ItemMusicDownloadBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                ),
                lifecycleOwner,
                itemRemove,
                onClickItem
            )
        }

        override fun onViewRecycled(holder: DownloadItemViewHolder) {
            super.onViewRecycled(holder)
            holder.onViewRecycled()
        }
    }

    /**
     * The click listeners are set once in init and read currentItem, so they always act on
     * whatever item the holder is showing at that moment.
     */
    class DownloadItemViewHolder(
        internal val binding: ItemMusicDownloadBinding,
        private val lifecycleOwner: LifecycleOwner,
        private val itemRemove: (DownloadCacheItem) -> Unit,
        private val onClickItem: (DownloadCacheItem) -> Unit
    ) : RecyclerView.ViewHolder(binding.root) {

        /**
         * This stays null until the first bind, and taps that arrive before then do nothing.
         */
        private var currentItem: DownloadCacheItem? = null

        init {
            binding.root.setAntiShakeListener {
                currentItem?.let {
                    onClickItem(it)
                }
            }

            binding.ivRemove.setAntiShakeListener {
                currentItem?.let {
                    itemRemove(it)
                }
            }

            binding.ivState.setAntiShakeListener {
                val item = currentItem ?: return@setAntiShakeListener
                // The icon is switched at once instead of waiting for the next progress update.
                // The pause icon means paused and the normal icon means downloading, the same
                // mapping updateProgressAndState uses.
                if (MusicDownloadMgr.isDownloading(item.id)) {
                    MusicDownloadMgr.pauseDownload(item)
                    binding.ivState.setImageResource(com.dorbetia.music.impl.R.drawable.ic_music_download_pause)
                    AudioEventDownloadCase.download(item, AudioDownloadStatusEnum.PAUSE, "音乐下载页")
                } else {
                    MusicDownloadMgr.download(item)
                    binding.ivState.setImageResource(com.dorbetia.music.impl.R.drawable.ic_music_download_normal)
                    AudioEventDownloadCase.download(item, AudioDownloadStatusEnum.CONTINUE, "音乐下载页")
                }
            }
        }

        /**
         * Full bind: this redraws the cover, name, publisher list and artists as well as the
         * progress and state.
         */
        fun setup(data: DownloadCacheItem) {
            currentItem = data
            updateProgressAndState(data)
            binding.musicIcon.loadImage(
                url = data.cover,
                placeholderId = com.dorbetia.music.impl.R.drawable.ic_music_list_default_cover,
                request = Request.none
            )
            binding.musicName.text = data.name
            MusicHelper.buildPublishList(
                binding.musicPublishList,
                data.toAudioItem()
            )
            binding.musicArtistName.text = MusicHelper.getFmtArtist(data.singers ?: emptyList())
        }

        fun partialUpdate(data: DownloadCacheItem) {
            // currentItem is updated here as well, so clicks after a partial update act on the
            // newest item.
            currentItem = data
            updateProgressAndState(data)
        }

        fun updateProgressAndState(data: DownloadCacheItem) {
            // A completed download hides the progress text, its title, the cover overlay and the
            // state button.
            if (data.isStateComplete) {
                binding.tvProgress.toGone()
                binding.tvProgressTitle.toGone()
                binding.viewCover.toGone()
                binding.ivState.toGone()
            } else {
                // progress is treated as a fraction. For example, 0.456 becomes 45.6, is truncated
                // to 45 and shows "45%". A negative value such as -1 becomes -100 and is clamped
                // to "0%".
                binding.tvProgress.text = "${(100 * data.progress).toInt().coerceAtLeast(0)}%"
                binding.tvProgress.toVisible()
                binding.tvProgressTitle.toVisible()
                binding.viewCover.toVisible()
                binding.ivState.toVisible()
                // The error icon takes precedence and is shown whether or not the manager reports
                // the item as downloading.
                if (data.isStateError) {
                    binding.ivState.setImageResource(com.dorbetia.music.impl.R.drawable.ic_music_download_error)
                } else {
                    if (MusicDownloadMgr.isDownloading(data.id)) {
                        binding.ivState.setImageResource(com.dorbetia.music.impl.R.drawable.ic_music_download_normal)
                    } else {
                        binding.ivState.setImageResource(com.dorbetia.music.impl.R.drawable.ic_music_download_pause)
                    }
                }
            }
            val contents = listOf(
                binding.musicName,
                binding.musicIcon,
                binding.musicArtist,
                binding.musicPublishList
            )
            // This check runs after the state branch, so a disabled item hides all progress views
            // even if the download is not complete. Its main content is dimmed to 40% and the tip
            // is shown.
            if (data.isDisabled) {
                contents.forEach {
                    it.alpha = 0.4f
                }
                binding.disableTips.toVisible()
                binding.tvProgress.toGone()
                binding.tvProgressTitle.toGone()
                binding.viewCover.toGone()
                binding.ivState.toGone()
            } else {
                // Holders are reused, so this branch must restore full alpha and hide the tip.
                // Otherwise a row that previously showed a disabled item would stay dimmed.
                binding.disableTips.toGone()
                contents.forEach {
                    it.alpha = 1f
                }
            }
        }

        fun onViewRecycled() {

        }
    }

    private fun removeItem(item: DownloadCacheItem) {
        // The item is removed, and a DELETE event is logged, only when the positive button is
        // pressed. Cancelling leaves the list unchanged.
        DorbetiaDialog.Builder(
            this,
            content = getString(com.dorbetia.resource.R.string.live2_music_remove_download_tip),
            positiveText = getString(com.dorbetia.resource.R.string.live2_confirm),
            negativeText = getString(com.dorbetia.resource.R.string.live2_cancel_short),
            onPositive = object : DorbetiaDialog.SingleButtonCallback {
                override fun onClick(dialog: DorbetiaDialog, which: DialogAction) {
                    viewModel.removeItem(item)
                    AudioEventDownloadCase.download(item, AudioDownloadStatusEnum.DELETE, "音乐下载页")
                }
            }
        ).show()
    }

    private fun onClickItem(item: DownloadCacheItem) {
        // A disabled item only shows a toast and never opens the player.
        if (item.isDisabled) {
            Toasty.showShort(com.dorbetia.resource.R.string.live2_music_disable)
            return
        }
        // The player gets every currently loaded item converted to audio items, with the tapped
        // one as the starting item. It also gets a loader built from the view model's current
        // limit and offset.
        val list = viewModel.downloadItems.value ?: emptyList()
        MusicPlayerActivityV2.start(
            context = this,
            source = MusicPlayerEntrySource.DOWNLOAD,
            title = getString(com.dorbetia.resource.R.string.live2_music_download_title),
            list = list.map { it.toAudioItem() },
            item = item.toAudioItem(),
            loadMoreListener = DownloadItemsLoadMoreListener(
                loader = MusicDBLoader(limit = viewModel.limit, offset = viewModel.offset),
            )
        )
    }
}

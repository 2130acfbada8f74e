/*
 * Shows the user's favorite music as a paged list with pull-to-refresh and load-more, lets each
 * entry be removed after a confirmation dialog, and opens the player when an entry is tapped.
 * onCreate builds the views, subscribes to FavoriteViewModel's state, and only then triggers the
 * first refresh. Refresh and load-more requests go to the view model. Its favorites results drive
 * the diff adapter, the empty or no-network state layout, and the refresh footer. Removals report
 * back through removeMusic as toasts, and updates from MusicDataRefresher replace matching entries
 * by id.
 */
package com.dorbetia.music.favorite

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.afollestad.materialdialogs.DialogAction
import com.dorbetia.android.utils.Toasty
import com.dorbetia.common.diff.DiffMultiTypeAdapter
import com.dorbetia.common.getOnLoadingAction
import com.dorbetia.image.request.Request
import com.dorbetia.live.base.activity.RTLSupportActivity
import com.dorbetia.live.base.utils.getChildren
import com.dorbetia.live.base.utils.loadImage
import com.dorbetia.live.base.utils.setAntiShakeListener
import com.dorbetia.live.base.widget.dialog.DorbetiaDialog
import com.dorbetia.live.base.widget.refresh.ZpRefreshFooter
import com.dorbetia.live.base.widget.refresh.ZpRefreshHeader
import com.dorbetia.live.base.zpbaseui.widget.CommonStateLayout
import com.dorbetia.music.MusicDataRefresher
import com.dorbetia.music.MusicHelper
import com.dorbetia.music.MusicPlayerEntrySource
import com.dorbetia.music.impl.databinding.ActivityFavorateMusicBinding
import com.dorbetia.music.impl.databinding.ItemMusicFavoriteBinding
import com.dorbetia.music.player.MusicPlayerActivityV2
import com.dorbetia.network.api.AudioBaseItem
import com.dorbetia.sawa.base.extension.getColorGlobal
import com.dorbetia.sawa.base.extension.getString2
import com.dorbetia.sawa.base.extension.toGone
import com.dorbetia.sawa.base.extension.toVisible
import com.drakeet.multitype.ItemViewBinder
import com.dorbetia.resource.R
import com.dorbetia.base.library.R as BaseR

class FavoriteMusicActivity : RTLSupportActivity() {

    /**
     * Accessing binding for the first time also calls setContentView. Because initView touches
     * binding first, that access is what installs the layout. NONE mode assumes access only from
     * the main thread.
     */
    internal val binding: ActivityFavorateMusicBinding by lazy(LazyThreadSafetyMode.NONE) {
        ActivityFavorateMusicBinding.inflate(layoutInflater).also {
            setContentView(it.root)
        }
    }
    /**
     * Tags the view model with a fixed source label before any request is made.
     */
    internal val viewModel: FavoriteViewModel by lazy {
        FavoriteViewModel().apply {
            source = "音乐收藏页"
        }
    }
    internal val musicAdapter = DiffMultiTypeAdapter()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initView()
        observe()
        // Runs after observe so the first result already has an observer. autoRefresh fires the
        // refresh listener, which calls refreshMusic.
        binding.refreshLayout.autoRefresh()
    }

    private fun initView() {
        binding.zpuiNavigation
            .title(getString(R.string.live2_music_favorite_title))
            .titleTextSize(20f)
            .titleColor(getColorGlobal(BaseR.color.T_100))
        binding.zpuiNavigation.startIcon { finish() }

        binding.refreshLayout.apply {
            setRefreshHeader { ZpRefreshHeader(context) }
            setLoadMoreFooter { ZpRefreshFooter(context) }
            setEnableRefresh(true)
            setEnableLoadMore(true)
            setOnLoadMoreListener { viewModel.loadMoreMusic() }
            setOnRefreshListener { viewModel.refreshMusic() }
        }

        // Rows are diffed by MusicDiffImpl. The binder's remove and click callbacks route back
        // into this activity's dialog and player navigation.
        musicAdapter.registerDiffType(
            AudioBaseItem::class.java,
            MusicDiffImpl(),
            MusicViewBinder(
                itemRemove = {
                    showRemoveDialog(it)
                },
                itemClick = {
                    gotoMusicActivity(it)
                }
            )
        )
        binding.recyclerView.apply {
            layoutManager = LinearLayoutManager(this@FavoriteMusicActivity)
            adapter = musicAdapter
            // Change animations are off, so an entry updated in place is redrawn without a
            // cross-fade flash.
            itemAnimator = DefaultItemAnimator().apply {
                supportsChangeAnimations = false
            }
        }
    }

    private fun showRemoveDialog(data: AudioBaseItem) {
        // The {songTitle} placeholder is filled with the item name. Only the positive button
        // removes the item, and cancelling leaves the list untouched.
        DorbetiaDialog.Builder(
            context = context,
            content = getString2(
                R.string.live2_music_confirm_remove_fav,
                "{songTitle}" to data.name
            ),
            positiveText = getString(R.string.live_base_ok),
            negativeText = getString(R.string.live_base_cancel),
            onPositive = object : DorbetiaDialog.SingleButtonCallback {
                override fun onClick(dialog: DorbetiaDialog, which: DialogAction) {
                    viewModel.removeItem(data)
                }
            },
            contentGravity = 0
        ).show()
    }

    private fun observe() {
        viewModel.favorites.observeState(this) {
            onSuccess {
                // An empty result shows the no-content state without clearing the adapter, so
                // earlier rows stay in it behind the state layout.
                if (it.isEmpty()) {
                    binding.layoutState.setState(
                        CommonStateLayout.State.NoContentState(
                            text = getString(R.string.live2_music_favorite_empty)
                        )
                    )
                } else {
                    musicAdapter.setItems(it)
                    binding.layoutState.setState(CommonStateLayout.State.ContentState)
                }
                // Ends the refresh or load-more animation. When hasMore is false, the footer is
                // also forced into its no-more-data state so further load-more gestures stop.
                binding.refreshLayout.finish(viewModel.hasMore())
                if (!viewModel.hasMore()) {
                    binding.refreshLayout.forceFinishLoadMoreWithNoMoreData()
                }
            }
            onError {
                binding.refreshLayout.finish()
                // A failed load-more keeps the rows already shown. Only a failed refresh replaces
                // them with the no-network state.
                if (!viewModel.isLoadMore()) {
                    binding.layoutState.setState(CommonStateLayout.State.NoNetworkState())
                }
            }
        }
        viewModel.removeMusic.observeState(this) {
            onSuccess {
                Toasty.showLong(
                    getString2(
                        R.string.live2_music_favorite_remove_success,
                        "{music}" to it.name
                    )
                )
            }
            // Shows the shared loading indicator while a removal request is in flight.
            onLoading(this@FavoriteMusicActivity.getOnLoadingAction())
            onError {
                Toasty.showLong(getString(R.string.live_network_request_error))
            }
        }
        // Swap in refreshed copies of favorites matched by id, posting only when something changed
        MusicDataRefresher.refreshAudioItemLiveData.observe(this) {
            // Nothing is loaded yet, so there is nothing to patch.
            val oldItems = viewModel.favorites.value ?: return@observe
            var isChanged = false
            // Example: old [A1, B1, C1] and refreshed [B2] give [A1, B2, C1]. The zip counts one
            // differing pair, so the list is posted. If B2 equals B1, the count is 0 and nothing
            // is posted.
            val newItems = oldItems.map { old ->
                it.find { new -> new.id == old.id } ?: old
            }.also { newList ->
                isChanged = newList.zip(oldItems).count { it.first != it.second } > 0
            }
            if (isChanged) {
                // Re-emits the patched list through favorites so the diff adapter rebinds only the
                // changed rows.
                viewModel.favorites.postValue(newItems)
            }
        }
    }

    fun gotoMusicActivity(item: AudioBaseItem) {
        // Disabled entries only show a toast and never open the player.
        if (item.isDisabled) {
            Toasty.showLong(getString(R.string.live2_music_disable))
            return
        }

        // Passes the whole current favorites list, which may be null if nothing has loaded, plus a
        // load-more helper so the player can page further through favorites.
        MusicPlayerActivityV2.start(
            context = context,
            source = MusicPlayerEntrySource.FAVORITE,
            title = getString(R.string.live2_music_favorite_title),
            list = viewModel.favorites.value,
            item = item,
            loadMoreListener = viewModel.newLoadMoreHelper()
        )
    }

    class MusicDiffImpl : DiffUtil.ItemCallback<AudioBaseItem>() {
        override fun areItemsTheSame(oldItem: AudioBaseItem, newItem: AudioBaseItem): Boolean {
            // Row identity is the id alone, so a refreshed copy of the same song is treated as a
            // change to the existing row, not a new row.
            return oldItem.id == newItem.id
        }

        override fun areContentsTheSame(oldItem: AudioBaseItem, newItem: AudioBaseItem): Boolean {
            // Content comparison relies on AudioBaseItem's equals. When it returns false, the row
            // is rebound.
            return oldItem == newItem
        }
    }

    class MusicViewBinder(
        private val itemRemove: (AudioBaseItem) -> Unit,
        private val itemClick: (AudioBaseItem) -> Unit
    ) : ItemViewBinder<AudioBaseItem, MusicItemViewHolder>() {
        override fun onBindViewHolder(holder: MusicItemViewHolder, item: AudioBaseItem) {
            holder.setup(item)
            // Listeners are set again on every bind so a recycled holder acts on its current item,
            // not the one it showed before.
            holder.binding.removeIcon.setAntiShakeListener {
                itemRemove(item)
            }
            holder.binding.root.setAntiShakeListener {
                itemClick(item)
            }
        }

        override fun onCreateViewHolder(
            inflater: LayoutInflater,
            parent: ViewGroup
        ): MusicItemViewHolder {
            // Inflates with the parent's context and ignores the supplied inflater.
            val binding = ItemMusicFavoriteBinding.inflate(
                LayoutInflater.from(parent.context), parent, false
            )
            return MusicItemViewHolder(binding)
        }
    }

    class MusicItemViewHolder(
        val binding: ItemMusicFavoriteBinding
    ) : RecyclerView.ViewHolder(binding.root) {

        fun setup(data: AudioBaseItem) {
            binding.musicIcon.loadImage(data.cover, com.dorbetia.music.impl.R.drawable.ic_music_list_default_cover, Request.none)
            binding.musicName.text = data.name
            binding.musicArtistName.text = MusicHelper.getFmtArtist(data.singers)
            MusicHelper.buildPublishList(binding.musicPublishList, data)

            // Takes every direct child of the row root except the disable tip and the remove icon,
            // so a disabled entry can still be removed at full opacity.
            val disableStatusViews = binding.root.getChildren().filter {
                it != binding.disableTips && it != binding.removeIcon
            }
            // Both branches set alpha and visibility explicitly because holders are recycled.
            // Otherwise a disabled row's dimming would carry over to an enabled item.
            if (data.isDisabled) {
                disableStatusViews.forEach {
                    it.alpha = 0.4f
                }
                binding.disableTips.toVisible()
            } else {
                binding.disableTips.toGone()
                disableStatusViews.forEach {
                    it.alpha = 1f
                }
            }
        }
    }
}

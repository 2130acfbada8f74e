/*
 * Shows one user's published music tracks as a paged list on a profile tab, with
 * ProfileMusicTabModel fetching the pages. The arguments written by newInstance supply the account
 * id, the self flag and the nickname, and the lazy fields read them back. onViewCreated registers
 * the row binder, wires load-more and observes the model's musicData state to switch between the
 * loading, content, empty and no-network panels, then starts the first fetch. Row taps open the
 * player with the current list, while favorite and download taps pass a login check before
 * reaching the model; download state from MusicDownloadMgr is sent to the model so the row icons
 * can follow it.
 */
package com.dorbetia.music.profile

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.dorbetia.android.utils.dp
import com.dorbetia.common.diff.DiffMultiTypeAdapter
import com.dorbetia.common.onLoadingAction
import com.dorbetia.image.request.Request
import com.dorbetia.live.base.ext.FragmentViewBindingDelegate
import com.dorbetia.live.base.fragment.BaseFragment
import com.dorbetia.live.base.utils.language.MultiLanguage
import com.dorbetia.live.base.utils.login.LiveCheckLoginUtils
import com.dorbetia.live.base.utils.loadImage
import com.dorbetia.live.base.utils.setAntiShakeListener
import com.dorbetia.live.base.widget.refresh.ZpRefreshFooter
import com.dorbetia.live.base.zpbaseui.widget.CommonStateLayout
import com.dorbetia.music.MusicHelper
import com.dorbetia.music.MusicPlayerEntrySource
import com.dorbetia.music.download.MusicDownloadMgr
import com.dorbetia.music.impl.databinding.FragmentProfileMusicTabBinding
import com.dorbetia.music.impl.databinding.ViewHolderProfileMusicItemBinding
import com.dorbetia.music.player.MusicPlayerActivityV2
import com.dorbetia.network.api.AudioBaseItem
import com.dorbetia.resource.R
import com.dorbetia.sawa.base.extension.getString2
import com.dorbetia.sawa.base.extension.setMarginBottom
import com.drakeet.multitype.ItemViewBinder

class ProfileMusicTabFragment : BaseFragment() {

    /**
     * Inflates with the fragment's own layoutInflater and no parent; onCreateView just returns the
     * root of this binding.
     */
    internal val binding: FragmentProfileMusicTabBinding by FragmentViewBindingDelegate(this) {
        FragmentProfileMusicTabBinding.inflate(layoutInflater)
    }
    internal val musicAdapter = DiffMultiTypeAdapter()
    internal val viewModel by lazy { ProfileMusicTabModel() }
    /**
     * With no argument this falls back to an empty string, and onViewCreated then shows the empty
     * panel without calling the model.
     */
    private val accountId: String by lazy { arguments?.getString("account_id") ?: "" }
    /**
     * Comparing to true turns a missing bundle (null) into false.
     */
    private val isSelf: Boolean by lazy { arguments?.getBoolean("is_self") == true }
    /**
     * Used both in the other-user empty text and as the player title.
     */
    private val nickname: String by lazy { arguments?.getString(ACCOUNT_NICKNAME, "") ?: "" }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewModel.source = "个人页音乐Tab"
        if (isSelf) {
            // The extra bottom margin is applied only on the user's own profile.
            binding.refreshLayout.setMarginBottom(69.dp)
        }
        binding.layoutState.setLayout(CommonStateLayout.Layout(50.dp, 0, 0f))
        binding.layoutState.showState()
        // The favorite and download lambdas call the model only when checkLogin returns true, so a
        // logged-out tap reaches the model for neither action.
        musicAdapter.registerDiffType(
            ProfileMusicTabModel.MusicData::class.java,
            MusicDiffImpl(),
            MusicItemViewBinder(
                itemClick = ::onItemClick,
                favorite = {
                    if (LiveCheckLoginUtils.checkLogin(context, "个人主页音乐Tab-收藏")) {
                        viewModel.favorite(it)
                    }
                },
                download = {
                    if (LiveCheckLoginUtils.checkLogin(context, "个人主页音乐Tab-下载")) {
                        viewModel.download(it)
                    }
                }
            )
        )
        binding.refreshLayout.apply {
            setLoadMoreFooter { ZpRefreshFooter(context) }
            // Pull-to-refresh is off; the only way to fetch again is load-more, which pages by the
            // same accountId.
            setEnableRefresh(false)
            setEnableLoadMore(true)
            setOnLoadMoreListener {
                viewModel.loadMore(accountId)
            }
        }
        binding.recyclerView.apply {
            layoutManager = LinearLayoutManager(context)
            adapter = musicAdapter
            // Change animations are off, so rebinding a row after its favorite or download state
            // changes does not crossfade it.
            itemAnimator = DefaultItemAnimator().apply { supportsChangeAnimations = false }
        }
        viewModel.musicData.observeState(viewLifecycleOwner) {
            onLoading {
                // The full-panel loading state is shown only for the first page; during load-more
                // the footer shows progress instead.
                if (!viewModel.isLoadMore) onLoadingAction(it)
            }
            onSuccess {
                // Each success delivers the whole list, not just the new page, and the diff
                // adapter works out what changed. An empty first result shows the empty panel.
                if (it.isNotEmpty()) {
                    binding.layoutState.setState(CommonStateLayout.State.ContentState)
                    musicAdapter.setItems(it)
                } else {
                    setEmptyPanel()
                }
                // When the model reports no more pages, the footer is also forced into its
                // no-more-data state so further load-more calls stop.
                binding.refreshLayout.finish(viewModel.isHasMore())
                if (!viewModel.isHasMore()) {
                    binding.refreshLayout.forceFinishLoadMoreWithNoMoreData()
                }
            }
            onError {
                binding.refreshLayout.finish()
                // A failed later page keeps the rows already shown; only a failed first page
                // replaces them with the no-network panel.
                if (!viewModel.isLoadMore) binding.layoutState.setState(CommonStateLayout.State.NoNetworkState())
            }
        }
        if (accountId.isEmpty()) {
            setEmptyPanel()
        } else {
            viewModel.refreshData(accountId)
        }
        // Each download state change is forwarded by track id so the model can update the matching
        // row's download flag.
        MusicDownloadMgr.downloadStateLiveData.observe(viewLifecycleOwner) {
            viewModel.onDownloadStatusChanged(it.id, it.state)
        }
    }

    fun setEmptyPanel() {
        // The own-profile text is used as is; for another user the nickname replaces the
        // {username} placeholder before the text goes through MultiLanguage.rtl.
        val content = if (isSelf) getString(R.string.live2_music_empty_publish) else
            getString2(R.string.live2_music_user_publish_empty, "{username}" to nickname)
        binding.layoutState.setState(
            CommonStateLayout.State.NoContentState(text = MultiLanguage.rtl(content))
        )
    }

    /**
     * The player gets the current rows mapped to their AudioBaseItem, which is null if no data has
     * arrived yet. It also gets a load-more helper for this account, so it can fetch further pages
     * by itself.
     */
    fun onItemClick(item: AudioBaseItem) {
        MusicPlayerActivityV2.start(
            requireContext(),
            MusicPlayerEntrySource.PROFILE,
            title = nickname,
            list = viewModel.musicData.value?.map { it.item },
            item = item,
            loadMoreListener = viewModel.newLoadMoreHelper(accountId)
        )
    }

    class MusicDiffImpl : DiffUtil.ItemCallback<ProfileMusicTabModel.MusicData>() {
        override fun areItemsTheSame(
            oldItem: ProfileMusicTabModel.MusicData,
            newItem: ProfileMusicTabModel.MusicData
        ): Boolean {
            // Rows are treated as the same track when their item ids match, even if other fields
            // differ.
            return oldItem.item.id == newItem.item.id
        }

        override fun areContentsTheSame(
            oldItem: ProfileMusicTabModel.MusicData,
            newItem: ProfileMusicTabModel.MusicData
        ): Boolean {
            // Content equality relies on MusicData's equals, so a favorite or download change
            // causes a rebind only if equals compares those fields.
            return oldItem == newItem
        }

    }

    class MusicItemViewBinder(
        val itemClick: (AudioBaseItem) -> Unit,
        val favorite: (AudioBaseItem) -> Unit,
        val download: (AudioBaseItem) -> Unit
    ) : ItemViewBinder<ProfileMusicTabModel.MusicData, MusicItemViewHolder>() {
        override fun onCreateViewHolder(
            inflater: LayoutInflater,
            parent: ViewGroup
        ): MusicItemViewHolder {
            val binding = ViewHolderProfileMusicItemBinding.inflate(inflater, parent, false)
            return MusicItemViewHolder(binding)
        }

        override fun onBindViewHolder(
            holder: MusicItemViewHolder,
            item: ProfileMusicTabModel.MusicData
        ) {
            holder.setup(item)
            // The listeners are reset on every bind and capture the item being bound, so a
            // recycled holder acts on its current track. The heartbeat animation plays after the
            // callback whether or not the login check passed.
            holder.binding.favoriteIcon.setAntiShakeListener {
                favorite(item.item)
                MusicHelper.heartbeatAnimation(it)
            }
            holder.binding.downloadIcon.setAntiShakeListener {
                download(item.item)
                MusicHelper.heartbeatAnimation(it)
            }
            holder.binding.root.setAntiShakeListener {
                itemClick(item.item)
            }
        }
    }

    class MusicItemViewHolder(
        val binding: ViewHolderProfileMusicItemBinding
    ) : RecyclerView.ViewHolder(binding.root) {

        fun setup(data: ProfileMusicTabModel.MusicData) {
            val item = data.item
            binding.musicIcon.loadImage(
                item.cover,
                com.dorbetia.music.impl.R.drawable.ic_music_list_default_cover,
                Request.none
            )
            binding.musicName.text = item.name
            binding.musicArtistName.text = MusicHelper.getFmtArtist(item.singers)
            binding.favoriteCount.text = MusicHelper.getFmtCount(item.collectCount)
            binding.downloadCount.text = MusicHelper.getFmtCount(item.downloadCount)
            // The favorite icon reads isCollected from the track itself, while the download icon
            // below reads the isDownload flag on the MusicData wrapper.
            binding.favoriteIcon.setImageResource(
                if (item.isCollected) com.dorbetia.music.impl.R.drawable.music_favorite_select_icon
                else com.dorbetia.music.impl.R.drawable.music_favorite_icon
            )
            if (data.isDownload) {
                binding.downloadIcon.setImageResource(com.dorbetia.music.impl.R.drawable.music_download_finish_icon)
            } else {
                binding.downloadIcon.setImageResource(com.dorbetia.music.impl.R.drawable.music_download_icon)
            }
        }
    }

    companion object {
        const val ACCOUNT_NICKNAME = "nickname"

        /**
         * The bundle keys must match the ones the lazy fields read: "account_id", "is_self" and
         * ACCOUNT_NICKNAME.
         */
        fun newInstance(accountId: String, isSelf: Boolean, nickname: String) =
            ProfileMusicTabFragment().apply {
                arguments = Bundle().apply {
                    putString("account_id", accountId)
                    putBoolean("is_self", isSelf)
                    putString(ACCOUNT_NICKNAME, nickname)
                }
            }

    }
}

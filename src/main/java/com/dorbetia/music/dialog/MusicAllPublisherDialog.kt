/*
 * Shows a fixed-height bottom dialog listing the accounts that published one piece of music, with
 * each row opening a profile or toggling a follow. `newInstance` stores the music id in the
 * arguments, and the lazy `musicId` reads it back. `initView` registers the row binder and diff
 * callback on `DiffMultiTypeAdapter`, attaches it to the RecyclerView and asks
 * `MusicPublisherViewModel` to load publishers. `bindListener` maps that load state onto
 * `CommonStateLayout` and feeds the rows to the adapter. Successful follow results from
 * `FollowViewModel` are passed to `changeFollowed` with the account id.
 */
package com.dorbetia.music.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.dorbetia.android.utils.Toasty
import com.dorbetia.android.utils.dp
import com.dorbetia.app.api.IAppUiService
import com.dorbetia.app.api.profile.ProfileTab
import com.dorbetia.base.service.ServiceProviders
import com.dorbetia.common.diff.DiffMultiTypeAdapter
import com.dorbetia.common.onLoadingAction
import com.dorbetia.live.base.ext.viewBinding
import com.dorbetia.live.base.utils.loadImage
import com.dorbetia.live.base.utils.login.LiveCheckLoginUtils
import com.dorbetia.live.base.utils.setAntiShakeListener
import com.dorbetia.live.base.viewmodel.FollowViewModel
import com.dorbetia.live.base.widget.dialog.BaseBottomDialogFragment
import com.dorbetia.live.base.zpbaseui.widget.CommonStateLayout
import com.dorbetia.music.impl.databinding.DialogMusicAllPublisherBinding
import com.dorbetia.music.impl.databinding.ItemMusicPublisherBinding
import com.dorbetia.network.api.AudioPublishAccountItem
import com.dorbetia.network.api.RoomInvisibilityTypeEnum
import com.dorbetia.resource.R
import com.dorbetia.sawa.base.extension.getColorGlobal
import com.dorbetia.sawa.base.extension.getString
import com.dorbetia.sawa.base.extension.getStringGlobal
import com.drakeet.multitype.ItemViewBinder

class MusicAllPublisherDialog : BaseBottomDialogFragment() {

    private val binding: DialogMusicAllPublisherBinding by viewBinding()
    private val publishAdapter = DiffMultiTypeAdapter()
    private val viewModel: MusicPublisherViewModel by viewModels()
    private val followViewModel: FollowViewModel by viewModels()

    /**
     * Falls back to 0 when the dialog has no arguments; being lazy, the argument is read once, on
     * first use after `newInstance` has set it.
     */
    private val musicId: Int by lazy {
        arguments?.getInt("music_id") ?: 0
    }

    override fun dialogHeight(): Int {
        return 360.dp
    }

    /**
     * The inflater and container are not used; the view comes from the `viewBinding()` delegate.
     */
    override fun onViewBinding(inflater: LayoutInflater, container: ViewGroup?): ViewBinding {
        return binding
    }

    override fun initView() {
        binding.navigationBar.apply {
            title(R.string.live2_music_publisher)
            startIcon(com.dorbetia.resource.R.drawable.ic_common_close) {
                dismissAllowingStateLoss()
            }
        }
        // The click rule matches the follow-button rule in `setup`: a profile opens for the user's
        // own row or any account whose invisibility type is not ACCOUNT, and other rows only show
        // a toast.
        publishAdapter.registerDiffType(
            AudioPublishAccountItem::class.java,
            DiffCallback(),
            PublishViewBinder(itemClick = {
                if (it.isSelf || it.getInvisibilityType() != RoomInvisibilityTypeEnum.ACCOUNT) {
                    // If no `IAppUiService` is registered, `getService` yields null and the tap
                    // does nothing.
                    ServiceProviders.getService(IAppUiService::class.java)?.start(
                        context = requireContext(),
                        liveAccountId = it.id,
                        isSelf = it.isSelf,
                        profileTab = ProfileTab.Music
                    )
                } else {
                    Toasty.showShort(getStringGlobal(R.string.live_toast_user_open_invisibility))
                }
            }, followAction = {
                if (LiveCheckLoginUtils.checkLogin(context = context, from = "歌曲发布者弹窗-关注")) {
                    // `isCancel` takes the current `isFollowed`, so tapping a followed row
                    // unfollows and tapping an unfollowed row follows; nothing is sent unless
                    // `checkLogin` returns true.
                    followViewModel.followCompat(accountId = it.id, isCancel = it.isFollowed)
                }
            })
        )
        binding.recyclerView.apply {
            layoutManager = LinearLayoutManager(context)
            adapter = publishAdapter
            // With change animations off, a row whose content changed, such as its follow state,
            // is rebound in place without a crossfade.
            itemAnimator = DefaultItemAnimator().apply {
                supportsChangeAnimations = false
            }
        }
        // Loads publishers for `musicId`, which is 0 when no argument was supplied.
        viewModel.refreshPublish(musicId)
    }

    override fun bindListener() {
        viewModel.publishLiveData.observeState(viewLifecycleOwner) {
            onLoading(onLoadingAction)
            onSuccess {
                // An empty result switches to the no-content state without calling `setItems`, so
                // the adapter keeps whatever rows it already had.
                if (it.isEmpty()) {
                    binding.state.setState(CommonStateLayout.State.NoContentState())
                } else {
                    binding.state.setState(CommonStateLayout.State.ContentState)
                    publishAdapter.setItems(it)
                }
            }
            onError {
                // Every failure shows the no-network state, whatever its cause.
                binding.state.setState(CommonStateLayout.State.NoNetworkState())
            }
        }

        // Observed with the fragment as owner rather than `viewLifecycleOwner`; only loading and
        // success are handled, so a failed follow changes no row.
        followViewModel.followAccountLiveData.observeState(this) {
            onLoading(onLoadingAction)
            onSuccess { followAccount ->
                viewModel.changeFollowed(followAccount.accountId)
            }
        }
    }

    /**
     * Rows are matched by account `id`, and contents by `equals`, so a row whose follow flag
     * changed is rebound.
     */
    class DiffCallback : DiffUtil.ItemCallback<AudioPublishAccountItem>() {
        override fun areItemsTheSame(
            oldItem: AudioPublishAccountItem,
            newItem: AudioPublishAccountItem
        ): Boolean {
            return oldItem.id == newItem.id
        }

        override fun areContentsTheSame(
            oldItem: AudioPublishAccountItem,
            newItem: AudioPublishAccountItem
        ): Boolean {
            return oldItem == newItem
        }
    }

    class PublishViewBinder(
        val itemClick: (item: AudioPublishAccountItem) -> Unit,
        val followAction: (item: AudioPublishAccountItem) -> Unit
    ) : ItemViewBinder<AudioPublishAccountItem, PublishViewHolder>() {
        override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): PublishViewHolder {
            return PublishViewHolder(ItemMusicPublisherBinding.inflate(inflater, parent, false))
        }

        /**
         * Listeners are set again on every bind, and each captures the item just bound, so a
         * recycled holder acts on its current row.
         */
        override fun onBindViewHolder(holder: PublishViewHolder, item: AudioPublishAccountItem) {
            holder.setup(item)
            holder.binding.root.setAntiShakeListener {
                itemClick(item)
            }
            holder.binding.followButton.setAntiShakeListener {
                followAction(item)
            }
        }
    }

    class PublishViewHolder(val binding: ItemMusicPublisherBinding) : RecyclerView.ViewHolder(binding.root) {

        fun setup(data: AudioPublishAccountItem) {
            binding.imageIcon.loadImage(data.icon)
            binding.publishName.text = data.name
            // For example, the user's own row, or an account whose invisibility type is ACCOUNT,
            // hides the button and so cannot be followed from here.
            binding.followButton.visibility =
                if (!data.isSelf && data.getInvisibilityType() != RoomInvisibilityTypeEnum.ACCOUNT) View.VISIBLE else View.GONE
            // Followed rows get the followed label and the disabled color, and unfollowed rows get
            // the follow label and the brand color.
            if (data.isFollowed) {
                binding.followText.text = getString(R.string.live_his_followed)
                binding.followButton.setBackgroundColor(getColorGlobal(com.dorbetia.base.library.R.color.B_disable))
            } else {
                binding.followText.text = getString(R.string.live_his_follow)
                binding.followButton.setBackgroundColor(getColorGlobal(com.dorbetia.base.library.R.color.B_brand1_nor))
            }
        }
    }

    companion object {
        /**
         * Stores the id under "music_id", the same key `musicId` reads.
         */
        fun newInstance(musicId: Int): MusicAllPublisherDialog {
            return MusicAllPublisherDialog().apply {
                arguments = Bundle().apply {
                    putInt("music_id", musicId)
                }
            }
        }
    }
}

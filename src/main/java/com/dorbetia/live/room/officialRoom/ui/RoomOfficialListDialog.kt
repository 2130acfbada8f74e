/*
 * Shows the official channel's program list as an undimmed, full-screen dialog with a side panel,
 * filled from OfficialChannelManager's shared LiveData and theme config. show() puts the anchor
 * flag and room id into the arguments, and onCreate reads them back. initView sizes the panel from
 * the screen width and fills it from the list already cached in the manager. observe then replaces
 * the list on each later emission without scrolling again. Pull-to-refresh and each follow result
 * ask the manager to fetch again, and either a new list or an error stops the refresh spinner.
 */
package com.dorbetia.live.room.officialRoom.ui

import android.app.Activity
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.viewModels
import androidx.live.lifecycle.DefaultObserver
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.dorbetia.android.utils.Toasty
import com.dorbetia.android.utils.getDp
import com.dorbetia.base.utils.GlobalDirectionUtil
import com.dorbetia.film.R
import com.dorbetia.live.base.share.ShareBridge
import com.dorbetia.live.base.utils.DivideDecoration
import com.dorbetia.live.base.utils.getScreenWidth
import com.dorbetia.live.base.utils.loadImage
import com.dorbetia.live.base.widget.dialog.FullScreenDialogFragment2
import com.dorbetia.live.base.utils.login.LiveCheckLoginUtils
import com.dorbetia.live.dao.LiveDAO
import com.dorbetia.live.helper.FollowHelper
import com.dorbetia.live.official.databinding.ListOfficialRoomBinding
import com.dorbetia.live.official.replay.LiveReplayActivity
import com.dorbetia.live.room.officialRoom.OfficialChannelManager
import com.dorbetia.live.room.officialRoom.bean.OfficialShowItem
import com.dorbetia.live.room.officialRoom.bean.OfficialShowListInfo
import com.dorbetia.live.room.officialRoom.ui.adapter.OfficialShowAdapter
import com.dorbetia.live.official.adapter.OfficialThemeUtil
import com.dorbetia.live.share.ShareSaUtils
import com.dorbetia.live.viewmodel.LiveViewModel
import com.dorbetia.live.widget.dialog.UserCardDialog
import com.dorbetia.sawa.base.extension.getMarginLayoutParams

class RoomOfficialListDialog: FullScreenDialogFragment2<ListOfficialRoomBinding>() {
    private var isAnchor = false
    private var roomId = 0
    private val adapter = OfficialShowAdapter()
    /**
     * Receives every scroll-state change of the list; the host can set it on the instance that
     * show() returns.
     */
    var callback: Callback? = null
    private val liveViewModel: LiveViewModel by viewModels()
    interface Callback {
        fun onScrollStateChanged(newState: Int)
    }

    companion object {
        /**
         * The dialog is returned so the caller can attach a callback; withStatusBar is put in the
         * arguments but is not read anywhere in this class.
         */
        fun show(fm: FragmentManager, isAnchor: Boolean, roomId: Int, withStatusBar: Boolean = true): RoomOfficialListDialog {
            val bundle = Bundle()
            bundle.putBoolean("isAnchor", isAnchor)
            bundle.putInt("roomId", roomId)
            bundle.putBoolean("withStatusBar",withStatusBar)
            val dialog = RoomOfficialListDialog()
            dialog.arguments = bundle
            dialog.show(fm, "RoomOfficialListDialog")
            return dialog
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Missing arguments fall back to an empty bundle, which leaves isAnchor false and roomId
        // 0.
        val args = arguments ?: Bundle()
        isAnchor = args.getBoolean("isAnchor")
        roomId = args.getInt("roomId")
    }

    override fun onViewBinding(inflater: LayoutInflater, container: ViewGroup): ListOfficialRoomBinding {
        return ListOfficialRoomBinding.inflate(inflater, container, false)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        val window = dialog?.window ?: return
        // A dim of zero keeps the room behind the panel fully visible; the slide animation follows
        // the layout direction.
        window.setDimAmount(0.0f)
        if(GlobalDirectionUtil.isRtl()) {
            window.setWindowAnimations(R.style.PlaylistDialogRTLAnimation)
        }else{
            window.setWindowAnimations(R.style.PlaylistDialogLTRAnimation)
        }


    }

    override fun initView() {
        adapter.isAnchor = isAnchor
        // The first fill passes isRefresh = false so it may scroll to the live program; it runs
        // before the null-context return below.
        OfficialChannelManager.showListInfoLiveData.value?.let { info ->
            updateData(info, false)
        }
        val context = context ?: return
        // The panel takes this fraction of the screen width, e.g. 1080 px gives 495 px.
        val llWidth = (getScreenWidth() * 0.45833334f).toInt()
        binding.llOfficialRoomList.layoutParams.width = llWidth
        // The header height scales with the panel width by (175 - 73) / 165, e.g. 495 * 102 / 165
        // = 306 px.
        binding.flTop.layoutParams.height = (llWidth * (175 - 73) / 165f).toInt()
        binding.flTop.requestLayout()
        initWrap()
        binding.recyclerView.layoutManager = LinearLayoutManager(context)
        binding.recyclerView.adapter = adapter
        binding.recyclerView.addItemDecoration(DivideDecoration(0.getDp(), true))
        binding.recyclerView.addOnScrollListener(object: RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                callback?.onScrollStateChanged(newState)
            }
        })
        adapter.listener = object: OfficialShowAdapter.OnItemClickListener {
            override fun onAvatarClick(item: OfficialShowItem) {
                UserCardDialog(context, item.accountId, roomId, from = "").show()
            }

            override fun onFollowClick(item: OfficialShowItem) {
                // A user who is not logged in gets no follow request.
                if (!LiveCheckLoginUtils.checkLogin(context, "官方频道房间节目列表#点击关注")) {
                    return
                }
                FollowHelper.follow(item.accountId, roomId, "OfficialShowList", liveViewModel)
            }

            override fun onReplayClick(item: OfficialShowItem) {
                // The replay screen is started, then the host is finished only if the context is
                // an Activity.
                LiveReplayActivity.start(context, item.roomId, item.replayUrl, roomId)
                (context as? Activity)?.finish()
            }

            override fun onShareClick(item: OfficialShowItem) {
                if (item.image.isNotEmpty()) {
                    showShareDialog(item.image)
                }
            }

        }
        // The pack-up icon is mirrored in left-to-right layouts, so it points the other way than
        // in RTL.
        if(GlobalDirectionUtil.isLTR()) {
            binding.flPackUp.scaleX = -1f
        } else {
            binding.flPackUp.scaleX = 1f
        }
        // The multiplication runs before the integer division so the margin is not truncated, e.g.
        // 1080 * 140 / 360 = 420 px.
        binding.flPackUp.getMarginLayoutParams().topMargin = getScreenWidth() * 140 / 360

    }

    override fun bindListener() {
        binding.refreshLayout.setOnRefreshListener {
            OfficialChannelManager.getOfficialChannelInfo("room list refresh")
        }
        binding.flPackUp.setOnClickListener {
            dismissAllowingStateLoss()

        }
        // Tapping anywhere on the root that no child consumes closes the dialog.
        binding.root.setOnClickListener {
            dismissAllowingStateLoss()
        }
        binding.flTop.setOnClickListener {
            // The banner shares only when the manager has a non-empty share image.
            OfficialChannelManager.getOfficialShareShowImage().takeIf { it.isNotEmpty() }?.let { image ->
                showShareDialog(image)
            }
        }

    }

    override fun observe() {
        super.observe()
        // The spinner stops on every emission, including null, but only a non-null list replaces
        // the items.
        OfficialChannelManager.showListInfoLiveData.observe(viewLifecycleOwner, DefaultObserver { info ->
            binding.refreshLayout.isRefreshing = false
            if (info == null) return@DefaultObserver
            updateData(info, true)
        })

        // An error only stops the spinner and keeps the current items.
        OfficialChannelManager.officialViewModel.errorLiveData.observe(viewLifecycleOwner, DefaultObserver { error ->
            binding.refreshLayout.isRefreshing = false
        })

        // The toast depends on isInBlack. The matching row is updated at once, then the whole list
        // is fetched again. Any exception thrown here is printed rather than propagated.
        liveViewModel.followLiveData.observe(viewLifecycleOwner, DefaultObserver { result ->
            try {
                if (result.isInBlack) {
                    Toasty.showShort(com.dorbetia.resource.R.string.live_remove_black_list_tips_2)
                } else {
                    Toasty.showShort(com.dorbetia.resource.R.string.live_follow_success)
                }
                adapter.updateItemFollow(result.accountId) // 刷新单个item数据
                OfficialChannelManager.getOfficialChannelInfo("follow liveData")
            } catch (e: Exception) {
                e.printStackTrace()
            }
        })

    }


    /**
     * The theme and header are applied again on every update, so config changes show up along with
     * new data.
     */
    private fun updateData(info: OfficialShowListInfo, isRefresh: Boolean) {
        initWrap()
        val index = info.livingIndex
        adapter.setItems(info.items)
        // 是否存在直播节目，滚动到该直播节目所在位置
        if (index >= 2 && !isRefresh) {
            // This scroll runs only on the first fill and only when livingIndex is 2 or more. It
            // lands one row above the live program, e.g. index 5 scrolls to position 4. Indexes 0
            // or 1, or negative ones, leave the list at the top.
            binding.recyclerView.scrollToPosition(index - 1)
        }
    }

    private fun initWrap() {
        val theme = OfficialThemeUtil.parse(OfficialChannelManager.getConfig())
        binding.llOfficialRoomList.setBackgroundColor(theme.listColor)
        // The fold icon is replaced only by a value starting with "http"; otherwise the layout's
        // own icon stays.
        if (theme.foldIcon.startsWith("http")) {
            binding.flPackUp.loadImage(theme.foldIcon)
        }
        binding.ivIcon.loadImage(theme.bgImage)
        binding.tvDesc.text = OfficialChannelManager.getOfficialDesc()
        // The top share icon is removed when either image is empty. When sharing is unavailable it
        // turns INVISIBLE, so its space is kept.
        if (OfficialChannelManager.getOfficialShareShowImage().isEmpty() || theme.bannerShareImg.isEmpty()) {
            binding.ivTopShare.visibility = View.GONE
        } else {
            binding.ivTopShare.loadImage(theme.bannerShareImg)
            binding.ivTopShare.visibility = if (ShareBridge.canShare()) View.VISIBLE else View.INVISIBLE
        }
    }


    private fun showShareDialog(imageUrl: String) {
        val context = context ?: return
        // The role in the tracking label comes from LiveDAO, not from the isAnchor argument of
        // this dialog.
        ShareBridge.shareImage(context, 0, imageUrl, "官方频道", 2)
        ShareSaUtils.trackShareEnterClick("官方频道", if(LiveDAO.instance.isAnchor()) "房主" else "观众")
    }
}

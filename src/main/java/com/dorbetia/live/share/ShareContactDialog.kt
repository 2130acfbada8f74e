/*
 * Shows a bottom sheet of the user's contacts, loaded page by page from FollowViewModel. Each
 * row's send button routes a chat-dialog URL that carries a share message, then closes the sheet.
 * Which one of three Parcelable arguments is set (room, music or generic share info) decides the
 * title and how each row builds its URL; each companion create overload sets exactly one. initView
 * sets up the list and calls refresh, and request asks the view model for a page. observe sends
 * both the result LiveData and the error LiveData into handleAccountInfoList, which updates
 * offset, isLoadFinish, the empty-state layout and contactList, which the adapter reads directly.
 */
package com.dorbetia.live.share

import android.annotation.SuppressLint
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.live.lifecycle.DefaultObserver
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.dorbetia.live.base.bean.follow.FollowAccountInfo
import com.dorbetia.live.base.bean.follow.FollowListResult
import com.dorbetia.live.base.ext.getRtl
import com.dorbetia.live.base.ext.urlEncode
import com.dorbetia.live.base.utils.isNotNullOrEmpty
import com.dorbetia.live.base.utils.loadImageCircle
import com.dorbetia.live.base.viewmodel.FollowViewModel
import com.dorbetia.live.base.widget.LoadMoreScrollListener
import com.dorbetia.live.base.widget.dialog.BaseBottomDialogFragment
import com.dorbetia.live.base.zpbaseui.widget.CommonStateLayout
import com.dorbetia.live.databinding.ContactItemLayoutBinding
import com.dorbetia.live.databinding.DialogShareContactLayoutBinding
import com.dorbetia.network.api.AudioBaseItem
import com.dorbetia.network.api.ShareInfoItem
import com.dorbetia.resource.R
import com.dorbetia.router.RouterHolder
import com.dorbetia.sawa.base.extension.getString2
import com.blankj.utilcode.util.ScreenUtils
import kotlinx.parcelize.Parcelize
import androidx.lifecycle.ViewModelProvider

/**
 * 分享联系人列表
 * 分享房间、分享音乐和分享信息，三种使用场景来复用联系人列表
 * 注意：如果要加其它场合，请保证以下三个数据源每次只有一个不为null, 非null的数据源则为分享数据来源
 */
class ShareContactDialog : BaseBottomDialogFragment() {
    /**
     * Casts the base class's mBinding, which is the object returned by onViewBinding, so it is
     * only usable once the view has been inflated.
     */
    private val binding: DialogShareContactLayoutBinding
        get() = mBinding as DialogShareContactLayoutBinding
    /**
     * Set when a page comes back empty; loadMore then does nothing until refresh clears it.
     */
    private var isLoadFinish = false
    /**
     * Offset of the next page to request; it advances by the page limit after each non-empty page,
     * e.g. 0, then 100, then 200.
     */
    private var offset: Int = 0
    /**
     * Created lazily and scoped to this fragment, so the LiveData observed in observe comes from
     * the same instance that request calls.
     */
    private val followViewModel: FollowViewModel by lazy {
        ViewModelProvider(this).get(FollowViewModel::class.java)
    }
    /**
     * Backing list for ContactAdapter; null entries from the result are dropped before they are
     * added here.
     */
    private val contactList: MutableList<FollowAccountInfo> = mutableListOf()
    private val adapter = ContactAdapter()

    /**
     * Each argument is read from the bundle once, on first access; every create overload puts only
     * one of the three keys, so the other two stay null.
     */
    private val shareRoomInfo by lazy { arguments?.getParcelable<ShareRoomInfo>(SHARE_ROOM_INFO) }
    private val shareMusicInfo by lazy { arguments?.getParcelable<ShareMusicInfo>(SHARE_MUSIC_INFO) }
    private val shareInfo by lazy { arguments?.getParcelable<ShareInfoItem>(SHARE_SHARE_INFO)}

    override fun onViewBinding(inflater: LayoutInflater, container: ViewGroup?): ViewBinding {
        return DialogShareContactLayoutBinding.inflate(inflater, container, false)
    }

    /**
     * Uses 60 percent of the app screen height, e.g. 2000 px gives 1200 px.
     */
    override fun dialogHeight(): Int {
        return (ScreenUtils.getAppScreenHeight() * 60f / 100).toInt()
    }

    /**
     * The title comes from whichever source is non-null, and music and generic share info use the
     * same string; if none is set, the title keeps its layout value.
     */
    override fun initView() {
        when {
            shareRoomInfo != null -> {
                binding.titleTv.setText(R.string.live_share_contact_title)
            }
            shareMusicInfo != null -> {
                binding.titleTv.setText(R.string.live2_music_share_app_contact)
            }
            shareInfo != null -> {
                binding.titleTv.setText(R.string.live2_music_share_app_contact)
            }
        }
        binding.contactList.layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
        binding.contactList.adapter = adapter
        // Scrolling near the end asks for the next page; loadMore decides whether a request is
        // actually sent.
        binding.contactList.addOnScrollListener(object : LoadMoreScrollListener() {
            override fun onLoadMore() {
                loadMore()
            }
        })
        refresh()
    }

    override fun bindListener() {
        binding.pullRefreshLayout.setOnRefreshListener {
            refresh()
        }
        binding.closeBtn.setOnClickListener {
            dismissAllowingStateLoss()
        }
    }

    override fun observe() {
        // The result's own offset and limit, not the field, decide whether this is the first page
        // and where the next one starts.
        followViewModel.friendLiveData.observe(viewLifecycleOwner, DefaultObserver<FollowListResult> { result ->
            handleAccountInfoList(result.items, result.offset, result.limit, error = false)
        })
        // An error is handled as an empty page at the current field offset, so a failure at offset
        // 0 shows the no-network state, while a later failure only marks loading as finished.
        followViewModel.errorLiveData.observe(viewLifecycleOwner, DefaultObserver<Throwable> { error ->
            binding.pullRefreshLayout.isRefreshing = false
            handleAccountInfoList(emptyList(), offset = offset, limit = LIST_LIMIT, error = true)
        })
    }

    /**
     * Skips when the last page was empty or while the refresh spinner is showing, so a page is not
     * requested twice.
     */
    private fun loadMore() {
        if (isLoadFinish) {
            return
        }
        if (binding.pullRefreshLayout.isRefreshing) {
            return
        }
        request(offset)
    }

    /**
     * Resets paging so that the next result replaces the list instead of being appended to it.
     */
    private fun refresh() {
        offset = 0
        isLoadFinish = false
        request(offset)
    }

    /**
     * The parameter shadows the field; only a first-page request turns on the refresh spinner.
     */
    private fun request(offset: Int) {
        if (offset == 0) {
            binding.pullRefreshLayout.isRefreshing = true
        }
        followViewModel.queryShareList(offset, LIST_LIMIT)
    }

    /**
     * An empty page ends paging and leaves offset unchanged; otherwise offset becomes offset +
     * limit, e.g. offset 100 with limit 100 gives 200. A page at offset 0 clears contactList
     * first, so a refresh replaces the list rather than adding to it.
     */
    private fun handleAccountInfoList(items: List<FollowAccountInfo?>, offset: Int, limit: Int, error: Boolean) {
        binding.pullRefreshLayout.isRefreshing = false
        val isFirstPage = offset == 0
        if (items.isEmpty()) {
            isLoadFinish = true
        } else {
            isLoadFinish = false
            this.offset = offset + limit
        }
        val list = mutableListOf<FollowAccountInfo>()
        items.forEach {
            it?.let { list.add(it) }
        }
        if (isFirstPage) {
            contactList.clear()
        }
        contactList.addAll(list)
        if (isFirstPage) {
            // The state layout shows only when the first page leaves the list empty, as no-network
            // on error and no-content otherwise; later pages always hide it.
            if (contactList.isEmpty()) {
                binding.layoutState.setState(if (error) {
                    CommonStateLayout.State.NoNetworkState()
                } else {
                    CommonStateLayout.State.NoContentState()
                })
                binding.layoutState.visibility = View.VISIBLE
            } else {
                binding.layoutState.visibility = View.GONE
            }
        } else {
            binding.layoutState.visibility = View.GONE
        }
        // Refreshes the whole list because one call may both clear and append items.
        adapter.notifyDataSetChanged()
    }

    private inner class ContactAdapter : RecyclerView.Adapter<ContactViewHolder>() {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ContactViewHolder {
            return ContactViewHolder(ContactItemLayoutBinding.inflate(LayoutInflater.from(parent.context), parent, false))
        }

        override fun onBindViewHolder(holder: ContactViewHolder, position: Int) {
            val accountInfo = contactList[position]
            holder.bind(accountInfo)
        }

        override fun getItemCount(): Int {
            return contactList.size
        }
    }

    /**
     * This binding is the row's binding and shadows the dialog's binding property inside this
     * class.
     */
    private inner class ContactViewHolder(val binding: ContactItemLayoutBinding) : RecyclerView.ViewHolder(binding.root) {
        fun bind(accountInfo: FollowAccountInfo) {
            binding.avatar.loadImageCircle(accountInfo.icon)
            binding.tvName.text = accountInfo.nickname
            binding.tvFansCount.text = accountInfo.followerCount.toString()
            binding.llFansCount.visibility = View.VISIBLE
            binding.tvDesc.text = accountInfo.notice
            binding.tvDesc.isVisible = !accountInfo.notice.isNullOrEmpty()
            // Each bind method sets sendBtn's click listener, and a later call replaces an earlier
            // one, so this relies on only one share source being non-null.
            shareRoomInfo?.let { bindRoom(it, accountInfo) }
            shareMusicInfo?.let { bindMusic(it, accountInfo) }
            shareInfo?.let { bindShareInfo(it, accountInfo) }
            // hide full divider
            binding.dividerFull.visibility = View.GONE
            binding.dividerPart.visibility = View.VISIBLE
        }

        /**
         * Builds a chat-dialog route for this contact: an image message when shareImgUri passes
         * isNotNullOrEmpty, otherwise a text message whose link span covers the suffix string.
         */
        private fun bindRoom(room: ShareRoomInfo, accountInfo: FollowAccountInfo) {
            val username = room.nickName
            val roomId = room.roomId
            val shareImgUri = room.shareImgUri
            val width = room.width
            val height = room.height
            val shareSurffix = getString(R.string.share_surffix)
            val shareMsg = getString2(R.string.share_contact_prefix, mapOf("{username}" to username)) + " "
            val shareMsgWithUrl = shareMsg + shareSurffix
            // The link span starts right after the prefix and its trailing space; e.g. an
            // 11-character prefix plus the space gives linkStart 12, with linkLength equal to the
            // suffix length.
            val linkStart = shareMsg.length
            val linkLength = shareSurffix.length
            // The nested room link is URL-encoded itself, so its own ? and & stay inside the link
            // parameter instead of splitting the outer query.
            val url =
                if (shareImgUri.isNotNullOrEmpty()) { // 传的是图片
                    "zvod://dorbetia/im/chat_dialog/?easeId=${accountInfo.liveEasemobUserName.urlEncode()}&liveId=${accountInfo.id.urlEncode()}&msgType=img&shareImgPath=$shareImgUri&width=$width&height=$height"
                } else { // 传的是文字
                    "zvod://dorbetia/im/chat_dialog/?easeId=${accountInfo.liveEasemobUserName.urlEncode()}&liveId=${accountInfo.id.urlEncode()}&msgType=text&linkStart=$linkStart&linkLength=$linkLength&link=${"zvod://badamlive/toLiveRoom?roomId=$roomId&from=chat".urlEncode()}&linkColor=${"#FFD27A".urlEncode()}&text=${shareMsgWithUrl.urlEncode()}"
                }
            // The URL is built once at bind time, so the click routes exactly what was computed
            // for this row and then closes the dialog.
            binding.sendBtn.setOnClickListener {
                RouterHolder.route(url)
                dismissAllowingStateLoss()
            }
        }

        /**
         * Builds the same text message shape as the room text branch, but passes the message
         * through getRtl before the link offset is measured.
         */
        private fun bindMusic(music: ShareMusicInfo, accountInfo: FollowAccountInfo) {
            val shareSurffix = getString(R.string.live2_music_click_go)
            val shareMsg = getString2(R.string.live2_music_share_app_contact_link_desc, "{name}" to music.music.name) + " "
            val shareMsgWithUrl = getRtl(shareMsg + shareSurffix)
            // The index is taken in the getRtl result rather than from shareMsg's length, so the
            // span matches the text actually sent; indexOf returns -1 if the suffix is not found
            // there.
            val linkStart = shareMsgWithUrl.indexOf(shareSurffix)
            val linkLength = shareSurffix.length
            val url = "zvod://dorbetia/im/chat_dialog/?easeId=${accountInfo.liveEasemobUserName.urlEncode()}&liveId=${accountInfo.id.urlEncode()}&msgType=text&linkStart=$linkStart&linkLength=$linkLength&link=${music.shareLink.urlEncode()}&linkColor=${"#FFD27A".urlEncode()}&text=${shareMsgWithUrl.urlEncode()}"
            binding.sendBtn.setOnClickListener {
                RouterHolder.route(url)
                dismissAllowingStateLoss()
            }
        }

        /**
         * Works like bindMusic, but the message comes from shareInfo.subTitle and the link from
         * shareInfo.link.
         */
        private fun bindShareInfo(shareInfo: ShareInfoItem, accountInfo: FollowAccountInfo) {
            val shareSurffix = getString(R.string.live2_music_click_go)
            val shareMsg = shareInfo.subTitle + " "
            val shareMsgWithUrl = getRtl(shareMsg + shareSurffix)
            val linkStart = shareMsgWithUrl.indexOf(shareSurffix)
            val linkLength = shareSurffix.length
            val url = "zvod://dorbetia/im/chat_dialog/?easeId=${accountInfo.liveEasemobUserName.urlEncode()}&liveId=${accountInfo.id.urlEncode()}&msgType=text&linkStart=$linkStart&linkLength=$linkLength&link=${shareInfo.link.urlEncode()}&linkColor=${"#FFD27A".urlEncode()}&text=${shareMsgWithUrl.urlEncode()}"
            binding.sendBtn.setOnClickListener {
                RouterHolder.route(url)
                dismissAllowingStateLoss()
            }
        }
    }

    /**
     * Holds the Parcelable argument types, the bundle keys and the create factories.
     */
    companion object {
        /**
         * 房间分享信息
         * @param shareImgUri 是分享的图片uri （不然就是分享文字）
         */
        @SuppressLint("ParcelCreator")
        @Parcelize
        data class ShareRoomInfo constructor(
            val roomId: Int,
            val nickName: String,
            val shareLink: String,
            val shareImgUri: String,
            val width: Int = 0,
            val height: Int = 0,
        ) : Parcelable

        /**
         * Wraps the music item and its link so both travel in a single bundle entry.
         */
        @SuppressLint("ParcelCreator")
        @Parcelize
        data class ShareMusicInfo(
            val music: AudioBaseItem,
            val shareLink: String,
        ) : Parcelable

        /**
         * Bundle keys read by the lazy properties; each create overload writes exactly one of
         * them.
         */
        private const val SHARE_ROOM_INFO = "share_room_info"
        private const val SHARE_MUSIC_INFO = "share_music_info"
        private const val SHARE_SHARE_INFO = "share_share_info"

        /**
         * Page size sent with every request; it is also passed as the limit when an error is
         * handled, though an empty page never advances offset.
         */
        private const val LIST_LIMIT = 100

        /**
         * 普通房间分享
         */
        fun create(roomId: Int, nickName: String, shareLink: String, shareImgUri: String, width: Int = 0, height: Int = 0): ShareContactDialog {
            // Fragment arguments are restored when the fragment is recreated, so the share data
            // goes in the bundle rather than in fields.
            val dialog = ShareContactDialog()
            val bundle = Bundle()
            bundle.putParcelable(SHARE_ROOM_INFO, ShareRoomInfo(roomId, nickName, shareLink, shareImgUri, width, height))
            dialog.arguments = bundle
            return dialog
        }

        /**
         * 音乐分享
         */
        fun create(music: AudioBaseItem, shareLink: String): ShareContactDialog {
            val dialog = ShareContactDialog()
            val bundle = Bundle()
            bundle.putParcelable(SHARE_MUSIC_INFO, ShareMusicInfo(music, shareLink))
            dialog.arguments = bundle
            return dialog
        }

        /**
         * Generic share: the ShareInfoItem is stored as it is, so it must itself be Parcelable for
         * putParcelable to accept it.
         */
        fun create(shareInfo: ShareInfoItem): ShareContactDialog {
            val dialog = ShareContactDialog()
            val bundle = Bundle()
            bundle.putParcelable(SHARE_SHARE_INFO, shareInfo)
            dialog.arguments = bundle
            return dialog
        }
    }
}

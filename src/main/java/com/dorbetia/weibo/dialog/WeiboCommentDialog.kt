/*
 * Shows a post's comments in a bottom-anchored dialog as one flat list, where each top-level
 * comment is followed by its replies and, when needed, a load-more-replies row. The companion
 * show() sets the post, report source and count callback before display. initView, observe and
 * bindListener each stop early if the post was never set. Requests go through WeiboViewModel and
 * their results come back through the LiveData observers registered in observe(), which update the
 * adapter. The fields isLoadMore, offset, hasMore and hasLoadDataEver pass state from the page
 * request to its observer.
 */
package com.dorbetia.weibo.dialog

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.recyclerview.widget.LinearLayoutManager
import com.dorbetia.android.utils.Toasty
import com.dorbetia.live.base.audit.AuditPunishUtil
import com.dorbetia.live.base.utils.login.LiveCheckLoginUtils
import com.dorbetia.live.base.utils.setAntiShakeListener
import com.dorbetia.live.base.widget.dialog.DorbetiaDialog
import com.dorbetia.live.base.widget.dialog.FullScreenDialogFragment2
import com.dorbetia.live.base.widget.load.LoadMoreAdapterWrapper
import com.dorbetia.live.base.widget.load.LoadMoreRecyclerView
import com.dorbetia.live.base.zpbaseui.widget.CommonStateLayout
import com.dorbetia.resource.R
import com.dorbetia.sawa.base.extension.getString2
import com.dorbetia.weibo.adapter.WeiboCommentAdapter
import com.dorbetia.weibo.adapter.vh.BaseCommentVH
import com.dorbetia.weibo.bean.LoadMoreWeiboCommentInfo
import com.dorbetia.weibo.bean.WeiboCommentInfo
import com.dorbetia.weibo.bean.WeiboCommentWithReplies
import com.dorbetia.weibo.bean.WeiboInfo
import com.dorbetia.weibo.databinding.DialogWeiboCommentBinding
import com.dorbetia.weibo.stat.WeiboReportSource
import com.dorbetia.weibo.stat.WeiboSaUtil
import com.dorbetia.weibo.viewmodel.WeiboViewModel

class WeiboCommentDialog : FullScreenDialogFragment2<DialogWeiboCommentBinding>() {
    /**
     * Only the companion show() assigns this, before the dialog is shown. An instance shown any
     * other way keeps it uninitialized, and initView then dismisses the dialog.
     */
    private lateinit var weiboInfo: WeiboInfo
    /**
     * Created directly per dialog instance. Every request below and every observer in observe()
     * goes through this one object.
     */
    val weiboViewModel = WeiboViewModel()

    private val mAdapter by lazy { WeiboCommentAdapter(requireContext()) }
    /**
     * True from a load-more request until its result or error arrives. While it is set, the list
     * observer appends the page instead of clearing the list first.
     */
    private var isLoadMore = false // 是否正在加载更多
    private var commentCountUpdateCallback: ((Int)->Unit)? = null
    /**
     * Start position of the next top-level page. Each page result replaces it, and loadData resets
     * it to 0.
     */
    private var offset = 0
    /**
     * Set once, by the first successful page. After that the footer is shown, and a failed refresh
     * no longer swaps in the no-network state.
     */
    private var hasLoadDataEver = false
    private val pageSize = 10
    /**
     * Copied from each page result. While it is false, scrolling to the end sends no request.
     */
    private var hasMore = true
    /**
     * Assigned in show() and passed with every new comment or reply request.
     */
    private lateinit var source: WeiboReportSource
    private val curPage = WeiboReportSource.DIALOG_COMMENT

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        // The window does not resize for the keyboard. Instead, the input dialog reports its
        // height through onDialogHeightChanged, and the list scrolls itself.
        dialog.window!!.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING)
        return dialog
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        setNavBarColor(isLight = true)
    }

    /**
     * Example: a 2400 px tall screen gives a 1680 px dialog.
     */
    private fun dialogHeight(): Int {
        return (resources.displayMetrics.heightPixels * 0.7f).toInt()
    }

    override fun onViewBinding(inflater: LayoutInflater, container: ViewGroup): DialogWeiboCommentBinding {
        return DialogWeiboCommentBinding.inflate(inflater, container, false)
    }

    override fun initView() {
        // Without a post there is nothing to load. Dismissing with state loss allowed does not
        // fail even after the state is saved.
        if (!::weiboInfo.isInitialized) {
            dismissAllowingStateLoss()
            return
        }
        // The same params object is assigned back so the new height goes through the layoutParams
        // setter, which requests a new layout.
        binding.root.layoutParams = binding.root.layoutParams.also {
            it.height = dialogHeight()
        }

        setGravity(Gravity.BOTTOM)

        updateTitle()
        binding.topbar.startIconShowGone(false)
            .endIcon(R.drawable.ic_common_close) {
                dismissAllowingStateLoss()
            }
            .endIconShowGone(true)

        // The wrapper sits around the comment adapter and supplies the footer row that
        // finishLoadMore and showFooter control.
        binding.rvList.adapter = LoadMoreAdapterWrapper(mAdapter as androidx.recyclerview.widget.RecyclerView.Adapter<androidx.recyclerview.widget.RecyclerView.ViewHolder>)
        binding.rvList.layoutManager = LinearLayoutManager(requireContext())
        binding.rvList.closeOverScrollMode()
        binding
            .rvList
            .setListener(object : LoadMoreRecyclerView.LoadMoreListener {
                override fun onLoadMore() {
                    // Asks for the next page from the stored offset. Setting isLoadMore first
                    // makes the list observer append the result.
                    if (hasMore) {
                        isLoadMore = true
                        weiboViewModel.getWeiboComment(weiboInfo.weiboId, offset, pageSize)
                    }
                }
            })

        mAdapter.callback = (object : WeiboCommentAdapter.Callback {
            override fun reply(comment: WeiboCommentInfo) {
                // Only logged-in users can reply. The preComment result reaches the
                // preCommentLiveData observer with a non-null comment, which opens the reply
                // dialog.
                if (LiveCheckLoginUtils.checkLogin(requireContext(), curPage.source)) {
                    weiboViewModel.preComment(weiboInfo.weiboId, false, comment)
                }
            }

            override fun likeComment(comment: WeiboCommentInfo, callback: (isLiked: Boolean) -> Unit) {
                if (LiveCheckLoginUtils.checkLogin(requireContext(), curPage.source)) {
                    // Passes the comment's current liked state, plus the callback the row
                    // supplied, to the view model.
                    weiboViewModel.likeComment(comment.commentId, comment.isLiked, comment.weiboId, comment.accountInfo?.accountId ?: "", curPage, callback)
                } else {
                    // For a logged-out user, only a like attempt is reported, as a failed like
                    // with the "not logged in" reason. An unlike attempt is not reported.
                    if (!comment.isLiked) {
                        WeiboSaUtil.reportPostsLike(
                            curPage,
                            "评论",
                            comment.accountInfo?.accountId?: "",
                            comment.weiboId,
                            0L,
                            false,
                            "未登录"
                        )
                    }
                }
            }

            override fun deleteComment(comment: WeiboCommentInfo) {
                if (!LiveCheckLoginUtils.checkLogin(requireContext(), curPage.source)) {
                    return
                }
                // Asks for confirmation. The positive action is DeleteCommentCallback with this
                // fragment and the comment; a successful delete shows up in the
                // deleteCommentLiveData observer.
                DorbetiaDialog.Builder(
                    requireContext(),
                    content = getString(R.string.live2_weibo_delete_comment_tip),
                    positiveText = getString(R.string.live_base_ok),
                    negativeText = getString(R.string.live_base_cancel),
                    onPositive = DeleteCommentCallback(this@WeiboCommentDialog, comment)
                ).show()
            }

            override fun loadMore(info: LoadMoreWeiboCommentInfo) {
                // A load-more row whose hasMore is false does nothing. Otherwise it fetches the
                // next replies page from the row's own offset, and the commentCommentListLiveData
                // observer handles the result.
                if (info.hasMore) {
                    weiboViewModel
                        .getCommentComment(info.parentCommentId, info.offset, info.pageSize)
                    WeiboSaUtil
                        .reportClickMoreComment(
                            curPage,
                            info.weiboAuthorAccountId,
                            info.weiboId.toString(),
                            info.parentCommentId.toString()
                        )
                }
            }
        })
    }

    override fun observe() {
        if (!::weiboInfo.isInitialized) {
            return
        }
        weiboViewModel
            .commentListLiveData
            .observe(viewLifecycleOwner) { weiboCommentListInfo ->
                if (!hasLoadDataEver) {
                    hasLoadDataEver = true
                    binding.rvList.showFooter = true
                }
                binding.layoutState.visibility = View.GONE
                offset = weiboCommentListInfo.offset
                hasMore = weiboCommentListInfo.hasMore
                // A fresh load replaces the list, and a load-more appends to it.
                if (!isLoadMore) {
                    mAdapter.clear()
                }
                weiboCommentListInfo
                    .items
                    .forEachIndexed { _: Int, weiboCommentWithReplies: WeiboCommentWithReplies ->
                        weiboCommentWithReplies.comment?.let { comment ->
                            // 跳过已添加过的评论
                            if (mAdapter.datas.any { it.commentId == comment.commentId }) {
                                return@let
                            }

                            // Each comment and its replies are tagged with the post author's
                            // account id, or an empty string if there is none.
                            comment.weiboAuthorAccountId = weiboInfo.accountInfo?.accountId ?: ""
                            // 一级评论
                            mAdapter.addData(comment, true)
                            weiboCommentWithReplies
                                .replies
                                ?.forEach { it.weiboAuthorAccountId = comment.weiboAuthorAccountId }
                            // 二级评论
                            mAdapter.addDatas(weiboCommentWithReplies.replies, false)
                            // 二级评论还可能有更多
                            if (comment.commentCount > (weiboCommentWithReplies.replies?.size?: 0)) {
                                val loadMoreInfo = LoadMoreWeiboCommentInfo().apply {
                                    this.level = -1
                                    this.offset = weiboCommentWithReplies.replies?.size ?: 0
                                    this.parentCommentId = comment.commentId
                                    this.weiboAuthorAccountId = comment.weiboAuthorAccountId
                                    this.weiboId = comment.weiboId
                                }
                                mAdapter.addData(loadMoreInfo, true)
                            }
                        }
                    }

                // The footer state follows this page's hasMore.
                if (weiboCommentListInfo.hasMore) {
                    binding.rvList.finishLoadMore(true)
                } else {
                    binding.rvList.finishLoadMoreWithNoMoreData()
                }
                isLoadMore = false
                // The empty state appears only when the list is still empty after the page is
                // applied.
                if (mAdapter.dataCount == 0) {
                    binding.layoutState.visibility = View.VISIBLE
                    binding.layoutState.setState(
                        CommonStateLayout.State.NoContentState(
                            text = getString(R.string.live2_weibo_no_reply_tip)
                        )
                    )
                }
            }

        weiboViewModel
            .commentListLiveData
            .errorLiveData
            .observe(viewLifecycleOwner) { throwable ->
                AuditPunishUtil.weiboComment(throwable) {
                    // do nothing
                }
                // A failed load-more only ends the footer as failed. A failed first load shows the
                // no-network state. A failed reload after data has loaded leaves the current list
                // as it is.
                if (isLoadMore) {
                    binding.rvList.finishLoadMore(false)
                    isLoadMore = false
                } else {
                    if (!hasLoadDataEver) {
                        binding.layoutState.visibility = View.VISIBLE
                        binding.layoutState.setState(
                            CommonStateLayout.State.NoNetworkState()
                        )
                    }
                }
            }


        weiboViewModel
            .commentLiveData
            .observe(viewLifecycleOwner) {
                it.comment?.let { commentInfo ->
                    commentInfo.weiboAuthorAccountId = weiboInfo.accountInfo?.accountId ?: ""
                    // A new top-level comment goes to the top after scrolling there. Then position
                    // 1 is refreshed, which now holds the row that used to be first.
                    when (commentInfo.level) {
                        1 -> {
                            (binding.rvList.layoutManager as? LinearLayoutManager)?.scrollToPositionWithOffset(0, 0)
                            mAdapter.insertData(commentInfo, 0)
                            mAdapter.notifyDataChanged(1)
                        }
                        else -> {
                            // A reply goes right after the last row whose commentId equals
                            // replyCommentId. Example: for [A, reply, B] and a reply to A,
                            // indexOfLast returns 0, so the new reply goes in at 1. If no row
                            // matches, nothing is inserted, but the count below still goes up.
                            val replyCommentIndex = mAdapter.datas.indexOfLast { it.commentId == commentInfo.replyCommentId }
                            if (replyCommentIndex != -1) {
                                mAdapter.insertData(commentInfo, replyCommentIndex + 1)
                            }
                        }
                    }

                    // Hides the empty state once a posted comment has made the list non-empty.
                    if (binding.layoutState.visibility == View.VISIBLE) {
                        if (mAdapter.dataCount > 0) {
                            binding.layoutState.visibility = View.GONE
                        }
                    }

                    // Raises the local total, redraws the title and passes the new total to the
                    // caller's callback.
                    weiboInfo.commentCount +=1
                    updateTitle()
                    commentCountUpdateCallback?.invoke(weiboInfo.commentCount)
                }
            }

        weiboViewModel
            .commentLiveData
            .errorLiveData
            .observe(viewLifecycleOwner) { throwable ->
                AuditPunishUtil.weiboComment(throwable) {
                    // do nothing
                }
            }


        weiboViewModel
            .commentCommentListLiveData
            .observe(viewLifecycleOwner) { weiboCommentLevel2Info ->
                // 需要过滤下，有剩余二级评论查出来可能和一级评论数据重复
                val commentList = arrayListOf<WeiboCommentInfo>().also { it.addAll(weiboCommentLevel2Info.items) }
                val reduplicatedItems = arrayListOf<WeiboCommentInfo>()
                mAdapter.datas.forEach { data ->
                    commentList.forEach {
                        if (data.commentId == it.commentId) {
                            reduplicatedItems.add(it)
                        }
                    }
                }
                reduplicatedItems.forEach { item ->
                    commentList.remove(item)
                }



                val parentCommentId = weiboCommentLevel2Info.parentCommentId

                var parentCommentPos = -1
                var level2CommentPos = -1
                // Finds the parent's level-1 row, then the first load-more row or other level-1
                // row after it, which marks the end of the parent's reply block. Example: for [P,
                // r, r, LM(P), Q] and parent P, the positions are 0 and 3, so the new replies go
                // in just before LM(P). return@forEachIndexed only skips to the next item, and
                // once level2CommentPos is set it stays fixed.
                mAdapter.datas.forEachIndexed { index, info ->
                    if (info.level == 1 && info.commentId == parentCommentId) {
                        parentCommentPos = index
                    } else if (parentCommentPos != -1 && (info is LoadMoreWeiboCommentInfo || info.level == 1)) {
                        if (level2CommentPos == -1) {
                            level2CommentPos = index
                            return@forEachIndexed
                        }
                    }
                }
                // Nothing is inserted if the parent is no longer listed or every fetched reply was
                // a duplicate.
                if (parentCommentPos != -1 && commentList.size > 0) {
                    commentList.forEach {
                        it.weiboAuthorAccountId = weiboInfo.accountInfo?.accountId ?: ""
                    }

                    // 最后的二级评论位置插入
                    if (level2CommentPos != -1) {
                        mAdapter.insertDatas(commentList, level2CommentPos)
                    } else {
                        // 直接放在末尾
                        mAdapter.addDatas(commentList, false)
                    }
                }

                // 重新设置是否需要加载更多评论
                mAdapter.datas.forEachIndexed { index, info ->
                    if (info is LoadMoreWeiboCommentInfo) {
                        if (info.parentCommentId == weiboCommentLevel2Info.parentCommentId) {
                            info.hasMore = weiboCommentLevel2Info.hasMore
                            info.offset = weiboCommentLevel2Info.offset
                            mAdapter.notifyDataChanged(index)
                        }
                    }
                }
            }

        weiboViewModel
            .commentCommentListLiveData
            .errorLiveData
            .observe(viewLifecycleOwner) {
                // do nothing
            }

        weiboViewModel
            .deleteCommentLiveData
            .observe(viewLifecycleOwner){ id ->
                Toasty.showShort(getString(R.string.live2_weibo_delete_comment_succeed))

                // Deleted comments stay in the list. Each row with the matching id is marked
                // isDeleted and redrawn.
                mAdapter.datas.forEachIndexed { index, weiboCommentInfo ->
                    if (weiboCommentInfo.commentId == id) {
                        weiboCommentInfo.isDeleted = true
                        mAdapter.notifyDataChanged(index)
                    }
                }
            }

        weiboViewModel
            .deleteCommentLiveData
            .errorLiveData
            .observe(viewLifecycleOwner) {
                Toasty.showShort(getString(R.string.live2_weibo_delete_comment_fail))
            }

        weiboViewModel
            .preCommentLiveData
            .observe(viewLifecycleOwner) {
                // With no target comment, the dialog for a new top-level comment opens, with the
                // emoji pane if requested. Otherwise the reply dialog opens.
                if (it.comment == null) {
                    showCommentDialog(it.isEmoji)
                } else {
                    showCommentDialogForReply(it.comment)
                }
            }

        weiboViewModel
            .preCommentLiveData
            .errorLiveData
            .observe(viewLifecycleOwner) { throwable ->
                AuditPunishUtil.weiboComment(throwable, null)
            }

        // The first page is requested after every observer above is registered. The check at the
        // top of observe() guarantees that weiboInfo is set.
        loadData()
    }

    override fun bindListener() {
        if (!::weiboInfo.isInitialized) {
            return
        }
        // Both entry points go through preComment, so the preCommentLiveData observer decides
        // which dialog opens. The smile icon asks for the emoji pane.
        binding.clBottom.setAntiShakeListener {
            weiboViewModel.preComment(weiboInfo.weiboId, false, null)
        }
        binding.ivSmile.setAntiShakeListener {
            weiboViewModel.preComment(weiboInfo.weiboId, true, null)
        }
    }

    /**
     * 回复评论弹窗
     * @param comment 回复对象
     */
    private fun showCommentDialogForReply(comment: WeiboCommentInfo) {
        // The hint puts the target's nickname, or an empty string, in place of the {username}
        // placeholder. On confirm, the reply is sent with the target as the parent comment.
        FeedCommentDialogNew()
            .hintText(getString2(R.string.live2_weibo_reply_to, "{username}" to (comment.liveAccountInfo?.nickname?:"")))
            .onConfirm {
                weiboViewModel.comment(weiboInfo.weiboId, it, parentCommentId = comment.commentId, weiboAuthorAccountId = weiboInfo.accountInfo?.accountId ?: "", source = source)
                true
            }
            .onDialogHeightChanged { dialogHeight ->
                mAdapter.datas.forEachIndexed { index, weiboCommentInfo ->
                    if (weiboCommentInfo == comment) {
                        if (index < mAdapter.itemCount - 1) {
                            val topAreaHeight = binding.topbar.height + binding.divider.height
                            val offsetToTop = binding.root.height - topAreaHeight - dialogHeight
                            binding.rvList.smoothScrollToPositionWithOffset(index + 1, offsetToTop)
                        } else {
                            binding.rvList.smoothScrollToPositionWithOffset(mAdapter.itemCount - 1, 0)
                        }
                        return@onDialogHeightChanged
                    }
                }
            }
            .show(requireContext())
    }

    /**
     * 评论弹窗
     * @param showPane 是否显示表情面板
     */
    private fun showCommentDialog(showPane: Boolean) {
        // Login is checked here, when the input opens, because the bottom-bar entry points call
        // preComment without checking.
        if (LiveCheckLoginUtils.checkLogin(requireContext(), curPage.source)) {
            FeedCommentDialogNew()
                .onConfirm {
                    weiboViewModel.comment(
                        weiboId = weiboInfo.weiboId,
                        content = it,
                        weiboAuthorAccountId = weiboInfo.accountInfo?.accountId ?: "",
                        source = source
                    )
                    true
                }
                .toPane(showPane)
                .show(requireContext())
        }
    }

    /**
     * Starts again from offset 0. Because isLoadMore is false at this point, the list observer
     * clears the list before adding the page.
     */
    private fun loadData() {
        offset = 0
        weiboViewModel.getWeiboComment(weiboInfo.weiboId, offset, pageSize)
    }

    /**
     * The title shows the total in the format produced by BaseCommentVH.parseCount.
     */
    private fun updateTitle() {
        binding.topbar.title(
            getString2(
                R.string.live2_weibo_comment_title,
                "{count}" to BaseCommentVH.parseCount(weiboInfo.commentCount)
            )
        )
    }

    companion object {
        /**
         * The fields are set inside apply before show, so initView and observe find weiboInfo set.
         */
        fun show(context: Context, weibo: WeiboInfo, source: WeiboReportSource, onCommentCountUpdate: ((Int) -> Unit)? = null) {
            WeiboCommentDialog()
                .apply {
                    weiboInfo = weibo
                    commentCountUpdateCallback = onCommentCountUpdate
                    this@apply.source = source
                }
                .show(context)
        }
    }
}

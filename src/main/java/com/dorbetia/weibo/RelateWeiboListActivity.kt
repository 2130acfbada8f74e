/*
 * Shows a paged list of related weibo notices and keeps it in step with deletes, new replies and
 * follow changes. onCreate registers with EventBus, sets up the list, attaches the LiveData
 * observers and then requests page 0. Each response is flattened into tip, weibo, replied-comment
 * and comment rows, and every row of one notice uses the notice id as its groupId. The fields
 * page, hasMore and isLoadMore carry paging state between the load-more listener and the
 * observers. The delete callbacks and the follow event reach back into this activity's view model,
 * adapter and loading delegate.
 */
package com.dorbetia.weibo

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.dorbetia.android.utils.Toasty
import com.dorbetia.live.base.activity.RTLSupportActivity
import com.dorbetia.live.base.ext.viewBinding
import com.dorbetia.live.base.audit.AuditPunishUtil
import com.dorbetia.live.base.bean.follow.FollowAccountResult
import com.dorbetia.live.base.event.FollowAccountResultEvent
import com.dorbetia.live.base.view.delegate.UiDelegateImpl
import com.dorbetia.live.base.viewmodel.FollowViewModel
import com.dorbetia.live.base.widget.load.LoadMoreAdapterWrapper
import com.dorbetia.live.base.widget.load.LoadMoreRecyclerView
import com.dorbetia.live.base.zpbaseui.widget.CommonStateLayout
import com.dorbetia.resource.R
import com.dorbetia.weibo.adapter.CommentDataSource
import com.dorbetia.weibo.adapter.DataSource
import com.dorbetia.weibo.adapter.MultiWeiboInfoAdapter
import com.dorbetia.weibo.adapter.TipDataSource
import com.dorbetia.weibo.adapter.WeiboDataSource
import com.dorbetia.weibo.bean.event.RelateWeiboReadEvent
import com.dorbetia.weibo.databinding.ActivityRelateWeiboListBinding
import com.dorbetia.weibo.stat.WeiboNoticeSource
import com.dorbetia.weibo.stat.WeiboReportSource
import com.dorbetia.weibo.stat.WeiboSaUtil
import com.dorbetia.weibo.viewmodel.WeiboViewModel
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class RelateWeiboListActivity : RTLSupportActivity() {
    companion object {
        fun launch(context: Context, source: WeiboNoticeSource) {
            // The intent carries no extras; the source is only used for the report that follows.
            context.startActivity(Intent(context, RelateWeiboListActivity::class.java))
            WeiboSaUtil.reportNoticeEnterClick(source)
        }
    }
    private val binding by viewBinding<ActivityRelateWeiboListBinding>()
    /**
     * Index of the last page received; it starts at 0 and changes only when a response arrives,
     * never when a request is sent.
     */
    private var page = 0
    /**
     * True while a load-more request is pending, so that a failure ends the footer instead of
     * replacing the list with an error state.
     */
    private var isLoadMore: Boolean = false
    /**
     * Ensures the load-more footer is switched on only once, after the first successful page.
     */
    private var hasShowFooter: Boolean = false
    /**
     * Public so the delete callbacks can reach it through the activity.
     */
    val weiboViewModel = WeiboViewModel()
    val followViewModel by lazy { FollowViewModel() }
    val uiDelegateImpl = UiDelegateImpl(this)
    val mAdapter: MultiWeiboInfoAdapter by lazy { MultiWeiboInfoAdapter(this, this) }
    /**
     * Requested size of each page.
     */
    private val PAGE_SIZE = 10
    /**
     * Copied from each response; when false, onLoadMore sends no request.
     */
    private var hasMore = true

    /**
     * Handed to the adapter as its report source.
     */
    val curPage = WeiboReportSource.RELATE_MSG

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Paired with unregister in onDestroy, so follow events are received for the whole life of
        // the activity.
        EventBus.getDefault().register(this)
        setContentView(binding.root)
        setStatusBarLightMode(true)
        initView()
        observe()
        initData()
        // tell listeners that the related messages have been read
        EventBus.getDefault().post(RelateWeiboReadEvent())
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    private fun initData() {
        uiDelegateImpl.show()
        weiboViewModel.getRelateWeibos(page, PAGE_SIZE)
        weiboViewModel.clearRelatedUnread()
    }

    private fun initView() {
        binding.zpuiNavigation.title(getString(R.string.live2_weibo_relate_info))
        // The adapter is cast to a plain ViewHolder adapter so it can be wrapped with load-more
        // footer support.
        binding.rvList.adapter = LoadMoreAdapterWrapper(mAdapter as RecyclerView.Adapter<RecyclerView.ViewHolder>)
        binding.rvList.layoutManager = LinearLayoutManager(this)
        binding.rvList.closeOverScrollMode()
        binding.rvList.setListener(object : LoadMoreRecyclerView.LoadMoreListener {
            override fun onLoadMore() {
                if (hasMore) {
                    isLoadMore = true
                    // Since page is not advanced here, a second trigger before the reply arrives
                    // asks for the same page again.
                    weiboViewModel.getRelateWeibos(page + 1, PAGE_SIZE)
                }
            }
        })

        mAdapter.source = curPage
        mAdapter.callback = RelateWeiboAdapterCallback(this)
    }

    private fun observe() {
        // Rows are only ever appended here, so the first page and each later page join into one
        // list.
        weiboViewModel.relateWeiboInfoLiveData.observe(this) {
            uiDelegateImpl.cancel()
            binding.layoutState.isVisible = false
            // For each notice the row order is tip, weibo, replied comment, then comment; comment
            // rows are added only when the notice has a weibo.
            it.items.forEach { weiboRelateInfo ->
                weiboRelateInfo.getTip()?.let { tip ->
                    mAdapter.addData(TipDataSource(tip, weiboRelateInfo.id), true)
                }
                // The same weibo can appear under several notices, and then once per group.
                weiboRelateInfo.weibo?.let { weibo ->
                    mAdapter.addData(WeiboDataSource(weibo, weiboRelateInfo.id), true)
                    // The weibo author id falls back to an empty string when the weibo has no
                    // account info.
                    weiboRelateInfo.comment?.let { comment ->
                        comment.weiboAuthorAccountId =  weibo.accountInfo?.accountId ?: ""
                        // the replied comment goes above the comment itself
                        weiboRelateInfo.replyComment?.let { replyComment ->
                            replyComment.weiboAuthorAccountId = comment.weiboAuthorAccountId
                            mAdapter.addData(
                                CommentDataSource(replyComment,
                                    weiboRelateInfo.id,
                                    1),
                                true
                            )
                        }
                        // The comment gets direction 3 when it stands alone and 2 when a
                        // replied-comment row (direction 1) sits above it.
                        mAdapter.addData(CommentDataSource(comment,
                            weiboRelateInfo.id,
                            if (weiboRelateInfo.replyComment == null) 3 else 2),
                            true
                        )
                    }
                }
            }

            // The page index is taken from the response, so the next load-more asks for pageIndex
            // + 1.
            page = it.pageIndex
            hasMore = it.hasMore

            if (!hasShowFooter) {
                hasShowFooter = true
                binding.rvList.showFooter = true
            }
            if (it.hasMore) {
                binding.rvList.finishLoadMore(true)
            } else {
                binding.rvList.finishLoadMoreWithNoMoreData()
            }

            // isLoadMore is reset only after the footer has been finished, so the next error is
            // classified correctly.
            isLoadMore = false
            notifyDataCountChange()
        }
        // A failed load-more keeps the rows already shown and only ends the footer; a failed first
        // load shows the no-network state.
        weiboViewModel.relateWeiboInfoLiveData.errorLiveData.observe(this) {
            uiDelegateImpl.cancel()
            if (isLoadMore) {
                binding.rvList.finishLoadMore(false)
                isLoadMore = false
            } else {
                binding.layoutState.isVisible = true
                binding.layoutState.state = CommonStateLayout.State.NoNetworkState()
            }
        }

        // removes every group that contains the deleted weibo
        weiboViewModel.deleteWeiboLiveData.observe(this) {
            // Gathers the distinct groupIds of every weibo row with the deleted id, for example
            // weibo 7 under notices 100 and 105 gives [100, 105].
            uiDelegateImpl.cancel()
            Toasty.showShort(getString(R.string.live2_weibo_delete_succeed))
            val toRemove = mutableListOf<Long>()
            mAdapter.datas.forEach { data ->
                if (data is WeiboDataSource && data.weibo.weiboId == it && !toRemove.contains(data.groupId)) {
                    toRemove.add(data.groupId)
                }
            }
            if (toRemove.size > 0) {
                // filter builds a new list first, so mAdapter.datas is not iterated while remove
                // changes it; every tip, weibo and comment row of those groups is removed.
                mAdapter.datas.filter { toRemove.contains(it.groupId) }.forEach { remove ->
                    mAdapter.remove(remove)
                }
            }
            // Deleting the last groups switches the screen to the empty state.
            notifyDataCountChange()
        }
        weiboViewModel.deleteWeiboLiveData.errorLiveData.observe(this) {
            uiDelegateImpl.cancel()
            Toasty.showShort(getString(R.string.live2_weibo_delete_fail))
        }

        weiboViewModel.deleteCommentLiveData.observe(this) {
            Toasty.showShort(getString(R.string.live2_weibo_delete_comment_succeed))
            // Comment rows are marked deleted and redrawn rather than removed, and every row with
            // that commentId is updated, even across groups.
            mAdapter.datas.forEachIndexed { index, dataSource ->
                if (dataSource is CommentDataSource && dataSource.comment.commentId == it) {
                    dataSource.comment.isDeleted = true
                    mAdapter.notifyDataChanged(index)
                }
            }
        }
        weiboViewModel.deleteCommentLiveData.errorLiveData.observe(this) {
            Toasty.showShort(getString(R.string.live2_weibo_delete_comment_fail))
        }

        // inserts the new reply right below the first comment it answers
        weiboViewModel.commentLiveData.observe(this) {
            // A response without a comment inserts nothing.
            val comment = it.comment ?: return@observe
            var insertIndex = -1
            var direction = 0
            var groupId = -1L
            mAdapter.datas.forEachIndexed { index, dataSource ->
                if (insertIndex != -1) return@forEachIndexed
                // Only comment rows in the response's group are searched, because the same comment
                // may also appear in other groups.
                if (dataSource.groupId == it.groupId && dataSource is CommentDataSource) {
                    if (dataSource.comment.commentId == comment.replyCommentId) {
                        insertIndex = index + 1
                        groupId = dataSource.groupId
                        // The reply takes the weibo author id recorded on the comment it answers.
                        comment.weiboAuthorAccountId =  dataSource.comment.weiboAuthorAccountId
                        // Example: the group holds reply (1) and comment (2) at indexes 2 and 3,
                        // and the new reply answers the comment. Index 3 becomes direction 0, and
                        // the new row goes in at index 4 with direction 2. A direction-3 comment
                        // becomes 1 instead.
                        when (dataSource.cornerDirection) {
                            3 -> {
                                dataSource.cornerDirection = 1
                                mAdapter.notifyDataChanged(index)
                                direction = 2
                                return@forEachIndexed
                            }
                            2 -> {
                                dataSource.cornerDirection = 0
                                mAdapter.notifyDataChanged(index)
                                direction = 2
                                return@forEachIndexed
                            }
                            else -> return@forEachIndexed
                        }
                    }
                }
            }
            // When no comment in the group matches replyCommentId, the reply is not shown.
            if (insertIndex != -1) {
                mAdapter.insertData(
                    CommentDataSource(comment, groupId, direction),
                    insertIndex
                )
            }
        }


        weiboViewModel.commentLiveData.errorLiveData.observe(this) {
            // The failure is handed to the audit helper with no second argument.
            AuditPunishUtil.weiboComment(it, null)
        }
    }



    /**
     * Sets isFollowed on every weibo row whose live account matches the followed account, then
     * redraws those rows with payload 2.
     */
    private fun onFollowResult(info: FollowAccountResult) {
        // Cancelled follow results leave the rows unchanged.
        if (info.isCanceled) return
        val indexes = mutableListOf<Int>()
        mAdapter.datas.forEachIndexed { index, data ->
            if (data is WeiboDataSource) {
                val accountInfo = data.weibo.liveAccountInfo
                if (accountInfo != null && accountInfo.accountId == info.accountId) {
                    accountInfo.isFollowed = info.isFollowed
                    indexes.add(index)
                }
            }
        }
        // The indexes are collected first and then redrawn, so all the matching rows are updated
        // before any of them is notified.
        indexes.forEach {
            mAdapter.notifyDataChanged(it, 2)
        }
    }

    /**
     * Shows the no-content state when the adapter has no rows and hides the state layout
     * otherwise; it runs after every page load and weibo deletion.
     */
    private fun notifyDataCountChange() {
        if (mAdapter.dataCount == 0) {
            binding.layoutState.isVisible = true
            binding.layoutState.state = CommonStateLayout.State.NoContentState(
                true,
                getString(R.string.live2_weibo_recommend_empty), ""
            )
        } else {
            binding.layoutState.isVisible = false
        }
    }


    /**
     * MAIN thread mode keeps the adapter changes in onFollowResult on the UI thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onFollowResultEvent(event: FollowAccountResultEvent) {
        onFollowResult(event.result)
    }
}

/*
 * Backs a scrolling list of weibo posts: it handles deleting, liking, following and commenting on
 * posts, and reports which posts the user has seen. Subclasses must assign weiboAdapter and
 * layoutManager, then call observerComm and initAdapterCallback. Adapter callbacks send taps to
 * the view models, dialogs and WeiboSaUtil, and refresh changed rows by index. reportedIds is
 * shared between tryReportViewPost, which adds posts seen on screen, and the detach callback,
 * which removes them. onResume and the container-shown event empty the set and scan the screen
 * again.
 */
package com.dorbetia.weibo.home

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.dorbetia.android.utils.Toasty
import com.dorbetia.live.base.bean.UserType
import com.dorbetia.live.base.bean.follow.FollowAccountResult
import com.dorbetia.live.base.fragment.LazyFragment
import com.dorbetia.live.base.utils.login.LiveCheckLoginUtils
import com.dorbetia.live.base.view.delegate.UiDelegateImpl
import com.dorbetia.live.base.viewmodel.FollowViewModel
import com.dorbetia.live.base.widget.dialog.DorbetiaDialog
import com.dorbetia.live.base.zpbaseui.dialog.CommonMoreDialog
import com.dorbetia.resource.R
import com.dorbetia.weibo.adapter.WeiboInfoListAdapter
import com.dorbetia.weibo.bean.WeiboGuessYouLikeItem
import com.dorbetia.weibo.bean.WeiboInfo
import com.dorbetia.weibo.bean.event.WeiboFlowFragmentHiddenEvent
import com.dorbetia.weibo.dialog.WeiboCommentDialog
import com.dorbetia.weibo.fragment.WeiboRecommendFragment
import com.dorbetia.weibo.stat.WeiboReportSource
import com.dorbetia.weibo.stat.WeiboSaUtil
import com.dorbetia.weibo.viewmodel.WeiboViewModel
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

abstract class WeiboHomeCommonFragment : LazyFragment() {

    protected val viewModel = WeiboViewModel()
    /**
     * Lazy because requireContext only works once the fragment is attached.
     */
    protected val uiDelegateImpl by lazy {
        UiDelegateImpl(requireContext())
    }
    /**
     * Every method here reads this, so it must be assigned before any of them runs, or access
     * throws UninitializedPropertyAccessException.
     */
    protected lateinit var weiboAdapter: WeiboInfoListAdapter
    protected val followViewModel by lazy {
        FollowViewModel()
    }

    protected var page = 0
    protected var layoutManager: LinearLayoutManager? = null
    protected var isLoadMore = false
    protected var hasMore = true
    protected var dataLoadedEver = false


    /**
     * Must be called once the view exists, since the observers are tied to viewLifecycleOwner;
     * both branches close the loading view opened in onClickMore.
     */
    protected fun observerComm() {
        // 作品删除
        viewModel.deleteWeiboLiveData.observe(viewLifecycleOwner) {
            uiDelegateImpl.cancel()
            Toasty.showShort(getString(R.string.live2_weibo_delete_succeed))
            // The LiveData emits the deleted post's id, which is matched against the loaded rows.
            val index = weiboAdapter.datas.indexOfFirst { weibo->
                weibo.weiboId == it
            }
            weiboAdapter.remove(index)
        }
        viewModel.deleteWeiboLiveData.errorLiveData.observe(viewLifecycleOwner) {
            uiDelegateImpl.cancel()
            Toasty.showShort(getString(R.string.live2_weibo_delete_fail))
        }
    }

    /**
     * 更新关注状态
     */
    protected fun onFollowResult(info: FollowAccountResult) {
        // A canceled result changes no rows and does not reach onFollowMessage.
        if (info.isCanceled) {
            return
        }
        // One account can own several rows, so every matching index is collected and refreshed
        // with payload 2.
        val listToUpdate = arrayListOf<Int>()
        weiboAdapter.datas.forEachIndexed { index, data ->
            data.liveAccountInfo?.also {
                if (it.accountId == info.accountId) {
                    it.isFollowed = info.isFollowed
                    listToUpdate.add(index)
                }
            }
        }
        listToUpdate.forEach {
            weiboAdapter.notifyDataChanged(it, 2)
        }
        onFollowMessage(info)
    }

    open fun onFollowMessage(result: FollowAccountResult) {}

    private fun clearReportIds() {
        reportedIds.clear()
    }

    /**
     * 尝试上报view_post
     */
    protected fun tryReportViewPost() {
        // Does nothing until a subclass sets layoutManager.
        val layoutManager = layoutManager ?: return
        val first = layoutManager.findFirstVisibleItemPosition()
        val last = layoutManager.findLastVisibleItemPosition()
        for (position in first..last) {
            if (!weiboAdapter.isWeiboItem(position)) {
                continue
            }
            val item = weiboAdapter.getItemByAdapterPosition(position) ?: continue
            // Each post is reported only once until it is removed from the set by a detach or a
            // reset.
            if (reportedIds.contains(item.weiboId)) {
                continue
            }
            val view = layoutManager.findViewByPosition(position) ?: continue
            reportViewPost(view, layoutManager, item)
        }
    }

    /**
     * Finds the row's vertical extent, including decorations and margins, and compares it with the
     * list's band between its top and bottom padding.
     */
    private fun reportViewPost(
        view: View,
        layoutMgr: RecyclerView.LayoutManager,
        info: WeiboInfo
    ) {
        val top = layoutMgr.paddingTop
        val bottom = layoutMgr.height - layoutMgr.paddingBottom

        // 输出 item 的起始位置和结束为止（包含margin）
        val params = view.layoutParams as RecyclerView.LayoutParams
        val startX = layoutMgr.getDecoratedTop(view) - params.topMargin
        val endX = layoutMgr.getDecoratedBottom(view) + params.bottomMargin
        // 如果显示区域是两头裁剪的情况呢？？？
        if (endX > top && startX < bottom) {
            if (startX >= top && endX <= bottom) {
                // 完全在可视区域内
                reportedIds.add(info.weiboId)
                onItemExposure(info)
                WeiboSaUtil.reportViewPost(source, info.accountInfo?.accountId ?: "", info.weiboId)
            } else {
                // If the row is cut off at both ends, neither branch runs, visible stays 0 and
                // nothing is reported.
                var visible = 0
                if (startX >= top) {
                    // 顶部曝光，底部溢出
                    visible = bottom - startX
                } else if (endX <= bottom) {
                    // 顶部溢出，底部曝光
                    visible = endX - top
                }
                // 上报
                if (visible * 3 >= endX - startX) {
                    onItemExposure(info)
                    reportedIds.add(info.weiboId)
                    WeiboSaUtil.reportViewPost(
                        source,
                        info.accountInfo?.accountId ?: "",
                        info.weiboId
                    )
                }
            }
        }
    }

    protected fun initAdapterCallback() {
        weiboAdapter.callback = object : WeiboInfoListAdapter.Callback {
            override fun onItemViewAttached(info: WeiboInfo?) {
            }

            // Dropping the id when the row leaves the screen lets the post be reported again when
            // it scrolls back.
            override fun onItemViewDetached(info: WeiboInfo?) {
                info ?: return
                reportedIds.remove(info.weiboId)
            }

            override fun onClickComment(info: WeiboInfo) {
                WeiboCommentDialog.show(
                    requireContext(),
                    info,
                    source
                ) {
                    // Updates the count on the shared object, then refreshes the first row with
                    // the same id using payload 3 and leaves the lambda.
                    info.commentCount = it
                    weiboAdapter.datas.forEachIndexed { index, data ->
                        if (data.weiboId == info.weiboId) {
                            weiboAdapter.notifyDataChanged(index, 3)
                            return@show
                        }
                    }
                }
            }

            override fun onClickImg(info: WeiboInfo) {
                WeiboSaUtil.reportClickPostsPicture(
                    source,
                    info.accountInfo?.accountId ?: "",
                    "${info.weiboId}"
                )
            }

            override fun onClickFollow(info: WeiboInfo) {
                // A guess-you-like item takes the GUESS_LIKE source whatever tab this is;
                // otherwise the subclass type picks HOT_TAB or FOLLOW_TAB.
                val reportSource = when {
                    info is WeiboGuessYouLikeItem -> WeiboReportSource.GUESS_LIKE
                    this@WeiboHomeCommonFragment is WeiboRecommendFragment -> WeiboReportSource.HOT_TAB
                    else -> WeiboReportSource.FOLLOW_TAB
                }
                // The click is reported before the login check, so it is counted even when the
                // user is not logged in.
                WeiboSaUtil.reportClickFollow(
                    reportSource,
                    info.weiboId,
                    info.accountInfo?.accountId ?: "",
                )
                if (!LiveCheckLoginUtils.checkLogin(requireContext(), "微博动态广场")) {
                    return
                }
                info.liveAccountInfo?.also {
                    // Sends the current follow state; the row changes only when onFollowResult is
                    // called.
                    followViewModel.followCompat(it.accountId, it.isFollowed)
                }
            }

            override fun onClickMore(info: WeiboInfo, isSelf: Boolean) {
                // For the user's own post, a confirmed dialog opens the loading view and starts
                // the delete; observerComm handles the result.
                if (isSelf) {
                    DorbetiaDialog.Builder(
                        requireContext(),
                        content = getString(R.string.live2_weibo_delete_tip),
                        positiveText = getString(R.string.live_base_ok),
                        negativeText = getString(R.string.live_base_cancel),
                        onPositive2 = { dialog, which ->
                            uiDelegateImpl.show()
                            viewModel.deleteWeibo(info.weiboId)
                        }
                    ).show()
                    return
                }
                // Other users' posts need both liveAccountInfo and accountInfo, or no dialog
                // opens.
                info.liveAccountInfo ?: return
                info.accountInfo?.also {
                    CommonMoreDialog(requireContext())
                        .target(it.accountId, info.liveAccountInfo!!.nickname, UserType.WEIBO)
                        .source(source.source)
                        .show()
                }
            }

            override fun onClickLike(info: WeiboInfo, callback: (success: Boolean) -> Unit) {
                // When the user is logged out, callback is never called, and a failed like is
                // reported only if the post was not already liked.
                if (LiveCheckLoginUtils.checkLogin(requireContext(), source.source)) {
                    viewModel.likeWeibo(info.weiboId, info.isLiked, info.accountInfo?.accountId ?: "", source, callback)
                } else {
                    if (!info.isLiked) {
                        WeiboSaUtil.reportPostsLike(
                            source,
                            "帖子",
                            info.accountInfo?.accountId ?: "",
                            info.weiboId,
                            0,
                            false,
                            "未登录",
                        )
                    }
                }
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onContainerHiddenEvent(event: WeiboFlowFragmentHiddenEvent) {
        // Rescans only when the container becomes visible and this fragment is resumed.
        if (!event.hidden) {
            if (isResumed()) {
                clearReportIds()
                tryReportViewPost()
            }
        }
    }

    /**
     * 曝光了一个帖子
     */
    open fun onItemExposure(info: WeiboInfo) {}

    override fun onResume() {
        super.onResume()
        // Clearing on each resume means posts already on screen are reported again after every
        // resume.
        clearReportIds()
        tryReportViewPost()
    }

    /**
     * 用来记录上报过viewPost的帖子
     * 解决重复上报问题
     */
    internal val reportedIds = arrayListOf<Long>()

    /**
     * Used as the source in every report and dialog this class opens.
     */
    protected abstract val source: WeiboReportSource

    companion object {
        const val PAGE_SIZE = 10
    }
}

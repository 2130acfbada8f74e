/*
 * Shows one account's posts in a paged list, reports each post that is at least a third on screen,
 * and removes posts after deletes. onViewCreated registers for events, wires the list, observes
 * the activity-scoped view model and asks for page 0. Each list result either replaces the list
 * (page 0) or appends to it, and stores page and hasMore for the next load-more request. The
 * isLoadMore flag decides whether an error only ends the footer load or replaces the list with an
 * error state. WeiboDeleteCallback reaches back into weiboViewModel and showLoading to start a
 * delete.
 */
package com.dorbetia.live.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.live.lifecycle.DefaultObserver
import androidx.recyclerview.widget.RecyclerView
import com.dorbetia.android.utils.Toasty
import com.dorbetia.android.utils.dp
import com.dorbetia.live.activity.ProfileActivity
import com.dorbetia.live.base.ext.viewBinding
import com.dorbetia.live.base.fragment.BaseFragment
import com.dorbetia.live.base.utils.http.ServerException
import com.dorbetia.live.base.widget.load.LoadMoreAdapterWrapper
import com.dorbetia.live.base.widget.load.LoadMoreRecyclerView
import com.dorbetia.live.base.zpbaseui.widget.CommonStateLayout
import com.dorbetia.live.databinding.FragmentWeiboAccountBinding
import com.dorbetia.resource.R
import com.dorbetia.sawa.base.extension.getString2
import com.dorbetia.weibo.adapter.WeiboInfoListAdapter
import com.dorbetia.weibo.bean.WeiboInfo
import com.dorbetia.weibo.bean.event.WeiboSendSuccessEvent
import com.dorbetia.weibo.stat.WeiboReportSource
import com.dorbetia.weibo.stat.WeiboSaUtil
import com.dorbetia.weibo.view.OffsetLinearLayoutMgr
import com.dorbetia.weibo.viewmodel.WeiboViewModel
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class WeiboAccountFragment: BaseFragment() {
    /**
     * Set once the footer has been turned on, so later pages skip that step; cleared again when
     * deleting empties the list.
     */
    private var hasShowFooter = false
    /**
     * True only while a load-more request is pending; the error observer reads it to choose
     * between ending the footer load and showing a full-page error.
     */
    private var isLoadMore = false
    /**
     * Index of the last page received; load-more asks for page + 1, so once page 0 arrives the
     * next request is page 1.
     */
    private var page = 0

    //账号id
    internal var accountId: String = ""

    //昵称，用于空页面显示
    internal var nickname: String = ""

    //是否是自己
    private var isSelf = false

    internal val curPage = WeiboReportSource.WB_PROFILE

    private val viewBinding: FragmentWeiboAccountBinding by viewBinding()

    /**
     * Scoped to the hosting activity, so its LiveData outlives this fragment's view and is shared
     * with anything else in that activity using WeiboViewModel.
     */
    internal val weiboViewModel by activityViewModels<WeiboViewModel>()
    internal lateinit var weiboAdapter: WeiboInfoListAdapter
    // 分页
    private val pageSize = 10
    /**
     * Starts true so load-more is allowed before any result; each result then replaces it with its
     * own hasMore.
     */
    private var hasMore = true

    /**
     * Created on first use in initView, after the fragment is attached, because requireContext
     * needs that.
     */
    private val offsetLayoutMgr by lazy { OffsetLinearLayoutMgr(requireContext()) }
    /**
     * Post ids already reported while this fragment is resumed.
     */
    internal val reportedIds = arrayListOf<Long>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Missing arguments fall back to an empty id, which makes refreshWeiboList show the empty
        // state without sending a request.
        accountId = arguments?.getString(KEY_ACCOUNT_ID) ?: ""
        nickname = arguments?.getString(KEY_NICKNAME) ?: ""
        isSelf = arguments?.getBoolean(KEY_SELF) ?: false
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return viewBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Registered here and unregistered in onDestroyView, so send events are only handled while
        // the view exists.
        EventBus.getDefault().register(this)
        initView()
        bind()
        observe()
        refreshWeiboList()
    }

    private fun initView() {
        viewBinding.layoutState.setLayout(CommonStateLayout.Layout(50.dp, 0, 0f))
        weiboAdapter = WeiboInfoListAdapter(requireContext(), viewLifecycleOwner)
        weiboAdapter.isWeiboInfoPage = true
        // The cast lets the typed adapter fit the wrapper's generic parameter.
        viewBinding.rvList.adapter = LoadMoreAdapterWrapper(weiboAdapter as androidx.recyclerview.widget.RecyclerView.Adapter<androidx.recyclerview.widget.RecyclerView.ViewHolder>)
        viewBinding.rvList.layoutManager = offsetLayoutMgr
        viewBinding.rvList.closeOverScrollMode()
        if (isSelf) {
            // Extra bottom room is added on the owner's own profile only.
            viewBinding.rvList.updatePadding(bottom = 90.dp)
        }
    }

    private fun bind() {
        viewBinding.rvList.setListener(object : LoadMoreRecyclerView.LoadMoreListener {
            override fun onLoadMore() {
                // Nothing is requested once the last result said there are no more pages.
                if (hasMore) {
                    isLoadMore = true
                    weiboViewModel.getWeiboList(accountId, page + 1, pageSize)
                }
            }
        })
        viewBinding.rvList.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                // Every scroll re-checks the visible rows; reportedIds keeps a post from being
                // reported twice.
                tryReportViewPost()
            }
        })
        weiboAdapter.source = curPage
        weiboAdapter.callback = WeiboAccountCallback(this)
    }
    private fun observe() {
        weiboViewModel.weiboListLiveData.observe(viewLifecycleOwner, DefaultObserver { result ->
            viewBinding.layoutState.visibility = View.GONE

            // Page 0 replaces the list (first load or refresh after posting); later pages append.
            weiboAdapter.addDatas(result.items, result.pageIndex == 0)

            page = result.pageIndex
            hasMore = result.hasMore

            // Empty state only when the list is empty and there is nothing more to load; an empty
            // page with hasMore still shows the footer.
            val showNoContent = weiboAdapter.dataCount == 0 && !hasMore
            if (showNoContent) {
                viewBinding.rvList.showFooter = false
            } else {
                if (!hasShowFooter) {
                    hasShowFooter = true
                    viewBinding.rvList.showFooter = true
                }
            }

            // Ends the pending load either as a success with more pages to come or as the last
            // page.
            if (result.hasMore) {
                viewBinding.rvList.finishLoadMore(true)
            } else {
                viewBinding.rvList.finishLoadMoreWithNoMoreData()
            }

            isLoadMore = false
            if (showNoContent) {
                showNoContent()
            }
        })
        weiboViewModel.weiboListLiveData.errorLiveData.observe(
            viewLifecycleOwner,
            DefaultObserver { throwable ->
                if (isLoadMore) {
                    viewBinding.rvList.finishLoadMore(false)
                    isLoadMore = false
                } else {
                    viewBinding.layoutState.visibility = View.VISIBLE
                    // Server code 2003 shows the no-content state; every other failure of a
                    // non-load-more request shows the no-network state.
                    if (throwable is ServerException && throwable.code == 2003) {
                        viewBinding.layoutState.state = CommonStateLayout.State.NoContentState()
                    } else {
                        viewBinding.layoutState.state = CommonStateLayout.State.NoNetworkState()
                    }
                }
            })
        weiboViewModel.deleteWeiboLiveData.observe(viewLifecycleOwner, DefaultObserver { weiboId ->
            showLoading(false)

            Toasty.showShort(getString(R.string.live2_weibo_delete_succeed))

            // A null data list gives a null index, so removal is skipped.
            val index = weiboAdapter.datas?.indexOfFirst { weiboId == it.weiboId }
            index?.let {
                weiboAdapter.remove(it)
            }

            if (weiboAdapter.dataCount == 0) {
                // The footer is hidden on the next message-loop pass, and hasShowFooter is reset
                // so the next non-empty result turns it back on.
                viewBinding.rvList.post {
                    viewBinding.rvList.showFooter = false
                    hasShowFooter = false
                }
                showNoContent()
            }
        })
        weiboViewModel.deleteWeiboLiveData.errorLiveData.observe(
            viewLifecycleOwner,
            DefaultObserver { throwable ->
                Toasty.showShort(getString(R.string.live2_weibo_delete_fail))

                showLoading(false)
            })
    }

    private fun refreshWeiboList() {
        // Without an account id no request is made; the empty state is posted to run after the
        // current view setup.
        if (accountId.isEmpty()) {
            viewBinding.root.post {
                showNoContent()
            }
        } else {
            // Always asks for page 0, so the result replaces whatever the list holds.
            weiboViewModel.getWeiboList(accountId, 0, pageSize)
        }
    }

    /**
     * The owner sees a fixed tip; anyone else sees a message with {username} replaced by the
     * nickname.
     */
    private fun showNoContent() {
        if (isSelf) {
            viewBinding.layoutState.state = CommonStateLayout.State.NoContentState(true, getString(R.string.live2_weibo_empty_tip))
        } else {
            viewBinding.layoutState.state = CommonStateLayout.State.NoContentState(true, getString2(R.string.live2_weibo_someone_no_weibo, "{username}" to nickname), "")
        }
        viewBinding.layoutState.visibility = View.VISIBLE
    }

    override fun onResume() {
        super.onResume()
        // Clearing lets posts still on screen be reported again each time the screen is resumed.
        reportedIds.clear()
        tryReportViewPost()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        EventBus.getDefault().unregister(this)
    }

    internal fun showLoading(show: Boolean) {
        // Only a ProfileActivity host shows the loading indicator; any other host ignores the
        // call.
        val parent = activity
        if (parent is ProfileActivity) {
            parent.showLoading(show)
        }
    }

    private fun tryReportViewPost() {
        val first = offsetLayoutMgr.findFirstVisibleItemPosition()
        val end = offsetLayoutMgr.findLastVisibleItemPosition()
        for (i in first..end) {
            // Visible positions can include rows that are not posts, such as the footer; those are
            // skipped.
            if (weiboAdapter.isWeiboItem(i)) {
                val weiboInfo = weiboAdapter.getItemByAdapterPosition(i)
                if (weiboInfo != null && weiboInfo.weiboId !in reportedIds) {
                    // Null when the row at that position is not laid out.
                    val child = offsetLayoutMgr.findViewByPosition(i)
                    if (child != null) {
                        reportViewPost(child, offsetLayoutMgr, weiboInfo)
                    }
                }
            }
        }
    }

    /**
     * Compares the row's decorated bounds plus its margins with the list's padded area, and
     * reports when at least a third is visible, using visible * 3 >= height to avoid integer
     * division. Example: area 0..1000, row 800..1400 is 600 tall; visible part is 1000 - 800 =
     * 200, and 200 * 3 = 600 >= 600, so it is reported.
     */
    private fun reportViewPost(view: View, mgr: RecyclerView.LayoutManager, info: WeiboInfo) {
        val parentStart = mgr.paddingTop
        val parentEnd = mgr.height - mgr.paddingBottom
        val layoutParams = view.layoutParams as RecyclerView.LayoutParams
        val childTop = mgr.getDecoratedTop(view) - layoutParams.topMargin
        val childEnd = mgr.getDecoratedBottom(view) + layoutParams.bottomMargin

        // A row that only touches an edge, such as its bottom equal to the area's top, counts as
        // not visible.
        if (childEnd <= parentStart || childTop >= parentEnd) {
            //完全不可见，不处理
        } else if (childTop >= parentStart && childEnd <= parentEnd) {
            //完全可见
            reportedIds.add(info.weiboId)
            // Missing account info is reported with an empty account id.
            WeiboSaUtil.reportViewPost(curPage, info.accountInfo?.accountId ?: "", info.weiboId)
        } else {
            // A post that overflows both edges covers the whole viewport and counts as fully
            // visible here.
            val visible =
                when {
                    childTop >= parentStart -> {//可见部分为item顶部到父控件底部
                        parentEnd - childTop
                    }
                    childEnd <= parentEnd -> {//可见部分为父控件顶部到item底部
                        childEnd - parentStart
                    }
                    else -> {
                        childEnd - childTop
                    }
                }

            //至少1/3可见
            if (visible * 3 >= (childEnd - childTop)) {
                reportedIds.add(info.weiboId)
                WeiboSaUtil.reportViewPost(
                    curPage,
                    info.accountInfo?.accountId ?: "",
                    info.weiboId
                )
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onWeiboSendSuccessEvent(event: WeiboSendSuccessEvent) {
        // Only the owner's list reloads after a post is sent, starting again from page 0.
        if (isSelf) {
            refreshWeiboList()
        }
    }

    companion object {
        private const val KEY_ACCOUNT_ID = "key_account_id"
        private const val KEY_NICKNAME = "key_nickname"
        private const val KEY_SELF = "key_self"

        /**
         * isSelf defaults to false, so other users' profiles only need the id and nickname.
         */
        fun newInstance(accountId: String, nickname: String, isSelf: Boolean = false): WeiboAccountFragment {
            return WeiboAccountFragment().apply {
                val bundle = Bundle()
                bundle.putString(KEY_ACCOUNT_ID, accountId)
                bundle.putBoolean(KEY_SELF, isSelf)
                bundle.putString(KEY_NICKNAME, nickname)
                arguments = bundle
            }
        }
    }
}

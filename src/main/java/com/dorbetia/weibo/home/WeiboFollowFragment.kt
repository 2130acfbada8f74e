/*
 * Shows the follow-tab timeline in a pull-to-refresh list that loads pages of 10 and switches
 * between content, empty, no-network and login-required states. Requests go through
 * viewModel.getFollowTimeline, and one LiveData observer in bind applies each page to the adapter.
 * The shared flags page, hasMore, isLoadMore and dataLoadedEver tell that observer whether a
 * result is a refresh or a load-more. Login changes, refresh events and follow results all restart
 * loading from page 0 through lazyInit or initData. The fragment listens on EventBus only while
 * its view exists.
 */
package com.dorbetia.weibo.home

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.dorbetia.live.base.bean.follow.FollowAccountResult
import com.dorbetia.live.base.dao.DataJavaModule
import com.dorbetia.live.base.event.FollowAccountResultEvent
import com.dorbetia.live.base.ext.FragmentViewBindingDelegate
import com.dorbetia.live.base.widget.load.LoadMoreAdapterWrapper
import com.dorbetia.live.base.widget.load.LoadMoreRecyclerView
import com.dorbetia.live.base.zpbaseui.widget.CommonStateLayout
import com.dorbetia.resource.R
import com.dorbetia.weibo.WeiboAccountManager
import com.dorbetia.weibo.bean.WeiboInfo
import com.dorbetia.weibo.databinding.FragmentWeiboFollowBinding
import com.dorbetia.weibo.evnet.ClickRefreshWeiboListEvent
import com.dorbetia.weibo.stat.WeiboReportSource
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class WeiboFollowFragment : WeiboHomeCommonFragment() {
    companion object {
        private const val PAGE_START = 0

        fun newInstance() = WeiboFollowFragment()
    }

    override val source: WeiboReportSource = WeiboReportSource.FOLLOW_TAB

    private val binding: FragmentWeiboFollowBinding by FragmentViewBindingDelegate(this) {
        FragmentWeiboFollowBinding.inflate(layoutInflater)
    }

    // 猜你喜欢
    private val guessItems = mutableListOf<WeiboInfo>()
    private val titleItem = WeiboFollowHeaderItem(false, false)

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Registered here and unregistered in onDestroyView, so event handlers only run while
        // binding has a view.
        EventBus.getDefault().register(this)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
        bind()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        EventBus.getDefault().unregister(this)
    }

    /**
     * 初始化视图
     */
    private fun initView() {
        layoutManager = LinearLayoutManager(context)
        weiboAdapter = WeiboFollowAdapter(requireContext(), viewLifecycleOwner)
        weiboAdapter.source = source
        // The load-more wrapper sits around weiboAdapter, and every data change goes to
        // weiboAdapter directly.
        binding.recycler.adapter = LoadMoreAdapterWrapper(weiboAdapter as RecyclerView.Adapter<RecyclerView.ViewHolder>)
        binding.recycler.layoutManager = layoutManager
        binding.recycler.closeOverScrollMode()
        binding.recycler.setListener(object : LoadMoreRecyclerView.LoadMoreListener {
            override fun onLoadMore() {
                if (hasMore) {
                    isLoadMore = true
                    // Asks for the next page after the last one received; for example, with page 0
                    // shown this requests page 1 with 10 items.
                    viewModel.getFollowTimeline(page + 1, 10)
                } else {
                    binding.recycler.finishLoadMoreWithNoMoreData()
                }
            }
        })
        binding.recycler.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                // A report check runs on every scroll callback.
                tryReportViewPost()
            }
        })
        binding.pullRefreshLayout.setOnRefreshListener {
            lazyInit() }
        initAdapterCallback()
        binding.viewState.setLayout(CommonStateLayout.Layout(0, 0, 0.3333f))
        // The state button reloads when logged in and otherwise starts login.
        binding.viewState.setOnButtonClick {
            if (DataJavaModule.isLogin()) {
                lazyInit()
            } else {
                WeiboAccountManager.liveLogin()
            }
        }
    }

    /**
     * 绑定ViewModel
     */
    private fun bind() {
        // Stores paging state from every result first, so the next load-more uses pageIndex + 1
        // and the error observer knows content was shown.
        viewModel.followTimelineLiveData.observe(viewLifecycleOwner) {
            binding.pullRefreshLayout.isRefreshing = false
            hasMore = it.hasMore
            page = it.pageIndex
            dataLoadedEver = true

            // A page-0 result replaces the list, and later pages are appended.
            if (it.pageIndex == PAGE_START) {
                weiboAdapter.clear()
            }
            guessItems.clear()
            // The empty state appears only when the response is empty and the list already holds
            // nothing. An empty later page leaves the existing items on screen.
            if (it.items.isEmpty() && weiboAdapter.itemCount == 0) {
                binding.viewState.state = CommonStateLayout.State.NoContentState(text = getString(com.dorbetia.resource.R.string.live2_weibo_recommend_empty))
            } else {
                binding.viewState.state = CommonStateLayout.State.ContentState
                weiboAdapter.addDatas(it.items, it.pageIndex == PAGE_START)
                // A load-more result closes the footer and resets isLoadMore. A refresh result
                // only sets whether the footer shows "no more data".
                if (isLoadMore) {
                    if (it.hasMore) {
                        binding.recycler.finishLoadMore(success = true)
                    } else {
                        binding.recycler.finishLoadMoreWithNoMoreData()
                    }
                    isLoadMore = false
                } else {
                    binding.recycler.setNoMoreData(!it.hasMore)
                }

                if (it.pageIndex == PAGE_START) binding.recycler.scrollToPosition(0)
            }
        }
        // If a load-more fails, the footer closes and the flag resets. If the first load fails
        // with nothing ever loaded, the no-network state appears. Any other failure leaves the
        // current content in place.
        viewModel.followTimelineLiveData.errorLiveData.observe(viewLifecycleOwner) {
            binding.pullRefreshLayout.isRefreshing = false
            if (isLoadMore) {
                binding.recycler.finishLoadMore(true)
                isLoadMore = false
            } else if (!dataLoadedEver) {
                binding.viewState.state = CommonStateLayout.State.NoNetworkState()
            }
        }

        observerComm()

        // A null account shows the login prompt and empties the list, and any account triggers a
        // fresh load.
        WeiboAccountManager.accountLiveData.observe(viewLifecycleOwner) { info ->
            if (info == null) { // 监听登录态
                showAsNoLogin()
                weiboAdapter.clear()
            } else {
                lazyInit()
            }
        }
    }

    // 关注结果
    override fun onFollowMessage(result: FollowAccountResult) {
        // Unfollow results are ignored. A successful follow reloads from page 0 only when
        // guessItems has entries.
        if (result.isFollowed) {
            // 关注成功且有猜你喜欢时, 重新加载
            if (guessItems.isNotEmpty()) {
                initData()
            }
        }
    }
    /**
     * 懒加载
     */
    override fun lazyInit() {
        // When logged out with an empty list, the login prompt shows. When logged out with items
        // still shown, the code falls through and reloads.
        if (!DataJavaModule.isLogin() && weiboAdapter.itemCount == 0) { //未登录状态
            showAsNoLogin()
            return
        }
        binding.viewState.state = CommonStateLayout.State.ContentState
        initData()
    }

    /**
     * 初始化数据
     */
    private fun initData() {
        // Both load-more flags reset before the page-0 request, so its result takes the refresh
        // path in the observer.
        isLoadMore = false
        binding.recycler.isLoading = false
        viewModel.getFollowTimeline(PAGE_START, 10)
    }

    // 展示未登录页面
    private fun showAsNoLogin() {
        binding.pullRefreshLayout.isRefreshing = false
        binding.recycler.finishLoadMore(true)
        binding.viewState.state = CommonStateLayout.State.NoPermissionState(
            text = getString(R.string.live2_login_to_flow),
            button = getString(R.string.live2_social_login)
        )
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onRefreshWeiboList(event: ClickRefreshWeiboListEvent) {
        // Refresh clicks meant for the hot list are ignored. Any other refresh click shows the
        // spinner and reloads.
        if (event.isHot) {
            return
        }
        // 重新加载动态接口
        binding.pullRefreshLayout.isRefreshing = true
        lazyInit()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onFollowResultEvent(event: FollowAccountResultEvent) {
        onFollowResult(event.result)
    }
}

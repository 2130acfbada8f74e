/*
 * Shows the hot timeline of posts in a paged, pull-to-refresh list, plus a new-message tip for
 * unread related messages. Pages are requested through viewModel.getHotTimeline with a query
 * token; the hotTimelineLiveData observer fills the adapter, stores the next token and treats
 * "end" as the last page. Errors either close the load-more footer or show a no-network state when
 * nothing has loaded yet. The tip lives both as a list header and as the clNewTip overlay, and
 * layoutStateShowGone keeps the overlay in step with the state layout. EventBus handlers,
 * registered in onCreate, drive reloads, tip display and removal, sent posts and follow results.
 */
package com.dorbetia.weibo.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AlphaAnimation
import android.view.animation.Animation
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.dorbetia.android.utils.getDp
import com.dorbetia.library.log.L
import com.dorbetia.live.base.event.FollowAccountResultEvent
import com.dorbetia.live.base.event.WeiboNewRelateMsgEvent
import com.dorbetia.live.base.ext.viewBinding
import com.dorbetia.live.base.policy.ChatRedDotManager
import com.dorbetia.live.base.utils.setAntiShakeListener
import com.dorbetia.live.base.utils.login.LiveCheckLoginUtils
import com.dorbetia.live.base.widget.load.LoadMoreAdapterWrapper
import com.dorbetia.live.base.widget.load.LoadMoreRecyclerView
import com.dorbetia.live.base.widget.recycler.common.RCommonViewHolder
import com.dorbetia.live.base.zpbaseui.widget.CommonStateLayout
import com.dorbetia.live.home.bean.HomeTab
import com.dorbetia.live.home.event.HomeTabClickEvent
import com.dorbetia.resource.R
import com.dorbetia.sawa.base.extension.getString2
import com.dorbetia.sawa.widget.recyclerView.DividerItemDecoration
import com.dorbetia.weibo.RelateWeiboListActivity
import com.dorbetia.weibo.WeiboAccountManager
import com.dorbetia.weibo.adapter.WeiboInfoListAdapter
import com.dorbetia.weibo.bean.WeiboInfo
import com.dorbetia.weibo.bean.event.RelateWeiboReadEvent
import com.dorbetia.weibo.bean.event.WeiboSendSuccessEvent
import com.dorbetia.weibo.databinding.FragmentWeiboRecommendBinding
import com.dorbetia.weibo.databinding.ItemWeiboNewTipBinding
import com.dorbetia.weibo.evnet.ClickRefreshWeiboListEvent
import com.dorbetia.weibo.home.WeiboHomeCommonFragment
import com.dorbetia.weibo.stat.WeiboNoticeSource
import com.dorbetia.weibo.stat.WeiboReportSource
import com.dorbetia.weibo.stat.WeiboSaUtil
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class WeiboRecommendFragment : WeiboHomeCommonFragment() {

    /**
     * Passed to the adapter in initView.
     */
    override val source = WeiboReportSource.HOT_TAB
    private val binding: FragmentWeiboRecommendBinding by viewBinding()

    /**
     * Paging cursor: empty asks for the first page, each response stores the next one, and "end"
     * marks the last page.
     */
    private var queryToken = ""
    /**
     * Lets the load-more footer be turned on only once, at the first successful response, so it
     * never shows before any data has arrived.
     */
    private var hasShowFooter = false
    /**
     * Gates hotTimelineRead in onItemExposure; onClickHomeTabEvent updates it.
     */
    private var canReportExposeApi = true;

    /**
     * Set after the first lazyInit, so a login change arriving before that first load does not
     * start one.
     */
    private var hasFirstInitData = false

    companion object {

        fun newInstance(): WeiboRecommendFragment {
            return WeiboRecommendFragment()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registration spans the fragment's whole lifetime, not just its view.
        EventBus.getDefault().register(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        return binding.root
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // initView must run first because the observers use weiboAdapter and rvList, which it sets
        // up.
        initView()
        observe()
    }

    /**
     * Also called on login change and on a hot refresh event, so each of these restarts from the
     * first page.
     */
    override fun lazyInit() {
        initData()
        hasFirstInitData = true
    }

    /**
     * Clears the load flags and the token, then asks for a first page of 10 items.
     */
    private fun initData() {
        isLoadMore = false
        binding.rvList.isLoading = false
        queryToken = ""
        viewModel.getHotTimeline(queryToken, 10)
    }

    private fun initView() {
        layoutManager = LinearLayoutManager(requireContext())
        weiboAdapter = WeiboInfoListAdapter(requireContext(), viewLifecycleOwner)
        weiboAdapter.source = source
        // The wrapper adds the load-more footer; the cast matches the wrapper's generic adapter
        // parameter.
        val wrapper = LoadMoreAdapterWrapper(weiboAdapter as RecyclerView.Adapter<RecyclerView.ViewHolder>)
        binding.rvList.run {
            addItemDecoration(DividerItemDecoration(requireContext(), 0, 1, 8.getDp()))
            adapter = wrapper
            layoutManager = this@WeiboRecommendFragment.layoutManager
            closeOverScrollMode()
            setListener(object : LoadMoreRecyclerView.LoadMoreListener {
                override fun onLoadMore() {
                    // hasMore comes from the last response; after a token of "end", reaching the
                    // bottom requests nothing.
                    if (hasMore) {
                        isLoadMore = true
                        viewModel.getHotTimeline(queryToken, 10)
                    }
                }
            })
            addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    super.onScrolled(recyclerView, dx, dy)
                    tryReportViewPost()
                }
            })
        }
        binding.refreshLayout.setOnRefreshListener {
            // Cleared again in both the success and the error observer.
            binding.refreshLayout.isRefreshing = true
            initData()
        }

        binding.layoutState.setLayout(
            CommonStateLayout.Layout(0, 0, 0.3333F)
        )

        initAdapterCallback()
    }

    private fun observe() {
        // Only shows a tip while bindingHeader is null; once showTip has created the header, later
        // counts show nothing here.
        ChatRedDotManager.weiboMessage.observe(viewLifecycleOwner) { count ->
            if (count > 0 && bindingHeader == null) {
                showTip(getString2(R.string.live2_weibo_new_message_tip, "{count}" to count), "ChatRedDotManager.weiboMessage.observe")
            }
        }

        viewModel.hotTimelineLiveData.observe(viewLifecycleOwner) { res ->
            binding.refreshLayout.isRefreshing = false
            queryToken = res.queryToken
            // For example a token of "end" gives hasMore false, so below the footer switches to
            // its no-more-data form.
            hasMore = queryToken != "end"
            dataLoadedEver = true

            // Hides the empty or error state, which also hides the overlay tip.
            layoutStateShowGone(false)

            // res.isRefresh lets the adapter tell a fresh first page from an appended one.
            weiboAdapter.addDatas(res.items, res.isRefresh)
            if (!hasShowFooter) {
                hasShowFooter = true
                binding.rvList.showFooter = true
            }
            if (hasMore) {
                binding.rvList.finishLoadMore(true)
            } else {
                binding.rvList.finishLoadMoreWithNoMoreData()
            }
            isLoadMore = false

            // The empty state needs both no items and no more pages, e.g. a first page with zero
            // items and token "end".
            if (weiboAdapter.dataCount == 0 && !hasMore){
                layoutStateShowGone(true)
                binding.layoutState.setState(
                    CommonStateLayout.State.NoContentState(
                        true,
                        getString(R.string.live2_weibo_recommend_empty),
                        ""
                    )
                )
            }

            if (res.isRefresh) {
                binding.rvList.scrollToPosition(0)
            }
        }

        // A failed load-more only closes the footer as failed; a failed first load or refresh
        // shows no-network only if no page has ever arrived, so existing items stay visible.
        viewModel.hotTimelineLiveData.errorLiveData.observe(viewLifecycleOwner) {
            binding.refreshLayout.isRefreshing = false
            if (isLoadMore) {
                binding.rvList.finishLoadMore(false)
                isLoadMore = false
            } else {
                if (!dataLoadedEver) {
                    layoutStateShowGone(true)
                    binding.layoutState.setState(
                        CommonStateLayout.State.NoNetworkState()
                    )
                }
            }
        }

        // Any login change reloads from the first page once the first load has happened.
        WeiboAccountManager.loginLiveData.observe(viewLifecycleOwner) {
            if(hasFirstInitData){
                lazyInit()
            }
        }

        observerComm()
    }
    
    override fun onItemExposure(info: WeiboInfo) {
        if (canReportExposeApi){
            viewModel.hotTimelineRead(info)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onClickHomeTabEvent(event: HomeTabClickEvent) {
        // A click on the already selected tab leaves the flag alone; otherwise exposure reporting
        // stays on only while the Weibo tab is selected.
        if (!event.isSame) {
            canReportExposeApi = event.isTab(HomeTab.Weibo)
        }
    }

    /**
     * Tip header view, created once in showTip and then reused; a non-null parent means it is
     * currently attached to the list.
     */
    private var bindingHeader: ItemWeiboNewTipBinding? = null

    private fun showTip(msg: String, tag:String) {
        L.d(TAG) { "showTip: [$tag] msg=$msg" }
        val layoutManager = binding.rvList.layoutManager as LinearLayoutManager
        // At the top of the list the header tip is visible anyway, so the list scrolls to it
        // instead of fading in the overlay.
        val needAnim = layoutManager.findFirstVisibleItemPosition() == 0

        if (null == bindingHeader) {
            bindingHeader = ItemWeiboNewTipBinding.inflate(layoutInflater, binding.rvList, false)
            bindingHeader?.let {
                it.root?.setAntiShakeListener {
                    clickNewTip()
                }
            }
        }

        weiboAdapter.addHeaderView(bindingHeader!!.root)
        bindingHeader?.let {
            it.tvNotify.text = msg
        }

        // The overlay copy gets the same text and click handler as the header.
        binding.clNewTip.tvNotify.text = msg
        binding.clNewTip.root?.setAntiShakeListener {
            clickNewTip()
        }

        // While the state layout covers the list, the overlay stays visible with no fade-out.
        if (binding.layoutState.visibility == View.VISIBLE) {
            binding.clNewTip.root.visibility = View.VISIBLE
        }else{
            if (needAnim) {
                binding.rvList.smoothScrollToPositionWithOffset(0, 0)
            } else {
                // Only starts when the overlay is hidden, so repeated tips do not restart it: fade
                // in for 200 ms, hold 4000 ms, fade out for 200 ms, then GONE.
                if (binding.clNewTip.root.visibility == View.GONE) {
                    binding.clNewTip.root.visibility = View.VISIBLE
                    val alpha = AlphaAnimation(0F, 1F)
                    alpha.duration = 200
                    binding.clNewTip.root.startAnimation(alpha)
                    postDelayed({
                        val alpha = AlphaAnimation(1F, 0F)
                        alpha.duration = 200
                        alpha.setAnimationListener(object : Animation.AnimationListener {
                            override fun onAnimationStart(animation: Animation?) { }
                            override fun onAnimationEnd(animation: Animation?) {
                                binding.clNewTip.root.visibility = View.GONE
                            }
                            override fun onAnimationRepeat(animation: Animation?) { }
                        })
                        binding.clNewTip.root.startAnimation(alpha)
                    }, 4000)
                }
            }
        }
    }

    private fun clickNewTip(){
        // Without login only the click is reported and the tip stays; with login the
        // related-message list opens and both tip forms are removed.
        if (!LiveCheckLoginUtils.checkLogin(requireContext(),"微博广场#新消息提醒")){
            WeiboSaUtil.reportNoticeEnterClick(WeiboNoticeSource.UnreadMessage)
            return
        }
        RelateWeiboListActivity.launch(requireContext(), WeiboNoticeSource.UnreadMessage)
        binding.clNewTip.root.visibility = View.GONE
        weiboAdapter.removeHeaderView(bindingHeader?.root)
    }

    // tip如果加到了head上，则在加载的时候需要随着布局的显示或隐藏而显示或隐藏
    private fun layoutStateShowGone(show: Boolean) {
        // The overlay comes back with the state layout only when the header tip is still attached,
        // meaning a tip is pending.
        if (show) {
            binding.layoutState.visibility = View.VISIBLE
            val headViewParent = bindingHeader?.root?.getParent()
            if (headViewParent != null) {
                binding.clNewTip.root.visibility = View.VISIBLE
            }
        } else {
            binding.layoutState.visibility = View.GONE
            binding.clNewTip.root.visibility = View.GONE
        }
    }

    ////////////////////////////////////////////////////////////
    ///                    EventBus 相关                     ///
    ////////////////////////////////////////////////////////////

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onRefreshWeiboList(event: ClickRefreshWeiboListEvent) {
        // Only refresh events for the hot list apply here.
        if (event.isHot) {
            binding.refreshLayout.isRefreshing = true
            lazyInit()
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onWeiboNewRelateMsgEvent(event: WeiboNewRelateMsgEvent) {
        showTip(event.msg, "WeiboNewRelateMsgEvent")
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onWeiboRelateMsgReadEvent(event: RelateWeiboReadEvent) {
        // Reading the messages elsewhere removes both the overlay and the header tip.
        binding.clNewTip.root.visibility = View.GONE
        weiboAdapter.removeHeaderView(bindingHeader?.root)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onWeiboSendSuccessEvent(event: WeiboSendSuccessEvent) {
        // A newly sent post goes in at the top without a reload, hiding any empty state first.
        event.weiboInfo?.let {
            layoutStateShowGone(false)
            weiboAdapter.insertData(it, 0)
            binding.rvList.scrollToPosition(0)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onFollowResultEvent(event: FollowAccountResultEvent){
        // Handled by onFollowResult.
        onFollowResult(event.result)
    }

    override fun onResume() {
        super.onResume()
    }
}

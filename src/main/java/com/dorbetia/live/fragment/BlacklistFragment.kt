/*
 * Shows the signed-in user's block list as a paged, pull-to-refresh list and lets the user unblock
 * an entry after a confirmation dialog. Loading starts from onLazyLoad or a pull to refresh, which
 * both request offset 0. Scrolling to the end calls loadMore, which passes the page counter
 * pageSeq as the offset unless a load or refresh is already running. The list observer clears the
 * adapter on the first page, appends each returned user, advances pageSeq and stores hasMore,
 * while the unblock observer drops the removed row locally. EventBus login and block-change events
 * rebuild the views or reload from page zero.
 */
package com.dorbetia.live.fragment

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.live.lifecycle.DefaultObserver
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.afollestad.materialdialogs.DialogAction
import com.dorbetia.android.utils.Toasty
import com.dorbetia.android.utils.dp
import com.dorbetia.live.LiveBridge
import com.dorbetia.live.base.bean.account.InvisibilityType
import com.dorbetia.live.base.dao.DataJavaModule
import com.dorbetia.live.base.dao.ImAccountDAO
import com.dorbetia.live.base.event.BlockChangeEvent
import com.dorbetia.live.base.event.UserInfoUpdateEvent
import com.dorbetia.live.base.fragment.LazyLoadFragment
import com.dorbetia.live.base.sa.SaCol
import com.dorbetia.live.base.sa.SaData
import com.dorbetia.live.base.sa.SaPage
import com.dorbetia.live.base.utils.LineItemDecoration
import com.dorbetia.live.base.widget.LoadMoreScrollListener
import com.dorbetia.live.base.widget.dialog.DorbetiaDialog
import com.dorbetia.live.base.zpbaseui.widget.CommonStateLayout
import com.dorbetia.live.databinding.FragmentBlacklistBinding
import com.dorbetia.live.fragment.adapter.BlacklistAdapter
import com.dorbetia.live.viewmodel.BlockViewModel
import com.dorbetia.live.widget.dialog.UserCardDialog
import com.dorbetia.resource.R
import com.dorbetia.sawa.base.extension.getString2
import com.dorbetia.teledata.SaUtils
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * 黑名单
 */
class BlacklistFragment : LazyLoadFragment() {

    companion object {
        fun newInstance(): BlacklistFragment {
            return BlacklistFragment()
        }
    }

    /**
     * Created with the fragment, so it outlives the view; onDestroyView clears it.
     */
    private val blacklistAdapter = BlacklistAdapter()
    /**
     * Built on first use and kept for the fragment's lifetime, so both observers in observe and
     * every request share one instance.
     */
    private val blockViewModel by lazy { BlockViewModel() }
    /**
     * Login state seen by the last initViews call; onUserInfoUpdateEvent compares it with the
     * current state to decide whether to rebuild.
     */
    private var isLogin = false

    // 当前页数
    private var pageSeq = 0

    // 每页条数
    private val pageSize = 100

    // 是否有下一页，就是还有更多
    private var hasMore = true

    // 是否正在获取第三方黑名单
    private var isLoading = false

    // 点击移除时，记录要移除
    private var removeBlockId = ""
    /**
     * Set together with removeBlockId when the dialog is confirmed and read when the unblock
     * result arrives; only the latest confirmed entry is kept.
     */
    private var removeBlockNickname = ""

    private var userCardDialog : UserCardDialog? = null

    /**
     * Assigned in onCreateView; the observers, request and the event handlers all touch it, so
     * none of them may run before the view exists.
     */
    private lateinit var binding: FragmentBlacklistBinding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // attachToRoot is false because the fragment manager attaches the returned root itself.
        binding = FragmentBlacklistBinding.inflate(layoutInflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Registered per view and unregistered in onDestroyView, so each view registers exactly
        // once; EventBus throws if the same subscriber registers twice.
        EventBus.getDefault().register(this)
        // initViews wires the adapter first, bind then sets listeners, and observe attaches
        // LiveData observers tied to viewLifecycleOwner.
        initViews()
        bind()
        observe()
    }

    private fun initViews(){
        // When logged out the list is never set up; the state layout shows a login prompt whose
        // button is handled in bind.
        if (!DataJavaModule.isLogin()) {
            isLogin = false
            binding.layoutState.state = CommonStateLayout.State.NoContentState(
                false,
                getString(R.string.live_blocklist_not_login_tip),
                getString(R.string.live2_not_login_status_button)
            )
        } else {
            isLogin = true
            // The refresh layout is shown only for a logged-in user.
            binding.pullRefreshLayout.visibility = View.VISIBLE

            binding.recyclerView.apply {
                setHasFixedSize(true)
                layoutManager = LinearLayoutManager(this@BlacklistFragment.context)
                adapter = blacklistAdapter
                // initViews can run again from onUserInfoUpdateEvent; this check keeps the divider
                // and the scroll listener from being added a second time.
                if (itemDecorationCount == 0) {
                addItemDecoration(
                    LineItemDecoration(
                        lineHeight = 0.5F.dp, color = Color.parseColor("#0a000000"),
                        startMargin = 72.dp
                    )
                )
                addOnScrollListener(object : LoadMoreScrollListener() {
                    // Called by the scroll listener near the end of the list; nothing is requested
                    // once the server reported no further pages.
                    override fun onLoadMore() {
                        if (hasMore) {
                            loadMore()
                        }
                    }
                })
                }
            }

            // The id and nickname are stored only after the user confirms, just before
            // removeBlock, so the blockUserLiveData observer knows which row to drop.
            blacklistAdapter.cancelBlockClickListener = { id: String, name: String ->
                DorbetiaDialog.Builder(
                    requireContext(),
                    content = getString2(
                        R.string.live2_remove_block_tip,
                        "{nickname}" to name
                    ),
                    positiveText = getString(R.string.live_confirm),
                    negativeText = getString(R.string.live_cancel),
                    onPositive = object : DorbetiaDialog.SingleButtonCallback {
                        override fun onClick(dialog: DorbetiaDialog, which: DialogAction) {
                            // 点击确定，移除黑名单
                            removeBlockId = id
                            removeBlockNickname = name
                            blockViewModel.removeBlock("", id, "黑名单列表")
                        }
                    },
                    contentGravity = 0
                ).show()
            }
            // Opens the tapped user's profile with the "blackList" source, only while the fragment
            // still has a context.
            blacklistAdapter.avatarClickListener = { blackItem ->
                if (context != null) {
                    LiveBridge.toUserInfo(
                        blackItem.imUserId,
                        "blackList",
                        invisibilityType = InvisibilityType.NONE.type
                    )
                }
            }
        }
    }

    private fun bind(){
        // Resetting pageSeq to 0 makes the list observer clear the adapter before adding the fresh
        // first page.
        binding.pullRefreshLayout.setOnRefreshListener {
            pageSeq = 0
            request(0)
        }
        // The button only starts login while logged out; if LiveBridge.login is null nothing
        // happens.
        binding.layoutState.onButtonClick = { view ->
            if (!isLogin) {
                (LiveBridge.login)?.toLogin(view.context, "黑名单列表#点击登录")
            }
        }
    }

    /**
     * Wraps a single boolean column into SaData for SaUtils.track.
     */
    private fun getSaData(key: SaCol, result: Boolean): SaData {
        return SaData().also { it.putBoolean(key, result) }
    }

    private fun observe(){
        // Every response ends the loading and refreshing flags first, so loadMore can run again.
        blockViewModel.queryBlockListLiveData.observe(viewLifecycleOwner, DefaultObserver { rsp ->
            isLoading = false
            binding.pullRefreshLayout.isRefreshing = false
            // Only the first page is tracked and decides the state layout: an empty or null first
            // page tracks REQUEST_STATUS false and shows NoContentState.
            if (pageSeq == 0) {
                SaUtils.track(
                    SaPage.NewsBlacklistDisplay,
                    getSaData(
                        SaCol.REQUEST_STATUS,
                        !(rsp?.blackUsers.isNullOrEmpty())
                    )
                )

                if (!rsp?.blackUsers.isNullOrEmpty()) {
                    binding.layoutState.state = CommonStateLayout.State.ContentState
                } else {
                    binding.layoutState.state = CommonStateLayout.State.NoContentState()
                }
            }
            // A null response leaves hasMore and the list unchanged.
            if (rsp != null) {
                hasMore = rsp.hasMore
                rsp.blackUsers?.let { list ->
                    if (pageSeq == 0) {
                        // Clearing only on page 0 lets a refresh replace the list while later
                        // pages append.
                        blacklistAdapter.clear()
                        blacklistAdapter.notifyDataSetChanged()
                    }
                    // pageSeq counts received pages, not items: after the first page it is 1, so
                    // the next loadMore requests offset 1. An empty list still advances it.
                    ++pageSeq
                    for (item in list) {
                        val blacklistItem = BlacklistAdapter.BlacklistItem(
                            item.userId, item.avatar,
                            item.username, item.followerCount,
                            item.headCardIcon, item.headdress, item.notice
                        )
                        blacklistAdapter.addItem(blacklistItem)
                    }
                    blacklistAdapter.notifyDataSetChanged()
                }
            }
        })

        // On error only the flags are reset; pageSeq is unchanged, so the next scroll retries the
        // same page.
        blockViewModel.queryBlockListLiveData.errorLiveData
            .observe(viewLifecycleOwner, DefaultObserver {
                isLoading = false
                binding.pullRefreshLayout.isRefreshing = false
            })

        // Acts only when the result says the user is no longer blocked and an id was recorded: it
        // marks the cached account as not in the block list, removes the row, shows the empty
        // state if that was the last row, and toasts the nickname.
        blockViewModel.blockUserLiveData.observeState(viewLifecycleOwner) {
            onSuccess { rsp ->
                if(!rsp.isBlocked && removeBlockId.isNotBlank()){
                    // 移除黑名单
                    ImAccountDAO.instance
                        .get(removeBlockId)?.let {
                            it.inMyBlack = false
                        }
                    // 刷新列表
                    blacklistAdapter.removeId(removeBlockId)
                    if(blacklistAdapter.itemCount <= 0){
                        binding.layoutState.state = CommonStateLayout.State.NoContentState(
                            text = getString(R.string.live_empty_list)
                        )
                    }
                    // 提示
                    Toasty.showShort(
                        getString2(
                            R.string.live2_remove_black_list_tips,
                            "{nickname}" to removeBlockNickname
                        )
                    )
                }
            }
        }
    }

    private fun loadMore() {
        // Both guards stop overlapping requests, since request sets isRefreshing for every call,
        // not only for pull to refresh.
        if (isLoading) {
            return
        }
        if (binding.pullRefreshLayout.isRefreshing) {
            return
        }
        request(pageSeq)
    }

    /**
     * Also reused by the event handlers to restart from the first page; clearing isLoading lets
     * the new request through.
     */
    override fun onLazyLoad() {
        pageSeq = 0
        isLoading = false
        request(0)
    }

    private fun request(offset: Int) {
        // Reads the current login state rather than the isLogin field, which may be stale.
        val isLogin = DataJavaModule.getUserInfo().isLogin
        if (!isLogin) {
            return
        }
        isLoading = true

        // 查询列表数据
        blockViewModel.queryBlockList(offset, pageSize)
        // Cleared again by either the response or the error observer.
        binding.pullRefreshLayout.isRefreshing = true
    }

    override fun onDestroyView() {
        // The adapter outlives the view, so its items are dropped here and refilled from page 0 on
        // the next load.
        blacklistAdapter.clear()
        if(null != userCardDialog){
            userCardDialog?.dismiss()
        }
        EventBus.getDefault().unregister(this)
        super.onDestroyView()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onUserInfoUpdateEvent(userInfoUpdateEvent: UserInfoUpdateEvent) {
        // Runs only when the login state differs from the one seen by the last initViews; the list
        // reloads only if the base class's hasLoad flag is set.
        if(isLogin != DataJavaModule.getUserInfo().isLogin) {
            initViews()
            if (hasLoad) {
                onLazyLoad()
            }
        }
    }

    // 黑名单变化，刷新数据
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onBlockChangeEvent(event: BlockChangeEvent) {
        val isLogin = DataJavaModule.getUserInfo().isLogin
        if (!isLogin) {
            return
        }

        // 页面正在显示，且点击的是移除黑名单，不刷新
        if (!event.isBlock && event.userId == removeBlockId && isOnResume) {
            return
        }
        // Any other block change reloads the list from page zero.
        onLazyLoad()
    }
}

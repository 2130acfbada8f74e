/*
 * Shows one account's paged list of follows, followers or friends, and lets the viewer follow or
 * unfollow each row. newInstance packs the options into arguments, and onCreate reads them back
 * and decides whether the list belongs to the logged-in user. lazyInit and loadMore go through
 * request, which picks a view-model query. Every LiveData page then ends in handleAccountInfoList,
 * which merges it into itemList and the adapter. Follow clicks go through followAccount and
 * followCompat, and the result reaches followSuccess, which edits the row and posts a FollowEvent.
 * EventBus subscribers keep the rows and totalCount in step with changes made on other screens.
 */
package com.dorbetia.live.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.lifecycle.ViewModelProvider
import androidx.live.lifecycle.DefaultObserver
import androidx.recyclerview.widget.LinearLayoutManager
import com.dorbetia.android.utils.Toasty
import com.dorbetia.live.LiveBridge
import com.dorbetia.live.base.bean.follow.FollowAccountInfo
import com.dorbetia.live.base.bean.follow.FollowStatus
import com.dorbetia.live.base.dao.DataJavaModule
import com.dorbetia.live.base.event.BlockChangeEvent
import com.dorbetia.live.base.event.FollowChangeEvent
import com.dorbetia.live.base.event.FollowEvent
import com.dorbetia.live.base.event.UserInfoUpdateEvent
import com.dorbetia.live.base.fragment.LazyFragment
import com.dorbetia.live.base.utils.login.LiveCheckLoginUtils
import com.dorbetia.live.base.viewmodel.AccountViewModel
import com.dorbetia.live.base.viewmodel.FollowViewModel
import com.dorbetia.live.base.widget.LoadMoreScrollListener
import com.dorbetia.live.base.widget.dialog.DorbetiaDialog
import com.dorbetia.live.base.zpbaseui.widget.CommonStateLayout
import com.dorbetia.live.databinding.FragmentFollowAccountBinding
import com.dorbetia.live.event.OnLiveFriendViewHeightChange
import com.dorbetia.live.fragment.adapter.FollowAccountAdapter
import com.dorbetia.resource.R
import com.dorbetia.sawa.base.extension.getString2
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * The fragment is its own adapter listener, so avatar and follow-button clicks from rows come back
 * to onAvatarClick and onFollowViewClick.
 */
class FollowAccountFragment : LazyFragment(), FollowAccountAdapter.OnItemClickListener {
    companion object {
        const val TAG = "FollowAccountFragment"
        private const val STATUS = "follow_status"
        private const val COUNT = "friend_count"
        private const val IS_FROM_USER_INFO = "is_from_user_info"
        private const val ACCOUNT_ID = "account_id"
        private const val IS_SELF = "is_self"
        private const val KEY_MIN_HEIGHT = "min_height"
        private const val IS_SHOW_COUNT = "is_show_count"
        private const val IS_SHOW_DIVIDE = "is_show_divide"
        /**
         * Page size for every query, and also the limit passed to handleAccountInfoList when a
         * request fails.
         */
        private const val LIST_LIMIT = 100
        /**
         * Every option travels in the arguments bundle, so onCreate can restore it. A height of 0
         * leaves the list's minimum height alone.
         */
        fun newInstance(
            status: FollowStatus,
            accountId: String,
            count: Int = 0,
            height: Int = 0,
            isFromUserInfo: Boolean = false,
            isSelf: Boolean = false,
            isShowCount: Boolean = true,
            isShowDivide: Boolean = true,
        ): FollowAccountFragment {
            return FollowAccountFragment().apply {
                arguments = bundleOf(
                    STATUS to status,
                    COUNT to count,
                    IS_FROM_USER_INFO to isFromUserInfo,
                    ACCOUNT_ID to accountId,
                    IS_SELF to isSelf,
                    IS_SHOW_COUNT to isShowCount,
                    IS_SHOW_DIVIDE to isShowDivide,
                    KEY_MIN_HEIGHT to height
                )
            }
        }
    }

    private lateinit var binding: FragmentFollowAccountBinding
    /**
     * Both view models are obtained lazily and scoped to this fragment, so the first observe()
     * call creates them.
     */
    private val followViewModel: FollowViewModel by lazy { ViewModelProvider(this).get(FollowViewModel::class.java) }
    private val accountViewModel: AccountViewModel by lazy { ViewModelProvider(this).get(
        AccountViewModel::class.java) }
    private var status: FollowStatus = FollowStatus.FRIEND
    /**
     * A total of 0 means unknown; titles then fall back to itemList.size.
     */
    private var totalCount = 0
    private var accountId = ""
    private var isLogin = false
    /**
     * 是否从用户信息页进来
     */
    private var isFromUserInfo = false
    /**
     * 加载是否完成（没有更多代表加载完成）
     */
    private var isLoadFinish = false
    /**
     * 关注，取消关注是否能用
     */
    private var uiEnable = false
    /**
     * 网络请求中
     */
    private var requesting = false
    /**
     * 1.我是否可见，2.列表是否是自己的
     */
    private var isMyFollowList = true
    /**
     * Only values above 0 are ever applied to the RecyclerView.
     */
    private var listMinHeight = 0
    /**
     * Start of the next page. It moves forward by limit after each non-empty page and back by one
     * after each removed row.
     */
    private var offset = 0

    private var isShowCount = true  // 是否显示关注总数
    private var isShowDivide = true  // 是否显示分割线: “推荐关注”

    private val followAdapter: FollowAccountAdapter = FollowAccountAdapter()
    /**
     * Fragment-side copy of the rows. An index into this list is passed straight to the adapter's
     * notifyItemChange and removeItem.
     */
    private val itemList = ArrayList<FollowAccountAdapter.FollowAccount>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        var isSelf = false
        arguments?.let {
            // The safe cast falls back to FRIEND when the argument is missing or of another type.
            status = (it.getSerializable(STATUS) as? FollowStatus) ?: FollowStatus.FRIEND
            totalCount = it.getInt(COUNT, 0)
            isFromUserInfo = it.getBoolean(IS_FROM_USER_INFO, false)
            accountId = it.getString(ACCOUNT_ID, "")
            isSelf = it.getBoolean(IS_SELF, false)
            isShowCount = it.getBoolean(IS_SHOW_COUNT, true)
            isShowDivide = it.getBoolean(IS_SHOW_DIVIDE, true)
            listMinHeight = it.getInt(KEY_MIN_HEIGHT, 0)
        }
        // True when the shown account is the logged-in one or the caller passed isSelf. This flag
        // picks own-list queries over the spy queries, and it decides whether an unfollow removes
        // the row.
        isMyFollowList = DataJavaModule.getUserInfo().accountId == accountId || isSelf
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentFollowAccountBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Registered here and unregistered in onDestroyView, so the subscribers, which all touch
        // binding or itemList, run only while a view exists.
        EventBus.getDefault().register(this)
        initViews()
        observe()
        bind()
    }

    private fun initViews() =
        binding.run {
            // A logged-out viewer outside the user-info page gets a login prompt instead of the
            // list. No adapter or scroll listener is attached in that case.
            if (!DataJavaModule.isLogin() && !isFromUserInfo) {
                isLogin = false
                layoutState.setState(
                    CommonStateLayout.State.NoPermissionState(
                        false,
                        getString(R.string.live_friend_not_login_tip),
                        getString(R.string.live2_not_login_status_button)
                    )
                )
            } else {
                isLogin = true
                layoutState.setState(CommonStateLayout.State.ContentState)
                followAdapter.listener = this@FollowAccountFragment
                if (listMinHeight > 0) {
                    recyclerView.minimumHeight = listMinHeight
                }
                recyclerView.setHasFixedSize(true)
                recyclerView.layoutManager = LinearLayoutManager(context)
                recyclerView.adapter = followAdapter
                // initViews runs again on every login change. Clearing first keeps a second
                // load-more listener from firing duplicate page requests.
                recyclerView.clearOnScrollListeners()
                recyclerView.addOnScrollListener(object : LoadMoreScrollListener() {
                    override fun onLoadMore() {
                        loadMore()
                    }
                })
            }
        }

    private fun observe() =
        binding.run {
            binding.run {
                // 关注列表
                followViewModel.followsLiveData.observe(viewLifecycleOwner, DefaultObserver { result ->
                    handleAccountInfoList(result.items, result.offset, result.limit)
                })

                // 粉丝列表
                followViewModel.followerLiveData.observe(viewLifecycleOwner, DefaultObserver { result ->
                    handleAccountInfoList(result.items, result.offset, result.limit)
                })

                // 好友列表
                followViewModel.friendLiveData.observe(viewLifecycleOwner, DefaultObserver { result ->
                    handleAccountInfoList(result.items, result.offset, result.limit)
                })

                // 关注用户
                followViewModel.followAccountLiveData.observe(
                    viewLifecycleOwner,
                    DefaultObserver { result ->
                        if (!requesting) return@DefaultObserver
                        // requesting is true only between followAccount and this result. Results
                        // arriving without a pending request from this fragment are dropped here.
                        requesting = false
                        uiEnable = true
                        binding.pullRefreshLayout.isRefreshing = false
                        // The row is found by accountId, not by the clicked position, because the
                        // list may have changed while the request ran.
                        val index = itemList.indexOfFirst { it.accountId == result.accountId }
                        val item = itemList.getOrNull(index) ?: return@DefaultObserver

                        if (index < 0 || index >= itemList.size) return@DefaultObserver

                        // The failure text follows the row's current state: a fans or to-follow
                        // row means the request was a follow, anything else an unfollow.
                        if (result.isFailed) {
                            if (!result.toasted) {
                                Toasty.showShort(
                                    getString(
                                        if (item.isFans || item.isToFollow)
                                            R.string.live_follow_fail
                                        else
                                            R.string.live_cancel_follow_fail
                                    )
                                )
                            }
                            return@DefaultObserver
                        }

                        if (result.isSuccess) {
                            // result.isFollowed gives the direction of the change, and isInBlack
                            // only picks the success toast.
                            followSuccess(index, item, result.isFollowed, result.isInBlack)
                        }
                    })

                // 我的好友数
                accountViewModel.accountCardLiveData.observe(
                    viewLifecycleOwner,
                    DefaultObserver { card ->
                        if (card.friendCount > 0 && isShowCount) {
                            // A positive friend count from the account card replaces totalCount,
                            // which later titles and removals then use.
                            totalCount = card.friendCount
                            followAdapter.setTitle(
                                card.friendCount,
                                getString(R.string.live_friend_title, totalCount),
                                true
                            )
                        }
                    })

                // 查询隐形监管用户的了列表返回
                followViewModel.spyFollowLiveData.observe(viewLifecycleOwner, DefaultObserver { result ->
                    val isPower = (result.permissions and status.type) != 0
                    // permissions is a bit mask tested against the type of this list's status. A
                    // zero result hides the list and shows a tip that the owner keeps it hidden.
                    if (!isPower) {
                        binding.tvHideTip.setText(
                            if (status == FollowStatus.FOLLOW) R.string.live_hide_follow_list_tip else R.string.live_hide_fans_list_tip
                        )
                        llHideTip.visibility = View.VISIBLE
                        binding.pullRefreshLayout.visibility = View.GONE
                    } else {
                        llHideTip.visibility = View.GONE
                        binding.pullRefreshLayout.visibility = View.VISIBLE
                        handleAccountInfoList(
                            result.items,
                            result.offset,
                            result.limit
                        )
                    }
                })

                // 错误
                followViewModel.errorLiveData.observe(viewLifecycleOwner, DefaultObserver {
                    // A failure is handled like an empty page at the current offset. That marks
                    // loading finished, and on the first page it clears the rows and shows the
                    // empty state.
                    binding.pullRefreshLayout.isRefreshing = false
                    // 加载失败
                    handleAccountInfoList(
                        emptyList(),
                        offset,
                        LIST_LIMIT
                    )
                })
            }
        }

    /**
     * followSuccess moves a row through its follow states. A follow turns to-follow into followed
     * and fans into friend. An unfollow removes the row or turns it back into fans or to-follow,
     * depending on whose list this is. The early returns make a repeated result for the same row a
     * no-op: no count change and no event.
     */
    private fun followSuccess(
        index: Int,
        item: FollowAccountAdapter.FollowAccount,
        isFollowed: Boolean,
        isInBlack: Boolean = false
    ) {
        // Only whether this is nonzero is used, as the cancel flag of the FollowEvent.
        var change = 0  // 非0: 取消关注
        var changeFriend = 0
        if (isFollowed) {   // 关注
            if (item.isFollowed || item.isFriend) return
            if (item.isToFollow) {
                item.changeToFollowed()
            } else if (item.isFans) {
                item.changeToFriend()
                // A fan followed back becomes a friend, so friend lists elsewhere get +1 through
                // the event.
                changeFriend = 1
            }
            item.fansCount = item.fansCount + 1
            followAdapter.notifyItemChange(index)

            if (isInBlack) {
                Toasty.showShort(R.string.live_remove_black_list_tips_2)
            } else {
                Toasty.showShort(R.string.live_follow_success)
            }

        } else { // 取消关注
            if (item.isFans || item.isToFollow) return
            if (item.isFriend) {
                // In a fans list, unfollowing a friend leaves them a fan, so the row stays and
                // only its state and count change.
                if (isMyFollowList && status != FollowStatus.FANS) {
                    removeItem(index)
                } else {
                    item.changeToFans()
                    item.fansCount = item.fansCount - 1
                    followAdapter.notifyItemChange(index)
                }
                changeFriend = -1
            } else {
                // 查看他人的列表时只更新状态，自己的列表则移除该项
                if (!isMyFollowList) {
                    item.changeToFollow()
                    item.fansCount = item.fansCount - 1
                    followAdapter.notifyItemChange(index)
                } else {
                    removeItem(index)
                }
            }
            change = 2
            Toasty.showShort(R.string.live_cancel_follow_success)
        }

        // The event carries this list's status, so onFollowEvent in instances showing a different
        // status can refresh, while those with the same status ignore it.
        EventBus.getDefault().post(FollowEvent(status, change != 0, changeFriend, isMyFollowList))
    }

    private fun removeItem(index: Int) {
        // Decremented only while known, so an unknown total stays 0 and keeps the itemList.size
        // fallback.
        if (totalCount > 0) totalCount--
        itemList.removeAt(index)
        val listTotal = if (totalCount > 0) totalCount else itemList.size
        followAdapter.removeItem(index, listTotal)
        // The server list shifts by one after a removal. For example, with offset 100 and one row
        // removed, the next request starts at 99 so no account is skipped.
        if (offset > 0) {
            offset--
        }
    }

    private fun bind() =
        binding.run {
            // Pull-to-refresh restarts paging at the first page through lazyInit.
            pullRefreshLayout.setOnRefreshListener { lazyInit() }
            layoutState.onButtonClick = {
                LiveBridge.login?.apply { toLogin(it.context, "关注用户列表#点击登录") }
            }
        }

    /**
     * 处理服务器返回的用户信息列表
     */
    private fun handleAccountInfoList(
        data: List<FollowAccountInfo?>,
        offset: Int,
        limit: Int
    ) {
        binding.pullRefreshLayout.isRefreshing = false
        // Each result re-enables the follow buttons that followAccount disabled.
        uiEnable = true
        // This offset is the one the request was made with, so 0 means the rows are replaced
        // rather than appended.
        val isFirstPage = offset == 0
        // Only an empty page ends paging. For example, a first page of 30 rows with limit 100
        // still sets offset to 100, and loading finishes when that request comes back empty.
        if (data.isEmpty()) {
            isLoadFinish = true
        } else {
            isLoadFinish = false
            // 只要接口返回有数据，就从 offset + limit 继续请求下一页
            this.offset = offset + limit
        }

        // Null entries from the server are dropped, so a page may add fewer rows than it returned.
        val friendList = data.mapNotNull { accountInfo ->
            accountInfo?.run {
                FollowAccountAdapter.FollowAccount(
                    id,
                    icon,
                    nickname,
                    followerCount,
                    isFollowed,
                    isMyFans,
                    imUserId,
                    notice,
                    headCardIcon,
                    headdress,
                    invisibilityType
                )
            }
        }

        if (isFirstPage) {
            itemList.clear()
        }
        itemList.addAll(friendList)

        val listTotal = if (totalCount > 0) totalCount else itemList.size

        // The follow title fills a {count} placeholder, while the fans and friend titles use
        // format arguments.
        val title = when (status) {
            FollowStatus.FOLLOW -> {
                R.string.live2_weibo_follow_num.getString2(
                    "{count}" to listTotal,
                )
            }
            FollowStatus.FANS -> {
                getString(R.string.live2_fans_title, listTotal)
            }
            else -> {
                getString(R.string.live2_friend_title, listTotal)
            }
        }

        if (isFirstPage) {
            if (isShowCount) {
                followAdapter.setTitle(listTotal, title, true)
            }
            // The first page hands the whole itemList to the adapter. Later pages append only the
            // new rows and pass whether totalCount is unknown.
            followAdapter.setItemList(itemList)
        } else {
            followAdapter.addItemList(friendList, totalCount <= 0)
        }

        // An adapter count of one or less is treated as an empty list.
        if (followAdapter.itemCount <= 1) {
            binding.layoutState.setState(CommonStateLayout.State.NoContentState())
        } else {
            binding.layoutState.setState(CommonStateLayout.State.ContentState)
        }
    }

    /**
     * Resets paging before the first-page request, so loadMore works again after a finished list.
     */
    override fun lazyInit() {
        offset = 0
        isLoadFinish = false
        request(0)
    }

    /**
     * 加载更多
     */
    private fun loadMore() {
        if (isLoadFinish) return
        // Skipped while the first page or a follow request shows the refresh spinner, which
        // prevents overlapping page loads.
        if (binding.pullRefreshLayout.isRefreshing) return
        request(offset)
    }

    private fun request(offset: Int) {
        val me = DataJavaModule.getUserInfo()
        // Without login only the user-info entry may load, and the spinner is stopped so it does
        // not hang.
        if (!isFromUserInfo && !me.isLogin) {
            binding.pullRefreshLayout.isRefreshing = false
            return
        }

        // 加载更多，不要动画
        if (offset == 0) binding.pullRefreshLayout.isRefreshing = true
        // Another user's list opened from their profile is fetched with the viewer's credentials
        // plus the shown accountId, and the result arrives on spyFollowLiveData. Statuses other
        // than these three request nothing.
        if (isFromUserInfo && !isMyFollowList) {
            when (status) {
                FollowStatus.FOLLOW -> {
                    followViewModel.querySpyFollowList(
                        me.openid, me.token,
                        accountId, FollowStatus.FOLLOW,
                        offset, LIST_LIMIT
                    )
                }
                FollowStatus.FANS -> {
                    followViewModel.querySpyFollowList(
                        me.openid, me.token,
                        accountId, FollowStatus.FANS,
                        offset, LIST_LIMIT
                    )
                }
                FollowStatus.FRIEND -> {
                    followViewModel.querySpyFollowList(
                        me.openid, me.token,
                        accountId, FollowStatus.FRIEND,
                        offset, LIST_LIMIT
                    )
                }
                else -> {}
            }
        } else {
            // 好友数
            if (status == FollowStatus.FRIEND && totalCount == 0) {
                // The friend count is fetched only while unknown, and it arrives through the
                // accountCardLiveData observer.
                accountViewModel.getAccountCard(me.accountId, null)
            }
            when (status) {
                // Own-list queries take only offset and limit; accountId is not sent.
                FollowStatus.FOLLOW -> followViewModel.queryFollowList(
                    offset, LIST_LIMIT
                )
                FollowStatus.FANS -> followViewModel.queryFollowerList(
                    offset, LIST_LIMIT
                )
                FollowStatus.FRIEND -> followViewModel.queryFriendList(
                    offset, LIST_LIMIT
                )
                else -> {}
            }
        }
    }

    override fun onDestroyView() {
        // Rows are dropped with the view, so a recreated view starts empty until lazyInit loads
        // again.
        itemList.clear()
        EventBus.getDefault().unregister(this)
        super.onDestroyView()
    }

    /**
     * 点击头像
     */
    override fun onAvatarClick(view: View, position: Int, followAccount: FollowAccountAdapter.FollowAccount) {
        // The row's invisibilityType is passed along with its account id to the profile screen.
        LiveBridge.toUserInfo(followAccount.accountId, "FollowAccountFragment", invisibilityType = followAccount.invisibilityType)
    }

    /**
     * 点击关注
     */
    override fun onFollowViewClick(view: View, position: Int) {
        // uiEnable stays false until the first page arrives and while a follow request is pending,
        // so repeated taps send no duplicate requests.
        if (!uiEnable) return
        if (position < 0 || position >= itemList.size) return
        if (!LiveCheckLoginUtils.checkLogin(context, "关注用户列表页#取消关注")) return
        val friend = itemList[position]
        // Following needs no confirmation; unfollowing a followed or friend row first asks through
        // a dialog.
        if (friend.isFans || friend.isToFollow) {
            followAccount(friend.accountId, isCancel = false)
        } else {
            val mContext = context ?: return
            // The dialog callback uses the captured accountId, not the position, which may be
            // stale by the time it is confirmed.
            DorbetiaDialog.Builder(
                mContext,
                getString(R.string.live_tips_un_follow_title),
                getString(R.string.live_tips_un_follow_content),
                null,
                getString(R.string.live_tips_un_follow_positive),
                getString(R.string.live_tips_un_follow_negative),
                onPositive = DorbetiaDialog.SingleButtonCallback { _, _ ->
                    followAccount(friend.accountId, isCancel = true)
                }
            ).show()
        }
    }

    /**
     * @param isCancel true=取关， false=关注
     */
    private fun followAccount(accountId: String, isCancel: Boolean) {
        val me = DataJavaModule.getUserInfo()
        if (!me.isLogin) return

        uiEnable = false
        binding.pullRefreshLayout.isRefreshing = true
        // This must be set before followCompat, or the followAccountLiveData observer would drop
        // the result.
        requesting = true
        followViewModel.followCompat(accountId, isCancel, TAG)
    }

    // 关注，取消关注关注
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onFollowEvent(event: FollowEvent) {
        // Only events from the viewer's own lists with a different status matter. For example, an
        // unfollow in My Follows refreshes a friend list when the event's changeFriendCount is -1.
        if (status == event.status || !event.isMyFollowList) return
        if (status == FollowStatus.FOLLOW) {
            // Known totals are adjusted and never go below 0. For example, 5 becomes 4 on a cancel
            // and 6 on a follow; an unknown 0 stays 0.
            if (totalCount != 0) {
                if (event.isCancel) {
                    totalCount = (totalCount - 1).coerceAtLeast(0)
                } else {
                    totalCount ++
                }
            }
            lazyInit()  // 刷新内部处理了分页逻辑，这里不需要管loadFinished
        } else if (status == FollowStatus.FANS) {
            lazyInit()
        }
        // 好友数
        if (status == FollowStatus.FRIEND && event.changeFriendCount != 0) {
            // changeFriendCount is +1 or -1, as set by followSuccess.
            if (totalCount != 0) {
                totalCount += event.changeFriendCount
            }
            lazyInit()
        }
    }

    // 关注某个人
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onFollowChangeEvent(event: FollowChangeEvent) {
        // Follow changes made elsewhere update the matching row. Events tagged with TAG come from
        // this fragment's own followCompat call and were already handled by the LiveData observer.
        val index = itemList.indexOfFirst { it.accountId == event.accountId }
        val item = itemList.getOrNull(index) ?: return
        if (index < 0 || index >= itemList.size) return
        if (event.from != TAG) followSuccess(index, item, event.isFollowed())
    }

    // 登录, 退出
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onUserInfoUpdateEvent(event: UserInfoUpdateEvent) {
        // A login change rebuilds the views and reloads the list when hasLoaded() reports true.
        if (event.isLoginChange) {
            initViews()
            if (hasLoaded()) {
                lazyInit()
            }
        }
    }

    // 拉黑某个人
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onBlockChangeEvent(event: BlockChangeEvent) {
        if (event.isBlock) {
            // Blocked users are matched by imUserId and removed, which also shifts offset back by
            // one.
            val index = itemList.indexOfFirst { it.imUserId == event.userId }
            val item = itemList.getOrNull(index) ?: return
            if (index < 0 || index >= itemList.size) return
            removeItem(index)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onOnLiveFriendViewHeightChange(event: OnLiveFriendViewHeightChange) {
        // The height is stored, but a height of 0 or less leaves the current minimum height
        // unchanged.
        listMinHeight = event.height
        if (event.height > 0) {
            binding.recyclerView.minimumHeight = event.height
        }
    }
}

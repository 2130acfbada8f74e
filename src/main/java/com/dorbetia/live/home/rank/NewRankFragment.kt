/*
 * Shows one daily ranking list. request() asks LiveViewModel for the list that matches subType,
 * and the observer puts the first three entries into the top-three views, the rest into the
 * RecyclerView, and the viewer's own row or a login prompt into the bottom bar. Follow taps from
 * any row go through followAccount, which checks invisibility settings and login before calling
 * FollowViewModel. The follow result is matched back to the cached list item, its isFollowed flag
 * is set, and the cached list is re-posted so the whole screen redraws from the same data.
 * EventBus registration spans onCreateView to onDestroyView, and a login change triggers a new
 * request.
 */
package com.dorbetia.live.home.rank

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.core.os.bundleOf
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.afollestad.materialdialogs.DialogAction
import com.dorbetia.android.utils.Toasty
import com.dorbetia.base.utils.GlobalDirectionUtil
import com.dorbetia.live.LiveBridge
import com.dorbetia.live.base.bean.account.InvisibilityType
import com.dorbetia.live.base.event.UserInfoUpdateEvent
import com.dorbetia.android.binding.viewBinding
import com.dorbetia.live.base.fragment.LazyFragment
import com.dorbetia.live.base.utils.MathUtils
import com.dorbetia.live.base.utils.TimestampUtils
import com.dorbetia.live.base.utils.login.LiveCheckLoginUtils
import com.dorbetia.live.base.viewmodel.FollowViewModel
import com.dorbetia.live.base.widget.dialog.DorbetiaDialog
import com.dorbetia.live.bean.rank.LiveRankingListItem
import com.dorbetia.live.bean.rank.ui.RankUIType
import com.dorbetia.live.databinding.FragmentNewRankBinding
import com.dorbetia.live.databinding.ItemNewRankBinding
import com.dorbetia.live.event.gift.OpenGiftEvent
import com.dorbetia.live.home.rank.NewRankWrapperFragment.Type
import com.dorbetia.live.home.rank.view.IRankTopView
import com.dorbetia.live.viewmodel.LiveViewModel
import com.dorbetia.resource.R
import com.dorbetia.sawa.account.AccountServiceWrapper
import com.dorbetia.sawa.base.extension.getString2
import com.dorbetia.sawa.base.extension.toGone
import com.dorbetia.sawa.base.extension.toVisible
import com.dorbetia.sawa.base.extension.visibleOrGone
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.joda.time.DateTime

class NewRankFragment : LazyFragment() {
    companion object {
        private const val TAG = "NewRankFragment"

        /**
         * roomId defaults to -1, meaning no room. RECOMMEND sends roomId to the server only when
         * it is above 0, and its bottom "help" action also appears only then.
         */
        fun newInstance(
            type: Type,
            subType: RankUIType,
            roomId: Int = -1,
        ): NewRankFragment {
            val fragment = NewRankFragment()
            fragment.arguments = bundleOf(
                "roomId" to roomId,
                "type" to type,
                "subType" to subType,
            )
            return fragment
        }
    }

    // fragment外层类型
    val type: Type by lazy {
        // Missing or mistyped arguments fall back to GLOBAL. Because the value is lazy, it is
        // fixed at the first read for the life of the fragment.
        arguments?.getSerializable("type") as Type? ?: Type.GLOBAL
    }

    // 具体某个fragment排行榜类型
    val subType: RankUIType by lazy {
        arguments?.getSerializable("subType") as RankUIType? ?: RankUIType.CONTRIBUTION
    }

    /**
     * Used inside the ROOM_CONTRIBUTION cycle id, so roomId 12 gives "contribute_12_" followed by
     * today's yyyyMMdd.
     */
    val roomId: Int by lazy {
        arguments?.getInt("roomId", -1) ?: -1
    }

    // 直播间排行榜弹窗中使用：点击送礼/扶持时用于关闭排行榜弹窗
    var closeDialog: () -> Unit = {}

    /**
     * ViewModelProvider(this) scopes the view model to this fragment instance, so each ranking tab
     * keeps its own list state.
     */
    internal val liveViewModel: LiveViewModel by lazy {
        ViewModelProvider(this).get(LiveViewModel::class.java)
    }

    private val followViewModel: FollowViewModel by lazy {
        ViewModelProvider(this).get(FollowViewModel::class.java)
    }

    internal val binding: FragmentNewRankBinding by viewBinding(FragmentNewRankBinding::inflate)

    /**
     * Inner class so its holders can read subType, roomId and followAccount. It is created once
     * and reused across view recreation.
     */
    internal val rankAdapter = RankAdapter()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Paired with unregister in onDestroyView, so events only arrive while a view exists.
        // EventBus rejects registering the same subscriber twice, so the pairing must stay intact.
        EventBus.getDefault().register(this)
        initView()
        bind()
        observer()
        return binding.root
    }

    /**
     * The first load happens only here, not in onCreateView. Later loads come from pull-to-refresh
     * and login events.
     */
    override fun lazyInit() {
        request()
    }

    override fun onDestroyView() {
        EventBus.getDefault().unregister(this)
        super.onDestroyView()
    }


    /**
     * For GLOBAL, the content is lifted out of the scroll container into llRoot at index 0. The
     * recyclerView gets weight 1 and height 0 so it fills the remaining height and scrolls by
     * itself rather than inside the outer scroller.
     */
    private fun initView() = binding.apply {
        if (type == Type.GLOBAL) {
            llRoot.removeView(nestScroll)
            nestScroll.removeView(content)
            // content takes over the scroll container's layout params so it sits in the same slot
            // the container had.
            content.layoutParams = nestScroll.layoutParams
            llRoot.addView(content, 0)
            (recyclerView.layoutParams as LinearLayout.LayoutParams).apply{
                weight = 1.0f
                height = 0
            }
            llRoot.requestLayout()
        }

        // With no context attached, the list setup is skipped entirely.
        context?.let { context ->
            root.layoutDirection = GlobalDirectionUtil.queryLayoutDirection()
            recyclerView.setHasFixedSize(true)
            recyclerView.layoutManager = LinearLayoutManager(context)
            recyclerView.adapter = rankAdapter

            val topViews = listOf<IRankTopView>(topThree.firstView, topThree.secondView, topThree.thirdView)
            topViews.forEach {
                // Only a room-type fragment showing ROOM_CONTRIBUTION hands its roomId to the top
                // views; the others leave theirs unchanged.
                if(type == Type.ROOM && subType == RankUIType.ROOM_CONTRIBUTION){
                    it.roomId = this@NewRankFragment.roomId
                }
                it.rankType = subType
            }
            topThree.firstView.setRank(1)
            topThree.secondView.setRank(2)
            topThree.thirdView.setRank(3)
        }
    }

    private fun bind() = binding.apply {
        refresh.setOnRefreshListener {
            request()
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onUserInfoUpdateEvent(event: UserInfoUpdateEvent){
        // Reloads only when login state changed and the user is now logged in; a logout does not
        // reload.
        if (event.isLoginChange && AccountServiceWrapper.get().isLogin()) {
            // 登录状态变化
            request()
        }
    }

    private fun observer() {
        liveViewModel.commonRankListLiveDate.observeState(viewLifecycleOwner){
            onSuccess {
                binding.refresh.setRefreshing(false)

                // A mutable copy, so removeAt never alters the list held by the LiveData, which
                // the follow observer still searches. With 5 entries, three go to the top views
                // and 2 to the adapter. With 2 entries, only the first and second views are bound
                // and the adapter gets an empty list.
                val list = it.audiences.toMutableList()
                val bind: (context: Context, item: LiveRankingListItem) -> Unit = { context, item ->
                    followAccount(context, item)
                }

                if (list.isNotEmpty()) {
                    binding.topThree.firstView.bind(list.removeAt(0), bind)
                }
                if (list.isNotEmpty()) {
                    binding.topThree.secondView.bind(list.removeAt(0), bind)
                }
                if (list.isNotEmpty()) {
                    binding.topThree.thirdView.bind(list.removeAt(0), bind)
                }
                rankAdapter.setup(list)

                // 底部我的排行
                val binding = ItemNewRankBinding.bind(binding.bottomInfo.root)
                val viewHolder = RankViewHolder(binding)
                // 隐藏分割线
                viewHolder.binding.divider.toGone()

                if (!AccountServiceWrapper.get().isLogin()) {
                    // 没登录
                    this@NewRankFragment.binding.flBottom.toVisible()
                    viewHolder.notLogin()
                } else {
                    // The rookie list shows the viewer's own row only when isActivity is true.
                    // Other lists show it whenever myAudienceRank is non-null.
                    val myRanking = if (subType == RankUIType.ROOKIE){
                        // 新人榜：未参与榜单时不显示bottom
                        it.myAudienceRank?.takeIf { item -> item.isActivity }
                    }else{
                        it.myAudienceRank
                    }

                    if (myRanking != null) {
                        this@NewRankFragment.binding.flBottom.toVisible()
                        viewHolder.setupMyRank(myRanking)
                    } else {
                        this@NewRankFragment.binding.flBottom.toGone()
                    }
                }
            }
            onError {
                binding.refresh.setRefreshing(false)
            }
        }

        followViewModel.followAccountLiveData.observeState(viewLifecycleOwner){
            onSuccess {
                // Searches the full audiences list, top three included, by account id. If the item
                // is no longer in the cached list, the result is ignored.
                val rankItem =
                    (liveViewModel.commonRankListLiveDate.value?.audiences ?: emptyList()).find { item ->
                        item.id == it.accountId
                    } ?: return@onSuccess
                if (it.isFailed) {
                    // The failure message is skipped when a toast was already shown for this
                    // result. Cancel-fail is chosen when the item is neither a fan nor marked to
                    // follow.
                    if (!it.toasted) {
                        Toasty.showShort(
                            getString(
                                if (!rankItem.isFans() && !rankItem.isToFollow()) {
                                    R.string.live_cancel_follow_fail
                                } else {
                                    R.string.live_follow_fail
                                }
                            )
                        )
                    }
                    return@onSuccess
                }

                if (it.isSuccess) {
                    followSuccess(rankItem, it.isFollowed, it.isInBlack)
                }
            }
        }
    }

    /**
     * Always asks for page 1 with 20 entries. Only the cycle id prefix and the roomId differ per
     * subType.
     */
    private fun request() {
        binding.refresh.setRefreshing(true)
        // Today's date from TimestampUtils, formatted as yyyyMMdd, becomes the suffix of every
        // cycle id.
        val date = DateTime(TimestampUtils.getTimestamp()).toString("yyyyMMdd")
        when(subType){
            RankUIType.CONTRIBUTION ->{
                liveViewModel.commonRankList(
                    cycleId = "contribute_${date}",
                    page = 1,
                    pageSize = 20,
                    roomId = null,
                )
            }
            RankUIType.RECOMMEND ->{
                liveViewModel.commonRankList(
                    cycleId = "recommend_${date}",
                    page = 1,
                    pageSize = 20,
                    roomId = roomId.takeIf { it > 0 },
                )
            }
            RankUIType.ROOM_CONTRIBUTION ->{
                liveViewModel.commonRankList(
                    cycleId = "contribute_${roomId}_${date}",
                    page = 1,
                    pageSize = 20,
                    roomId = null,
                )
            }
            RankUIType.ROOKIE ->{
                liveViewModel.commonRankList(
                    cycleId = "rookie_${date}",
                    page = 1,
                    pageSize = 20,
                    roomId = null,
                )
            }
        }
    }

    /**
     * The invisibility check runs before the login check, so its toast appears even for logged-out
     * users. A follow is sent directly; an unfollow first needs confirmation in the dialog.
     */
    internal fun followAccount(context: Context, item: LiveRankingListItem) {
        if (!checkCanFollowByVisibilityType(item.invisibilityType)) return
        if (!item.isFollowed) {
            if (!LiveCheckLoginUtils.checkLogin(context, "排行榜#关注")) return
            // 未关注
            followViewModel.followCompat(item.id, isCancel = false, TAG)
        } else {
            if (!LiveCheckLoginUtils.checkLogin(context, "排行榜#取消关注")) return
            // 已关注
            DorbetiaDialog.Builder(
                context,
                title = getString(R.string.live_tips_un_follow_title),
                content = getString(R.string.live_tips_un_follow_content),
                positiveText = getString(R.string.live_tips_un_follow_positive),
                negativeText = getString(R.string.live_tips_un_follow_negative),
                onPositive = object : DorbetiaDialog.SingleButtonCallback {
                    override fun onClick(dialog: DorbetiaDialog, which: DialogAction) {
                        followViewModel.followCompat(item.id, isCancel = true, TAG)
                    }
                },
            ).show()
        }
    }

    /**
     * ACCOUNT invisibility blocks following in ROOM_CONTRIBUTION and RECOMMEND. FAN and ROOM
     * invisibility block it only in ROOM_CONTRIBUTION. For example, FAN in RECOMMEND returns true.
     * Any other type value is allowed.
     */
    private fun checkCanFollowByVisibilityType(type: Int): Boolean {
        if (type == InvisibilityType.ACCOUNT.type) {
            return if(subType == RankUIType.ROOM_CONTRIBUTION || subType == RankUIType.RECOMMEND){
                Toasty.showShort(getString(R.string.live_cant_follow_account_invisibility))
                false
            }else{
                true
            }
        } else if (type == InvisibilityType.FAN.type) {
            return if(subType == RankUIType.ROOM_CONTRIBUTION){
                Toasty.showShort(getString(R.string.live_cant_follow_fans_invisibility))
                false
            }else{
                true
            }
        } else if (type == InvisibilityType.ROOM.type) {
            return if(subType == RankUIType.ROOM_CONTRIBUTION){
                Toasty.showShort(getString(R.string.live_cant_follow_room_invisibility))
                false
            } else {
                true
            }
        }
        return true
    }

    internal fun followSuccess(rankItem: LiveRankingListItem, isFollowed: Boolean, isInBlack: Boolean = false) {
        // The item is changed in place inside the cached list, so the next dispatch carries the
        // new flag without a fresh request.
        if (rankItem.isFollowed != isFollowed) {
            rankItem.isFollowed = isFollowed
        }
        // 重新分发当前榜单数据以刷新界面
        liveViewModel.commonRankListLiveDate.postValue(liveViewModel.commonRankListLiveDate.value)
        if (isFollowed) {
            if (isInBlack) {
                Toasty.showShort(R.string.live_remove_black_list_tips_2)
            } else {
                Toasty.showShort(R.string.live_follow_success)
            }
        } else {
            Toasty.showShort(R.string.live_cancel_follow_success)
        }
    }

    internal inner class RankAdapter : RecyclerView.Adapter<RankViewHolder>() {

        val items = mutableListOf<LiveRankingListItem>()
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RankViewHolder {
            // Calls the binding's static inflate(LayoutInflater, ViewGroup, Boolean) by reflection
            // with attachToParent false. A null result becomes a NullPointerException.
            val itemBinding = ItemNewRankBinding::class.java
                .getDeclaredMethod("inflate", LayoutInflater::class.java, ViewGroup::class.java, Boolean::class.java)
                .invoke(null, LayoutInflater.from(parent.context), parent, false)
                    as ItemNewRankBinding? ?: throw NullPointerException("null cannot be cast to non-null type com.dorbetia.live.databinding.ItemNewRankBinding")
            return RankViewHolder(itemBinding)
        }

        override fun onBindViewHolder(holder: RankViewHolder, position: Int) {
            holder.setupItem(items[position])
        }

        override fun getItemCount(): Int {
            return items.size
        }

        /**
         * Replaces every item and redraws the whole list; no item-level change notifications are
         * sent.
         */
        fun setup(items: List<LiveRankingListItem>) {
            this.items.clear()
            this.items.addAll(items)
            notifyDataSetChanged()
        }
    }

    /**
     * Serves both the list rows and the bottom "my rank" row, which differ only in which setup
     * method is called.
     */
    internal inner class RankViewHolder(val binding: ItemNewRankBinding) : RecyclerView.ViewHolder(binding.root) {

        var item: LiveRankingListItem? = null

        init {
            // The listener is set once per holder and reads item at tap time, so it always follows
            // the most recently bound entry. Before any bind, item is null and the tap only
            // records tracking.
            binding.followStatus.setOnClickListener {
                item?.let { item ->
                    followAccount(it.context, item)
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(it)
            }
        }

        fun setupItem(item: LiveRankingListItem) {
            setupBasic(item)
            binding.action.toGone()
            // The viewer's own row never shows a follow button. The action button is hidden for
            // all list rows.
            if (item.isMe) {
                binding.followStatus.toGone()
            } else {
                binding.followStatus.toVisible()
                // ROOM_CONTRIBUTION shows a not-followed state for any invisibility other than
                // NONE. RECOMMEND does so only for ACCOUNT invisibility. Other lists always show
                // the real state.
                if(subType == RankUIType.ROOM_CONTRIBUTION){
                    if (item.invisibilityType == InvisibilityType.NONE.type) {
                        binding.followStatus.setStatus(item.isFollowed, item.isMyFans)
                    } else {
                        // 有隐身设置时不展示关注状态
                        binding.followStatus.setStatus(false, false)
                    }
                }else if(subType == RankUIType.RECOMMEND){
                    // 账号隐身时不展示关注状态
                    if (item.invisibilityType == InvisibilityType.ACCOUNT.type) {
                        binding.followStatus.setStatus(false, false)
                    } else {
                        binding.followStatus.setStatus(item.isFollowed, item.isMyFans)
                    }
                }else{
                    binding.followStatus.setStatus(item.isFollowed, item.isMyFans)
                }
            }
        }

        /**
         * The follow button is always hidden on the own row. The action button depends on subType:
         * none for ROOKIE and CONTRIBUTION, a gift prompt for ROOM_CONTRIBUTION, and for RECOMMEND
         * a help prompt only when roomId is above 0.
         */
        fun setupMyRank(item: LiveRankingListItem) {
            setupBasic(item)
            binding.followStatus.toGone()
            when(subType){
                RankUIType.ROOKIE, RankUIType.CONTRIBUTION -> {
                    binding.action.toGone()
                }
                RankUIType.ROOM_CONTRIBUTION -> {
                    binding.action.toVisible()
                    binding.action.setText(R.string.live2_rank_impact_list)
                    binding.action.setOnClickListener {
                        // 点击送礼
                        // 如果是直播间榜单弹窗内容，此处要关闭排行榜弹窗
                        EventBus.getDefault().post(OpenGiftEvent())
                        closeDialog()
                        SensorsDataAutoTrackHelper.trackViewOnClick(it)
                    }
                }
                RankUIType.RECOMMEND -> {
                    if(this@NewRankFragment.roomId <= 0){
                        binding.action.toGone()
                    }else{
                        binding.action.toVisible()
                        binding.action.setText(R.string.live2_rank_help_ta)
                        binding.action.setOnClickListener {
                            // 点击扶持
                            // 如果是直播间榜单弹窗内容，此处要关闭排行榜弹窗
                            EventBus.getDefault().post(OpenGiftEvent())
                            closeDialog()
                            SensorsDataAutoTrackHelper.trackViewOnClick(it)
                        }
                    }
                }
            }
        }

        /**
         * The bottom row for a logged-out viewer shows "?" as the rank, hides the score, info and
         * follow views, and turns the action button into a login entry.
         */
        fun notLogin() {
            binding.tvRankNum.text = "?"
            binding.rankAvatarView.load("", null, null)
            binding.info.toGone()
            binding.tvScore.toGone()
            binding.followStatus.toGone()
            binding.action.toVisible()
            binding.action.setText(R.string.live2_rank_login)
            binding.action.setOnClickListener {
                LiveBridge.login?.toLogin(it.context, from = "榜单#点击登录")
                SensorsDataAutoTrackHelper.trackViewOnClick(it)
            }
        }

        private fun setupBasic(it: LiveRankingListItem) {
            // Stores the bound entry for the follow-button listener set in init.
            item = it
            binding.tvRankNum.text =
                if (it.score == 0 || it.ranking > 99) "99+" else it.ranking.toString()
            binding.rankAvatarView.load(it.icon, it.headCardIcon, it.headdress)
            binding.info.toVisible()

            binding.tvName.text = it.nickname
            val value = String.format("%.2f", it.score / 10000f)
            // Scores below 10000 show as plain integers. Larger scores are divided by 10000,
            // passed to MathUtils.getScaleRoundDown with scale 2, and suffixed with "w". For
            // example, 123456 becomes 12.3456 before scaling.
            val format = if(it.score < 10000) it.score.toString() else "${MathUtils.getScaleRoundDown(2, it.score / 10000.0)}w"
            // A when expression with no else branch, so it must cover every RankUIType. Adding a
            // new type would not compile until it is handled here and in request.
            val desc = when(subType){
                RankUIType.ROOKIE, RankUIType.RECOMMEND -> {
                    R.string.live2_rank_remcommend_fmt.getString2("{value}" to format)
                }
                RankUIType.CONTRIBUTION, RankUIType.ROOM_CONTRIBUTION -> {
                    R.string.live2_rank_contribution_fmt.getString2("{value}" to format)
                }
            }
            binding.tvScore.toVisible()
            binding.tvScore.text = desc

            val streamLevelBinding = binding.streamerLevelView
            val accountLevelBinding = binding.accountLevelView

            // 按榜单类型显示主播等级或用户等级
            when(subType){
                // Streamer-facing lists show the streamer level; the other lists show the account
                // and fortune levels. Exactly one of the two level views can be visible.
                RankUIType.ROOKIE, RankUIType.RECOMMEND -> {
                    // 显示主播等级
                    if(it.streamerLevel != null){
                        streamLevelBinding.toVisible()
                        streamLevelBinding.updateLevelInfo(it.streamerLevel!!)
                    }else{
                        streamLevelBinding.toGone()
                    }
                    accountLevelBinding.toGone()
                }
                else -> {
                    // 显示贡献等级 + 财富等级
                    if(it.accountLevel != null && it.fortuneLevel != null){
                        accountLevelBinding.toVisible()
                        accountLevelBinding.setData(it.accountLevel!!, it.fortuneLevel)
                    }else{
                        accountLevelBinding.toGone()
                    }
                    streamLevelBinding.toGone()
                }
            }

            binding.onlineGift.visibleOrGone(it.isOnline)

            binding.rankAvatarView.setOnClickListener { view ->
                val roomId = if(type == Type.ROOM && subType == RankUIType.ROOM_CONTRIBUTION){
                    this@NewRankFragment.roomId
                }else {
                    null
                }
                LiveBridge.toUserInfo(it.id, "home_rank_list", roomId, it.invisibilityType)
                SensorsDataAutoTrackHelper.trackViewOnClick(view)
            }
        }
    }
}

/*
 * Shows a live room's ranking list, with a RecyclerView of ranked users and a pinned row for the
 * current user below it. Subclasses supply the view model, which receives a pull-refresh UI
 * delegate, and they also supply the tips text, observe and request. Their observe calls the
 * protected observe with two LiveData sources: one replaces the adapter list and the other
 * rebuilds the pinned row. Pull-to-refresh and login-change events both call request again. VH
 * binds list rows and is also used to build the pinned row, and tapping any bound row opens a
 * UserCardDialog.
 */
package com.dorbetia.live.fragment

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.core.view.isGone
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.lifecycle.LiveData
import androidx.live.lifecycle.DefaultObserver
import androidx.recyclerview.widget.RecyclerView
import com.dorbetia.live.LiveBridge
import com.dorbetia.live.R
import com.dorbetia.live.base.dao.DataJavaModule
import com.dorbetia.live.base.event.UserInfoUpdateEvent
import com.dorbetia.live.base.fragment.FragmentView
import com.dorbetia.live.base.utils.BuildConfigUtils
import com.dorbetia.live.base.utils.LogManager
import com.dorbetia.live.base.utils.MathUtils
import com.dorbetia.live.base.utils.debugLongClick
import com.dorbetia.live.base.utils.getScreenHeight
import com.dorbetia.live.base.utils.getString
import com.dorbetia.live.base.utils.isLogin
import com.dorbetia.live.base.utils.loadImage
import com.dorbetia.base.utils.GlobalDirectionUtil
import com.dorbetia.live.base.view.delegate.PullRefreshUiDelegateImpl
import com.dorbetia.live.base.view.delegate.UiDelegate
import com.dorbetia.live.bean.IsManager
import com.dorbetia.live.bean.RoomDetail
import com.dorbetia.live.bean.rank.LiveRankingListItem
import com.dorbetia.live.dao.RoomStatusDAO
import com.dorbetia.live.link.pk.PkStatusManager
import com.dorbetia.live.databinding.FragmentLiveRankBinding
import com.dorbetia.live.databinding.ItemLiveRankBinding
import com.dorbetia.live.widget.dialog.UserCardDialog
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

/**
 * roomId is read on every row bind to decide whether scores are masked, and roomDetail and
 * isManager are forwarded to the user card dialog.
 */
abstract class LiveRankFragment(
    context: Context,
    var roomId: Int,
    val roomDetail: RoomDetail,
    var isAudienceLink: Boolean,
) : FragmentView(context) {

    companion object {
        const val TAG = "LiveRankFragment"
    }

    private lateinit var binding: FragmentLiveRankBinding
    private val layoutMyRank: FrameLayout get() = binding.layoutMyRank

    /**
     * Read once in initViews to pick the title, and read again on each login event to decide
     * whether to reload.
     */
    open var type: Int = 0
    val adapter: RankAdapter = RankAdapter()
    /**
     * Forwarded unchanged to UserCardDialog on a row tap, including when null.
     */
    var isManager: IsManager? = null

    abstract fun onCreateViewModel(uiDelegate: UiDelegate)
    abstract fun observe()
    abstract fun request()
    protected abstract fun getTips(): String

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        LogManager.d(TAG) { "onCreate" }
    }

    @SuppressLint("InflateParams")
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = FragmentLiveRankBinding.inflate(inflater, container, false)
        val view = binding.root
        // The height is 410/640 of the screen height, so a 1920 px screen gives 1920 / 640 * 410 =
        // 1230 px. inflate only sets layoutParams when a container is passed, so this line needs a
        // non-null container.
        view.layoutParams.height = ((getScreenHeight()) / 640F * 410).toInt()
        view.layoutDirection = GlobalDirectionUtil.queryLayoutDirection()
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        R.drawable.ic_live_base_toolbar_back_white
        // The subclass gets its UI delegate before anything else, because observe and request,
        // which are its own methods, run last and use what it builds here.
        onCreateViewModel(PullRefreshUiDelegateImpl(binding.pullRefreshLayout))
        initViews()
        // Undone in onDestroyView, so every created view registers once and unregisters once.
        EventBus.getDefault().register(this)
        if (LiveBridge.isLive()) {
            // While live, the whole own-rank wrapper is hidden, but the observer below still fills
            // layoutMyRank inside it.
            binding.layoutMyRankWrap.isVisible = false
        }
        bind()
        observe()
        request()
    }

    protected fun initViews() {
        binding.rvRank.adapter = adapter
        // Types 1, 2 and 4 share the contribution title and 3 uses the charm title. Any other type
        // keeps tvLeft's layout text.
        val titleMap = mapOf(
            1 to R.string.live_ranklist_contribute,
            2 to R.string.live_ranklist_contribute,
            3 to R.string.live_ranklist_charm,
            4 to R.string.live_ranklist_contribute,
        )
        // An empty tip hides the view, and the next line still sets that empty text.
        if (getTips() == "") {
            binding.tvTips.isVisible = false
        }
        binding.tvTips.text = getTips()
        titleMap[type]?.let {
            binding.tvLeft.text = getString(it)
        }
        // Pull-to-refresh runs the same subclass request used on first load and after login.
        binding.pullRefreshLayout.setOnRefreshListener {
            request()
        }
    }

    override fun onDestroyView() {
        EventBus.getDefault().unregister(this)
        super.onDestroyView()
    }

    private fun bind() = binding.apply {
        btnLogin.setOnClickListener {
            // This button is only made visible by the pinned-row observer, for a logged-out user
            // with no own entry.
            LiveBridge.login?.toLogin(it.context, "直播间排行榜#点击登录")
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }
    }

    /**
     * Subclasses call this from their observe, passing the whole list and the current user's own
     * entry, which may be null.
     */
    protected fun observe(
        ranksLiveData: LiveData<out List<LiveRankingListItem>>,
        myRankLiveData: LiveData<LiveRankingListItem?>
    ) {
        ranksLiveData.observe(this, DefaultObserver {
            // Each emission replaces the whole list. See setList.
            adapter.setList(it)
        })
        // Every emission clears layoutMyRank first, so repeated updates never stack rows.
        myRankLiveData.observe(this) { myRank ->
            layoutMyRank.isVisible = true
            layoutMyRank.removeAllViews()
            binding.btnLogin.isVisible = false
            // There are three outcomes: an entry shows as a normal rank row; no entry while logged
            // out shows a placeholder with the login button; no entry while logged in hides the
            // area.
            if (myRank != null) {
                layoutMyRank.isVisible = true
                // The holder is built outside the RecyclerView, so the pinned row gets the same
                // binding and tap handling as list rows.
                val vh = adapter.VH(ItemLiveRankBinding.inflate(LayoutInflater.from(layoutMyRank.context), layoutMyRank, false))
                vh.onBindView(myRank)
                layoutMyRank.addView(vh.itemView)
            } else {
                if (!isLogin()) {
                    val vh = adapter.VH(ItemLiveRankBinding.inflate(LayoutInflater.from(layoutMyRank.context), layoutMyRank, false))
                    val userInfo = DataJavaModule.getUserInfo()
                    // The placeholder takes the stored user's icon, and notLogin applies it only
                    // when it is non-empty.
                    vh.notLogin(userInfo.nickname, userInfo.icon)
                    layoutMyRank.addView(vh.itemView)
                    binding.btnLogin.isVisible = true
                } else {
                    layoutMyRank.isVisible = false
                }
            }
        }
    }

    /**
     * Holds a copy of the latest list and rebinds everything on each replacement.
     */
    inner class RankAdapter : RecyclerView.Adapter<RankAdapter.VH>() {
        var mList = arrayListOf<LiveRankingListItem>()

        inner class VH(val binding: ItemLiveRankBinding) : RecyclerView.ViewHolder(binding.root) {
            // Ranks 1 to 3 use indexes 0 to 2, and every other rank uses the last entry.
            private val rankColor = listOf("#FF1B1A", "#FF8D08", "#FFD703", "#CECECE")
            private val extra = if (BuildConfigUtils.isMaiJingxing()) {
                getString(R.string.live_debug_extra)
            } else {
                ""
            }

            init {
                itemView.setOnClickListener {
                    onItem(it)
                    SensorsDataAutoTrackHelper.trackViewOnClick(it)
                }

                // A long press in debug builds shows the bound item's toString. The lambda reads
                // rank at click time, so it reflects the latest bind.
                itemView.debugLongClick(this) { rank.toString() }
            }

            // onBindView sets this and onItem reads it. It stays null on the logged-out
            // placeholder, so tapping that row does nothing.
            var rank: LiveRankingListItem? = null

            @SuppressLint("SetTextI18n")
            fun onBindView(rank: LiveRankingListItem) {
                this.rank = rank
                // For example, ranking 2 gives "#FF8D08", while 7 or 0 gives "#CECECE".
                val color = when (rank.ranking) {
                    1, 2, 3 -> {
                        Color.parseColor(rankColor[rank.ranking - 1])
                    }
                    else -> {
                        Color.parseColor(rankColor.last())
                    }
                }
                binding.rankAvatarView.load(rank.icon, rank.headCardIcon, rank.headdress)

                // 排行榜数字与图片处理
                if (rank.ranking in 1..3) {
                    binding.tvRankNum.isInvisible = true
                    binding.ivRankNum.isVisible = true
                    binding.ivRankNum.setImageResource(listOf(R.drawable.ic_live_rank_number_1, R.drawable.ic_live_rank_number_2, R.drawable.ic_live_rank_number_3)[rank.ranking - 1])
                } else {
                    binding.ivRankNum.isVisible = false
                    binding.tvRankNum.isVisible = true
                    // Ranks 1 to 3 never reach this branch, so 16.5f covers rank 4 and above and
                    // 24f covers only 0 or negative ranks.
                    binding.tvRankNum.textSize = if (rank.ranking > 3) {
                        16.5f
                    } else {
                        24f
                    }
                    // For example, 0 shows "-", 57 shows "57" and 150 shows "99+".
                    binding.tvRankNum.text = if (rank.ranking == 0) {
                        "-"
                    } else if (rank.ranking < 100) {
                        rank.ranking.toString()
                    } else {
                        "99+"
                    }
                    binding.tvRankNum.setTextColor(color)
                }

                binding.tvName.text = rank.nickname
                // When PkStatusManager.isSmoking is true for this room, every row's score is
                // masked.
                if (PkStatusManager.isSmoking(roomId)) {
                    binding.tvScore.text = "****"
                } else {
                    // Scores of 10000 or more are shown in units of 10000 with two decimals kept
                    // by MathUtils.getScaleRoundDown and a "w" suffix. For example, 123456 becomes
                    // 12.3456 before scaling.
                    binding.tvScore.text = if (rank.score < 10000) {
                        rank.score.toString()
                    } else {
                        val value = MathUtils.getScaleRoundDown(2, (rank.score) / 10000.0)
                        "$value" + "w"
                    }
                }
                if (rank.isOnline) {
                    binding.flLiving.isVisible = true
                } else {
                    binding.flLiving.isGone = true
                }

                // 新 streamer_level 等级
                binding.streamerLevelView.also { streamerLevelView ->
                    val level = rank.streamerLevel
                    // A null streamerLevel hides the view, which matters when recycled holders
                    // previously showed a level.
                    level?.let {
                        streamerLevelView.isVisible = true
                        streamerLevelView.updateLevelInfo(it)
                    } ?: let {
                        streamerLevelView.isGone = true
                    }
                    // While live, the level badge is forced to left-to-right, whatever the
                    // fragment's global direction.
                    if (LiveBridge.isLive() && Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                        streamerLevelView.layoutDirection = View.LAYOUT_DIRECTION_LTR
                    }
                }
                // 新 account_level(财富等级) fortune_level(拥有特权) 等级
                binding.accountLevelView.also { levelView ->
                    val level = rank.accountLevel
                    val fortuneLevel = rank.fortuneLevel
                    // Both levels are required, and if either is null the view is hidden.
                    if (level != null && fortuneLevel != null) {
                        levelView.isVisible = true
                        levelView.setData(level, fortuneLevel)
                    } else {
                        levelView.isGone = true
                    }
                }

                binding.ivGender.isVisible = true
                // Any item where isMale() is false gets the female icon.
                binding.ivGender.loadImage(
                    if (rank.isMale()) R.drawable.ic_live_male else R.drawable.ic_live_female
                )
                // fansLevel is read twice, and the !! relies on it not changing between the check
                // and the use.
                if (rank.fansLevel != null) {
                    binding.llFansLayout.isVisible = true
                    binding.fansLevelView.setFansLevel(rank.fansLevel!!)
                } else {
                    binding.llFansLayout.isGone = true
                }
            }

            // Only the number, name, score and avatar are set here. The other views keep their
            // inflated state, and rank stays unset.
            fun notLogin(nickName: String, icon: String) {
                binding.tvRankNum.text = "?"
                binding.tvName.text = getString(R.string.live_ranklist_item_not_login_content)
                binding.tvScore.text = ""
                if (!TextUtils.isEmpty(icon)) {
                    binding.rankAvatarView.setAvatar(icon)
                }
            }

            @SuppressLint("NonConstantResourceId")
            private fun onItem(v: View) {
                // An unbound holder has no rank, so the click is ignored.
                val rank = rank ?: return
                UserCardDialog(
                    context = v.context,
                    id = rank.id,
                    roomDetail = roomDetail,
                    isManager = isManager,
                    from = "Other",
                ).show()
            }
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VH {
            return VH(ItemLiveRankBinding.inflate(LayoutInflater.from(parent.context), parent, false))
        }

        override fun getItemCount() = mList.size

        override fun onBindViewHolder(vh: VH, position: Int) {
            vh.onBindView(getItem(position))
        }

        /**
         * There is no bounds check, so callers must pass positions within mList.
         */
        fun getItem(position: Int) = mList[position]

        @SuppressLint("NotifyDataSetChanged")
        fun setList(list: List<LiveRankingListItem>) {
            // Copies the list, so later changes to the caller's list don't reach the adapter until
            // the next setList.
            mList = ArrayList(list)
            notifyDataSetChanged()
        }
    }

    @Subscribe
    fun onUserUpdate(event: UserInfoUpdateEvent) {
        // A reload happens only when the event marks a login change, the user is now logged in,
        // and type is 1, 2 or 4. Logouts and type 3 do not refetch.
        if (event.isLoginChange && isLogin() && type in listOf(1, 2, 4)) {
            request()
        }
    }
}

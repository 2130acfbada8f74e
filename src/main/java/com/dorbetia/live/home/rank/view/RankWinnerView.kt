/*
 * Displays one leading entry of a ranking list inside a frame whose layout is inflated when the
 * view is created. The caller sets rankType, and optionally roomId, then calls setRank for the
 * badge and bind for the content. bind derives the visible level badge, score text and follow
 * state from rankType and the item's fields. It hands follow taps back through the supplied
 * callback.
 */
package com.dorbetia.live.home.rank.view

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import com.dorbetia.live.LiveBridge
import com.dorbetia.live.R
import com.dorbetia.live.base.bean.account.InvisibilityType
import com.dorbetia.live.base.utils.MathUtils
import com.dorbetia.live.bean.rank.LiveRankingListItem
import com.dorbetia.live.bean.rank.ui.RankUIType
import com.dorbetia.live.databinding.ViewRankWinnerBinding
import com.dorbetia.sawa.base.extension.layoutInflater
import com.dorbetia.sawa.base.extension.toGone
import com.dorbetia.sawa.base.extension.toVisible
import com.dorbetia.sawa.base.extension.visibleOrGone

class RankWinnerView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr), IRankTopView {

    /**
     * The first access comes from initViews during init, so inflation and attachment to this frame
     * happen at construction.
     */
    private val binding: ViewRankWinnerBinding by lazy {
        ViewRankWinnerBinding.inflate(layoutInflater, this, true)
    }

    /**
     * Has no default value; bind reads it before anything else decides what to show, so it has to
     * be set first.
     */
    override lateinit var rankType: RankUIType
    /**
     * Forwarded as the room argument of LiveBridge.toUserInfo; -1 when the caller never sets it.
     */
    override var roomId: Int = -1

    init {
        initViews()
    }

    private fun initViews() {
        binding.ivAvatar.load("", null, null)
    }

    /**
     * Ranks outside 1 to 3 map to null and leave the current ivBg image untouched.
     */
    fun setRank(rank: Int) {
        val res = when (rank) {
            1 -> R.drawable.live2_rank_num1
            2 -> R.drawable.live2_rank_num2
            3 -> R.drawable.live2_rank_num3
            else -> null
        }
        res?.let {
            binding.ivBg.setImageResource(res)
        }

    }

    @SuppressLint("SetTextI18n")
    override fun bind(
        item: LiveRankingListItem,
        followOnClick: (context: Context, item: LiveRankingListItem) -> Unit
    ) = with(binding) {
        ivAvatar.load(item.icon, item.headCardIcon, item.headdress)
        tvName.text = item.nickname

        llLevel.toVisible()
        // The level shown depends on rankType, and in either case only one of the two level views
        // can end up visible.
        when (rankType) {
            RankUIType.RECOMMEND, RankUIType.ROOKIE -> {
                if (item.streamerLevel != null) {
                    streamerLevelView.toVisible()
                    streamerLevelView.updateLevelInfo(item.streamerLevel!!)
                } else {
                    streamerLevelView.toGone()
                }
                accountLevelView.toGone()
            }
            else -> {
                // Both levels are needed by setData, so a missing account level or a missing
                // fortune level hides the badge.
                if (item.accountLevel != null && item.fortuneLevel != null) {
                    accountLevelView.toVisible()
                    accountLevelView.setData(
                        item.accountLevel!!,
                        item.fortuneLevel
                    )
                } else {
                    accountLevelView.toGone()
                }
                streamerLevelView.toGone()
            }
        }

        // For example, a score of 9999 is shown as is, while 25000 becomes 2.5 before
        // MathUtils.getScaleRoundDown with scale 2 and the "w" suffix.
        tvScore.text = if (item.score < 10000) {
            item.score.toString()
        } else {
            "${MathUtils.getScaleRoundDown(2, item.score / 10000.0)}w"
        }
        ivAvatar.setOnClickListener {
            LiveBridge.toUserInfo(item.id, "home_rank_list", roomId, item.invisibilityType)
        }
        // No follow control is shown or wired for the user's own row.
        if (item.isMe) {
            followStatus.toGone()
        } else {
            followStatus.toVisible()

            // Room contribution ranks reveal the relation only for items whose invisibility is
            // NONE. RECOMMEND hides it only for ACCOUNT invisibility, and other rank types always
            // show isFollowed and isMyFans.
            if (rankType == RankUIType.ROOM_CONTRIBUTION) {
                if (item.invisibilityType == InvisibilityType.NONE.type) {
                    followStatus.setStatus(item.isFollowed, item.isMyFans)
                } else {
                    followStatus.setStatus(false, false)
                }
            } else if (rankType == RankUIType.RECOMMEND) {
                if (item.invisibilityType == InvisibilityType.ACCOUNT.type) {
                    followStatus.setStatus(false, false)
                } else {
                    followStatus.setStatus(item.isFollowed, item.isMyFans)
                }
            } else {
                followStatus.setStatus(item.isFollowed, item.isMyFans)
            }

            // The callback gets the tapped view's context together with the item captured in this
            // bind.
            followStatus.setOnClickListener {
                followOnClick(it.context, item)
            }
        }
        onlineGift.visibleOrGone(item.isOnline)
    }

}

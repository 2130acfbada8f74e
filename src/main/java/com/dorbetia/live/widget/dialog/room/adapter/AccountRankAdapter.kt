/*
 * Shows a ranked list of accounts in a RecyclerView, with each row built by a holder from one
 * LiveRankingListItem: rank badge, name, gender icon, formatted score, optional level badges,
 * avatar and a live marker. setItems replaces the whole backing list and redraws every row.
 * Holders copy showOnline and listener when they are created, so both should be set before rows
 * are made. An avatar tap goes to the listener when one is set; otherwise it is posted as an event
 * on the default EventBus.
 */
package com.dorbetia.live.widget.dialog.room.adapter

import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.dorbetia.live.R
import com.dorbetia.live.base.utils.MathUtils
import com.dorbetia.live.base.utils.dp2px
import com.dorbetia.live.base.utils.typeface.TypeFaceHelper
import com.dorbetia.live.bean.rank.LiveRankingListItem
import com.dorbetia.live.widget.dialog.room.LiveRoomDialog
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.dorbetia.live.databinding.ItemLiveAccountRankBinding
import org.greenrobot.eventbus.EventBus

class AccountRankAdapter : RecyclerView.Adapter<AccountRankAdapter.AccountRankVH>() {
    /**
     * The adapter's own copy of the rows; setItems copies into it, so later changes to the
     * caller's list do not reach the adapter.
     */
    private val items = ArrayList<LiveRankingListItem>()
    var showOnline = false
    var listener: Listener? = null

    fun setItems(items: List<LiveRankingListItem>) {
        this.items.clear()
        this.items.addAll(items)
        // The list is replaced as a whole with no per-item diff, so every row is redrawn.
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AccountRankVH {
        // The holder takes the adapter's current listener and showOnline. Setting either later
        // affects only holders created after that.
        return AccountRankVH(parent, showOnline).apply { this.listener = this@AccountRankAdapter.listener }
    }

    override fun onBindViewHolder(holder: AccountRankVH, position: Int) {
        holder.bind(items[position])
    }

    override fun getItemCount(): Int = items.size

    interface Listener {
        fun onClickAvatar(item: LiveRankingListItem)
    }

    class AccountRankVH(parent: ViewGroup, private val showOnline: Boolean = false) :
        RecyclerView.ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_live_account_rank, parent, false)) {
        private val binding = ItemLiveAccountRankBinding.bind(itemView)
        /**
         * These extension getters ignore the View they are called on and return this holder's
         * binding views, so itemView.tv_name is binding.tvName.
         */
        private val View.tv_rank_num get() = binding.tvRankNum
        private val View.iv_rank_num get() = binding.ivRankNum
        private val View.tv_name get() = binding.tvName
        private val View.iv_gender get() = binding.ivGender
        private val View.tv_score get() = binding.tvScore
        private val View.streamerLevelView get() = binding.streamerLevelView
        private val View.accountLevelView get() = binding.accountLevelView
        private val View.fansLevelView get() = binding.fansLevelView
        private val View.rank_avatar_view get() = binding.rankAvatarView
        private val View.fl_living get() = binding.flLiving

        init {
            itemView.tv_rank_num.typeface = TypeFaceHelper.getCurrentNumberTypeface()
            itemView.tv_score.typeface = TypeFaceHelper.getCurrentNumberTypeface()
        }

        /**
         * Only the last entry is read in this class. It is the text colour for ranks outside the
         * top three and for the not-logged-in row.
         */
        private val rankColor = arrayOf(
            "#FC7474",
            "#FFC95F",
            "#5BF2CE",
            "#33000000"
        )
        /**
         * Indexed by ranking - 1, so ranks 1 to 3 map to entries 0 to 2.
         */
        private val rankDrawable = arrayOf(
            R.drawable.live_rank_num_1,
            R.drawable.live_rank_num_2,
            R.drawable.live_rank_num_3,
        )
        var listener: Listener? = null
        fun bind(item: LiveRankingListItem) {
            // The top three get an image badge and the text is hidden. The text below is still
            // set, so it is ready if the row is rebound to a lower rank.
            if (item.ranking == 1 || item.ranking == 2 || item.ranking == 3) {
                itemView.tv_rank_num.visibility = View.GONE
                itemView.iv_rank_num.apply {
                    visibility = View.VISIBLE
                    setImageResource(rankDrawable[item.ranking - 1])
                }
            } else {
                itemView.tv_rank_num.visibility = View.VISIBLE
                itemView.iv_rank_num.visibility = View.GONE
                val color = rankColor.last()
                itemView.tv_rank_num.setTextColor(Color.parseColor(color))
                itemView.tv_rank_num.textSize = 15f
            }
            // For example, ranking 0 shows "-", 42 shows "42" and 150 shows "99+".
            itemView.tv_rank_num.text = when {
                item.ranking == 0 -> "-"
                item.ranking < 100 -> item.ranking.toString()
                else -> "99+"
            }

            itemView.tv_name.text = item.nickname
            itemView.iv_gender.setImageResource(if (item.isMale()) R.drawable.ic_live_male else R.drawable.ic_live_female)
            // Scores under 10000 are shown as they are. For larger ones, 123456 becomes 12.3456,
            // goes through MathUtils.getScaleRoundDown with scale 2, and gets a "w" suffix.
            itemView.tv_score.text = if (item.score < 10000) {
                item.score.toString()
            } else {
                "${MathUtils.getScaleRoundDown(2, item.score / 10000.0)}w"
            }
            // Holders are recycled, so each badge sets its visibility in both branches and a
            // previous row's badge cannot stay on screen.
            itemView.streamerLevelView.run {
                if (item.streamerLevel != null) {
                    visibility = View.VISIBLE
                    updateLevelInfo(item.streamerLevel!!)
                } else {
                    visibility = View.GONE
                }
            }
            itemView.accountLevelView.run {
                // The account badge needs both accountLevel and fortuneLevel; if either is
                // missing, it is hidden.
                if (item.accountLevel != null && item.fortuneLevel != null) {
                    visibility = View.VISIBLE
                    setData(item.accountLevel!!, item.fortuneLevel)
                } else {
                    visibility = View.GONE
                }
            }
            if (item.fansLevel != null) {
                itemView.fansLevelView.visibility = View.VISIBLE
                itemView.fansLevelView.setFansLevel(item.fansLevel!!)
            } else {
                itemView.fansLevelView.visibility = View.GONE
            }
            itemView.rank_avatar_view.load(item.icon, item.headCardIcon, item.headdress)
            // The live marker needs both the item's online flag and the showOnline value captured
            // when the holder was created.
            if (item.isOnline && showOnline) {
                itemView.fl_living.visibility = View.VISIBLE
            } else {
                itemView.fl_living.visibility = View.GONE
            }
            // The click handler is replaced on every bind, so it always carries the item bound
            // last. The tracking call runs after either branch.
            itemView.rank_avatar_view.setOnClickListener {
                if (listener != null) {
                    listener?.onClickAvatar(item)
                } else {
                    EventBus.getDefault().post(LiveRoomDialog.OnClickRankAvatarEvent(item.id, item.isInvisibility))
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(it)
            }
        }

        /**
         * Turns the row into a placeholder with a "?" rank, a not-logged-in message widened to a
         * 100dp end margin, no score, a blank avatar and no gender icon. bind does not reset the
         * name's width and margin or the gender icon's visibility.
         */
        fun notLogin() {
            itemView.tv_rank_num.text = "?"
            itemView.tv_rank_num.setTextColor(Color.parseColor(rankColor.last()))
            itemView.tv_name.setText(R.string.live_ranklist_item_not_login_content)
            itemView.tv_name.maxWidth = Int.MAX_VALUE
            (itemView.tv_name.layoutParams as? ViewGroup.MarginLayoutParams)?.marginEnd = dp2px(100)
            itemView.tv_name.requestLayout()
            itemView.tv_score.text = ""
            itemView.rank_avatar_view.load("", null, null)
            itemView.iv_gender.visibility = View.GONE
        }
    }

}

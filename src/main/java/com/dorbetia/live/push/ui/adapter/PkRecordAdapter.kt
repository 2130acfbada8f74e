/*
 * Shows a player's PK history in a RecyclerView, optionally followed by a load-more footer row.
 * getItemCount and getItemViewType together decide whether the last position is that footer, and
 * binding the footer calls onLoadMoreListener, which the caller must assign first. Each record row
 * shows up to three participant avatars, each of which opens a user card for this adapter's roomId
 * when tapped. The row also shows a result text picked from the escape, mode and result fields,
 * and an end time converted from seconds. The list is a public var, read on every bind and by the
 * debug long-click handler.
 */
package com.dorbetia.live.push.ui.adapter

import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.dorbetia.base.dev.DevConstants
import com.dorbetia.library.log.L
import com.dorbetia.live.base.ext.getLtr
import com.dorbetia.live.base.utils.QiniuUtils
import com.dorbetia.live.base.utils.loadImageCircle
import com.dorbetia.live.base.utils.setAntiShakeListener
import com.dorbetia.live.push.R
import com.dorbetia.live.push.databinding.ItemPkRecordBinding
import com.dorbetia.live.widget.dialog.UserCardDialog
import com.dorbetia.network.api.LiveCallModeEnum
import com.dorbetia.network.api.LivePkRecordItem
import com.dorbetia.network.api.LivePkRecordScoreItem
import com.dorbetia.sawa.base.extension.getString2
import com.dorbetia.sawa.base.extension.getStringGlobal
import com.dorbetia.sawa.base.extension.toGone
import com.dorbetia.sawa.base.extension.toVisible
import java.text.SimpleDateFormat
import java.util.Date

/**
 * roomId identifies the viewer's own room: it decides between the give-up and break texts and is
 * passed to every user card opened from a row.
 */
class PkRecordAdapter(
    var list: List<LivePkRecordItem>,
    private val roomId: Int
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    private var TYPE_NORMAL = 0
    private val TYPE_LOADING = 1
    /**
     * The footer only triggers loading once this is assigned; until then binding the footer does
     * nothing.
     */
    lateinit var onLoadMoreListener: () -> Unit
    /**
     * When true, a footer row is added, but only if the list has at least one record.
     */
    var loadMoreEnable = false
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return if (viewType == TYPE_LOADING) {
            val layout = R.layout.item_load_more
            val view = LayoutInflater.from(parent.context).inflate(layout, parent, false)
            FootVH(view)
        } else {
            PkRecordVH(
                ItemPkRecordBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
            )
        }
    }

    override fun getItemCount(): Int {
        if (loadMoreEnable) {
            // Example: 10 records with loadMoreEnable give 11 rows, and position 10 is the footer.
            // An empty list gives 0 rows, so no footer is bound and no load is requested.
            return if (list.isNotEmpty()) list.size + 1 else 0
        }
        return list.size
    }

    override fun getItemViewType(position: Int): Int {
        // Since itemCount includes the footer, the footer position equals list.size.
        return if (loadMoreEnable && position == itemCount - 1) {
            TYPE_LOADING
        } else {
            TYPE_NORMAL
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        L.d(TAG) { "onBindViewHolder: position=$position" }
        if (getItemViewType(position) == TYPE_LOADING) {
            // The listener runs each time the footer is bound, so it can be called again whenever
            // the footer is rebound.
            if (holder is FootVH && ::onLoadMoreListener.isInitialized) {
                onLoadMoreListener.invoke()
            }
            return
        }
        // onCreateViewHolder builds a PkRecordVH for every non-loading type, so the cast matches
        // what was created.
        holder as PkRecordVH
        val item = list[position]
        val binding = holder.binding
        // A listener is always installed, even a no-op one when account is null, so a recycled
        // avatar never keeps the previous row's user card.
        val setClick = { view: View, pkRecordScorItem: LivePkRecordScoreItem ->
            if (pkRecordScorItem.account == null) {
                // no account: install a listener that does nothing
                view.setAntiShakeListener {
                }
            } else {
                pkRecordScorItem.account?.apply {
                    view.setAntiShakeListener {
                        UserCardDialog(
                            view.context,
                            this.id,
                            roomId,
                            from = "PK记录"
                        ).show()
                    }
                }
            }

        }
        // Rows are recycled, so slots 2 and 3 are hidden first and only shown again when a score
        // fills them; user1 is never hidden.
        binding.user2.toGone()
        binding.user3.toGone()
        // Only the first three scores are shown; with two scores, user1 and user2 are filled and
        // user3 stays gone.
        item.scores.take(3).forEachIndexed { index, pkRecordScorItem ->
            val isDefaultIcon = pkRecordScorItem.account?.icon == null
            val url = QiniuUtils.getVersionUrl(pkRecordScorItem.account?.icon, 300)
            when (index) {
                0 -> {
                    Log.d("PkRecordAdapter", "onBindViewHolder: position=$position, user1 url=$url")
                    if (isDefaultIcon) {
                        binding.user1.setImageResource(com.dorbetia.resource.R.drawable.ic_live_avatar)
                    } else {
                        binding.user1.loadImageCircle(url)
                    }
                    setClick(binding.user1, pkRecordScorItem)
                }
                1 -> {
                    binding.user2.toVisible()
                    if (isDefaultIcon) {
                        binding.user2.setImageResource(com.dorbetia.resource.R.drawable.ic_live_avatar)
                    } else {
                        binding.user2.loadImageCircle(url)
                    }
                    setClick(binding.user2, pkRecordScorItem)
                }
                2 -> {
                    binding.user3.toVisible()
                    if (isDefaultIcon) {
                        binding.user3.setImageResource(com.dorbetia.resource.R.drawable.ic_live_avatar)
                    } else {
                        binding.user3.loadImageCircle(url)
                    }
                    setClick(binding.user3, pkRecordScorItem)
                }
            }
        }
        // A nonzero escapedRoomId takes precedence over the result fields: if it equals this room
        // the give-up text is shown, otherwise the break text.
        if (item.escapedRoomId != 0) {
            if (item.escapedRoomId == roomId) {
                binding.tvResult.text = getStringGlobal(com.dorbetia.resource.R.string.live_pk_record_give_up)
            } else {
                binding.tvResult.text = getStringGlobal(com.dorbetia.resource.R.string.live_pk_record_break)
            }
        } else {
            // In MODE_TWO, result 1 means lose, 2 draw and 3 win; any other value sets no text.
            if (item.mode == LiveCallModeEnum.MODE_TWO) {
                when (item.result) {
                    1 -> {
                        binding.tvResult.text = getStringGlobal(com.dorbetia.resource.R.string.live_pk_record_lose)
                    }
                    2 -> {
                        binding.tvResult.text = getStringGlobal(com.dorbetia.resource.R.string.live_pk_record_draw)
                    }
                    3 -> {
                        binding.tvResult.text = getStringGlobal(com.dorbetia.resource.R.string.live_pk_record_win)
                    }
                }
            } else {
                // In other modes, result2 is a rank: 0 selects the zego text, and e.g. result2 = 2
                // puts 2 into {num} of the rank text.
                if (item.result2 == 0) {
                    binding.tvResult.text = getStringGlobal(com.dorbetia.resource.R.string.live_pk_record_zego)
                } else {
                    binding.tvResult.text = getString2(
                        com.dorbetia.resource.R.string.live_pk_record_rank,
                        "{num}" to item.result2
                    )
                }
            }
        }
        binding.tvTime.text = formatEndTime(item)
    }

    private fun formatEndTime(record: LivePkRecordItem): String {
        // The pattern yields the date and time on two lines, using the default locale and time
        // zone, and the result then goes through getLtr.
        val adapter = SimpleDateFormat("yyyy.MM.dd\nHH.mm.ss")
        // time is in seconds; the 1000L factor gives Long milliseconds, e.g. 1,700,000,000 becomes
        // 1,700,000,000,000.
        val mTime = record.time * 1000L
        val date = Date(mTime)
        val endTime = adapter.format(date)
        return endTime.getLtr()
    }


    companion object {
        const val TAG = "PkRecordAdapter"
    }

    inner class PkRecordVH(val binding: ItemPkRecordBinding) :
        RecyclerView.ViewHolder(binding.root) {

        init {
            // In debug builds a long press is consumed by returning true.
            if (DevConstants.DEBUG) {
                itemView.setOnLongClickListener {
                    val item = list[layoutPosition]
                    true
                }
            }
        }
    }

    /**
     * Plain holder for the inflated item_load_more view; it has no binding or bind logic.
     */
    inner class FootVH(
        val itemView: View
    ) : RecyclerView.ViewHolder(itemView)
}

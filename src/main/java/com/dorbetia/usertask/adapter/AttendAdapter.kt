/*
 * Shows a row of sign-in award cells from one UserTaskStatus, with an optional empty cell at the
 * end. The init block pairs each daily award with the extra award for the same day count and trims
 * the list of shown awards. AttendHolder then reads awards, extraAwards and lastExtraAward by
 * position and hands them to AttendItemViewHelper.
 */
package com.dorbetia.usertask.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.dorbetia.sawa.base.extension.debugLongClick
import com.dorbetia.setting.databinding.AttendAwardEmptyItemBinding
import com.dorbetia.setting.databinding.AttendAwardItemLayoutBinding
import com.dorbetia.usertask.AttendItemViewHelper
import com.dorbetia.usertask.bean.LiveTaskAttendItem
import com.dorbetia.usertask.bean.UserTaskStatus
import com.dorbetia.usertask.ui.toBinding

class AttendAdapter(
    val userTaskStatus: UserTaskStatus,
    val showDaily: Boolean,
    val showEmpty: Boolean = false,
    val page: String = ""
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Invoked only from the cell whose dayCount is continuous + 1, when today is not yet signed in
     * and showDaily is false.
     */
    internal var attendClickListener: (() -> Unit)? = null

    private inner class EmptyVH(binding: AttendAwardEmptyItemBinding) : RecyclerView.ViewHolder(binding.root)
    inner class AttendHolder(val binding: AttendAwardItemLayoutBinding) : RecyclerView.ViewHolder(binding.root) {
        init {
            itemView.debugLongClick(this) {
                null
            }
        }
        fun bind(position: Int) {
            // onBindViewHolder only calls this for LiveTaskAttendItem cells, which come before the
            // optional empty entry.
            if (position >= awards.size) return
            // On the gainCoinFragment page, every cell except the last shows an arrow.
            binding.nextArrow.visibility = if (page == "gainCoinFragment" && position < awards.size - 1) View.VISIBLE else View.GONE
            val award = awards[position]
            // This index is valid because awards is a prefix of userTaskStatus.awards, so its
            // positions line up with extraAwards.
            val extraAward = extraAwards[position]
            if (award is LiveTaskAttendItem) {
                if (!showDaily) {
                    // Only the next day to sign in can be tapped: with continuous = 2 and not
                    // attended, the day-3 cell gets the listener.
                    if (isAttended.not() && award.dayCount == continuous + 1) {
                        itemView.setOnClickListener {
                            attendClickListener?.invoke()
                        }
                    } else {
                        // Cleared here because a recycled holder may still carry the listener from
                        // an earlier position.
                        itemView.setOnClickListener(null)
                    }
                }
                AttendItemViewHelper.setItemViewData(binding.toBinding(), award, extraAward, lastExtraAward, userTaskStatus)
            }
        }
    }

    private var NORMAL_ITEM = 0
    private val EMPTY_ITEM = 1

    /**
     * The last extra award matched to a daily award, or null if none matched.
     */
    private var lastExtraAward: LiveTaskAttendItem? = null

    //继续签到天数
    private val continuous: Int
    //当前是否已签到
    private val isAttended: Boolean
    /**
     * Same length and indices as userTaskStatus.awards, with null where no extra award falls on
     * that day.
     */
    private val extraAwards = ArrayList<LiveTaskAttendItem?>()
    /**
     * Holds LiveTaskAttendItem entries and, when showEmpty is set, an empty string at the end that
     * maps to EMPTY_ITEM.
     */
    private val awards = ArrayList<Any>()

    init {
        isAttended = userTaskStatus.isAttended
        continuous = userTaskStatus.continuous
        val showExtraAwards = if (showDaily) {
            userTaskStatus.totalExtraAwards
        } else {
            userTaskStatus.extraAwards
        }
        for (i in userTaskStatus.awards.indices) {
            extraAwards.add(null)
        }
        var extraDay = 0
        if (showExtraAwards != null) {
            var j = 0
            // This two-pointer walk expects both lists to rise by dayCount: j skips extras before
            // the current day, and a match needs equal days. With awards for days 1 to 7 and
            // extras on days 3 and 7, slots 2 and 6 are filled and extraDay ends at 7.
            for (i in userTaskStatus.awards.indices) {
                while (j < showExtraAwards.size && showExtraAwards[j].dayCount < userTaskStatus.awards[i].dayCount) j++
                if (j >= showExtraAwards.size) break
                if (showExtraAwards[j].dayCount <= userTaskStatus.awards[i].dayCount) {
                    extraAwards[i] = showExtraAwards[j]
                    lastExtraAward = showExtraAwards[j]
                    extraDay = lastExtraAward?.dayCount ?: 0
                }
            }
        }
        // Daily mode shows only the first extraDay awards: seven in the example above, and none if
        // nothing matched.
        if (showDaily) {
            if (extraDay > 0) {
                awards.addAll(userTaskStatus.awards.subList(0, extraDay))
            }
        } else {
            awards.addAll(userTaskStatus.awards)
            if (page == "gainCoinFragment") {
                awards.removeAt(awards.size - 1)
            }
        }
        if (showEmpty) {
            awards.add("")
        }
    }

    fun getAttendClickListener(): (() -> Unit)? {
        return attendClickListener
    }

    fun setAttendClickListener(attendClickListener: (() -> Unit)?) {
        this.attendClickListener = attendClickListener
    }

    fun getLastExtraDay(): Int {
        return lastExtraAward?.dayCount ?: 0
    }

    /**
     * True when a matched extra award exists and its isReceived flag is false.
     */
    fun isRemainExtraAward(): Boolean {
        return lastExtraAward != null && !lastExtraAward!!.isReceived
    }


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        if (viewType == NORMAL_ITEM) {
            val binding =
                AttendAwardItemLayoutBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            return AttendHolder(binding)
        } else {
            val binding = AttendAwardEmptyItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            return EmptyVH(binding)
        }
    }

    override fun getItemCount(): Int = awards.size

    /**
     * The type depends on the element's class, so the empty string at the end becomes EMPTY_ITEM.
     */
    override fun getItemViewType(position: Int): Int {
        val item = awards[position]
        return if (item is LiveTaskAttendItem) NORMAL_ITEM else EMPTY_ITEM
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is AttendHolder) {
            (holder).bind(position)
        }
    }
}

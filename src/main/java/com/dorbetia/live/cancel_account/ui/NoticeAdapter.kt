/*
 * Renders a mixed list of notice items as RecyclerView rows. Each item's class sets its view type,
 * the view type picks a holder, and the holder sets the text. Plain and lead headings share the
 * style 0 layout. The lead look is fixed once, when the holder is created. For example,
 * [NoticeLeadHeading, NoticeHeading, NoticeDetail] gives types 10, 0 and 1, and the holders
 * Style0VH(lead), Style0VH and Style1VH.
 */
package com.dorbetia.live.cancel_account.ui

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import com.dorbetia.setting.databinding.ItemCancelAccountNoticeStyle0Binding
import com.dorbetia.setting.databinding.ItemCancelAccountNoticeStyle1Binding

class NoticeAdapter: RecyclerView.Adapter<NoticeAdapter.VH>() {
    /**
     * Holds NoticeHeading, NoticeLeadHeading and NoticeDetail items; the element type is Any, so
     * nothing limits the list to these.
     */
    private var mList: List<Any> = listOf()

    /**
     * NoticeLeadHeading must be matched before NoticeHeading, since it is a subclass and would
     * otherwise get type 0. Any other item falls to 0 and fails the NoticeHeading cast at bind.
     */
    override fun getItemViewType(position: Int): Int {
        val item = getItem(position)
        return when(item) {
            is NoticeLeadHeading -> 10
            is NoticeHeading -> 0
            is NoticeDetail -> 1
            else -> 0
        }
    }
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VH {
        // Only types 0, 1 and 10 come from getItemViewType; any other viewType throws.
        return when(viewType) {
            0 -> Style0VH(ItemCancelAccountNoticeStyle0Binding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            ), false)
            1 -> Style1VH(ItemCancelAccountNoticeStyle1Binding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            ))
            // Type 10 reuses the style 0 layout with isLeadHeading on, hiding the dot and enlarging the text.
            10 -> Style0VH(ItemCancelAccountNoticeStyle0Binding.inflate(LayoutInflater.from(parent.context),
                parent,
                false), true)
            else -> throw NullPointerException("null cannot be cast to non-null type com.dorbetia.live.cancel_account.ui.NoticeAdapter.VH")
        }
    }

    override fun getItemCount(): Int {
        return mList.size
    }
    override fun onBindViewHolder(vh: VH, position: Int) {
        val item = getItem(position)
        // NoticeHeading and NoticeLeadHeading items both bind through Style0VH.
        when(vh) {
            is Style0VH -> vh.onBindView(item as NoticeHeading)
            is Style1VH -> vh.onBindView(item as NoticeDetail)
        }
    }
    fun setList(list: List<Any>) {
        // Copied into a new ArrayList, so later changes to the caller's list do not reach the
        // adapter until setList is called again.
        mList = ArrayList(list)
        // Every row is rebound, since no per-item change is reported.
        notifyDataSetChanged()
    }
    private fun getItem(position: Int) = mList[position]
    abstract inner class VH(viewGroup: ViewGroup): RecyclerView.ViewHolder(viewGroup) {

    }
    // isLeadHeading: hides the dot and uses a larger text size
    private inner class Style0VH(val binding: ItemCancelAccountNoticeStyle0Binding, val isLeadHeading: Boolean): VH(binding.root) {
        init {
            // Runs once per holder. RecyclerView only reuses a holder for rows of the same view
            // type, so a lead holder only ever binds lead headings.
            if (isLeadHeading) {
                binding.viewDot.isVisible = false
                binding.textView.textSize = 15F
            }
        }
        private var item: NoticeHeading? = null
        fun onBindView(item: NoticeHeading) = binding.apply {
            // Keeps the bound item on the holder; it is replaced each time the holder is rebound
            // to a new row.
            this@Style0VH.item = item
            textView.text = this@Style0VH.item?.text
        }
    }
    private inner class Style1VH(val binding: ItemCancelAccountNoticeStyle1Binding): VH(binding.root) {
        private var item: NoticeDetail? = null
        fun onBindView(item: NoticeDetail) = binding.apply {
            this@Style1VH.item = item
            textView.text = this@Style1VH.item?.text
        }
    }
    open class NoticeHeading(val text: CharSequence)
    /**
     * Matched before NoticeHeading in getItemViewType; it adds no fields and only changes how the
     * row looks.
     */
    class NoticeLeadHeading(charSequence: CharSequence): NoticeHeading(charSequence)
    data class NoticeDetail(val text: CharSequence)
}

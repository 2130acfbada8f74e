package com.dorbetia.live.cancel_account.ui

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import com.dorbetia.setting.databinding.ItemCancelAccountNoticeStyle0Binding
import com.dorbetia.setting.databinding.ItemCancelAccountNoticeStyle1Binding

class NoticeAdapter: RecyclerView.Adapter<NoticeAdapter.VH>() {
    private var mList: List<Any> = listOf()

    /**
     * H0a must be matched before H0, since it is a subclass and would otherwise get type 0. Any
     * other item falls to 0 and fails the H0 cast at bind.
     */
    override fun getItemViewType(position: Int): Int {
        val item = getItem(position)
        return when(item) {
            is H0a -> 10
            is H0 -> 0
            is H1 -> 1
            else -> 0
        }
    }
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VH {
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
            // Type 10 reuses the style 0 layout with ha on, hiding the dot and enlarging the text.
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
        // H0 and H0a items both bind through Style0VH.
        when(vh) {
            is Style0VH -> vh.onBindView(item as H0)
            is Style1VH -> vh.onBindView(item as H1)
        }
    }
    fun setList(list: List<Any>) {
        // A copy is kept, so later changes to the caller's list are not seen until the next
        // setList, which refreshes every row.
        mList = ArrayList(list)
        notifyDataSetChanged()
    }
    private fun getItem(position: Int) = mList[position]
    abstract inner class VH(viewGroup: ViewGroup): RecyclerView.ViewHolder(viewGroup) {

    }
    // ha: hides the dot and uses a larger text size
    private inner class Style0VH(val binding: ItemCancelAccountNoticeStyle0Binding, val ha: Boolean): VH(binding.root) {
        /**
         * This is applied once at creation, which works because holders are only reused for the
         * same view type.
         */
        init {
            if (ha) {
                binding.viewDot.isVisible = false
                binding.textView.textSize = 15F
            }
        }
        private var item: H0? = null
        fun onBindView(item: H0) = binding.apply {
            this@Style0VH.item = item
            textView.text = this@Style0VH.item?.text
        }
    }
    private inner class Style1VH(val binding: ItemCancelAccountNoticeStyle1Binding): VH(binding.root) {
        private var item: H1? = null
        fun onBindView(item: H1) = binding.apply {
            this@Style1VH.item = item
            textView.text = this@Style1VH.item?.text
        }
    }
    open class H0(val text: CharSequence)
    class H0a(charSequence: CharSequence): H0(charSequence)
    data class H1(val text: CharSequence)
}

/*
 * Shows a bottom sheet listing four fixed collection periods and reports the one the user taps.
 * Callers use show, which stores the current selection and a callback before the sheet appears.
 * initView then fills the list and paints the row whose name matches the selection in the brand
 * color. If the content would exceed the height cap, it shrinks the list and shows a bottom mask.
 * The measured flag gates the last row's bottom margin until that height pass ends, and a tap
 * dismisses the sheet before passing the Item to the callback.
 */
package com.dorbetia.live.home.profile.settings

import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.core.view.isVisible
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.viewbinding.ViewBinding
import com.dorbetia.live.base.widget.dialog.BaseBottomDialogFragment
import com.dorbetia.live.base.widget.recycler.common.RCommonAdapter
import com.dorbetia.live.base.widget.recycler.common.RCommonViewHolder
import com.dorbetia.live.databinding.FragmentBottomProfitTypeBinding
import com.dorbetia.live.databinding.ItemProfitTypeBinding
import com.dorbetia.resource.R
import com.dorbetia.sawa.base.extension.getColorGlobal
import com.dorbetia.sawa.base.extension.setBottomMargin
import com.dorbetia.sawa.base.extension.toGone
import com.dorbetia.sawa.base.extension.toVisible

class CollectTimeBottomDialog : BaseBottomDialogFragment() {

    companion object {
        private const val TAG = "CollectTimeBottomDialog"
        /**
         * Shared by every instance; list order is display order, and names double as identity for
         * highlighting.
         */
        val dataList = arrayListOf(
            Item("最近7天", ComplianceGatherPeriodEnum.Latest7Day),
            Item("最近1个月", ComplianceGatherPeriodEnum.LatestMonth),
            Item("最近3个月", ComplianceGatherPeriodEnum.Latest3Month),
            Item("最近一年", ComplianceGatherPeriodEnum.LatestYear),
        )
    }

    data class Item(val name: String, val period: ComplianceGatherPeriodEnum)

    lateinit var adapter: RCommonAdapter<Item>
    lateinit var binding: FragmentBottomProfitTypeBinding
    private var onItemClickListener: ((Item) -> Unit)? = null
    /**
     * Matched to rows by name only, so an Item with an equal name is highlighted whatever its
     * period.
     */
    var selectItem: Item? = null
    private var fixHeight = false
    /**
     * Stays false until the height pass in initView ends, so earlier binds leave row margins
     * untouched.
     */
    var measured = false

    override fun onViewBinding(inflater: LayoutInflater, container: ViewGroup?): ViewBinding {
        binding = FragmentBottomProfitTypeBinding.inflate(inflater, container, false)
        return binding
    }

    override fun initView() {
        val context = context ?: return
        binding.layoutTop
            .title("")
            .endIcon(R.drawable.ic_common_close) {
                dismissAllowingStateLoss()
            }
            .endIconShowGone(true)
            .startIconShowGone(false)

        adapter = object : RCommonAdapter<Item>(context, com.dorbetia.live.R.layout.item_profit_type) {
            override fun convert(vh: RCommonViewHolder, position: Int) {
                val item = getItem(position) ?: return
                val itemBinding = ItemProfitTypeBinding.bind(vh.itemView)
                itemBinding.tvText.text = item.name
                selectItem?.let {
                    if (it.name == item.name) {
                        itemBinding.tvText.setTextColor(getColorGlobal(com.dorbetia.base.library.R.color.T_brand_1))
                    } else {
                        itemBinding.tvText.setTextColor(Color.parseColor("#333333"))
                    }
                } ?: kotlin.run {
                    itemBinding.tvText.setTextColor(Color.parseColor("#333333"))
                }
                if (!measured) return
                // Pads the last row by the mask height so it can scroll clear of the mask;
                // coerceAtLeast(0) keeps negative layout constants such as WRAP_CONTENT from
                // becoming a margin.
                if (position == adapter.itemCount - 1 && binding.viewBottomMask.isVisible) {
                    itemBinding.root.setBottomMargin(
                        binding.viewBottomMask.layoutParams.height.coerceAtLeast(
                            0
                        )
                    )
                } else {
                    itemBinding.root.setBottomMargin(0)
                }
            }
        }
        adapter.onItemClickListener = object : RCommonAdapter.OnItemClickListener {
            override fun onItemClick(position: Int) {
                // Dismisses before invoking the callback; with no callback set, a tap only closes
                // the sheet.
                dismissAllowingStateLoss()
                adapter.getItem(position)?.let { onItemClickListener?.invoke(it) }
            }
        }

        binding.recyclerView.layoutManager = LinearLayoutManager(context)
        binding.recyclerView.adapter = adapter
        adapter.addDatas(dataList, true)

        // Cap the dialog at 60% of the screen height; the list shrinks and the bottom mask is shown
        if (!fixHeight) {
            // Both heights are natural, unconstrained sizes, so the list is counted at its full
            // length.
            val rootHeight = getMeasuredHeight(binding.root)
            val recyclerViewHeight = getMeasuredHeight(binding.recyclerView)
            val maxHeight = 0.6f * resources.displayMetrics.heightPixels
            if (maxHeight > 0 && rootHeight > maxHeight) {
                binding.recyclerView.layoutParams = binding.recyclerView.layoutParams.apply {
                    // Shrinks the list by the overflow: a 2000 px screen gives a max of 1200, and
                    // root 1500 with list 1300 gives 1300 + (1200 − 1500) = 1000.
                    height = recyclerViewHeight + (maxHeight.toInt() - rootHeight)
                }
                binding.viewBottomMask.toVisible()
                // Rebinds the last row so it picks up the mask margin; the rebind runs at the next
                // layout, after measured is set to true.
                adapter.notifyItemChanged(adapter.itemCount - 1)
            } else {
                binding.viewBottomMask.toGone()
            }
            measured = true
        }
    }

    /**
     * Sets the selection and callback before showing, so initView and the row binds see them.
     */
    fun show(fm: FragmentManager, selectItem: Item?, onItemClick: (Item) -> Unit) {
        this.selectItem = selectItem
        this.onItemClickListener = onItemClick
        showAllowingStateLoss(fm, TAG)
    }

    /**
     * Measures with no size limits from the parent and returns the height the view asks for.
     */
    private fun getMeasuredHeight(view: View): Int {
        view.measure(
            View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
            View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
        )
        return view.measuredHeight
    }

    override fun bindListener() {
    }

    override fun dialogHeight(): Int {
        // Wrap content lets the sheet follow the list height set in initView.
        return WindowManager.LayoutParams.WRAP_CONTENT
    }
}

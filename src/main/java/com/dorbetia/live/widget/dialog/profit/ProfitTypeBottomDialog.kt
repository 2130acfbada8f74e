/*
 * Shows a bottom sheet that lists LiveGiftRecordTypeItem entries, colours the selected entry in
 * the brand colour, and passes a tapped item to a callback after dismissing. show stores the list,
 * the selection and the callback before the fragment is shown, and initView reads them when it
 * builds the adapter, so they must be set first. Unless fixHeight is set, initView measures the
 * content and shrinks the list so the sheet is at most 60% of the screen height.
 */
package com.dorbetia.live.widget.dialog.profit

import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.viewbinding.ViewBinding
import com.dorbetia.live.R
import com.dorbetia.live.base.widget.dialog.BaseBottomDialogFragment
import com.dorbetia.live.base.widget.recycler.common.RCommonAdapter
import com.dorbetia.live.base.widget.recycler.common.RCommonViewHolder
import com.dorbetia.live.bean.profit.LiveGiftRecordTypeItem
import com.dorbetia.live.databinding.FragmentBottomProfitTypeBinding
import com.dorbetia.live.databinding.ItemProfitTypeBinding
import com.dorbetia.sawa.base.extension.getColorGlobal
import com.dorbetia.sawa.base.extension.toGone
import com.dorbetia.sawa.base.extension.toVisible

class ProfitTypeBottomDialog : BaseBottomDialogFragment() {
    private lateinit var binding: FragmentBottomProfitTypeBinding
    /**
     * Set only by show and read once, in initView.
     */
    private var datas: ArrayList<LiveGiftRecordTypeItem>? = null
    private var onItemClickListener: ((LiveGiftRecordTypeItem) -> Unit)? = null
    private var measured = false
    var selectItem: LiveGiftRecordTypeItem? = null
    private var fixHeight = false
    private lateinit var adapter: RCommonAdapter<LiveGiftRecordTypeItem>
    override fun onViewBinding(inflater: LayoutInflater, container: ViewGroup?): ViewBinding {
        return FragmentBottomProfitTypeBinding.inflate(inflater, container, false).also {
            binding = it
        }
    }

    override fun initView() {
        // If the fragment has no context, this returns before the adapter is created, so nothing
        // is listed.
        val context = context?:return
        binding.layoutTop.visibility = View.GONE
        binding.divider.visibility = View.GONE
        adapter = object : RCommonAdapter<LiveGiftRecordTypeItem>(context, R.layout.item_profit_type){
            override fun convert(vh: RCommonViewHolder, position: Int) {
                val data = getItem(position)?: return
                ItemProfitTypeBinding.bind(vh.itemView).apply {
                    tvText.text = data.name
                    selectItem?.apply {
                        // The selection is matched by name, not by object identity; the return
                        // skips the default grey colour below.
                        if(name == data.name){
                            tvText.setTextColor(getColorGlobal(com.dorbetia.base.library.R.color.T_brand_1))
                            return
                        }
                    }
                    tvText.setTextColor(Color.parseColor("#333333"))
                }
            }
        }
        adapter.onItemClickListener = object : RCommonAdapter.OnItemClickListener{
            override fun onItemClick(position: Int) {
                // Dismisses before it looks up the item, so the sheet closes even when the
                // position gives no item.
                dismissAllowingStateLoss()
                val item = adapter.getItem(position) ?: return
                onItemClickListener?.invoke(item)
            }
        }
        binding.recyclerView.layoutManager = LinearLayoutManager(context)
        binding.recyclerView.adapter = adapter
        adapter.addDatas(datas, true)

        if (!fixHeight){
            // Both heights are measured with no size limit, so they can be taller than the screen,
            // which is what allows overflow to be detected.
            val height = getMeasuredHeight(binding.root)
            val recyclerViewHeight = getMeasuredHeight(binding.recyclerView)
            val maxHeight = resources.displayMetrics.heightPixels * 0.6f
            if (maxHeight > 0 && height > maxHeight){
                binding.recyclerView.layoutParams = binding.recyclerView.layoutParams.apply {
                    // For example, on a 2000px screen maxHeight is 1200; if the root measures 1500
                    // and the list 1300, the list becomes 1300 - (1500 - 1200) = 1000, which
                    // removes exactly the overflow.
                    this.height = recyclerViewHeight - (height - maxHeight.toInt())
                }
                // The bottom mask is visible only when the list was shortened.
                binding.viewBottomMask.toVisible()
                adapter.notifyItemChanged(adapter.itemCount - 1)
            } else {
                binding.viewBottomMask.toGone()
            }
            measured = true
        }
    }

    /**
     * The arguments must be stored before the sheet is shown, because initView reads them once the
     * view is created.
     */
    fun show(fm: FragmentManager, selectItem: LiveGiftRecordTypeItem?, datas:  ArrayList<LiveGiftRecordTypeItem>?, onItemClick: (LiveGiftRecordTypeItem) -> Unit){
        this.datas = datas
        this.selectItem = selectItem
        this.onItemClickListener = onItemClick
        super.showAllowingStateLoss(fm, TAG)
    }


    /**
     * -2 is the value of ViewGroup.LayoutParams.WRAP_CONTENT.
     */
    override fun dialogHeight() = -2

    private fun getMeasuredHeight(view: View): Int {
        // Both specs are UNSPECIFIED with size 0, so the view reports its natural, unconstrained
        // height.
        view.measure(
            View.MeasureSpec.makeMeasureSpec(
                0,
                View.MeasureSpec.UNSPECIFIED
            ), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
        )
        return view.measuredHeight
    }

    override fun bindListener() {
    }

    companion object {
        private const val TAG = "ProfitTypeBottomDialog"
    }
}

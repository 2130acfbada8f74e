/*
 * Bottom-sheet dialog that lets the user pick one red packet claim condition from a configured
 * list and reports the pick through a callback. create() puts the earlier choice into the
 * arguments. initView reads it back, marks the matching config entry, attaches the adapter and
 * then sizes the sheet to the row count. The adapter is built lazily over a filtered list of the
 * same item objects. Selection is kept in each item's isSelected flag, so a tap rewrites the flags
 * across the shown list and redraws every row.
 */
package com.dorbetia.live.room.redpaper.dialog

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import com.dorbetia.android.binding.FragmentViewBindingDelegate
import com.dorbetia.android.utils.dp
import com.dorbetia.common.dialog.BaseBottomCompatDialogFragment
import com.dorbetia.live.base.bean.redpacket.LiveRedpacketConditionItem
import com.dorbetia.live.base.design.LiveColorUtils
import com.dorbetia.live.base.share.ShareBridge
import com.dorbetia.live.base.utils.loadImage
import com.dorbetia.live.dao.GiftDAO
import com.dorbetia.live.redpacket.databinding.DialogRedpaperConditionBinding
import com.dorbetia.live.redpacket.databinding.ItemRedpaperConditionBinding
import com.dorbetia.live.room.redpaper.controller.RedpacketConditionConfigUtil
import com.dorbetia.network.api.LiveRedpacketConditionTypeEnum
import com.dorbetia.resource.R

class RedPaperConditionDialog : BaseBottomCompatDialogFragment() {
    companion object {
        fun create(selectItem: LiveRedpacketConditionItem?) =
            RedPaperConditionDialog().apply {
                // The earlier choice may be null; initView reads it back under this same key.
                arguments = bundleOf("selectCondition" to selectItem)
            }
    }
    /**
     * Runs with the tapped item before the highlight changes; if it stays null, a tap only moves
     * the highlight.
     */
    internal var onConditionSelectListener:((LiveRedpacketConditionItem) -> Unit)? = null
    private var selectCondition: LiveRedpacketConditionItem? = null
    /**
     * initView marks the selected item in this instance first, and filterConditions later reads
     * the same instance, so the flag it sets shows up in the adapter's rows.
     */
    private val conditionList: MutableList<LiveRedpacketConditionItem> by lazy {
        RedpacketConditionConfigUtil.getConditionConfigs()
    }

    /**
     * Built on first use at the adapter assignment in initView, after the selection loop, so the
     * filtered rows already carry the isSelected flag.
     */
    private val adapter: RedPaperConditionAdapter by lazy { RedPaperConditionAdapter(filterConditions()) }
    private val binding: DialogRedpaperConditionBinding by FragmentViewBindingDelegate(this) {
        DialogRedpaperConditionBinding.inflate(layoutInflater)
    }

    fun setOnConditionSelectListener(onConditionSelectListener: (LiveRedpacketConditionItem) -> Unit) {
        this.onConditionSelectListener = onConditionSelectListener
    }

    override fun onCompatCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = binding.root

    override fun contentHeight(): Int = 273.dp

    override fun initView() {
        // The loop marks only the first item whose id matches the earlier choice, then stops;
        // flags on other items are left untouched.
        selectCondition = arguments?.getParcelable<LiveRedpacketConditionItem>("selectCondition") as? LiveRedpacketConditionItem
        for (item in conditionList) {
            if(item.id == selectCondition?.id){
                item.isSelected = true
                break
            }
        }
        binding.rvRedpaperCondition.adapter = adapter
        // Grow the sheet by 53dp per item beyond four, capped at six items
        binding.rvRedpaperCondition.post {
            val number = adapter.itemCount
            if(number<=4){
                updateContentHeight(273.dp)
            }else if(number<=6){
                // Example: five rows give 273 + 1*53 = 326dp and six give 379dp; from seven rows
                // the fixed 381dp below applies instead.
                updateContentHeight((273+(number-4)*53).dp)
            }else if(number>6){
                updateContentHeight(381.dp)
            }
        }
    }
    /**
     * Builds a new list in config order: share-type conditions are kept only when
     * ShareBridge.canShare() is true, and every other type is always kept.
     */
    private fun filterConditions(): List<LiveRedpacketConditionItem> {
        return mutableListOf<LiveRedpacketConditionItem>().also { result ->
            for (item in conditionList) {
                if (item.type == LiveRedpacketConditionTypeEnum.SHARE) {
                    if (ShareBridge.canShare()) {
                        result.add(item)
                    }
                } else {
                    result.add(item)
                }
            }
        }
    }

    override fun bindListener() {
        binding.ivBack.setOnClickListener {
            dismissAllowingStateLoss()
        }
    }

    override fun observe() {

    }

    /**
     * An inner class, so it can call the dialog's getString and reach its listener; its data list
     * never changes after the adapter is built.
     */
    inner class RedPaperConditionAdapter(val data: List<LiveRedpacketConditionItem> = ArrayList()) : RecyclerView.Adapter<RedPaperConditionAdapter.ConditionVH>(){
        /**
         * One instance per adapter; each bind uses it to look up the gift icon by id.
         */
        val giftDao = GiftDAO()
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ConditionVH {
            return ConditionVH(ItemRedpaperConditionBinding.inflate(LayoutInflater.from(parent.context),parent,false))
        }

        override fun getItemCount(): Int {
            return data.size
        }

        override fun onBindViewHolder(holder: ConditionVH, position: Int) {
            val itemData =data[position]
            val itemBinding = holder.binding
            // Comment-type conditions put their text into a localized template; all other types
            // show commentContent as it is.
            if(itemData.type == LiveRedpacketConditionTypeEnum.COMMENT){
                itemBinding.tvConditionContent.text = String.format(getString(R.string.live_redpaper_conditon_select_comment),itemData.commentContent)
            }else{
                itemBinding.tvConditionContent.text = itemData.commentContent
            }
            // A zero giftCount hides the count label, although its text is still set; a zero
            // giftId hides the icon, but the lookup and image load still run, with an empty path
            // when no gift info is found.
            itemBinding.tvGiftNum.isVisible = itemData.giftCount !=0
            itemBinding.tvGiftNum.text = "x${itemData.giftCount}"
            itemBinding.ivGift.isVisible = itemData.giftId !=0
            val giftInfo = giftDao.get(itemData.giftId, -1)
            itemBinding.ivGift.loadImage(giftInfo?.icon ?: "")
            if(itemData.isSelected){
                itemBinding.tvConditionContent.setTextColor(LiveColorUtils.getMainColor())
                itemBinding.tvGiftNum.setTextColor(LiveColorUtils.getMainColor())
                itemBinding.ivSelect.visibility = View.VISIBLE
            }else{
                // Unselected rows use INVISIBLE rather than GONE, so the check mark keeps its
                // space and row text does not shift.
                itemBinding.tvConditionContent.setTextColor(Color.parseColor("#000000"))
                itemBinding.tvGiftNum.setTextColor(Color.parseColor("#000000"))
                itemBinding.ivSelect.visibility = View.INVISIBLE
            }
            itemBinding.root.setOnClickListener {
                onConditionSelectListener?.invoke(itemData)
                // Clears every flag except the tapped position, so exactly one shown row stays
                // selected; notifyDataSetChanged then rebinds all rows with the new colors.
                data.forEachIndexed { index, redpaperConditionItem ->
                    if(index == position){
                        redpaperConditionItem.isSelected = true
                    }else{
                        redpaperConditionItem.isSelected = false
                    }
                }
                notifyDataSetChanged()
            }
        }
        inner class ConditionVH(val binding: ItemRedpaperConditionBinding) : RecyclerView.ViewHolder(binding.root)
    }
}

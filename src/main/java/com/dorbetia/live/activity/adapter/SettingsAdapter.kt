/*
 * Backs a RecyclerView list of settings rows, where each SettingItem's type picks one of seven row
 * layouts through getItemViewType and onCreateViewHolder. Every holder's bind stores its item, so
 * the click, long-click and switch callbacks can pass that item and the row's current adapter
 * position to the single Listener. Switch toggles write the new state back into the item and
 * refresh its row. Style 5 rows are also recorded by item id each time they are bound, which lets
 * setSwitchCheck reset and set their switch from outside, but only for rows bound at least once.
 */
package com.dorbetia.live.activity.adapter

import android.util.SparseArray
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.util.set
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import com.dorbetia.base.dev.DevConstants
import com.dorbetia.base.utils.GlobalDirectionUtil
import com.dorbetia.live.base.bean.Flavor
import com.dorbetia.live.base.design.LiveColorUtils
import com.dorbetia.live.base.design.widget.Continuation
import com.dorbetia.live.base.design.widget.LiveSwitch
import com.dorbetia.live.base.utils.setAntiShakeListener
import com.dorbetia.live.base.zpbaseui.widget.CommonRegularItemView
import com.dorbetia.live.databinding.ItemSettingBinding
import com.dorbetia.live.databinding.ItemSettingDivideBinding
import com.dorbetia.live.databinding.ItemSettingV4Binding
import com.dorbetia.live.databinding.ItemSettingV5Binding
import com.dorbetia.live.databinding.ItemSettingV6Binding
import com.dorbetia.sawa.base.extension.debugLongClick
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper

class SettingsAdapter : RecyclerView.Adapter<SettingsAdapter.SettingItemVH>() {
    /**
     * These constants double as RecyclerView view types, because getItemViewType returns item.type
     * unchanged; any other value falls back to the style 1 layout.
     */
    companion object {
        //样式1:左标题右开关
        const val STYLE_V1 = 1
        //样式2: 左标题右内容
        const val STYLE_V2 = 2
        //样式3:左标题中间内容右箭头
        const val STYLE_V3 = 3
        /**
         * Style 4 rows show only a name and respond to click and long click, the same as style 6.
         */
        const val STYLE_V4 = 4
        //样式5:左标题中间内容右开关
        const val STYLE_V5 = 5
        const val STYLE_V6 = 6
        /**
         * Used by DivideItem; its holder keeps the item but wires no click listeners.
         */
        const val STYLE_DIVIDE = 7
    }

    /**
     * Every callback receives the row (or switch) view, the adapter position at event time and the
     * bound item; onSwitchClick is fired only by style 5 rows from the switch's intercept hook.
     */
    interface Listener {
        fun onItemClick(view: View, position: Int, item: SettingItem)
        fun onItemLongClick(view: View, position: Int, item: SettingItem)
        fun onSwitchChanged(view: View, position: Int, item: SettingItem)
        fun onSwitchClick(view: View, position: Int, item: SettingItem)
    }

    /**
     * on and content are var because the switch callbacks write on back into the item; checkable
     * is read only by style 5 rows, and id is the key that setSwitchCheck looks up.
     */
    open class SettingItem(
        val id: Int, val name: String, var on: Boolean, val type: Int,
        var content: String = "", var checkable: Boolean = true
    )

    class DivideItem: SettingItem(id = 0, name = "", on = false, type = STYLE_DIVIDE)

    /**
     * When null, events are dropped, but trackViewOnClick still runs for clicks.
     */
    var listener: Listener? = null

    /**
     * Public and mutable; callers who edit it directly must send their own notify calls.
     */
    val itemList = arrayListOf<SettingItem>()

    //todo 比较hack的切换开关
    private val array = SparseArray<SettingItemVHV5>()

    /**
     * Copies the entries, so later edits to the caller's list do not reach the adapter; the full
     * notify rebinds every row.
     */
    fun setItemList(itemList: List<SettingItem>) {
        this.itemList.clear()
        this.itemList.addAll(itemList)
        notifyDataSetChanged()
    }

    /**
     * The -1 and -2 layout params are MATCH_PARENT width and WRAP_CONTENT height; they are needed
     * only for styles 2 and 3, whose views are built in code rather than inflated from a binding.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SettingItemVH {
        return when (viewType) {
            STYLE_V1 -> SettingItemVH1(ItemSettingBinding.inflate(LayoutInflater.from(parent.context), parent, false))
            STYLE_V2 -> SettingItemVHV2(CommonRegularItemView(parent.context).apply { layoutParams = ViewGroup.LayoutParams(-1, -2) })
            STYLE_V3 -> SettingItemVHV3(CommonRegularItemView(parent.context).apply { layoutParams = ViewGroup.LayoutParams(-1, -2) })
            STYLE_V4 -> SettingItemVHV4(ItemSettingV4Binding.inflate(LayoutInflater.from(parent.context), parent, false))
            STYLE_V5 -> SettingItemVHV5(ItemSettingV5Binding.inflate(LayoutInflater.from(parent.context), parent, false))
            STYLE_V6 -> SettingItemVHV6(ItemSettingV6Binding.inflate(LayoutInflater.from(parent.context), parent, false))
            STYLE_DIVIDE -> DivideVH(ItemSettingDivideBinding.inflate(LayoutInflater.from(parent.context), parent, false))
            else -> SettingItemVH1(ItemSettingBinding.inflate(LayoutInflater.from(parent.context), parent, false))
        }
    }

    override fun onBindViewHolder(viewHolder: SettingItemVH, position: Int) {
        if (viewHolder is SettingItemVHV5) {
            // Registering before bind means that even a holder rebound to a new item is findable
            // under that item's id.
            array[itemList[position].id] = viewHolder
        }
        viewHolder.bind(itemList[position])
    }

    override fun getItemCount(): Int {
        return itemList.size
    }

    override fun getItemViewType(position: Int): Int {
        return itemList[position].type
    }

    /**
     * Example: the holder stored under id 5 has since been rebound to id 8, so settingItem.id is 8
     * and the call does nothing. Only the switch view changes here; the item's on field in
     * itemList is left as it was.
     */
    fun setSwitchCheck(id: Int, checked: Boolean) {
        val holder = array[id] ?: return
        if (holder.settingItem?.id == id) {
            holder.setCheck(checked)
        }
    }

    abstract inner class SettingItemVH(itemView: View): RecyclerView.ViewHolder(itemView) {

        internal var settingItem: SettingItem? = null

        init {
            // The lambda is read when called, so it yields whichever item is bound at that moment.
            itemView.debugLongClick(this) {
                settingItem
            }
        }

        /**
         * Clicks before any bind, or while the row has no adapter position (such as during
         * removal), are not reported; trackViewOnClick runs on every path.
         */
        protected val itemListener = View.OnClickListener {
            val item = settingItem
            if (item == null) {
                SensorsDataAutoTrackHelper.trackViewOnClick(it)
                return@OnClickListener
            }
            val position = adapterPosition
            if (position == RecyclerView.NO_POSITION) {
                SensorsDataAutoTrackHelper.trackViewOnClick(it)
                return@OnClickListener
            }
            listener?.onItemClick(itemView, position, item)
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }

        /**
         * Wraps itemListener as a function so it can be passed to setAntiShakeListener with a
         * 1000L interval.
         */
        protected val _itemClickBlock: (View) -> Unit = { itemListener.onClick(it) }

        /**
         * Returns true on every path, so the long press counts as handled even when nothing is
         * reported.
         */
        protected val itemLongListener = View.OnLongClickListener {
            val item = settingItem ?: return@OnLongClickListener true
            val position = adapterPosition
            if (position == RecyclerView.NO_POSITION) {
                return@OnLongClickListener true
            }
            listener?.onItemLongClick(itemView, position, item)
            true
        }

        /**
         * Subclasses call this first, so settingItem is set before their listeners can read it.
         */
        open fun bind(item: SettingItem) {
            settingItem = item
        }
    }

    /**
     * The row itself is made non-clickable and gets no click listeners; only the switch reacts.
     */
    inner class SettingItemVH1(val binding: ItemSettingBinding): SettingItemVH(binding.root) {
        init {
            binding.lantarexSwitch.setRlt(
                GlobalDirectionUtil.isRtl()
            )
            // Set once in init, this listener reads adapterPosition and settingItem when it fires,
            // so it stays correct after the holder is recycled.
            binding.lantarexSwitch.onCheckListener = object : LiveSwitch.OnCheckListener {
                override fun onChecked(view: View, isCheck: Boolean) {
                    val position = adapterPosition
                    if (position == RecyclerView.NO_POSITION) {
                        return
                    }
                    val item = settingItem ?: return
                    item.on = isCheck
                    // Notifies on every toggle, even when item.on already matched, which rebinds
                    // the row with the stored value.
                    notifyItemChanged(position)
                    listener?.onSwitchChanged(view, position, item)
                }
            }
        }

        override fun bind(item: SettingItem) {
            super.bind(item)
            binding.tvName.text = item.name
            binding.lantarexSwitch.setCheck(item.on)
            binding.lantarexSwitch.isVisible = true
            itemView.isClickable = false
            if (DevConstants.FLAVOR != Flavor.QazLive) {
                binding.lantarexSwitch.setCheckColor(LiveColorUtils.getMainColor())
            }
        }
    }

    /**
     * A title with the item's content at the end; click and long click are re-attached on every
     * bind, and both read settingItem at event time.
     */
    inner class SettingItemVHV2(view: CommonRegularItemView): SettingItemVH(view) {
        override fun bind(item: SettingItem) {
            super.bind(item)
            val itemView = itemView as CommonRegularItemView
            itemView.title(item.name)
                .endDesc(item.content)
                .endDescShowGone(true)
            itemView.setAntiShakeListener(1000L, _itemClickBlock)
            itemView.setOnLongClickListener(itemLongListener)
        }
    }

    inner class SettingItemVHV3(view: CommonRegularItemView): SettingItemVH(view) {
        override fun bind(item: SettingItem) {
            super.bind(item)
            val itemView = itemView as CommonRegularItemView
            itemView.title(item.name)
                .endDesc(item.content)
                .endDescShowGone(true)
                .arrowShowGone(false)
            itemView.setAntiShakeListener(1000L, _itemClickBlock)
            itemView.setOnLongClickListener(itemLongListener)
        }
    }

    /**
     * Binds only the name; the whole row is the click target.
     */
    inner class SettingItemVHV4(val binding: ItemSettingV4Binding): SettingItemVH(binding.root) {
        override fun bind(item: SettingItem) {
            super.bind(item)
            binding.settingItemNameTv.text = item.name
            itemView.setAntiShakeListener(1000L, _itemClickBlock)
            itemView.setOnLongClickListener(itemLongListener)
        }
    }

    inner class SettingItemVHV5(val binding: ItemSettingV5Binding): SettingItemVH(binding.root) {
        init {
            binding.lantarexSwitch.setRlt(
                GlobalDirectionUtil.isRtl()
            )
            binding.lantarexSwitch.onCheckListener = object : LiveSwitch.OnCheckListener {
                override fun onChecked(view: View, isCheck: Boolean) {
                    val position = adapterPosition
                    if (position == RecyclerView.NO_POSITION) {
                        return
                    }
                    val item = settingItem ?: return
                    // Refreshes the row only when the value really changes; the listener is told
                    // in either case.
                    if (item.on != isCheck) {
                        item.on = isCheck
                        notifyItemChanged(position)
                    }
                    listener?.onSwitchChanged(view, position, item)
                }
            }
            binding.lantarexSwitch.onInterceptListener = object :
                LiveSwitch.OnInterceptListener {
                // Returns true on every path; onSwitchClick is sent only when the row has a
                // position and an item. The continuation is not passed on to the listener.
                override fun onIntercept(continuation: Continuation): Boolean {
                    val position = adapterPosition
                    if (position == RecyclerView.NO_POSITION) {
                        return true
                    }
                    val item = settingItem ?: return true
                    listener?.onSwitchClick(binding.lantarexSwitch, position, item)
                    return true
                }
            }
        }
        override fun bind(item: SettingItem) {
            super.bind(item)
            binding.tvName.text = item.name
            binding.tvContent.text = item.content
            // Blank means empty or whitespace only; in that case the content view is hidden.
            binding.tvContent.isGone = item.content.isBlank()
            binding.lantarexSwitch.setCheck(item.on)
            binding.lantarexSwitch.isVisible = true
            itemView.isClickable = false
            // With checkable false the switch itself is not clickable, while the row keeps its
            // click and long-click listeners.
            binding.lantarexSwitch.isClickable = item.checkable
            if (DevConstants.FLAVOR != Flavor.QazLive) {
                binding.lantarexSwitch.setCheckColor(LiveColorUtils.getMainColor())
            }
            itemView.setAntiShakeListener(1000L, _itemClickBlock)
            itemView.setOnLongClickListener(itemLongListener)
        }

        // 先恢复开关再设置状态
        fun setCheck(check: Boolean) {
            // This writes only the switch view; settingItem.on is not changed here.
            binding.lantarexSwitch.resume()
            binding.lantarexSwitch.setCheck(check)
        }
    }

    /**
     * Same wiring as style 4, with a different binding for the name.
     */
    inner class SettingItemVHV6(val binding: ItemSettingV6Binding): SettingItemVH(binding.root) {
        override fun bind(item: SettingItem) {
            super.bind(item)
            binding.tvSettingItemName.text = item.name
            itemView.setAntiShakeListener(1000L, _itemClickBlock)
            itemView.setOnLongClickListener(itemLongListener)
        }
    }

    /**
     * Uses the base bind only, so it stores the item and shows nothing from it.
     */
    inner class DivideVH(val binding: ItemSettingDivideBinding): SettingItemVH(binding.root)
}

/*
 * Shows one level of regions as a selectable list. setAreas sorts the given areas by the pinyin of
 * their first character, moves three named regions to the top and hands a copy to the inner
 * RecyclerView adapter. Tapping a row stores it as selectedArea and redraws the rows so only the
 * matching one shows a check mark. The tap then reports the new and the previous selection to the
 * Listener. title mirrors the selected area's name, and the listener is cleared when the view or
 * the fragment is destroyed.
 */
package com.dorbetia.setting.area

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.dorbetia.base.utils.GlobalDirectionUtil
import com.dorbetia.live.base.R
import com.dorbetia.live.base.bean.area.Area
import com.dorbetia.live.base.databinding.FragmentSelectCityAreaBinding
import com.dorbetia.live.base.databinding.ItemSelectCityBinding
import com.dorbetia.live.base.ext.FragmentViewBindingDelegate
import com.dorbetia.live.base.fragment.BaseFragment
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper

import net.sourceforge.pinyin4j.PinyinHelper
import net.sourceforge.pinyin4j.format.HanyuPinyinCaseType
import net.sourceforge.pinyin4j.format.HanyuPinyinOutputFormat
import net.sourceforge.pinyin4j.format.HanyuPinyinToneType

class AreaFragment : BaseFragment() {
    companion object {
        /**
         * Values for type; nothing in this class assigns type, so it keeps 0 unless it is set
         * through a private path.
         */
        const val PROVINCE = 1
        const val CITY = 2
        const val AREA = 3
    }

    private val adapter = CityAdapter()
    var type = 0 // 1省份，2市,3区
        private set
    var listener: Listener? = null
    var parentArea: Area? = null
    var selectedArea: Area? = null
    val title: String // title和選中的Area保持一致
        get() = selectedArea?.name ?: ""

    override fun toString(): String {
        return "当前${parentArea?.name}，选中${selectedArea?.name}"
    }

    private val viewBinding: FragmentSelectCityAreaBinding by FragmentViewBindingDelegate(this) {
        FragmentSelectCityAreaBinding.inflate(layoutInflater)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return viewBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.layoutDirection = GlobalDirectionUtil.queryLayoutDirection()
        viewBinding.recyclerView.adapter = adapter
    }

    fun setAreas(areas: List<Area>) {
        val format = HanyuPinyinOutputFormat().apply {
            toneType = HanyuPinyinToneType.WITHOUT_TONE
            caseType = HanyuPinyinCaseType.LOWERCASE
        }
        // Pinyin is taken from the first character only, without tone and in lower case; the first
        // reading is used for characters with several readings.
        fun String.toPinYin(): String {
            return PinyinHelper.toHanyuPinyinStringArray(this[0], format)[0]
        }

        val list = areas.sortedBy { it.name.toPinYin() }.toMutableList()

        // Example: the loop handles 北京, then 广东, then 新疆, and moves each one to index 0, so the
        // list starts 新疆, 广东, 北京. A name that matches nothing is skipped.
        listOf("新疆", "广东", "北京")
            .reversed() // 逆序逐个置顶，最终按原顺序排在最前
            .forEach { name ->
                list.firstOrNull { it.name.contains(name) }?.let { area ->
                    list.remove(area)
                    list.add(0, area)
                }
            }
        adapter.setList(list)
    }

    override fun onDestroy() {
        listener = null
        super.onDestroy()
    }

    override fun onDestroyView() {
        listener = null
        // Detaching the adapter lets the destroyed view hierarchy drop its reference to the
        // adapter, which is an inner class of this fragment; the fragment can outlive its view.
        viewBinding.recyclerView.adapter = null
        super.onDestroyView()
    }

    private inner class CityAdapter : RecyclerView.Adapter<CityAdapter.VH>() {
        private var mList = arrayListOf<Area>()

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VH {
            return VH(parent)
        }

        fun setList(list: List<Area>) {
            // The list is copied, so later changes to the caller's list do not change the rows
            // until setList is called again.
            mList = ArrayList(list)
            notifyDataSetChanged()
        }

        fun getItem(position: Int): Area {
            return mList[position]
        }

        override fun getItemCount(): Int {
            return mList.size
        }

        override fun onBindViewHolder(vh: VH, position: Int) {
            vh.onBindView(getItem(position))
        }

        inner class VH(parent: ViewGroup) : RecyclerView.ViewHolder(
            LayoutInflater.from(parent.context)
                .inflate(R.layout.item_select_city, parent, false)
        ) {

            private val binding = ItemSelectCityBinding.bind(itemView)

            init {
                itemView.setOnClickListener {
                    // adapterPosition is negative while a row has no current position, for example
                    // during a data change, so taps at that moment are ignored, but they are still
                    // tracked.
                    if (adapterPosition >= 0) {
                        onItemClick(it, adapterPosition)
                    }
                    SensorsDataAutoTrackHelper.trackViewOnClick(it)
                }
            }

            fun onBindView(area: Area) {
                binding.tvArea.text = area.name
                // The check mark depends on equals() against selectedArea, and every row is
                // rebound after a change so the old mark disappears.
                binding.ivCheck.visibility = if (area == selectedArea) View.VISIBLE else View.GONE
            }

            private fun onItemClick(v: View, position: Int) {
                val item = getItem(position)
                val lastSelectArea = selectedArea
                // Tapping the already selected row skips the redraw but still calls the listener,
                // with lastSelectArea equal to the tapped area.
                if (item != lastSelectArea) {
                    selectedArea = item
                    notifyDataSetChanged()
                }
                listener?.onItemClick(item, lastSelectArea)
            }
        }
    }

    interface Listener {
        fun onItemClick(area: Area, lastSelectArea: Area?)
    }
}

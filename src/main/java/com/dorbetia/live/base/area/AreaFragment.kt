/*
 * A fragment that shows one level of a region picker as a list, with a check mark on the chosen
 * entry. setAreas sorts the entries and pins some names to the top, then passes them to the inner
 * CityAdapter. A tap goes through VH to the adapter, which updates the shared selectedArea field
 * and notifies listener. The listener is cleared when the view or fragment is destroyed, so
 * callers must set it again after the view is recreated.
 */
package com.dorbetia.live.base.area

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.dorbetia.live.base.R
import com.dorbetia.live.base.bean.area.Area
import com.dorbetia.live.base.databinding.FragmentSelectCityAreaBinding
import com.dorbetia.live.base.databinding.ItemSelectCityBinding
import com.dorbetia.live.base.ext.FragmentViewBindingDelegate
import com.dorbetia.live.base.fragment.BaseFragment
import com.dorbetia.base.utils.GlobalDirectionUtil
import net.sourceforge.pinyin4j.PinyinHelper
import net.sourceforge.pinyin4j.format.HanyuPinyinCaseType
import net.sourceforge.pinyin4j.format.HanyuPinyinOutputFormat
import net.sourceforge.pinyin4j.format.HanyuPinyinToneType

class AreaFragment : BaseFragment() {

    interface Listener {
        fun onItemClick(area: Area, lastSelectArea: Area?)
    }

    var listener: Listener? = null
    var parentArea: Area? = null
    var selectedArea: Area? = null

    companion object {
        const val PROVINCE = 1
        const val CITY = 2
        const val AREA = 3
    }

    /**
     * Empty string while nothing is selected.
     */
    val title: String
        get() = selectedArea?.name ?: ""

    var type: Int = 0
        private set

    override fun toString(): String {
        return "当前${parentArea?.name}，选中${selectedArea?.name}"
    }

    private val adapter = CityAdapter()

    /**
     * The binding is built by calling the generated static inflate(LayoutInflater) through
     * reflection, using this fragment's layoutInflater and no parent.
     */
    private val viewBinding: FragmentSelectCityAreaBinding by FragmentViewBindingDelegate(this) {
        FragmentSelectCityAreaBinding::class.java.getMethod("inflate", LayoutInflater::class.java)
            .invoke(null, layoutInflater) as FragmentSelectCityAreaBinding
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return viewBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.layoutDirection = GlobalDirectionUtil.queryLayoutDirection()
        viewBinding.recyclerView.adapter = adapter
    }

    /**
     * The sort key is the first pinyin reading of each name's first character, without tone and in
     * lowercase. A character with several readings sorts by its first one, and sortedBy keeps
     * input order among equal keys.
     */
    fun setAreas(areas: List<Area>) {
        val formatter = HanyuPinyinOutputFormat().also {
            it.toneType = HanyuPinyinToneType.WITHOUT_TONE
            it.caseType = HanyuPinyinCaseType.LOWERCASE
        }
        val sorted = areas.sortedBy {
            PinyinHelper.toHanyuPinyinStringArray(
                it.name[0],
                formatter
            )[0]
        }.toMutableList()
        // Pin these regions to the top, keeping the listed order
        listOf("新疆", "广东", "北京").reversed().forEach { name ->
            sorted.firstOrNull { it.name.contains(name) }?.let {
                sorted.remove(it)
                sorted.add(0, it)
            }
        }
        adapter.setList(sorted)
    }

    private inner class CityAdapter : RecyclerView.Adapter<CityAdapter.VH>() {
        private var mList = arrayListOf<Area>()

        override fun onCreateViewHolder(
            parent: ViewGroup,
            viewType: Int
        ) = VH(parent)

        override fun getItemCount() = mList.size

        override fun onBindViewHolder(vh: VH, position: Int) {
            vh.onBindView(getItem(position))
        }

        fun setList(list: List<Area>) {
            // Copies the list, so the caller's list can change later without changing the rows
            // shown.
            mList = ArrayList(list)
            notifyDataSetChanged()
        }

        fun getItem(position: Int) = mList[position]

        inner class VH(parent: ViewGroup)
            : RecyclerView.ViewHolder(LayoutInflater.from(parent.context)
            .inflate(R.layout.item_select_city, parent, false) ) {

            private val binding = ItemSelectCityBinding.bind(itemView)

            init {
                itemView.setOnClickListener {
                    // The position is negative (NO_POSITION) while the holder is not bound to an
                    // item, for example during a data change, so such taps are ignored.
                    if (adapterPosition >= 0) {
                        onItemClick(it, adapterPosition)
                    }
                }
            }

            fun onBindView(area: Area) {
                binding.tvArea.text = area.name
                binding.ivCheck.visibility = if (area == selectedArea) View.VISIBLE else View.GONE
            }

            private fun onItemClick(v: View, position: Int) {
                val item = getItem(position)
                val last = selectedArea
                // The list is redrawn only when the selection changes, but the listener is called
                // even when the same row is tapped again, with last equal to item.
                if (item != last) {
                    selectedArea = item
                    this@CityAdapter.notifyDataSetChanged()
                }
                listener?.onItemClick(item, last)
            }
        }
    }

    override fun onDestroy() {
        listener = null
        super.onDestroy()
    }

    override fun onDestroyView() {
        listener = null
        // Detaches the adapter, which lives as long as the fragment, from the RecyclerView of the
        // view being destroyed.
        viewBinding.recyclerView.adapter = null
        super.onDestroyView()
    }
}

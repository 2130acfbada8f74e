/*
 * Shows a bottom-sheet dialog for choosing an area, either the location from an IP lookup or a
 * path drilled down through nested area lists, and hands the choice to a caller-supplied callback.
 * Each level of areas is an AreaFragment page in a ViewPager, and the tab indicator's titles are
 * rebuilt from those pages after every pick. Clicking an area with children drops any deeper
 * pages, appends a page for the children and scrolls to it. The chosen value is kept in
 * selectedArea until confirm, or the "not selected" row, passes it to the callback.
 */
package com.dorbetia.live.base.area

import android.live.support.v4.app.FragmentPagerAdapter
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.live.lifecycle.DefaultObserver
import com.dorbetia.live.base.R
import com.dorbetia.live.base.bean.account.ModifyArea
import com.dorbetia.live.base.bean.area.Area
import com.dorbetia.live.base.bean.sys.IPResult
import com.dorbetia.live.base.databinding.DialogSelectCityBinding
import com.dorbetia.live.base.ext.FragmentViewBindingDelegate
import com.dorbetia.live.base.utils.getColor
import com.dorbetia.live.base.utils.getScreenHeight
import com.dorbetia.base.utils.GlobalDirectionUtil
import com.dorbetia.live.base.viewmodel.SysViewModel
import com.dorbetia.live.base.widget.dialog.BaseBottomDialogFragment
import com.dorbetia.setting.bean.parse
import net.lucode.hackware.magicindicator.ViewPagerHelper
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator

private const val KEY_FROM = "key_from"

private const val TAG = "SelectAreaDialog"

class SelectAreaDialog : BaseBottomDialogFragment() {
    companion object {
        /**
         * The callback is set directly on the new instance; only the from value goes through the
         * arguments bundle.
         */
        fun show(fm: FragmentManager, from: String = "", callback: ((String) -> Unit)? = null) {
            SelectAreaDialog().apply {
                arguments = Bundle().apply { putString(KEY_FROM, from) }
                this.callback = callback
            }.show(fm, TAG)
        }
    }

    private val sysViewModel: SysViewModel by lazy { SysViewModel() }
    private val pagerAdapter: PagerAdapter by lazy { PagerAdapter(childFragmentManager) }
    private val viewBinding by FragmentViewBindingDelegate(this) { DialogSelectCityBinding.inflate(layoutInflater) }
    private var callback: ((String) -> Unit)? = null
    private var from: String = ""
    private var navigatorAdapter: AreaTitleNavigatorAdapter? = null
    /**
     * Null until a valid pick is made; picking an area of type 1 sets it back to null.
     */
    private var selectedArea: ModifyArea? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        from = arguments?.getString(KEY_FROM, "") ?: ""
    }

    override fun dialogHeight(): Int {
        // Scales the screen height by 360/640; for example, a 1920 px screen gives 1920 / 640 *
        // 360 = 1080 px.
        return (getScreenHeight() / 640f * 360f).toInt()
    }

    override fun getLayoutResId(): Int {
        return R.layout.dialog_select_city
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return viewBinding.root
    }

    override fun bindListener() {
        viewBinding.btnCancel.setOnClickListener {
            dismiss()
        }
        viewBinding.btnConfirm.setOnClickListener {
            // modify returns false in both of its branches, so each confirm click ends in dismiss,
            // whether or not a value was passed on.
            if (!modify()) {
                dismiss()
            }
        }
        viewBinding.layoutCurrentArea.setOnClickListener {
            // Does nothing until the IP lookup started in onViewCreated has delivered a value.
            sysViewModel.ipResultLiveData.value?.let { ipResult ->
                viewBinding.ivCheckCurrent.visibility = View.VISIBLE
                viewBinding.ivCheckArea.visibility = View.GONE
                enableConfirm()
                // The IP result's province and city fill province and city; region stays empty.
                selectedArea = ModifyArea(
                    province = ipResult.province,
                    city = ipResult.city,
                    region = "",
                )
            }
        }
        viewBinding.layoutNotSelectArea.setOnClickListener {
            // An empty ModifyArea is selected, so the callback still receives a value before the
            // dialog closes.
            selectedArea = ModifyArea()
            if (!modify()) {
                dismiss()
            }
        }
    }

    override fun observe() {
        sysViewModel.ipResultLiveData.observe(this, DefaultObserver<IPResult> { ipResult ->
            viewBinding.tvCurrentLocation.text = when {
                // Prefers the city and falls back to the province when the city is empty.
                ipResult.city.isNotEmpty() -> {
                    ipResult.city
                }
                else -> {
                    ipResult.province
                }
            }
        })
    }

    override fun initView() {

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.layoutDirection = GlobalDirectionUtil.queryLayoutDirection()
        sysViewModel.ip()
        // The first page is built from the top-level areas and has no parentArea.
        addFragment(areas = AreaDAO().getAreas())
        // Keeps up to four pages on each side of the current one alive, so earlier levels keep
        // their state while the user drills down.
        viewBinding.vpCity.offscreenPageLimit = 4
        viewBinding.vpCity.adapter = pagerAdapter
        val commonNavigator = CommonNavigator(context)
        // Starts with one placeholder title in the lighter colour; navigatorChange replaces both
        // lists after each pick, and tapping a title jumps to that page.
        navigatorAdapter = AreaTitleNavigatorAdapter(
            arrayListOf(getString(R.string.live_profile_select_city_title_pleace_select_area)),
            arrayListOf(
                getColor(R.color.black_tran_040)
            )
        ) { index ->
            viewBinding.vpCity.currentItem = index
        }
        commonNavigator.adapter = navigatorAdapter
        viewBinding.indicator.navigator = commonNavigator
        ViewPagerHelper.bind(viewBinding.indicator, viewBinding.vpCity)
    }

    private fun addFragment(parentArea: Area? = null, areas: List<Area>) {
        pagerAdapter.addFragment(AreaFragment().apply {
            setAreas(areas)
            this.parentArea = parentArea
            this.listener = object : AreaFragment.Listener {
                override fun onItemClick(area: Area, lastSelectArea: Area?) {
                    // Type 1 areas cannot be confirmed, so both check marks are hidden and confirm
                    // is greyed out. Their children, if any, still open a new page below.
                    if (area.type == 1) {
                        //该类型的地区不可以直接确定
                        disableConfirm()
                        this@SelectAreaDialog.selectedArea = null
                        viewBinding.ivCheckCurrent.visibility = View.GONE
                        viewBinding.ivCheckArea.visibility = View.GONE
                    } else {
                        enableConfirm()
                        this@SelectAreaDialog.selectedArea = ModifyArea().parse(area)
                        viewBinding.ivCheckCurrent.visibility = View.GONE
                        viewBinding.ivCheckArea.visibility = View.VISIBLE
                    }
                    // For example, picking on page 0 while pages 0 to 2 exist removes pages 1 and
                    // 2, then adds the children as the new page 1.
                    if (area.children.isNotEmpty()) {
                        val currentItem = viewBinding.vpCity.currentItem
                        pagerAdapter.removeAfter(currentItem)
                        addFragment(parentArea = area, areas = area.children)
                        // The pager is first held on the current page without animation. The
                        // scroll to the new page is posted, so it runs after the adapter change
                        // has been handled.
                        viewBinding.vpCity.setCurrentItem(currentItem, false)
                        viewBinding.vpCity.post {
                            viewBinding.vpCity.setCurrentItem(currentItem + 1)
                        }
                    }
                    navigatorChange()
                }
            }
        })
    }

    private fun navigatorChange() {
        navigatorAdapter?.let { adapter ->
            val title = pagerAdapter.fragments.map {
                it.title
            }
            // Empty page titles show the placeholder text.
            val list = title.map {
                if (it.isEmpty()) getString(R.string.live_profile_select_city_title_pleace_select_area) else it
            }
            val colors = title.map {
                // The lighter colour is used only when there is a single page and its title is
                // empty. For example, titles ["X", ""] give the placeholder for the second page
                // and the darker colour for both.
                if (it.isEmpty() && pagerAdapter.fragments.size == 1) {
                    getColor(R.color.black_tran_040)
                } else {
                    getColor(R.color.black_tran_080)
                }
            }
            adapter.titleList.clear()
            adapter.titleList.addAll(list.toMutableList())
            adapter.colors.clear()
            adapter.colors.addAll(colors.toMutableList())
            adapter.notifyDataSetChanged()
        }
    }

    private fun modify(): Boolean {
        // With no selection, the callback is not called and false is returned.
        selectedArea?.let {
            callback?.invoke(it.toString())
        } ?: return false
        return false
    }

    private fun enableConfirm() {
        viewBinding.btnConfirm.setTextColor(getColor(R.color.live_main_color))
    }

    private fun disableConfirm() {
        viewBinding.btnConfirm.setTextColor(getColor(R.color.black_tran_010))
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    private class PagerAdapter(
        fm: FragmentManager,
        var fragments: MutableList<AreaFragment> = mutableListOf<AreaFragment>(),
    ) : FragmentPagerAdapter(fm) {
        override fun getItem(position: Int): AreaFragment {
            return fragments[position]
        }

        override fun getCount(): Int {
            return fragments.size
        }

        fun addFragment(fragment: AreaFragment) {
            this.fragments.add(fragment)
            notifyDataSetChanged()
        }

        override fun contains(fragment: Fragment): Boolean {
            return fragments.any {
                it == fragment
            }
        }

        /**
         * 移除大于position的Fragment
         */
        fun removeAfter(position: Int) {
            // The list is copied before subList, so clearing fragments does not disturb the view
            // being re-added. For example, position 1 with three pages keeps pages 0 and 1.
            val list = fragments.toList().subList(0, position + 1)
            // When nothing lies past position, the lists are equal and no refresh is triggered.
            if (list != fragments) {
                fragments.clear()
                fragments.addAll(list)
                notifyDataSetChanged()
            }
        }
    }
}

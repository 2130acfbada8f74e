/*
 * Shows a bottom sheet where the user picks an area, either by drilling down through pages or from
 * an IP-located area, and hands the choice as a string to the callback given to show. Each
 * AreaFragment page lists one level. Clicking an item with children trims the later pages, appends
 * a page for those children and scrolls to it, and navigatorChange rebuilds the tab titles and
 * colours from the pages. selectedArea holds the current choice and is read by modify on a confirm
 * or "not select" click. The IP lookup starts in onViewCreated, and its LiveData feeds both the
 * location label and the current-area option.
 */
package com.dorbetia.setting.area

import android.live.support.v4.app.FragmentPagerAdapter
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.live.lifecycle.DefaultObserver
import com.dorbetia.base.utils.GlobalDirectionUtil
import com.dorbetia.live.base.bean.account.ModifyArea
import com.dorbetia.live.base.bean.area.Area
import com.dorbetia.live.base.bean.sys.IPResult
import com.dorbetia.live.base.ext.FragmentViewBindingDelegate
import com.dorbetia.live.base.utils.getScreenHeight
import com.dorbetia.live.base.viewmodel.SysViewModel
import com.dorbetia.live.base.widget.dialog.BaseBottomDialogFragment
import com.dorbetia.resource.R
import com.dorbetia.sawa.base.extension.getColorGlobal
import com.dorbetia.live.base.databinding.DialogSelectCityBinding
import net.lucode.hackware.magicindicator.ViewPagerHelper
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator

class SelectAreaDialog :
    BaseBottomDialogFragment() {
    private val sysViewModel: SysViewModel by lazy { SysViewModel() }
    /**
     * Null while nothing valid is chosen; a type-1 click resets it to null.
     */
    private var selectedArea: ModifyArea? = null
    private val pagerAdapter by lazy { PagerAdapter(childFragmentManager) }
    /**
     * Set only by show; it is a plain field and is not carried in arguments.
     */
    private var callback: ((area: String) -> Unit)? = null
    private var navigatorAdapter: AreaTitleNavigatorAdapter? = null
    /**
     * Builds the binding by reflectively calling the generated static inflate(LayoutInflater)
     * method.
     */
    private val viewBinding: DialogSelectCityBinding by FragmentViewBindingDelegate(this) {
        DialogSelectCityBinding::class.java.getMethod("inflate", LayoutInflater::class.java)
            .invoke(null, layoutInflater) as DialogSelectCityBinding
    }

    /**
     * Source tag read from arguments in onCreate; it defaults to empty.
     */
    private var from: String = ""
    companion object {
        private const val TAG = "SelectAreaDialog"
        private const val KEY_FROM = "key_from"
        /**
         * show地区选择弹框
         * @param from 跳转来源
         */
        fun show(fm: FragmentManager, from: String = "", callback: ((area: String) -> Unit)? = null) {
            val fragment = SelectAreaDialog()
            fragment.arguments = Bundle().apply {
                putString(KEY_FROM, from)
            }
            fragment.callback = callback
            fragment.show(fm, TAG)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.run {
            from = getString(KEY_FROM, "")
        }
    }


    /**
     * Height is 360/640 of the screen height, e.g. a 1920 px screen gives 1080.
     */
    override fun dialogHeight(): Int {
        return (getScreenHeight() / 640F * 360).toInt()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return viewBinding.root;
    }

    override fun initView() {
    }

    override fun bindListener() {
        viewBinding.btnCancel.setOnClickListener {
            dismiss()
        }
        // modify returns false on both of its paths, so every confirm click ends in dismiss, after
        // the callback when a selection exists.
        viewBinding.btnConfirm.setOnClickListener {
            if (!modify()) {
                dismiss()
            }
        }
        viewBinding.layoutCurrentArea.setOnClickListener {
            // Acts only once the IP lookup has delivered a value; the region is left empty.
            sysViewModel.ipResultLiveData.value?.let {
                viewBinding.ivCheckCurrent.visibility = View.VISIBLE
                viewBinding.ivCheckArea.visibility = View.GONE
                enableConfirm()
                selectedArea = ModifyArea(it.province, it.city, "")
            }
        }
        // An empty ModifyArea is reported as the choice before dismissing.
        viewBinding.layoutNotSelectArea.setOnClickListener {
            selectedArea = ModifyArea()
            if (!modify()) {
                dismiss()
            }
        }

    }

    override fun observe() {
        sysViewModel.ipResultLiveData.observe(this, DefaultObserver<IPResult> {
            // Prefers the city name and falls back to the province when the city is empty.
            viewBinding.tvCurrentLocation.text = if (it.city.isNotEmpty()) it.city else it.province
        })
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        view.layoutDirection = GlobalDirectionUtil.queryLayoutDirection()
        // Starts the IP lookup whose result observe() displays.
        sysViewModel.ip()

        // The first page lists the top-level areas and has no parent.
        addFragment(null, AreaDAO().getAreas())

        // Keeps up to four pages on each side of the current one alive, so earlier levels keep
        // their state while drilling down.
        viewBinding.vpCity.offscreenPageLimit = 4
        viewBinding.vpCity.adapter = pagerAdapter

        val commonNavigator = CommonNavigator(context)
        // Starts with one placeholder tab in the lighter colour; navigatorChange later replaces
        // both lists. Clicking a tab moves the pager to that page.
        navigatorAdapter = AreaTitleNavigatorAdapter(arrayListOf(getString(R.string.live_profile_select_city_title_pleace_select_area)),
            arrayListOf(getColorGlobal(com.dorbetia.base.library.R.color.black_tran_040)),
            { index ->
                viewBinding.vpCity.currentItem = index
            })
        commonNavigator.adapter = navigatorAdapter

        viewBinding.indicator.navigator = commonNavigator
        ViewPagerHelper.bind(viewBinding.indicator, viewBinding.vpCity)
    }

    /**
     * [parentArea] 父节点
     * [areas] 需要展示的子节点列表
     */
    private fun addFragment(
        parentArea: Area?,
        areas: List<Area>
    ) {
        val fragment = AreaFragment().apply {
            setAreas(areas)
            this.parentArea = parentArea
            this.listener = object : AreaFragment.Listener {
                override fun onItemClick(area: Area, lastSelectArea: Area?) {
                    // A type-1 pick clears the selection and both check marks and greys out
                    // confirm.
                    if (area.type == 1) {
                        disableConfirm()
                        this@SelectAreaDialog.selectedArea = null
                        viewBinding.ivCheckCurrent.visibility = View.GONE
                        viewBinding.ivCheckArea.visibility = View.GONE
                    } else {
                        enableConfirm()
                        // parse fills province, city and region from this node and its ancestors.
                        this@SelectAreaDialog.selectedArea = ModifyArea().parse(area)
                        viewBinding.ivCheckCurrent.visibility = View.GONE
                        viewBinding.ivCheckArea.visibility = View.VISIBLE
                    }
                    if (area.children.isNotEmpty()) {
                        // Example: clicking on page 0 with three pages open keeps only page 0,
                        // appends the children page as page 1 and scrolls there.
                        val currentItem = viewBinding.vpCity.currentItem
                        pagerAdapter.removeAfter(currentItem)
                        addFragment(area, area.children)
                        // Stays on the current page without animation; the posted call then
                        // scrolls to the new page on a later pass of the view's message queue,
                        // after the adapter change.
                        viewBinding.vpCity.setCurrentItem(currentItem, false)
                        viewBinding.vpCity.post {
                            viewBinding.vpCity.setCurrentItem(currentItem + 1)
                        }
                    }
                    // Tabs are refreshed on every click, including on areas with no children.
                    navigatorChange()
                }
            }
        }
        pagerAdapter.addFragment(fragment)
    }

    private fun navigatorChange() {
        // A single page with an empty title shows the placeholder in the lighter colour; otherwise
        // each empty title becomes the placeholder, shown in the darker colour.
        val titles = if (pagerAdapter.fragments.size == 1 &&
            pagerAdapter.fragments.lastOrNull()?.title.orEmpty().isEmpty()
        ) {
            listOf(getString(R.string.live_profile_select_city_title_pleace_select_area))
        } else {
            pagerAdapter.fragments.map {
                it.title
            }.map {
                it.ifEmpty { getString(R.string.live_profile_select_city_title_pleace_select_area) }
            }
        }
        val colors =
            pagerAdapter.fragments.map { it.title }.map {
                getColorGlobal(if (it.isEmpty() && pagerAdapter.fragments.size == 1) com.dorbetia.base.library.R.color.black_tran_040 else com.dorbetia.base.library.R.color.black_tran_080)
            }
        // The adapter's own lists are changed in place and then redrawn.
        navigatorAdapter?.titleList?.clear()
        navigatorAdapter?.titleList?.addAll(titles)
        navigatorAdapter?.colors?.clear()
        navigatorAdapter?.colors?.addAll(colors)
        navigatorAdapter?.notifyDataSetChanged()
    }

    private fun modify(): Boolean {
        // Passes the selection's toString to the callback when one exists; both paths yield false.
        return selectedArea?.let {
            callback?.invoke(it.toString())
            return@modify false
        } ?: false
    }

    private fun enableConfirm() {
        viewBinding.btnConfirm.setTextColor(getColorGlobal(com.dorbetia.base.library.R.color.live_main_color))
    }

    private fun disableConfirm() {
        viewBinding.btnConfirm.setTextColor(getColorGlobal(com.dorbetia.base.library.R.color.black_tran_010))
    }

    /**
     * Holds the pages in order; this list alone backs getItem, getCount and contains.
     */
    private class PagerAdapter(
        fm: FragmentManager,
        var fragments: MutableList<AreaFragment> = mutableListOf()
    ): FragmentPagerAdapter(fm) {
        override fun getItem(position: Int): AreaFragment {
            return fragments[position]
        }

        override fun getCount(): Int {
            return fragments.size
        }

        fun addFragment(fragment: AreaFragment) {
            fragments.add(fragment)
            notifyDataSetChanged()
        }

        override fun contains(fragment: Fragment): Boolean {
            return fragments.contains(fragment)
        }

        fun removeAfter(position: Int) {
            // Copying first keeps the sublist from aliasing the list that is cleared next; indexes
            // 0..position are kept. Example: size 3 and position 0 leave one page.
            val sub = ArrayList(fragments).subList(0, position + 1)
            // Compares by content, so nothing is redrawn when no page lies after position.
            if (sub != fragments) {
                fragments.clear()
                fragments.addAll(sub)
                notifyDataSetChanged()
            }
        }
    }
}

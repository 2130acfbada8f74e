/*
 * Shows the ranking rules as a bottom-anchored full-screen dialog with a paged tab strip. The Type
 * chooses which tab titles and rule pages are built, and subType chooses the page shown first.
 * Once the view exists, the dialog asks SysViewModel for the rule config. observe then parses each
 * successful JSON result into a RankRuleConfig and pushes it to every page. Tab titles and pages
 * share indices, so both lists must keep the same length and order.
 */
package com.dorbetia.live.widget.dialog.room

import android.graphics.Color
import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.viewbinding.ViewBinding
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.dorbetia.live.base.utils.bind
import com.dorbetia.live.base.utils.fromJson
import com.dorbetia.sawa.base.extension.getGson
import com.dorbetia.live.base.utils.getScreenHeight
import com.dorbetia.live.base.viewmodel.SysViewModel
import com.dorbetia.live.base.widget.ZPViewPager2
import com.dorbetia.live.base.widget.dialog.FullScreenDialogFragment
import com.dorbetia.live.bean.rank.RankRuleConfig
import com.dorbetia.live.bean.rank.ui.RankUIType
import com.dorbetia.live.databinding.DialogRankRuleBinding
import com.dorbetia.live.widget.rank.RankCommonNavigator
import com.dorbetia.resource.R
import com.blankj.utilcode.util.BarUtils
import net.lucode.hackware.magicindicator.MagicIndicator

/**
 * 榜单规则弹框
 *
 * @param type 榜单类型
 */
class RankRuleDialog(val type: Type, val subType: RankUIType) :
    FullScreenDialogFragment() {

    /**
     * Titles follow the page order built in initView. For example, GLOBAL gives rookie, recommend
     * and contribution, matching the ROOKIE, RECOMMEND and CONTRIBUTION pages at indices 0 to 2.
     */
    private val tabList by lazy {
        val list = when (type) {
            Type.GLOBAL -> {
                arrayListOf(
                    R.string.live2_rank_rookie,
                    R.string.live2_rank_recommend,
                    R.string.live2_rank_contribution
                )
            }
            Type.ROOM -> {
                arrayListOf(
                    R.string.live2_rank_recommend,
                    R.string.live2_rank_room_contribution
                )
            }
        }
        // getString needs an attached fragment, so this lazy list must first be read after attach,
        // as it is in initView.
        list.map {
            getString(it)
        }
    }

    private val sysViewModel: SysViewModel by viewModels()

    /**
     * Stays empty until initView fills it, and a config delivered while it is still empty reaches
     * no page.
     */
    private var fragments: List<RankRuleDialogSubFragment> = emptyList()

    private val binding: DialogRankRuleBinding
        get() = mBinding as DialogRankRuleBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setFloating(false)
    }

    override fun onViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup
    ): ViewBinding {
        return DialogRankRuleBinding.inflate(inflater, container, false)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // If the dialog or its window is null, the navigation bar styling is skipped.
        dialog?.window?.run {
            BarUtils.setNavBarLightMode(this, false)
            BarUtils.setNavBarColor(this, Color.parseColor("#4d3999"))
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        sysViewModel.getRankRuleConfig()
    }

    override fun initView() {
        binding.run {
            setTitle(R.string.live2_rank_rule_title)
            getZPNavigationBar()?.run {
                darkMode()
                titleTextSize(18f)
            }
            if (type == Type.ROOM) {
                // Only ROOM limits the root to 70% of the screen height. For example, a 2000 px
                // screen gives 1400 px, while GLOBAL keeps the layout's own height.
                root.layoutParams.height = (getScreenHeight() * 0.7).toInt()
            }
            setGravity(Gravity.BOTTOM)
            fragments = when (type) {
                Type.GLOBAL -> {
                    listOf(
                        RankRuleDialogSubFragment(type, RankUIType.ROOKIE),
                        RankRuleDialogSubFragment(type, RankUIType.RECOMMEND),
                        RankRuleDialogSubFragment(type, RankUIType.CONTRIBUTION)
                    )
                }
                Type.ROOM -> {
                    listOf(
                        RankRuleDialogSubFragment(type, RankUIType.RECOMMEND),
                        RankRuleDialogSubFragment(type, RankUIType.ROOM_CONTRIBUTION),
                    )
                }
            }
            viewPager.adapter = PagerAdapter(this@RankRuleDialog, fragments)
            // indexOfFirst returns -1 when no page has the requested subType, and the clamp turns
            // that into page 0. For example, ROOM with ROOKIE opens RECOMMEND.
            val index = fragments.indexOfFirst { it.subType == subType }.coerceAtLeast(0)
            // The jump is posted to the view's queue so it runs after the adapter set above. It is
            // made without animation so the dialog opens directly on that page.
            post {
                viewPager.setCurrentItem(index, false)
            }
            setupIndicator(
                requireContext(),
                tabList,
                indicator,
                viewPager
            )
        }
    }

    override fun bindListener() {
        binding.run {
        }
    }

    override fun observe() {
        // The same parsed config object goes to every page. postValue hands it to each page's
        // LiveData for a later main-thread delivery.
        sysViewModel.configLiveData1.observeState(viewLifecycleOwner) {
            onSuccess {
                val config = getGson().fromJson(it, RankRuleConfig::class.java)
                fragments.forEach { fragment ->
                    fragment.rankRuleConfigLiveData.postValue(config)
                }
            }
        }
    }

    private class PagerAdapter(
        fm: Fragment,
        val fragments: List<RankRuleDialogSubFragment> = emptyList(),
    ) : FragmentStateAdapter(fm) {
        override fun getItemCount(): Int = fragments.size

        /**
         * Positions map one to one onto the prebuilt list, so position n is fragments[n].
         */
        override fun createFragment(position: Int): RankRuleDialogSubFragment {
            return fragments[position]
        }
    }

    enum class Type {
        GLOBAL,
        ROOM,
    }

    companion object {
        /**
         * A tab click scrolls the pager to that index with animation. bind then ties the pager
         * back to the indicator so swipes move the selected tab.
         */
        fun setupIndicator(
            context: Context,
            tabList: List<String>,
            indicator: MagicIndicator,
            viewPager: ZPViewPager2,
        ) {
            indicator.navigator = RankCommonNavigator(context, tabList, indicator) {
                viewPager.setCurrentItem(it, true)
            }
            viewPager.bind(indicator)
        }
    }
}

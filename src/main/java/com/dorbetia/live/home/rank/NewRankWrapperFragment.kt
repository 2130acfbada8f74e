/*
 * Shows rank lists as pages of a ViewPager2 with a tab indicator. GLOBAL gives three pages
 * (rookie, recommend, contribution), and ROOM gives two (recommend, room contribution) tied to a
 * room id. newInstance writes type, subType and roomId into the arguments, and onCreate reads type
 * and roomId back. onViewCreated then builds the pages, the adapter, the indicator and a listener
 * that changes the rules title for each page. The rules button opens a RankRuleDialog for the
 * current page's subType.
 */
package com.dorbetia.live.home.rank

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2

import com.dorbetia.live.bean.rank.ui.RankUIType
import com.dorbetia.live.databinding.FragmentNewRankWrapperBinding
import com.dorbetia.live.widget.dialog.room.RankRuleDialog
import com.dorbetia.resource.R

class NewRankWrapperFragment : Fragment() {
    private lateinit var binding: FragmentNewRankWrapperBinding
    private lateinit var type: Type
    private var roomId: Int = 0

    /**
     * The titles must follow the same order as the page lists in initViews, because the indicator
     * pairs titles with pages by position. Since the list is lazy, it may only be read after
     * onCreate has set type.
     */
    private val tabList by lazy {
        when (type) {
            Type.GLOBAL -> arrayListOf(
                R.string.live2_rank_rookie, //新人
                R.string.live2_rank_recommend, // 主播热力榜
                R.string.live2_rank_contribution, // 贡献榜
            )
            Type.ROOM -> arrayListOf(
                R.string.live2_rank_recommend,  // 主播热力榜
                R.string.live2_rank_room_contribution, // 房内贡献榜
            )
        }.map {
            getString(it)
        }
    }
    /**
     * This is set only by newInstance and is not stored in the arguments, so an instance the
     * system recreates keeps this empty default.
     */
    private var closeDialog: () -> Unit = {}
    private val adapter: PagerAdapter
        get() = binding.viewPager.adapter as PagerAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The values are read from the arguments because a restored instance has nothing else. A
        // missing roomId reads as -1, which matches the newInstance default.
        roomId = requireArguments().getInt("roomId", -1)
        // This throws if the arguments are absent or have no type, but newInstance always writes
        // one.
        type = requireArguments().getSerializable("type") as Type
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentNewRankWrapperBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initViews()
        bind()
    }

    private fun initViews() = binding.apply {
        // 更新Tab内容
        val fragments = when (type) {
            Type.GLOBAL -> listOf(
                NewRankFragment.newInstance(type, RankUIType.ROOKIE),
                NewRankFragment.newInstance(type, RankUIType.RECOMMEND),
                NewRankFragment.newInstance(type, RankUIType.CONTRIBUTION),
            )
            Type.ROOM -> listOf(
                NewRankFragment.newInstance(type, RankUIType.RECOMMEND, roomId),
                NewRankFragment.newInstance(type, RankUIType.ROOM_CONTRIBUTION, roomId),
            )
        }

        // 设置关闭弹窗回调
        fragments.forEach {  fragment->
            fragment.closeDialog = closeDialog
        }
        viewPager.adapter = PagerAdapter(this@NewRankWrapperFragment,fragments)

        RankRuleDialog.setupIndicator(requireContext(),tabList,indicator,viewPager)

        viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                // position indexes the same list the adapter was built from, so the title matches
                // the page shown.
                val fragment = adapter.fragments[position]
                liveRankRules.text = getString(
                    when (fragment.subType) {
                        RankUIType.CONTRIBUTION, RankUIType.ROOM_CONTRIBUTION -> R.string.live2_rank_rule_title_reminder
                        RankUIType.ROOKIE, RankUIType.RECOMMEND -> R.string.live2_rank_rule_title_recommend
                    }
                )
            }
        })

        // 根据子类型设置初始Tab
        val subType = arguments?.getSerializable("subType") as? RankUIType
        if (subType != null) {
            // With GLOBAL and CONTRIBUTION the index is 2. A subType with no page, such as ROOKIE
            // under ROOM, gives -1, and the pager is left as it is.
            val initialIndex = fragments.indexOfFirst { it.subType == subType }
            if (initialIndex >= 0) {
                // Smooth scrolling is off, so the screen opens directly on the chosen tab. The
                // page callback is registered before this jump, so a change of page here also
                // updates the rules title.
                viewPager.setCurrentItem(initialIndex, false)
            }
        }
    }

    private fun bind() = binding.apply {
        liveRankRulesBtn.setOnClickListener {
            // The dialog takes the subType of the page being shown, the same page whose title is
            // displayed.
            val fragment = adapter.fragments[viewPager.currentItem]
            RankRuleDialog(
                when (type) {
                    Type.GLOBAL -> RankRuleDialog.Type.GLOBAL
                    Type.ROOM -> RankRuleDialog.Type.ROOM
                },
                fragment.subType
            ).show(childFragmentManager, "ranKRules-${fragment.subType}")
        }
    }

    /**
     * Returns the list of fragments it was given instead of creating new ones for each position,
     * and the page count equals the list size.
     */
    private class PagerAdapter(
        fm: Fragment,
        val fragments: List<NewRankFragment> = listOf()
    ) : FragmentStateAdapter(fm) {
        override fun createFragment(position: Int): NewRankFragment {
            return fragments[position]
        }

        override fun getItemCount(): Int = fragments.size
    }

    companion object {
        /**
         * 创建一个新的实例
         * @param type Type  直播间内 或者 直播间外
         * @param subType RankUIType? null, 初始选中的Tab
         * @param roomId Int -1, 直播间内使用
         * @param closeDialog Function0<Unit> 关闭所有弹窗的事件
         * @return NewRankWrapperFragment
         */
        fun newInstance(
            type: Type,
            subType: RankUIType? = null,
            roomId: Int = -1,
            closeDialog: () -> Unit = {}
        ): NewRankWrapperFragment {
            val fragment = NewRankWrapperFragment()
            fragment.arguments = Bundle().apply {
                putInt("roomId", roomId)
                putSerializable("type", type)
                putSerializable("subType", subType)
            }
            // The fields are also set directly so the instance holds them before onCreate runs.
            // onCreate then reassigns roomId and type from the same arguments.
            fragment.roomId = roomId
            fragment.type = type
            fragment.closeDialog = closeDialog
            return fragment
        }
    }

    enum class Type {
        // 直播间外使用
        GLOBAL,
        // 直播间内使用
        ROOM
    }
}

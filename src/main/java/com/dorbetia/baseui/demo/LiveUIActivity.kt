/*
 * Shows a home screen with a two-level expandable menu of UI demo categories, and tapping an entry
 * opens UIDetailActivity for that entry's UISubType. onCreate attaches the view-binding layout,
 * then initView puts the nested Adapter into the expandable list. The child-click listener reads
 * the tapped entry back out of that same adapter. The adapter holds two hard-coded lists that run
 * in parallel: the group titles, and at the same index the children of that group, so the two must
 * be edited together. The SUB_TYPE_ constants in the companion are the codes passed into each
 * UISubType.
 */
package com.dorbetia.baseui.demo

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseExpandableListAdapter
import com.dorbetia.baseui.demo.databinding.ActivityLiveUiHomeBinding
import com.dorbetia.baseui.demo.databinding.ItemUiHomeGroupBinding
import com.dorbetia.baseui.demo.databinding.ItemUiHomeListBinding
import com.dorbetia.live.base.activity.AppCompatBaseActivity
import com.dorbetia.live.base.ext.viewBinding
import com.dorbetia.sawa.base.extension.getColorGlobal
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper

class LiveUIActivity : AppCompatBaseActivity() {
    private val binding: ActivityLiveUiHomeBinding by viewBinding()

    /**
     * Lazy, so it is built on first use in initView; the list and the click listener share this
     * one instance.
     */
    private val adapter: Adapter by lazy { Adapter(this, layoutInflater) }

    //主页
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setCancelFullScreen(true)
        // The layout is attached before initView configures the navigation bar and the list.
        setContentView(binding.root)
        initView()
    }

    private fun initView() {
        zpNavigationBar?.title("Live UI")
        binding.listExpandable.apply {
            setAdapter(this@LiveUIActivity.adapter)
            // The cast holds because every entry in mItemList is a UISubType. For example, group
            // 1, child 2 resolves to the dialog entry with SUB_TYPE_COMPONENT_DIALOG. Returning
            // true marks the click as handled.
            setOnChildClickListener { parent, v, groupPosition, childPosition, _ ->
                UIDetailActivity.launch(context, this@LiveUIActivity.adapter.getChild(groupPosition, childPosition) as UISubType)
                // The click is reported to the Sensors Data helper after the detail screen is
                // launched.
                SensorsDataAutoTrackHelper.trackExpandableListViewOnChildClick(
                    parent,
                    v,
                    groupPosition,
                    childPosition
                );
                true
            }
        }
    }

    /**
     * Serves fixed data to the expandable list. Ids are plain positions, and hasStableIds is
     * false.
     */
    class Adapter(
        val context: Context,
        val layoutInflater: LayoutInflater
    ) : BaseExpandableListAdapter() {
        /**
         * The group at index i pairs with mItemList[i]. Each UIType id (1 to 5) matches the first
         * argument of that group's UISubType entries.
         */
        private val mGroup = arrayListOf(
            UIType(1, "列表"),
            UIType(2, "基础组件"),
            UIType(3, "导航Navigation"),
            UIType(4, "状态组件"),
            UIType(5, "字体"),
        )

        /**
         * Indexed as [groupPosition][childPosition]. The outer list needs one inner list per entry
         * in mGroup, or getChildrenCount throws IndexOutOfBoundsException for the extra group. The
         * current child counts per group are 5, 9, 2, 4 and 3.
         */
        private val mItemList = arrayListOf(
            arrayListOf(
                UISubType(1, SUB_TYPE_REGULAR_LIST, "常规列表"),
                UISubType(1, SUB_TYPE_USER_LIST, "用户列表"),
                UISubType(1, SUB_TYPE_CHECK_LIST, "复单选"),
                UISubType(1, SUB_TYPE_RANK_LIST, "排行榜"),
                UISubType(1, SUB_TYPE_MESSAGE_LIST, "消息列表"),
            ),
            arrayListOf(
                UISubType(2, SUB_TYPE_COMPONENT_ICONS, "图标"),
                UISubType(2, SUB_TYPE_COMPONENT_BUTTON, "按钮（LiveDesignButton）"),
                UISubType(2, SUB_TYPE_COMPONENT_DIALOG, "弹窗样式集合", "弹窗会破坏用户体验，编写简短的、描述性的标题。尽可能避免滚动弹窗"),
                UISubType(2, SUB_TYPE_COMPONENT_SHAPE, "渐变/Shape（BackgroundShapeFrameLayout/GradientView）","代码处理渐变/Shape/..."),
                UISubType(2, SUB_TYPE_COMPONENT_CORNER, "圆角（RoundCorner***Layout）", ""),
                UISubType(2, SUB_TYPE_COMPONENT_GUIDE, "引导弹窗（CommonGuideDialog）"),
                UISubType(2, SUB_TYPE_COMPONENT_BZ_MP4_VIEW, "BzMp4View"),
                UISubType(2, SUB_TYPE_COMPONENT_SEAT_EXAMPLE, "麦位示例"),
                UISubType(2, SUB_TYPE_COMPONENT_DIRECTION, "布局方向（Direction）"),
            ),
            arrayListOf(
                UISubType(3, SUB_TYPE_NAVIGATION, "导航"),
                UISubType(3, SUB_TYPE_VP_INDICATOR, "Segment Controls（MagicIndicator）"),
            ),
            arrayListOf(
                UISubType(4, SUB_TYPE_COMMON_STATE, "状态切换（CommonStateLayout）"),
                UISubType(4, SUB_TYPE_FIX_HEIGHT, "固定高度"),
                UISubType(4, SUB_TYPE_TOP_CONTENT, "上方有内容"),
                UISubType(4, SUB_TYPE_TOP_BOTTOM_CONTENT, "上下方都有内容"),
            ),
            arrayListOf(
                UISubType(5, SUB_TYPE_FONT, "字体"),
                UISubType(5, SUB_TYPE_FONT_ACTIVITY, "字体-多个方法对比"),
                UISubType(5, SUB_TYPE_FONT_SPECIAL_CHARACT, "特殊字符")
            )
        )

        override fun getGroupCount(): Int {
            return mGroup.size
        }

        override fun getChildrenCount(groupPosition: Int): Int {
            return mItemList[groupPosition].size
        }

        override fun getGroup(groupPosition: Int): Any {
            return mGroup[groupPosition]
        }

        override fun getChild(groupPosition: Int, childPosition: Int): Any {
            return mItemList[groupPosition][childPosition]
        }

        override fun getGroupId(groupPosition: Int): Long {
            return groupPosition.toLong()
        }

        /**
         * Only the child position is used, so the same id repeats across groups (child 0 of every
         * group gets 0). This is acceptable only because hasStableIds returns false.
         */
        override fun getChildId(groupPosition: Int, childPosition: Int): Long {
            return childPosition.toLong()
        }

        /**
         * Tells the list that ids are not stable across data changes, so it does not rely on them
         * to track rows.
         */
        override fun hasStableIds(): Boolean {
            return false
        }

        override fun getGroupView(
            groupPosition: Int,
            isExpanded: Boolean,
            convertView: View?,
            parent: ViewGroup?
        ): View {
            // A recycled convertView is rebound instead of inflated again. A new view is inflated
            // with attachToParent false, because the list adds it to the parent itself.
            val view = (
                    if (convertView == null) {
                        ItemUiHomeGroupBinding.inflate(layoutInflater, parent, false)
                    } else {
                        ItemUiHomeGroupBinding.bind(convertView)
                    }).apply {
                val data = mGroup[groupPosition];
                tvTitle.text = data.name;
                // An expanded header uses font_4d000000 and a collapsed one uses font_333333. The
                // color is recomputed on every bind, so a reused view cannot keep the previous
                // state's color.
                val color = if (isExpanded) com.dorbetia.base.library.R.color.font_4d000000 else com.dorbetia.base.library.R.color.font_333333
                tvTitle.setTextColor(getColorGlobal(color))
            }
            return view.root
        }

        override fun getChildView(
            groupPosition: Int,
            childPosition: Int,
            isLastChild: Boolean,
            convertView: View?,
            parent: ViewGroup?
        ): View {
            // Children reuse views the same way headers do, and only the title is set from the
            // UISubType name.
            val view = (if (convertView == null) {
                ItemUiHomeListBinding.inflate(layoutInflater, parent, false)
            } else {
                ItemUiHomeListBinding.bind(convertView)
            }).apply {
                val data = mItemList[groupPosition][childPosition]
                tvTitle.text = data.name
            }
            return view.root
        }

        /**
         * Must stay true for the child click listener in initView to receive taps.
         */
        override fun isChildSelectable(groupPosition: Int, childPosition: Int): Boolean {
            return true
        }
    }

    /**
     * Each menu group uses its own range of sub-type codes: lists 1 to 5, components 101 to 109,
     * navigation 1001 to 1002, state 2001 to 2004, fonts 1101 to 1103. This keeps every code
     * unique across groups.
     */
    companion object {
        // 一级菜单列表
        const val TYPE_LIST = 0x1
        const val TYPE_COMPONENT = 0x2
        const val TYPE_NAVIGATION = 0x3
        const val TYPE_STATE = 0x4
        const val TYPE_FONT = 0x5

        // 列表
        const val SUB_TYPE_REGULAR_LIST: Int = 1
        const val SUB_TYPE_USER_LIST: Int = 2
        const val SUB_TYPE_CHECK_LIST: Int = 3
        const val SUB_TYPE_RANK_LIST: Int = 4
        const val SUB_TYPE_MESSAGE_LIST: Int = 5

        // 基础组件
        const val SUB_TYPE_COMPONENT_ICONS: Int = 101
        const val SUB_TYPE_COMPONENT_BUTTON: Int = 102
        const val SUB_TYPE_COMPONENT_DIALOG: Int = 103
        const val SUB_TYPE_COMPONENT_SHAPE: Int = 104 // BackgroundShapeFrameLayout
        const val SUB_TYPE_COMPONENT_CORNER: Int = 105 // RoundCorner***Layout
        const val SUB_TYPE_COMPONENT_GUIDE: Int = 106 // 引导弹窗
        const val SUB_TYPE_COMPONENT_BZ_MP4_VIEW: Int = 107
        const val SUB_TYPE_COMPONENT_SEAT_EXAMPLE: Int = 108
        const val SUB_TYPE_COMPONENT_DIRECTION: Int = 109

        // 导航
        const val SUB_TYPE_NAVIGATION = 1001
        const val SUB_TYPE_VP_INDICATOR = 1002 // MagicIndicator

        // 状态切换
        const val SUB_TYPE_COMMON_STATE = 2001
        const val SUB_TYPE_FIX_HEIGHT = 2002
        const val SUB_TYPE_TOP_CONTENT = 2003 // 上方有内容
        const val SUB_TYPE_TOP_BOTTOM_CONTENT = 2004 // 上下方都有内容

        // 字体
        const val SUB_TYPE_FONT = 1101
        const val SUB_TYPE_FONT_ACTIVITY = 1102
        const val SUB_TYPE_FONT_SPECIAL_CHARACT = 1103
    }
}

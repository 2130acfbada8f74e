/*
 * Shows a two-level expandable catalogue of UI demo pages and opens whichever entry is tapped. The
 * nested Adapter holds a fixed list of UIType group headers, plus a parallel list in which the
 * child list at the same index holds that group's UISubType entries. initView attaches the adapter
 * to the expandable list. A child tap reads the UISubType back through getChild, hands it to
 * UIDetailActivity.launch, reports the click to the Sensors analytics helper and consumes the
 * event. Group ids are group positions, and child ids are positions within a group.
 */
package com.dorbetia.live.base.zpbaseui

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseExpandableListAdapter
import com.dorbetia.live.base.R
import com.dorbetia.live.base.activity.AppCompatBaseActivity
import com.dorbetia.live.base.databinding.ActivityLiveUiHomeBinding
import com.dorbetia.live.base.databinding.ItemUiHomeGroupBinding
import com.dorbetia.live.base.databinding.ItemUiHomeListBinding
import com.dorbetia.live.base.utils.getColor
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper

class LiveUIActivity : AppCompatBaseActivity() {
    /**
     * Group type codes and sub-type codes; the sub-type values sit in separate ranges per group
     * (1–5, 101–104, 1001–1002, 2001–2004, 1101–1102), so no two sub-types share a value.
     */
    companion object{
        const val TYPE_LIST = 1

        const val SUB_TYPE_REGULAR_LIST = 1
        const val SUB_TYPE_USER_LIST = 2
        const val SUB_TYPE_CHECK_LIST = 3
        const val SUB_TYPE_RANK_LIST = 4
        const val SUB_TYPE_MESSAGE_LIST = 5

        const val TYPE_COMPONENT = 2

        const val SUB_TYPE_COMPONENT_ICONS = 101
        const val SUB_TYPE_COMPONENT_BUTTON = 102
        const val SUB_TYPE_COMPONENT_DIALOG = 103
        const val SUB_TYPE_COMPONENT_SHAPE = 104

        const val TYPE_NAVIGATION = 3
        const val SUB_TYPE_NAVIGATION = 1001
        const val SUB_TYPE_VP_INDICATOR = 1002

        const val TYPE_STATE = 4
        const val SUB_TYPE_COMMON_STATE = 2001
        const val SUB_TYPE_FIX_HEIGHT = 2002
        const val SUB_TYPE_TOP_CONTENT = 2003
        const val SUB_TYPE_TOP_BOTTOM_CONTENT = 2004

        const val TYPE_FONT = 5
        const val SUB_TYPE_FONT = 1101
        const val SUB_TYPE_FONT_ACTIVITY = 1102
    }

    /**
     * The lazy initializer inflates the layout and also calls setContentView, so the first access
     * in onCreate already installs the root; the explicit setContentView that follows sets the
     * same root again.
     */
    private val binding: ActivityLiveUiHomeBinding by lazy {
        ActivityLiveUiHomeBinding.inflate(layoutInflater).also { setContentView(it.root) }
    }

    /**
     * Created on first use in initView; it reuses the activity's inflater for every row.
     */
    private val adapter: Adapter by lazy { Adapter(this, layoutInflater) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setCancelFullScreen(true)
        setContentView(binding.root)

        initView()
    }

    private fun initView() {
        getZPNavigationBar()?.title("Live UI")

        binding.listExpandable.apply {

            setAdapter(this@LiveUIActivity.adapter)

            setOnChildClickListener { parent, v, groupPosition, childPosition, id ->
                val item = this@LiveUIActivity.adapter.getChild(groupPosition, childPosition) as UISubType
                UIDetailActivity.launch(context, item)

                // Reports the child click to SensorsData after the detail screen has been
                // launched.
                SensorsDataAutoTrackHelper.trackExpandableListViewOnChildClick(
                    parent,
                    v,
                    groupPosition,
                    childPosition
                )

                // Returning true marks the click as handled by this listener.
                return@setOnChildClickListener true
            }
        }
    }

    class Adapter(
        val context: Context,
        val layoutInflater: LayoutInflater
    ) : BaseExpandableListAdapter() {
        /**
         * Order must match mItemList: getChildrenCount and getChild index mItemList by group
         * position, so group 0 (TYPE_LIST) pairs with the first inner list. A group added here
         * without a child list at the same index makes getChildrenCount throw
         * IndexOutOfBoundsException.
         */
        private val mGroup = arrayListOf(
            UIType(TYPE_LIST, "列表"),
            UIType(TYPE_COMPONENT, "基础组件"),
            UIType(TYPE_NAVIGATION, "导航Navigation"),
            UIType(TYPE_STATE, "状态组件"),
            UIType(TYPE_FONT, "字体"),
        )

        /**
         * Each entry repeats its group's type code next to its own sub-type; the dialog and shape
         * entries take a fourth string argument as well.
         */
        private val mItemList = arrayListOf(
            arrayListOf(
                UISubType(TYPE_LIST, SUB_TYPE_REGULAR_LIST, "常规列表"),
                UISubType(TYPE_LIST, SUB_TYPE_USER_LIST, "用户列表"),
                UISubType(TYPE_LIST, SUB_TYPE_CHECK_LIST, "复单选"),
                UISubType(TYPE_LIST, SUB_TYPE_RANK_LIST, "排行榜"),
                UISubType(TYPE_LIST, SUB_TYPE_MESSAGE_LIST, "消息列表"),
            ),
            arrayListOf(
                UISubType(TYPE_COMPONENT, SUB_TYPE_COMPONENT_ICONS, "图标"),
                UISubType(
                    TYPE_COMPONENT,
                    SUB_TYPE_COMPONENT_BUTTON,
                    "按钮（LiveDesignButton）"
                ),
                UISubType(
                    TYPE_COMPONENT,
                    SUB_TYPE_COMPONENT_DIALOG,
                    "弹窗样式集合",
                    "弹窗会破坏用户体验，编写简短的、描述性的标题。尽可能避免滚动弹窗"
                ),
                UISubType(
                    TYPE_COMPONENT,
                    SUB_TYPE_COMPONENT_SHAPE,
                    "渐变/Shape（BackgroundShapeFrameLayout/GradientView）",
                    "代码处理渐变/Shape/..."
                )
            ),
            arrayListOf(
                UISubType(TYPE_NAVIGATION, SUB_TYPE_NAVIGATION, "导航"),
                UISubType(TYPE_NAVIGATION, SUB_TYPE_VP_INDICATOR, "Segment Controls（MagicIndicator）"),
            ),
            arrayListOf(
                UISubType(TYPE_STATE, SUB_TYPE_COMMON_STATE, "状态切换（CommonStateLayout）"),
                UISubType(TYPE_STATE, SUB_TYPE_FIX_HEIGHT, "固定高度"),
                UISubType(TYPE_STATE, SUB_TYPE_TOP_CONTENT, "上方有内容"),
                UISubType(TYPE_STATE, SUB_TYPE_TOP_BOTTOM_CONTENT, "上下方都有内容"),
            ),
            arrayListOf(
                UISubType(TYPE_FONT, SUB_TYPE_FONT, "字体"),
                UISubType(TYPE_FONT, SUB_TYPE_FONT_ACTIVITY, "字体-多个方法对比"),
            ),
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
         * Ids restart in every group, so the first child of each group has id 0; hasStableIds
         * returning false keeps the list from treating these ids as unique.
         */
        override fun getChildId(groupPosition: Int, childPosition: Int): Long {
            return childPosition.toLong()
        }

        override fun hasStableIds(): Boolean {
            return false
        }

        override fun getGroupView(
            groupPosition: Int,
            isExpanded: Boolean,
            convertView: View?,
            parent: ViewGroup?
        ): View {
            // Binds to the recycled row when the list passes one back and inflates a new group row
            // only when convertView is null.
            val binding = convertView?.let { ItemUiHomeGroupBinding.bind(convertView) }
                ?: ItemUiHomeGroupBinding.inflate(layoutInflater, parent, false)

            // 获取当前 group Item
            val item = mGroup[groupPosition]
            binding.tvTitle.apply {
                // 赋值title
                text = item.name
                // 控制展开颜色
                if (isExpanded) {
                    // Expanded headers use the lighter colour and collapsed headers the darker
                    // one, and this runs on every bind, so a recycled row never keeps the wrong
                    // colour.
                    setTextColor(R.color.font_4d000000.getColor())
                } else {
                    setTextColor(R.color.font_333333.getColor())
                }
            }

            return binding.root
        }

        override fun getChildView(
            groupPosition: Int,
            childPosition: Int,
            isLastChild: Boolean,
            convertView: View?,
            parent: ViewGroup?
        ): View {
            // Same recycling as the group rows, using the child row layout.
            val binding = convertView?.let { ItemUiHomeListBinding.bind(convertView) }
                ?: ItemUiHomeListBinding.inflate(layoutInflater, parent, false)

            // 获取当前 child Item
            val item = mItemList[groupPosition][childPosition]
            // 赋值title
            binding.tvTitle.text = item.name

            return binding.root
        }

        /**
         * Returning true lets the child click listener in initView fire; returning false would
         * make child rows unclickable.
         */
        override fun isChildSelectable(groupPosition: Int, childPosition: Int): Boolean {
            return true
        }
    }
}

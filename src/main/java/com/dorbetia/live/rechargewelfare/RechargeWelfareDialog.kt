/*
 * Shows a dialog of recharge reward packages, with one ViewPager2 page and one tab per package.
 * The view model loads the packages into a LiveData. The observer fills the pager, rebuilds the
 * tab strip and picks a starting tab by score. Tab clicks and config-update events go through
 * setCurrentItem or a reload. That method keeps selectIndex, the tab styling, the arc decorations
 * and the recharge button text in step. The recharge button closes the dialog and opens a purchase
 * screen chosen by type. Each page holds a six-span grid of awards, whose last partial row is
 * centred by view types, span sizes and an item decoration.
 */
package com.dorbetia.live.rechargewelfare

import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.graphics.Color
import android.graphics.Rect
import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.Space
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.dorbetia.pay.activity.LiveBuyDiamondActivityKt
import com.dorbetia.live.R
import com.dorbetia.live.base.bean.recharge.RechargeRewardBagAwardItem
import com.dorbetia.live.base.bean.recharge.RechargeRewardBagConfigUpdateRsp
import com.dorbetia.live.base.bean.recharge.RechargeRewardBagItem
import com.dorbetia.live.base.event.BuyToCustomEvent
import com.dorbetia.base.widget.CenterAlignImageSpan
import com.dorbetia.live.base.utils.getActivity
import com.dorbetia.live.base.utils.getColor
import com.dorbetia.live.base.utils.getDrawable
import com.dorbetia.live.base.utils.getString
import com.dorbetia.live.base.utils.language.MultiLanguage
import com.dorbetia.live.base.utils.login.LiveCheckLoginUtils
import com.dorbetia.live.base.utils.typeface.TypeFaceHelper
import com.dorbetia.live.base.widget.FontTextView
import com.dorbetia.live.base.widget.dialog.BaseDialogFragment
import com.dorbetia.live.base.widget.recycler.common.RCommonAdapter
import com.dorbetia.live.base.widget.recycler.common.RCommonViewHolder
import com.dorbetia.live.extension.getDp
import com.dorbetia.live.gift.GiftUtils
import com.dorbetia.live.rechargewelfare.bean.DismissBuyDialogEvent
import com.dorbetia.pay.rechargewelfare.widget.ArcView
import com.dorbetia.live.viewmodel.RechargeWelfareViewModel
import com.dorbetia.live.widget.dialog.BuyDialogKt
import com.bumptech.glide.Glide
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * selectIndex is shared by the tab clicks, the two buttons and openBuyDialog. Each of them reads
 * the package under the visible tab through adapter.getItem.
 */
class RechargeWelfareDialog : BaseDialogFragment() {

    companion object {
        const val TAG = "RechargeWelfareDialog"

        /**
         * These values pick which of the three purchase routes openBuyDialog takes. Any value
         * other than TYPE_DIALOG or TYPE_CANCEL takes the same path as TYPE_DEFAULT.
         */
        const val TYPE_DEFAULT = 0
        const val TYPE_DIALOG = 1
        const val TYPE_CANCEL = 2

        /**
         * Sets configId and type as plain properties on the new instance before it is shown.
         */
        fun instance(
            configId: Int = 0,
            type: Int = TYPE_DEFAULT
        ) = RechargeWelfareDialog().apply {
            this.showConfigId = configId
            this.type = type
        }
    }

    /**
     * Holds the package id whose tab should be preferred when data arrives. The value 0 means no
     * preference, and the id check in observe is skipped.
     */
    private var showConfigId: Int = 0
    private var type: Int = TYPE_DEFAULT

    /**
     * The model is scoped to this fragment, so a reload from the config event updates the same
     * LiveData the observer watches.
     */
    private val rechargeViewModel: RechargeWelfareViewModel by lazy {
        ViewModelProvider(this)[RechargeWelfareViewModel::class.java]
    }
    /**
     * Holds the package for each pager page. The tabs and buttons map a tab index to its package
     * through getItem.
     */
    private lateinit var adapter: VPAdapter
    /**
     * Holds four reusable tab views created once in initTabs. resetTabs attaches only as many as
     * there are packages.
     */
    private val tabs = ArrayList<View>()
    override fun getLayoutResId(): Int {
        return R.layout.layout_rechrge_welfare_dialog
    }

    /**
     * Points at both the visible page and the package the buttons act on. It is changed only in
     * setCurrentItem.
     */
    private var selectIndex = 0
    override fun initView() {
        TypeFaceHelper.getCurrentTitleTypeface()?.let {
            requireView().findViewById<FontTextView>(R.id.tv_title).typeface = it
        }
        adapter = VPAdapter(requireContext())
        requireView().findViewById<ViewPager2>(R.id.vp_welfare).adapter = adapter
        // Swiping is turned off, so pages change only through setCurrentItem and stay in step with
        // the tab styling.
        requireView().findViewById<ViewPager2>(R.id.vp_welfare).isUserInputEnabled = false

        // Starts the load. The result arrives through the observer registered in observe.
        rechargeViewModel.rechargeRewardInfo()

        initTabs()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Registration is paired with the unregister in onDestroyView, so config events reach the
        // dialog only while its view exists.
        EventBus.getDefault().register(this)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        EventBus.getDefault().unregister(this)
    }

    override fun observe() {
        super.observe()
        // Packages whose periodType is outside 1..4 are dropped before the pager and tabs are
        // filled. The tabs, the footer tips and the rule text only handle those four types.
        rechargeViewModel.rechargeLiveData.observe(this) { items ->
            val datas = items?.filter { it.periodType in 1..4 }

            adapter.addDatas(datas, true)
            resetTabs(datas)

            // Default tab priority: requested config first, then unfinished, then by period type
            val top = datas?.size?.let { ArrayList<Int>(it) } ?: ArrayList()
            // ArrayList(capacity) starts empty, so one zero is appended per package before the
            // scores are added by index.
            val size = datas?.size ?: 0
            if (size > 0) {
                for (i in 0 until size) {
                    top.add(0)
                }
            }
            // Each package is scored as 1000 if it is the requested config, plus 100 if its status
            // is not 3, plus a period weight of 4, 3, 2 or 1 for types 4, 1, 2 and 3. For example,
            // the requested unfinished type 4 package scores 1104, and a finished type 1 package
            // scores 3.
            datas?.forEachIndexed { index, rechargeRewardBagItem ->
                if (showConfigId != 0 && rechargeRewardBagItem.id == showConfigId) {
                    top[index] += 1000
                }
                if (rechargeRewardBagItem.status != 3) {
                    top[index] += 100
                }
                top[index] += when (rechargeRewardBagItem.periodType) {
                    1 -> 3
                    2 -> 2
                    3 -> 1
                    4 -> 4
                    else -> 0
                }
            }
            // Picks the first index with the highest score, because a later equal score does not
            // replace it. With no packages max stays -1, and setCurrentItem ignores it.
            var max = -1
            top.forEachIndexed { index, i ->
                if (max != -1) {
                    if (i > top[max]) {
                        max = index
                    }
                } else {
                    max = index
                }
            }
            // An index past the four tabs is rejected inside setCurrentItem, so the selection then
            // stays unchanged.
            setCurrentItem(max)
        }
    }

    override fun bindListener() {
        // Closes the dialog and reports the click with the period type of the selected package, if
        // there is one.
        requireView().findViewById<FontTextView>(R.id.tv_confirm).setOnClickListener {
            dismissAllowingStateLoss()
            adapter.getItem(selectIndex)?.let {
                RechargeSaDataUtil.reportRechargeGiftPopBtnClick(it.periodType, "我知道了")
            }
        }
        // The dialog is dismissed first, then openBuyDialog runs with the current selectIndex and
        // the package under it. The click report adds a label based on whether the package is
        // finished.
        requireView().findViewById<FontTextView>(R.id.tv_recharge).setOnClickListener {
            dismissAllowingStateLoss()
            openBuyDialog(requireContext())
            adapter.getItem(selectIndex)?.let {
                RechargeSaDataUtil.reportRechargeGiftPopBtnClick(
                    it.periodType, if(it.status == 3) "前往充值" else "充值${it.shortOfMoney}元"
                )
            }
        }
    }

    /**
     * Builds exactly four tabs and binds each click to its own index. The tabs are only attached
     * to the strip later, by resetTabs.
     */
    private fun initTabs() {
        tabs.clear()
        tabs.add(createTab())
        tabs.add(createTab())
        tabs.add(createTab())
        tabs.add(createTab())

        tabs.forEachIndexed { index, view ->
            view.setOnClickListener {
                setCurrentItem(index)
                adapter.getItem(index)?.let {
                    RechargeSaDataUtil.reportRechargeGiftPopTabClick(it.periodType)
                }
            }
        }
        // The two ArcView decorations get shapes 1 and 2. They stay in place until updateArc
        // positions and shows them beside the selected tab.
        requireView().findViewById<RelativeLayout>(R.id.ll_tabs_bg)
            .findViewById<ArcView>(R.id.bg_left).setShape(1)
        requireView().findViewById<RelativeLayout>(R.id.ll_tabs_bg)
            .findViewById<ArcView>(R.id.bg_right).setShape(2)
    }

    /**
     * Rebuilds the strip from the current list. Up to four tabs are added, and a flexible spacer
     * goes between each pair.
     */
    private fun resetTabs(datas: List<RechargeRewardBagItem>?) {
        // The tab views are reused, and a View can have only one parent. They must be detached
        // here before addView can attach them again.
        requireView().findViewById<LinearLayout>(R.id.ll_tabs).removeAllViews()

        // The count is capped at the four prebuilt tabs. Packages beyond the fourth still get
        // pager pages but no tab.
        val count = (datas?.size ?: 0).coerceAtMost(tabs.size)
        if (count > 0) {
            // Tab width shrinks as the count grows: 141dp for one or two tabs, 93dp for three and
            // 69dp for four.
            val w = when (count) {
                1, 2 -> getDp(141)
                3 -> getDp(93)
                else -> getDp(69)
            }
            repeat(count) { index ->
                val view = tabs[index]
                // The -1 height is MATCH_PARENT, so each tab fills the strip's height.
                requireView().findViewById<LinearLayout>(R.id.ll_tabs).addView(view, w, -1)
                view.findViewById<FontTextView>(R.id.tv_tab).text = datas!![index].name
                // A spacer goes after every tab except the last. For example, three tabs give tab,
                // spacer, tab, spacer, tab, and a single tab gets none.
                if (count != 1 && index != count - 1) {
                    requireView().findViewById<LinearLayout>(R.id.ll_tabs).addView(
                        createDivider(), createDividerLp()
                    )
                }
            }
        }
    }

    private fun createTab(): View {
        return View.inflate(context, R.layout.item_recharge_welfare_tab, null)
    }

    private fun createDivider(): View {
        return Space(context)
    }

    private fun createDividerLp(): LinearLayout.LayoutParams {
        // Zero width with weight 1 makes each spacer take an equal share of whatever strip width
        // the fixed-width tabs leave.
        return LinearLayout.LayoutParams(0, 1).apply { weight = 1f }
    }

    /**
     * Styles the tab at index as selected and the rest as unselected. It then moves the pager,
     * updates the recharge button text and reports the exposure.
     */
    private fun setCurrentItem(index: Int) {
        // Bounds are checked against the four tabs, not the package count. An index with a tab but
        // no package still restyles and pages, while getItem later returns null.
        if (index < 0 || index >= tabs.size) {
            return
        }
        selectIndex = index
        tabs.forEachIndexed { i, view ->
            if (i == index) {
                view.setBackgroundResource(R.drawable.shape_ff1dc_corner_10)
                view.findViewById<FontTextView>(R.id.tv_tab)
                    .setTextColor(getColor(R.color.live_main_color))
                // A tab that has just been added or re-added has not been laid out yet, and its
                // left and right are 0 or left over from an earlier layout. The arc has to wait for
                // the layout pass that gives it real bounds; otherwise the arc would be misplaced.
                if (view.isLayoutRequested || (view.left == 0 && view.right == 0)) {
                    // The listener stays registered through each layout pass until the tab reports
                    // real bounds. It then removes itself, so the arc is placed only once.
                    view.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
                        override fun onGlobalLayout() {
                            // This checks the same condition as the one that chose to wait, but in
                            // reverse. It only passes once layout has finished and given the tab
                            // non-zero bounds.
                            if (!view.isLayoutRequested && (view.left > 0 || view.right > 0)) {
                                view.viewTreeObserver.removeOnGlobalLayoutListener(this)
                                updateArc(view)
                            }
                        }
                    })
                } else {
                    updateArc(view)
                }
            } else {
                view.setBackgroundResource(R.drawable.gradient_ffe3a3_to_ffc14a)
                view.findViewById<FontTextView>(R.id.tv_tab).setTextColor(Color.parseColor("#91542f"))
            }
        }
        // Paging has no animation, so the page switches at the same time as the tab styling.
        requireView().findViewById<ViewPager2>(R.id.vp_welfare).setCurrentItem(index, false)
        // Status 3 shows the plain recharge label. Any other status shows the label with
        // shortOfMoney filled in.
        adapter.getItem(selectIndex)?.let {
            requireView().findViewById<FontTextView>(R.id.tv_recharge).text = if(it.status == 3) {
                getString(R.string.live_recharge_welfare_go_recharge)
            } else {
                getString(R.string.live_recharge_welfare_go_recharge_mount, it.shortOfMoney.toString())
            }
            RechargeSaDataUtil.reportRechargeGiftPopShow(it.periodType, if (it.status == 3) "已完成" else "未完成")
        }
    }

    /**
     * Uses the selected tab's left and right to set the leftMargin of each arc. The left arc
     * starts 11dp before the tab and the right arc starts at its right edge.
     */
    fun updateArc(view: View) {
        requireView().findViewById<RelativeLayout>(R.id.ll_tabs_bg)
            .findViewById<ArcView>(R.id.bg_left).visibility = View.VISIBLE
        (requireView().findViewById<RelativeLayout>(R.id.ll_tabs_bg)
            .findViewById<ArcView>(R.id.bg_left).layoutParams as RelativeLayout.LayoutParams).leftMargin =
            view.left - getDp(11)
        requireView().findViewById<RelativeLayout>(R.id.ll_tabs_bg)
            .findViewById<ArcView>(R.id.bg_right).visibility = View.VISIBLE
        (requireView().findViewById<RelativeLayout>(R.id.ll_tabs_bg)
            .findViewById<ArcView>(R.id.bg_right).layoutParams as RelativeLayout.LayoutParams).leftMargin =
            view.right
        // Changing layoutParams fields in place does not trigger a layout, so the container is
        // asked for one explicitly.
        requireView().findViewById<RelativeLayout>(R.id.ll_tabs_bg).requestLayout()
    }

    /**
     * Picks the purchase route by type and passes the preset amount when it is above zero.
     */
    private fun openBuyDialog(context: Context){
        // A finished package, or no package, gives 0, which means no preset amount. Otherwise
        // shortOfMoney is scaled by 100, so 6 becomes 600.
        val amount = adapter.getItem(selectIndex)?.let {
            if (it.status == 3) 0 else it.shortOfMoney * 100
        } ?: 0
        // In the TYPE_DIALOG route, a non-portrait activity first gets a ForceToPortraitEvent and
        // the dialog is dismissed. The login check below still runs after that.
        if (type == TYPE_DIALOG) {
            if(this.activity?.requestedOrientation != ActivityInfo.SCREEN_ORIENTATION_PORTRAIT){
                EventBus.getDefault().post(com.dorbetia.live.base.event.ForceToPortraitEvent("openBuyDialog"))
                dismissAllowingStateLoss()
            }
            // A purchase dialog is shown only when checkLogin passes. The amount is set on it only
            // when it is above zero.
            if (LiveCheckLoginUtils.checkLogin(context, "充值福利弹窗#点击充值")) {
                // The event carries the current time and is posted before the new purchase dialog
                // is created and shown.
                EventBus.getDefault().post(DismissBuyDialogEvent(System.currentTimeMillis()))
                context.getActivity()?.apply {
                    BuyDialogKt().from("充值福利弹窗").apply {
                        if (amount > 0) amount(amount)
                    }.showAllowingStateLoss(supportFragmentManager, "充值弹窗")
                }
            }
        } else if (type == TYPE_CANCEL) {
            // The TYPE_CANCEL route posts the amount as an event and opens nothing itself.
            EventBus.getDefault().post(BuyToCustomEvent(amount))
        } else {
            // The default route starts the purchase activity after the login check and adds the
            // amount extra only when it is above zero.
            if (LiveCheckLoginUtils.checkLogin(context, "充值福利弹窗#点击充值")) {
                context.startActivity(Intent(context, LiveBuyDiamondActivityKt::class.java).apply {
                    if (amount > 0) putExtra("amount", amount)
                })
            }
        }
    }

    /**
     * Runs on the main thread. It reloads the packages when the event says a config exists, and
     * closes the dialog otherwise.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onRechargeConfigUpdateEvent(event: RechargeRewardBagConfigUpdateRsp) {
        if (event.hasConfig) {
            rechargeViewModel.rechargeRewardInfo()
        }else{
            dismissAllowingStateLoss()
        }
    }

    /**
     * The pager adapter holds one page per package. It keeps its own copy of the list, so later
     * changes to the caller's list do not reach it.
     */
    class VPAdapter(private val mContext: Context) : RecyclerView.Adapter<VPHolder>() {
        private val mDatas = ArrayList<RechargeRewardBagItem>()

        /**
         * With isClear the old items are dropped and the whole set is refreshed. Without it the
         * new items are appended and only the inserted range is notified.
         */
        fun addDatas(datas: List<RechargeRewardBagItem>?, isClear: Boolean) {
            if (isClear) {
                mDatas.clear()
            }
            // An empty or null list still refreshes when clearing, so all pages disappear. When
            // not clearing it changes nothing.
            if (datas.isNullOrEmpty()) {
                if (isClear) notifyDataSetChanged()
                return
            }
            val toAddList = ArrayList<RechargeRewardBagItem>()
            val iterator = datas.iterator()
            iterator.forEach {
                toAddList.add(it)
            }
            // For example, appending 2 items to 3 notifies an insert at position 3 with count 2.
            if (toAddList.size > 0) {
                val oldCount = mDatas.size
                mDatas.addAll(toAddList)
                if (!isClear) {
                    notifyItemRangeInserted(oldCount, toAddList.size)
                    return
                }
            }
            if (isClear) {
                notifyDataSetChanged()
            }
        }

        /**
         * Returns null for any position outside the list, so callers using selectIndex or a tab
         * index get null instead of an exception.
         */
        fun getItem(position: Int): RechargeRewardBagItem? {
            return if (position < 0 || position >= mDatas.size) null else mDatas[position]
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VPHolder {
            return VPHolder(
                LayoutInflater.from(mContext).inflate(R.layout.layout_vp_welfare, parent, false)
            )
        }

        override fun onBindViewHolder(holder: VPHolder, position: Int) {
            holder.setup(mDatas[position])
        }

        override fun getItemCount(): Int {
            return mDatas.size
        }

    }

    /**
     * Each page is a grid whose header shows the rule text with a diamond icon and whose footer
     * shows a tip for the period type. The award cells are supplied by WelfareAdapter.
     */
    class VPHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        private val rAdapter = WelfareAdapter(itemView.context)
        /**
         * The header and footer are inflated once per holder and given to rAdapter. setup then
         * only rewrites their text on each bind.
         */
        private val headerView = View.inflate(itemView.context, R.layout.item_welfare_vp_header, null)
        private val footerView = View.inflate(itemView.context, R.layout.item_welfare_vp_footer, null)

        /**
         * The six-span grid, the decoration and the header and footer must all be set before the
         * adapter is attached. Span sizes are installed in
         * WelfareAdapter.onAttachedToRecyclerView, which reads the layout manager at that moment.
         */
        init {
            itemView.findViewById<RecyclerView>(R.id.recycler_welfare)
                .layoutManager = GridLayoutManager(itemView.context, SPAN_COUNT)
            itemView.findViewById<RecyclerView>(R.id.recycler_welfare)
                .addItemDecoration(DividerGridItemDecoration())
            rAdapter.addHeaderView(headerView)
            rAdapter.addFooterView(footerView)
            itemView.findViewById<RecyclerView>(R.id.recycler_welfare)
                .adapter = rAdapter
        }

        /**
         * Fills the footer tip, the header rule text, the finished badge and the award grid from
         * one package.
         */
        fun setup(item: RechargeRewardBagItem) {
            footerView.findViewById<TextView>(R.id.tv_tip1).text = when(item.periodType) {
                1 -> getString(R.string.live_recharge_welfare_dialog_tip2)
                2 -> getString(R.string.live_recharge_welfare_dialog_tip3)
                3 -> getString(R.string.live_recharge_welfare_dialog_tip4)
                4 -> getString(R.string.live_recharge_welfare_dialog_tip1)
                else -> ""
            }

            headerView.findViewById<TextView>(R.id.tv_desc).text = parseRules(item)

            // Status 3 shows the badge, and the Chinese image is set when the language is Chinese.
            // Any other status hides the badge.
            if (item.status == 3) {
                if (MultiLanguage.isZh()) {
                    itemView.findViewById<ImageView>(R.id.iv_done)
                        .setImageResource(R.drawable.icon_recharge_welfare_done_zh)
                }
                itemView.findViewById<ImageView>(R.id.iv_done).visibility = View.VISIBLE
            } else {
                itemView.findViewById<ImageView>(R.id.iv_done).visibility = View.GONE
            }

            // The status is set before the awards are given to the adapter, so the cells bound
            // from them use the new alpha.
            rAdapter.updateStatus(item.status)
            rAdapter.addDatas(item.awards ?: emptyList(), true)
        }

        /**
         * Picks a finished or unfinished string for the period type. The finished string has no
         * shortOfMoney argument. The " @ " marker in the result is then swapped for a diamond
         * image span.
         */
        private fun parseRules(item: RechargeRewardBagItem): CharSequence {
            // The " @ " suffix marks where the icon goes. Its position is found again after it has
            // been placed in the chosen rule string.
            val substring = getString(R.string.live_recharge_welfare_substring, item.totalWorth) + " @ "
            var s: CharSequence =  when(item.periodType) {
                1 -> if (item.status == 3) {
                    getString(R.string.live_recharge_welfare_dialog_tip9, item.money.toString(), substring)
                } else {
                    getString(R.string.live_recharge_welfare_dialog_tip8, item.money.toString(), substring, item.shortOfMoney.toString())
                }
                2 -> if (item.status == 3) {
                    getString(R.string.live_recharge_welfare_dialog_tip11, item.money.toString(), substring)
                } else {
                    getString(R.string.live_recharge_welfare_dialog_tip10, item.money.toString(), substring, item.shortOfMoney.toString())
                }

                3 -> if (item.status == 3) {
                    getString(R.string.live_recharge_welfare_dialog_tip13, item.money.toString(), substring)
                } else {
                    getString(R.string.live_recharge_welfare_dialog_tip12, item.money.toString(), substring, item.shortOfMoney.toString())
                }
                4 -> if (item.status == 3) {
                    getString(R.string.live_recharge_welfare_dialog_tip7, item.money.toString(), substring)
                } else {
                    getString(R.string.live_recharge_welfare_dialog_tip6, item.money.toString(), substring, item.shortOfMoney.toString())
                }
                else -> ""
            }
            // Replace the " @ " placeholder with the diamond icon
            val pos = s.indexOf(" @ ")
            // If the marker is missing, for example when periodType is outside 1..4 and the text
            // is empty, the plain text is returned.
            if (pos >= 0) {
                s = SpannableString(s).apply {
                    val drawable = getDrawable(R.drawable.live_diamond_icon_new)
                    drawable.setBounds(0, 0, getDp(13), getDp(13))
                    // The span covers all three marker characters, so the image takes the place of
                    // the spaces and the @ together. Its bounds are set to 13dp square.
                    setSpan(
                        CenterAlignImageSpan(drawable),
                        pos, pos + 3,
                        Spanned.SPAN_INCLUSIVE_EXCLUSIVE
                    )
                }
            }
            return s
        }

        companion object {
            /**
             * Six spans let a normal cell take 2 spans, giving 3 per row. A leftover row can then
             * hold 1 cell at 6 spans or 2 cells at 3.
             */
            const val SPAN_COUNT = 6
        }
    }

    /**
     * Binds the award cells and gives the last partial row its own view types. It also dims every
     * cell when the package is finished.
     */
    class WelfareAdapter(context: Context) :
        RCommonAdapter<RechargeRewardBagAwardItem>(context, R.layout.item_welfare_vp) {

        private var status: Int = 0

        fun updateStatus(status: Int) {
            this.status = status
        }

        /**
         * Only items whose base type is 0 are reclassified, and only those in the trailing partial
         * row. For example, with one header and 7 awards, position 7 is TYPE_LAST_ROW_1. With 8
         * awards, positions 7 and 8 are TYPE_LAST_ROW_2 and TYPE_LAST_ROW_3, because (position -
         * headerCount) % 3 is 0 and then 1.
         */
        override fun getItemViewType(position: Int): Int {
            var type = super.getItemViewType(position)
            if (type == 0) {
                if (dataCount % 3 != 0) {
                    if (position >= headerCount + (dataCount - (dataCount % 3))) {
                        type = TYPE_LAST_ROW_1
                        if (dataCount % 3 != 1) {
                            type = if ((position - headerCount) % 3 == 0) {
                                TYPE_LAST_ROW_2
                            } else {
                                TYPE_LAST_ROW_3
                            }
                        }
                    }
                }

            }
            return type
        }

        /**
         * Cells of a finished package are drawn at half opacity. The alpha is set both ways,
         * because reused views keep their old value.
         */
        override fun convert(vh: RCommonViewHolder, position: Int) {
            val item = getItem(position)
            if (status == 3) {
                vh.itemView.alpha = 0.5f
            } else {
                vh.itemView.alpha = 1f
            }
            vh.itemView.findViewById<FontTextView>(R.id.tv_name).text = item?.name ?: ""
            vh.itemView.findViewById<FontTextView>(R.id.tv_desc).text = item?.desc ?: ""
            vh.itemView.findViewById<FontTextView>(R.id.tv_price).text = item?.worth.toString()
            Glide.with(mContext).load(item?.icon).into(vh.itemView.findViewById<ImageView>(R.id.iv_icon))
        }

        override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
            super.onAttachedToRecyclerView(recyclerView)
            val layoutManager = recyclerView.layoutManager
            if (layoutManager is GridLayoutManager) {
                // Full rows use 2 spans per cell. A lone last cell gets all 6 spans and a pair
                // gets 3 each, which is what lets the decoration centre them. The listed negative
                // view types also span the full width.
                layoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                    override fun getSpanSize(position: Int): Int {
                        return when (getItemViewType(position)) {
                            -667, -666, -660 -> layoutManager.spanCount
                            TYPE_LAST_ROW_1 -> layoutManager.spanCount
                            TYPE_LAST_ROW_2, TYPE_LAST_ROW_3 -> layoutManager.spanCount / 2
                            else -> 2

                        }
                    }
                }
            }
        }

        companion object {
            const val TYPE_LAST_ROW_1 = 1
            const val TYPE_LAST_ROW_2 = 2
            const val TYPE_LAST_ROW_3 = 3
        }
    }

    /**
     * Adds side and bottom gaps to the award cells and leaves the header and footer rows at zero.
     * Gaps are worked out per row of three, with wide insets that centre a shorter last row.
     */
    class DividerGridItemDecoration : RecyclerView.ItemDecoration() {
        private val midDivider = getDp(4.5)
        private val sideDivider = getDp(7.5)
        private val sideOtherDivider = getDp(1.5)
        private val bottomDivider = getDp(6)

        /**
         * These insets are only for the last row. 98.5dp on both sides centres a single full-width
         * cell, and 53dp outer with 3dp inner pulls two half-width cells toward the middle.
         */
        private val extraSideDivider = getDp(98.5)
        private val extra2SideDivider = getDp(53)
        private val extra2OtherSideDivider = getDp(3)
        /**
         * Stays at 3 to match the 3 cells per full row that the 2-span cells give in the six-span
         * grid.
         */
        private val realSpanCount = 3
        override fun getItemOffsets(
            outRect: Rect,
            view: View,
            parent: RecyclerView,
            state: RecyclerView.State
        ) {
            // The layout position also counts the header rows, so headerCount is subtracted before
            // the column is worked out.
            val position = (view.layoutParams as RecyclerView.LayoutParams).viewLayoutPosition
            val adapter = parent.adapter
            if (adapter is RCommonAdapter<*>) {
                when {
                    // The base decoration sets the rect to zero, so header and footer rows get no
                    // gaps.
                    position < adapter.headerCount -> super.getItemOffsets(
                        outRect,
                        view,
                        parent,
                        state
                    )
                    position >= adapter.headerCount + adapter.dataCount -> super.getItemOffsets(
                        outRect,
                        view,
                        parent,
                        state
                    )
                    else -> {
                        // modPos is the cell's column within its row of three, and modCount is how
                        // many cells the last row holds.
                        val modPos = (position - adapter.headerCount) % realSpanCount
                        val modCount = adapter.dataCount % realSpanCount
                        // Each full-row cell gets 6dp at the bottom. The left column gets 7.5dp
                        // outside and 1.5dp inside, the right column the mirror of that, and the
                        // middle 4.5dp on both sides. Kotlin's indexed set calls Rect.set(left,
                        // top, right, bottom).
                        if (modCount == 0 || position < adapter.headerCount + (adapter.dataCount - modCount)) {
                            when {
                                modPos == 0 -> outRect[sideDivider, 0, sideOtherDivider] =
                                    bottomDivider
                                modPos == realSpanCount - 1 -> outRect[sideOtherDivider, 0, sideDivider] =
                                    bottomDivider
                                else -> outRect[midDivider, 0, midDivider] = bottomDivider
                            }
                        } else {
                            // A single leftover cell gets equal wide insets on both sides. For a
                            // pair, column 0 gets the wide inset on its left and column 1 on its
                            // right.
                            if (modCount == 1) {
                                outRect[extraSideDivider, 0, extraSideDivider] =
                                    bottomDivider
                            } else if (modPos == 0) {
                                outRect[extra2SideDivider, 0, extra2OtherSideDivider] =
                                    bottomDivider
                            } else {
                                outRect[extra2OtherSideDivider, 0, extra2SideDivider] =
                                    bottomDivider
                            }
                        }
                    }
                }
            }
        }
    }
}

/*
 * Shows recharge reward bags in a dialog: each bag is one page of a pager that cannot be swiped,
 * and there are up to four tabs, one per bag, for choosing between them. Data requested in
 * initView arrives through rechargeLiveData in observe. Bags with a period type other than 1 to 4
 * are dropped, the rest go to VPAdapter and resetTabs, and the tab to show is picked by weight.
 * setCurrentItem keeps the tab styling, pager page, button label and selectIndex in step. The
 * confirm and recharge buttons read selectIndex, and openBuyDialog sends the purchase down a path
 * chosen by type. EventBus registration spans onViewCreated to onDestroyView, so config update
 * events arrive only while the view exists.
 */
package com.dorbetia.pay.rechargewelfare

import android.content.Context
import android.graphics.Color
import android.graphics.Rect
import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.Space
import android.widget.TextView

import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.dorbetia.android.utils.dp
import com.dorbetia.app.api.IAppUiService
import com.dorbetia.base.language.Language
import com.dorbetia.base.language.MultiLanguage
import com.dorbetia.base.service.ServiceProviders
import com.dorbetia.base.widget.CenterAlignImageSpan
import com.dorbetia.live.base.bean.recharge.RechargeRewardBagAwardItem
import com.dorbetia.live.base.bean.recharge.RechargeRewardBagConfigUpdateRsp
import com.dorbetia.live.base.bean.recharge.RechargeRewardBagItem
import com.dorbetia.live.base.event.ForceToPortraitEvent
import com.dorbetia.live.base.ext.viewBinding
import com.dorbetia.live.base.utils.login.LiveCheckLoginUtils
import com.dorbetia.live.base.utils.typeface.TypeFaceHelper
import com.dorbetia.live.base.widget.dialog.BaseDialogFragment
import com.dorbetia.live.base.widget.recycler.common.RCommonAdapter
import com.dorbetia.live.base.widget.recycler.common.RCommonViewHolder
import com.dorbetia.pay.event.BuyToCustomEvent
import com.dorbetia.pay.impl.R
import com.dorbetia.pay.impl.databinding.ItemRechargeWelfareTabBinding
import com.dorbetia.pay.impl.databinding.ItemWelfareVpBinding
import com.dorbetia.pay.impl.databinding.LayoutRechrgeWelfareDialogBinding
import com.dorbetia.pay.impl.databinding.LayoutVpWelfareBinding
import com.dorbetia.pay.rechargewelfare.bean.DismissBuyDialogEvent
import com.dorbetia.sawa.base.bean.Orientation
import com.dorbetia.sawa.base.extension.getColorGlobal
import com.dorbetia.sawa.base.extension.getDrawable
import com.dorbetia.sawa.base.extension.getStringGlobal
import com.dorbetia.sawa.base.extension.orientation
import com.bumptech.glide.Glide
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * The adapter field is lateinit and set in initView, so initView must run before the observe
 * callback or the button listeners touch it.
 */
class RechargeWelfareDialog : BaseDialogFragment() {
    private lateinit var adapter: VPAdapter
    /**
     * Index of the selected tab and page; the buttons and openBuyDialog look the bag up by it.
     */
    private var selectIndex = 0
    /**
     * 0 means no particular bag was requested; only create sets it.
     */
    private var showConfigId = 0
    /**
     * Selects the purchase path in openBuyDialog: 1, 2, or anything else.
     */
    private var type = 0
    private val rechargeViewModel: RechargeWelfareViewModel by lazy {
        ViewModelProvider(this)[RechargeWelfareViewModel::class.java]
    }
    /**
     * Holds four tab bindings that are created once in initView and reused every time resetTabs
     * runs.
     */
    private val tabs = mutableListOf<ItemRechargeWelfareTabBinding>()
    private val viewBinding: LayoutRechrgeWelfareDialogBinding by viewBinding()

    override fun getLayoutResId(): Int = R.layout.layout_rechrge_welfare_dialog
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return viewBinding.root
    }

    /**
     * The pager adapter is attached before the data request, so the first result has somewhere to
     * go.
     */
    override fun initView() {
        TypeFaceHelper.currentTitleTypeface?.let {
            viewBinding.tvTitle.typeface = it
        }
        adapter = VPAdapter(requireContext())
        viewBinding.vpWelfare.adapter = adapter
        // With swiping off, the page changes only through setCurrentItem, so selectIndex always
        // matches the visible page.
        viewBinding.vpWelfare.isUserInputEnabled = false
        rechargeViewModel.rechargeRewardInfo()
        initTabs()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        EventBus.getDefault().register(this)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        EventBus.getDefault().unregister(this)
    }

    override fun observe() {
        super.observe()
        rechargeViewModel.rechargeLiveData.observe(this) { data ->
            val datas = data?.filter { it.periodType == 1 || it.periodType == 2 || it.periodType == 3 || it.periodType == 4 }
            adapter.addDatas(datas, true)
            resetTabs(datas)
            // Tab shown first: the requested config, then unfinished bags, then by period type priority
            val weights = MutableList(datas?.size ?: 0) { 0 }
            datas?.forEachIndexed { index, item ->
                if (showConfigId != 0 && item.id == showConfigId) {
                    weights[index] += 1000
                }
                if (item.status != 3) {
                    weights[index] += 100
                }
                weights[index] += when (item.periodType) {
                    1 -> 3
                    2 -> 2
                    3 -> 1
                    4 -> 4
                    else -> 0
                }

            }
            // Because only a strictly larger weight replaces the best, ties keep the earliest
            // index; an empty list leaves -1, which setCurrentItem ignores.
            var maxIndex = -1
            weights.forEachIndexed { index, weight ->
                if (maxIndex == -1) {
                    maxIndex = index
                } else if (weight > weights[maxIndex]){
                    maxIndex = index
                }
            }
            setCurrentItem(maxIndex)
        }
    }

    override fun bindListener() {
        // Both buttons dismiss first; the selected bag is still read from the adapter afterwards
        // for reporting.
        viewBinding.tvConfirm.setOnClickListener { view ->
            dismissAllowingStateLoss()
            val item = adapter.getItem(selectIndex)
            item?.let {
                RechargeSaDataUtil.reportRechargeGiftPopBtnClick(item.periodType, "我知道了")
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(view)
        }
        viewBinding.tvRecharge.setOnClickListener { view ->
            dismissAllowingStateLoss()
            openBuyDialog(requireContext())
            val item = adapter.getItem(selectIndex)
            item?.let {
                // This mirrors the label logic in setCurrentItem, where status 3 counts as
                // completed.
                val btnText = if (item.status == 3) {
                    "前往充值"
                } else {
                    "充值${item.shortOfMoney}元"
                }
                RechargeSaDataUtil.reportRechargeGiftPopBtnClick(item.periodType, btnText)
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(view)
        }
    }

    /**
     * Sets spacing for award cells laid out three per row in the six-span grid; header and footer
     * positions get the default offsets. Offsets are set only when the adapter is an
     * RCommonAdapter. The value passed as the top offset is 0.
     */
    class DividerGridItemDecoration : RecyclerView.ItemDecoration() {

        private val midDivider = 4.5.dp
        private val sideDivider = 7.5.dp
        private val sideOtherDivider = 1.5.dp
        private val bottomDivider = 6.dp
        private val extraSideDivider = 98.5.dp
        private val extra2SideDivider = 53.dp
        private val extra2OtherSideDivider = 3.dp
        private val realSpanCount = 3

        override fun getItemOffsets(
            outRect: Rect,
            view: View,
            parent: RecyclerView,
            state: RecyclerView.State
        ) {
            val position = (view.layoutParams as RecyclerView.LayoutParams).viewLayoutPosition
            val adapter = parent.adapter
            if (adapter is RCommonAdapter<*>) {
                val allContentSize = adapter.dataCount
                val headerCount = adapter.headerCount
                val footerViewStart = headerCount + allContentSize
                if (position >= headerCount && position < footerViewStart) {
                    // Column of the item within its row of three, counted from the first content
                    // position.
                    val contentSpanIndex = (position - headerCount) % realSpanCount
                    // Example with 7 awards: lastRowSize is 1, so the last award gets 98.5dp on
                    // both sides. With 8 awards, the last two get 53dp/3dp and 3dp/53dp. Either
                    // way the leftover cells sit centred, matching the spans set by
                    // WelfareAdapter.getItemViewType.
                    val lastRowSize = allContentSize % realSpanCount
                    val lastRowStartSpanIndex = 0
                    if (lastRowSize != 0 && position >= footerViewStart - lastRowSize) {
                        if (lastRowSize == 1) {
                            outRect.set(
                                extraSideDivider,
                                lastRowStartSpanIndex,
                                extraSideDivider,
                                bottomDivider,
                            )
                        } else when (contentSpanIndex) {
                            0 -> {
                                outRect.set(
                                    extra2SideDivider,
                                    lastRowStartSpanIndex,
                                    extra2OtherSideDivider,
                                    bottomDivider,
                                )
                            }
                            else -> {
                                outRect.set(
                                    extra2OtherSideDivider,
                                    lastRowStartSpanIndex,
                                    extra2SideDivider,
                                    bottomDivider,
                                )
                            }
                        }
                    } else when (contentSpanIndex) {
                        0 -> outRect.set(
                            sideDivider,
                            lastRowStartSpanIndex,
                            sideOtherDivider,
                            bottomDivider
                        )
                        realSpanCount - 1 -> outRect.set(
                            sideOtherDivider,
                            lastRowStartSpanIndex,
                            sideDivider,
                            bottomDivider
                        )
                        else -> outRect.set(
                            midDivider,
                            lastRowStartSpanIndex,
                            midDivider,
                            bottomDivider
                        )
                    }
                } else super.getItemOffsets(outRect, view, parent, state)
            }
        }
    }

    /**
     * Exactly four tabs are built, matching the cap applied in resetTabs; each click selects the
     * tab's own index.
     */
    private fun initTabs() {
        tabs.clear()
        tabs.add(createTab())
        tabs.add(createTab())
        tabs.add(createTab())
        tabs.add(createTab())
        tabs.forEachIndexed { index, binding ->
            binding.root.setOnClickListener { view ->
                setCurrentItem(index)
                // getItem returns null when fewer bags than tabs exist, so reporting is skipped
                // for such an index.
                val item = adapter.getItem(index)
                item?.let {
                    RechargeSaDataUtil.reportRechargeGiftPopTabClick(item.periodType)
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(view)
            }
        }
        viewBinding.bgLeft.setShape(1)
        viewBinding.bgRight.setShape(2)
    }

    /**
     * Adds one tab per bag, up to four. Tab width depends on how many are shown: 1 or 2 tabs are
     * 141dp, 3 tabs are 93dp and 4 tabs are 69dp. A weighted spacer between neighbours shares out
     * the leftover width.
     */
    private fun resetTabs(datas: List<RechargeRewardBagItem>?) {
        val tabsSize = datas?.size ?: 0
        val visibleSize = tabsSize.coerceAtMost(tabs.size)
        val tabWidth = if (visibleSize == 0) 0 else {
            when(visibleSize) {
                1 -> 141.dp
                2 -> 141.dp
                3 -> 93.dp
                else -> 69.dp
            }
        }
        // Clearing first matters because the tab roots are reused: Android throws if addView gets
        // a view that already has a parent.
        viewBinding.llTabs.removeAllViews()
        if (visibleSize > 0) {
            for (i in 0 until visibleSize) {
                val item = tabs[i]
                viewBinding.llTabs.addView(item.root, tabWidth, ViewGroup.LayoutParams.MATCH_PARENT)
                // datas cannot be null here, since visibleSize is above 0 only when it has items.
                item.tvTab.text = datas!![i].name
                // Example with 3 bags: the children become tab, spacer, tab, spacer, tab.
                if (visibleSize != 1 && i != visibleSize - 1) {
                    viewBinding.llTabs.addView(createDivider(), createDividerLp())
                }
            }
        }
    }

    private fun createTab(): ItemRechargeWelfareTabBinding {
        return ItemRechargeWelfareTabBinding.inflate(layoutInflater)
    }

    private fun createDivider(): View {
        return Space(context)
    }

    /**
     * Zero width with weight 1 makes the spacers split the row's free space equally; the height is
     * 1px.
     */
    private fun createDividerLp(): LinearLayout.LayoutParams {
        return LinearLayout.LayoutParams(0, 1).apply {
            weight = 1f
        }
    }

    /**
     * The index is checked against the four tabs, not against the adapter's item count. Every tab
     * is restyled, so exactly one looks selected afterwards.
     */
    private fun setCurrentItem(index: Int) {
        if (index !in 0 until tabs.size) return
        selectIndex = index
        tabs.forEachIndexed { tabIndex, itemRechargeWelfareTabBinding ->
            val item = itemRechargeWelfareTabBinding.root
            if (tabIndex == index) {
                item.setBackgroundResource(R.drawable.shape_ff1dc_corner_10)
                itemRechargeWelfareTabBinding.tvTab.setTextColor(getColorGlobal(com.dorbetia.base.library.R.color.live_main_color))
                // Left and right both 0 means the tab has not been laid out yet, for example right
                // after resetTabs. In that case the arc placement waits for one global layout, and
                // the listener then removes itself.
                if (item.left == 0 && item.right == 0) {
                    item.viewTreeObserver.addOnGlobalLayoutListener(object :
                        ViewTreeObserver.OnGlobalLayoutListener {
                        override fun onGlobalLayout() {
                            updateArc(item)
                            item.viewTreeObserver.removeOnGlobalLayoutListener(this)
                        }
                    })
                } else {
                    updateArc(item)
                }
            } else {
                item.setBackgroundResource(R.drawable.gradient_ffe3a3_to_ffc14a)
                itemRechargeWelfareTabBinding.tvTab.setTextColor(Color.parseColor("#91542f"))
            }
        }
        // Passing false switches the page without animation.
        viewBinding.vpWelfare.setCurrentItem(index, false)
        // The label and the show report are refreshed on every selection, including the automatic
        // one from observe.
        val item = adapter.getItem(index)
        item?.let {
            val btnText = if (item.status == 3) {
                getString(com.dorbetia.resource.R.string.live_recharge_welfare_go_recharge)
            } else {
                getString(com.dorbetia.resource.R.string.live_recharge_welfare_go_recharge_mount, item.shortOfMoney.toString())
            }
            viewBinding.tvRecharge.text = btnText
            RechargeSaDataUtil.reportRechargeGiftPopShow(item.periodType, if(item.status == 3) { "已完成" } else {"未完成"})
        }
    }

    /**
     * Places the two arc views around the selected tab: the left arc starts 11dp before the tab's
     * left edge and the right arc starts at its right edge. view.left and view.right are relative
     * to the tab's parent, llTabs.
     */
    fun updateArc(view: View) {
        viewBinding.bgLeft.visibility = View.VISIBLE
        (viewBinding.bgLeft.layoutParams as RelativeLayout.LayoutParams).leftMargin = view.left - 11.dp
        viewBinding.bgRight.visibility = View.VISIBLE
        (viewBinding.bgRight.layoutParams as RelativeLayout.LayoutParams).leftMargin = view.right
        // Changing margins in place does nothing until a layout pass is requested.
        viewBinding.llTabsBg.requestLayout()
    }

    /**
     * For an unfinished bag the price is shortOfMoney times 100, the amount shown on the button
     * scaled by a hundred; for example, 6 gives 600. A missing or completed bag gives 0.
     */
    private fun openBuyDialog(context: Context) {
        val data = adapter.getItem(selectIndex)
        val price = if (data == null || data.status == 3) {
            0
        } else {
            data.shortOfMoney * 100
        }
        when (type) {
            // For type 1, a landscape screen first triggers a forced switch to portrait. After a
            // login check, a DismissBuyDialogEvent is posted and the buy page opens as a dialog.
            1 -> {
                if (requireContext().orientation != Orientation.PORTRAIT) {
                    EventBus.getDefault().post(ForceToPortraitEvent("openBuyDialog"))
                    dismissAllowingStateLoss()
                }
                if (LiveCheckLoginUtils.checkLogin(context, "充值福利弹窗#点击充值")) {
                    EventBus.getDefault().post(
                        DismissBuyDialogEvent(System.currentTimeMillis())
                    )
                    ServiceProviders.getService(IAppUiService::class.java)?.showBuyDiamondPage(
                        context,
                        price,
                        from = "充值福利弹窗",
                        isDialog = true,
                    )
                }
            }
            // For type 2, the price is only posted as an event, with no login check here.
            2 -> {
                EventBus.getDefault().post(BuyToCustomEvent(price))
            }
            else -> {
                if (LiveCheckLoginUtils.checkLogin(context, "充值福利弹窗#点击充值")) {
                    ServiceProviders.getService(IAppUiService::class.java)?.showBuyDiamondPage(
                        context,
                        price,
                        from = "充值福利弹窗",
                        isDialog = false,
                    )
                }
            }
        }
    }

    /**
     * Backs the pager with one page per reward bag.
     */
    class VPAdapter(private val mContext: Context) : RecyclerView.Adapter<VPHolder>() {
        private val mDatas = mutableListOf<RechargeRewardBagItem>()

        /**
         * With isClear, the list is replaced and a full change is notified, even when the new data
         * is null or empty. Without it, items are appended and only the new range is notified; for
         * example, 2 existing plus 3 new gives notifyItemRangeInserted(2, 3). Null or empty data
         * without isClear changes nothing.
         */
        fun addDatas(datas: List<RechargeRewardBagItem>?, isClear: Boolean) {
            if (isClear) {
                mDatas.clear()
            }
            var isInserted = false
            if (!datas.isNullOrEmpty()) {
                val filterList = arrayListOf<RechargeRewardBagItem>()
                for (data in datas) {
                    filterList.add(data)
                }
                if (filterList.isNotEmpty()) {
                    val oldSize = mDatas.size
                    mDatas.addAll(filterList)
                    if (!isClear) {
                        notifyItemRangeInserted(oldSize, filterList.size)
                        isInserted = true
                    }
                }
            }
            if (!isInserted && isClear) {
                notifyDataSetChanged()
            }
        }

        /**
         * Out-of-range positions, including -1, return null instead of throwing; the tab and
         * button code relies on this.
         */
        fun getItem(position: Int): RechargeRewardBagItem? {
            return if(position in 0 until mDatas.size) {
                mDatas[position]
            } else null
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VPHolder {
            val root = LayoutInflater.from(mContext)
                .inflate(R.layout.layout_vp_welfare, parent, false)
            return VPHolder(root)
        }

        override fun onBindViewHolder(holder: VPHolder, position: Int) {
            holder.setup(mDatas[position])
        }

        override fun getItemCount(): Int {
            return mDatas.size
        }
    }

    /**
     * Each page holds a six-span grid of awards with one header, showing the rules text, and one
     * footer, showing a tip. Both views are created once per holder and refilled in setup.
     */
    class VPHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val rAdapter: WelfareAdapter
        private val headerView: View
        private val footerView: View
        private val viewBinding: LayoutVpWelfareBinding = LayoutVpWelfareBinding.bind(itemView)

        init {
            rAdapter = WelfareAdapter(itemView.context)
            headerView = View.inflate(itemView.context, R.layout.item_welfare_vp_header, null)
            footerView = View.inflate(itemView.context, R.layout.item_welfare_vp_footer, null)
            // Award cells take 2 of the 6 spans, which gives three per row; last-row cells take 6
            // or 3 spans.
            viewBinding.recyclerWelfare.layoutManager = GridLayoutManager(itemView.context, SPAN_COUNT)
            viewBinding.recyclerWelfare.addItemDecoration(DividerGridItemDecoration())
            rAdapter.addHeaderView(headerView)
            rAdapter.addFooterView(footerView)
            viewBinding.recyclerWelfare.adapter = rAdapter
        }

        /**
         * The tip string is chosen by period type: type 4 maps to tip1 and types 1 to 3 map to
         * tip2 to tip4. Any other type gets an empty tip.
         */
        fun setup(item: RechargeRewardBagItem) {
            val tip1 = when(item.periodType) {
                1 -> getStringGlobal(com.dorbetia.resource.R.string.live_recharge_welfare_dialog_tip2)
                2 -> getStringGlobal(com.dorbetia.resource.R.string.live_recharge_welfare_dialog_tip3)
                3 -> getStringGlobal(com.dorbetia.resource.R.string.live_recharge_welfare_dialog_tip4)
                4 -> getStringGlobal(com.dorbetia.resource.R.string.live_recharge_welfare_dialog_tip1)
                else -> ""
            }
            footerView.findViewById<TextView>(R.id.tv_tip1).text = tip1
            headerView.findViewById<TextView>(R.id.tv_desc).text = parseRules(item)
            // Status 3 shows the completed badge. The Chinese image is set only for Chinese; other
            // languages keep whatever image the view already has.
            if (item.status == 3) {
                if (MultiLanguage.language == Language.ZH) {
                    viewBinding.ivDone.setImageResource(R.drawable.icon_recharge_welfare_done_zh)
                }
                viewBinding.ivDone.visibility = View.VISIBLE
            } else {
                viewBinding.ivDone.visibility = View.GONE
            }
            // The status has to be set before the awards are rebound, because convert reads it for
            // dimming.
            rAdapter.updateStatus(item.status)
            rAdapter.addDatas(item.awards ?: emptyList(), true)
        }

        /**
         * Builds the header text from the bag's money, total worth and, for unfinished bags,
         * shortOfMoney. It picks one of two strings per period type, depending on status 3.
         */
        private fun parseRules(item: RechargeRewardBagItem): CharSequence {
            val worth = getStringGlobal(com.dorbetia.resource.R.string.live_recharge_welfare_substring, item.totalWorth) + " @ "
            val ret = when (item.periodType) {
                1 -> {
                    if (item.status == 3) {
                        getStringGlobal(com.dorbetia.resource.R.string.live_recharge_welfare_dialog_tip9, item.money.toString(), worth)
                    } else {
                        getStringGlobal(com.dorbetia.resource.R.string.live_recharge_welfare_dialog_tip8, item.money.toString(), worth, item.shortOfMoney.toString())
                    }
                }
                2 -> {
                    if (item.status == 3) {
                        getStringGlobal(com.dorbetia.resource.R.string.live_recharge_welfare_dialog_tip11, item.money.toString(), worth)
                    } else {
                        getStringGlobal(com.dorbetia.resource.R.string.live_recharge_welfare_dialog_tip10, item.money.toString(), worth, item.shortOfMoney.toString())
                    }
                }
                3 -> {

                    if (item.status == 3) {
                        getStringGlobal(com.dorbetia.resource.R.string.live_recharge_welfare_dialog_tip13, item.money.toString(), worth)
                    } else {
                        getStringGlobal(com.dorbetia.resource.R.string.live_recharge_welfare_dialog_tip12, item.money.toString(), worth, item.shortOfMoney.toString())
                    }
                }
                4 -> {

                    if (item.status == 3) {
                        getStringGlobal(com.dorbetia.resource.R.string.live_recharge_welfare_dialog_tip7, item.money.toString(), worth)
                    } else {
                        getStringGlobal(com.dorbetia.resource.R.string.live_recharge_welfare_dialog_tip6, item.money.toString(), worth, item.shortOfMoney.toString())
                    }
                }
                else -> ""
            }
            // " @ " marks where the diamond icon is drawn
            val start = ret.indexOf(" @ ")
            // Only the first " @ " is replaced, by a 13dp diamond icon spanning its three
            // characters. Text without it, including the empty text for other period types, is
            // returned plain.
            return if (start >= 0) {
                SpannableString(ret).apply {
                    val drawable = itemView.getDrawable(com.dorbetia.resource.R.drawable.live_diamond_icon_new, 13.dp, 13.dp)
                    setSpan(
                        CenterAlignImageSpan(drawable),
                        start,
                        start + 3,
                        Spanned.SPAN_INCLUSIVE_EXCLUSIVE
                    )
                }
            } else {
                ret
            }
        }

        companion object {
            const val SPAN_COUNT = 6
        }
    }

    /**
     * Binds award cells and gives the last row special view types so it can be centred. The bag's
     * status controls how the cells look.
     */
    class WelfareAdapter(context: Context) : RCommonAdapter<RechargeRewardBagAwardItem>(
        context,
        R.layout.item_welfare_vp
    ) {
        private var status = 0

        fun updateStatus(itemStatus: Int) {
            status = itemStatus
        }

        /**
         * Example with 1 header and 5 awards: the footer starts at 6 and lastRowSize is 2, so
         * positions 4 and 5 form the last row. (4-1)%3 is 0, giving TYPE_LAST_ROW_2, and (5-1)%3
         * is 1, giving TYPE_LAST_ROW_3. A single leftover gets TYPE_LAST_ROW_1. This math must
         * match DividerGridItemDecoration.
         */
        override fun getItemViewType(position: Int): Int {
            var viewType = super.getItemViewType(position)
            // 0 is a plain data item
            if (viewType != 0) {
                return viewType
            }
            val realSpanCount = 3
            val allContentSize = dataCount
            val headerCount = headerCount
            val footerViewStart = headerCount + allContentSize
            val lastRowSize = allContentSize % realSpanCount
            if (lastRowSize != 0 && position >= footerViewStart - lastRowSize) {
                viewType = TYPE_LAST_ROW_1
                if (lastRowSize != 1) {
                    if ((position - headerCount) % realSpanCount == 0) {
                        viewType = TYPE_LAST_ROW_2
                    } else {
                        viewType = TYPE_LAST_ROW_3
                    }
                }
            }
            return viewType
        }

        override fun convert(vh: RCommonViewHolder, position: Int) {
            val binding = ItemWelfareVpBinding.bind(vh.itemView)
            val item = getItem(position)
            // Both branches set alpha, because recycled cells would otherwise keep the dimming
            // from another bag.
            if (status == 3) {
                vh.itemView.alpha = 0.5f
            } else {
                vh.itemView.alpha = 1f
            }
            binding.tvName.text = item?.name ?: ""
            binding.tvDesc.text = item?.desc ?: ""
            binding.tvPrice.text = item?.worth.toString()
            Glide.with(mContext)
                .load(item?.icon)
                .into(binding.ivIcon)
        }

        /**
         * The span lookup calls getItemViewType for each position, so it follows the current data
         * size. In a six-span grid, normal cells take 2 spans, TYPE_LAST_ROW_1 takes 6, and the
         * two half types take 3 each.
         */
        override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
            super.onAttachedToRecyclerView(recyclerView)
            recyclerView.layoutManager.let {
                if (it is GridLayoutManager) {
                    it.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                        override fun getSpanSize(position: Int): Int {
                            return when (getItemViewType(position)) {
                                // header, footer and empty views take the full row
                                -667,
                                -666,
                                -660 -> it.spanCount
                                TYPE_LAST_ROW_1 -> {
                                    it.spanCount
                                }
                                TYPE_LAST_ROW_2,
                                TYPE_LAST_ROW_3 -> {
                                    it.spanCount / 2
                                }
                                else -> {
                                    2
                                }
                            }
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
     * Delivered on the main thread. If a config still exists, the data is requested again;
     * otherwise the dialog closes.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onRechargeConfigUpdateEvent(event: RechargeRewardBagConfigUpdateRsp) {
        if (event.hasConfig) {
            rechargeViewModel.rechargeRewardInfo()
        } else {
            dismissAllowingStateLoss()
        }
    }

    companion object {
        const val TAG = "RechargeWelfareDialog"
        /**
         * A null configId leaves showConfigId at 0, so no bag gets the preference weight. The
         * default type 0 takes the last branch of openBuyDialog. Both values are set as plain
         * fields on the new instance.
         */
        fun create(configId: Int? = null, type: Int = 0): RechargeWelfareDialog {
            return RechargeWelfareDialog().apply {
                if (configId != null) {
                    this.showConfigId = configId
                }
                this.type = type
            }
        }
    }
}

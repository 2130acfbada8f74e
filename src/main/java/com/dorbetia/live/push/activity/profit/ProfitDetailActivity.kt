/*
 * Shows a paged list of income or withdrawal records for one of six page kinds chosen by the
 * launching intent, with a collapsible explanation header and a record-type filter above the list.
 * onCreate reads the page kind, builds the adapter and headers, attaches the scroll and refresh
 * listeners, subscribes to the view model, seeds the filter list and then issues the first
 * request. Requests go through realRequest, which picks a view-model call by page kind and sends
 * offset, limit and a type filter. Results from every endpoint reach one shared success observer
 * and one shared error observer. Those observers update the list, paging state, filter choices and
 * the empty or no-network view, while offset, hasMore and isLoadMore carry paging state between
 * calls.
 */
package com.dorbetia.live.push.activity.profit

import android.content.Context
import android.content.Intent
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.activity.viewModels
import androidx.core.view.isVisible
import androidx.live.lifecycle.DefaultObserver
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.dorbetia.android.utils.dp
import com.dorbetia.base.utils.GlobalDirectionUtil
import com.dorbetia.base.widget.CenterAlignImageSpan
import com.dorbetia.comm.toColorOrBlack
import com.dorbetia.live.R
import com.dorbetia.live.base.activity.RTLSupportActivity
import com.dorbetia.live.base.ext.rtl
import com.dorbetia.live.base.systembar.activity.getScreenWidth
import com.dorbetia.live.base.utils.BaseUtils
import com.dorbetia.live.base.utils.MMKVUtils
import com.dorbetia.live.base.utils.TimestampUtils
import com.dorbetia.live.base.utils.setAntiShakeListener
import com.dorbetia.live.base.widget.load.LoadMoreAdapterWrapper
import com.dorbetia.live.base.widget.load.LoadMoreRecyclerView
import com.dorbetia.live.base.widget.recycler.common.RCommonAdapter
import com.dorbetia.live.base.zpbaseui.widget.CommonStateLayout
import com.dorbetia.live.bean.profit.GiftRecordResult
import com.dorbetia.live.bean.profit.LiveGiftRecordSimpleItem
import com.dorbetia.live.bean.profit.LiveGiftRecordTypeItem
import com.dorbetia.live.bean.profit.LiveVideoRecordTypeItem
import com.dorbetia.live.databinding.ItemBaseIncomeHeaderBinding
import com.dorbetia.live.databinding.ItemProfitDetailHeaderBinding
import com.dorbetia.live.push.databinding.ActivityProfitDetailBinding
import com.dorbetia.live.push.viewmodel.ProfitViewModel
import com.dorbetia.live.widget.dialog.profit.ProfitTypeBottomDialog
import com.dorbetia.resource.R as ResourceR
import com.dorbetia.router.RouterHolder
import com.dorbetia.sawa.base.extension.getString2
import com.dorbetia.sawa.base.extension.setTintColor
import com.dorbetia.sawa.base.extension.toGone
import com.dorbetia.sawa.base.extension.toVisible

/**
 * Screen state lives in the fields below. pageType must be set by parseIntent before any method
 * that branches on it runs.
 */
class ProfitDetailActivity : RTLSupportActivity() {

    /**
     * Page kinds passed through the intent. Each kind selects a title, a header layout, a request
     * call and a key for the shown-once description flag.
     */
    enum class Type {
        TYPE_MONEY,
        TYPE_BASE_INCOME,
        TYPE_EXTRA_INCOME,
        TYPE_GUILD_INCOME,
        TYPE_BROKER_INCOME,
        TYPE_VIDEO_INCOME,
    }

    /**
     * Runs during construction, so the toolbar setting is in place before onCreate and
     * setContentView.
     */
    init {
        setAdjustToolbarMarginTop(false)
    }

    /**
     * Inflated lazily on first access, which is the setContentView call in onCreate.
     */
    private val binding by lazy { ActivityProfitDetailBinding.inflate(layoutInflater) }
    private val liveGiftViewModel by viewModels<ProfitViewModel>()
    private lateinit var mAdapter: RCommonAdapter<LiveGiftRecordSimpleItem>
    private lateinit var headerBinding: ItemProfitDetailHeaderBinding
    private lateinit var collapseView: View
    private lateinit var expandView: View
    /**
     * Vertical scroll accumulated since the list was last at its top. It is compared with
     * expandHeight to collapse the explanation automatically.
     */
    var rvTotalDy = 0
    private var dataLoadedEver: Boolean = false //是否请求接口得到过数据
    /**
     * True only while a load-more request is in flight. Both observers read it to choose between
     * appending and replacing, and reset it afterwards.
     */
    private var isLoadMore: Boolean = false
    /**
     * Height of the explanation header measured in its expanded state. Once the list has scrolled
     * this far, the description collapses.
     */
    private var expandHeight = 0

    /**
     * The per-kind explanation header built in setupHeaderView. On the money page it is also
     * searched by id to fill in the salary text.
     */
    private lateinit var expandHeaderView: View
    private var offset = 0 //当前偏移量
    private val limit = 20  //每页数量

    /**
     * 收益类型列表
     */
    private val typeAll = LiveGiftRecordTypeItem(
        -1,
        BaseUtils.getContext().getString(ResourceR.string.live2_settlement_all_type)
    )
    /**
     * The filter currently selected; typeAll means no single type is chosen. The dialog callback
     * replaces it and then calls refresh.
     */
    internal var curType = typeAll
    /**
     * Filter choices offered by the dialog. They are seeded locally and, for every kind except
     * video, replaced by the types returned with each successful response.
     */
    private val mTypeList = ArrayList<LiveGiftRecordTypeItem>()
    /**
     * Set from the size of the last page. When false, onLoadMore ignores scroll-triggered loads.
     */
    private var hasMore = true
    /**
     * Set once by parseIntent in onCreate. Because it is lateinit, reading it earlier throws.
     */
    lateinit var pageType: Type

    /**
     * Order matters here. initView and setupDefaultTypeList both need pageType, and the adapter
     * and header views must exist before the observers touch them. refresh comes last, so its
     * results find everything wired.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        parseIntent()
        initView()
        bindListener()
        observe()
        setupDefaultTypeList()
        refresh()
    }

    private fun parseIntent() {
        // A missing extra, or one that is not a Type, falls back to the money page.
        pageType = intent.getSerializableExtra(KEY_TYPE) as? Type ?: Type.TYPE_MONEY
    }

    /**
     * Resets offset to zero, so the next response replaces the list from the first page. The
     * spinner shown here is cleared by either observer.
     */
    internal fun refresh() {
        binding.layoutRefresh.isRefreshing = true
        offset = 0
        realRequest()
    }

    /**
     * Reuses the current offset, which the success observer already advanced by limit after the
     * previous full page.
     */
    private fun loadMore() {
        realRequest()
    }

    private fun realRequest() {
        // Builds the type filter. It is null when all types are wanted on a non-video page. On the
        // video page, "all" becomes the two video record types, and any other selection is sent as
        // a one-element list. Example: the video page with typeAll sends [FILM_SELL_FILM.type,
        // SETTLE_COST_FILM_GEMSTONES.type], while the base page with typeAll sends null.
        val typeList = if (curType == typeAll && pageType != Type.TYPE_VIDEO_INCOME) null else {
            if (pageType == Type.TYPE_VIDEO_INCOME && curType == typeAll) {
                arrayListOf(
                    LiveVideoRecordTypeItem.FILM_SELL_FILM.type,
                    LiveVideoRecordTypeItem.SETTLE_COST_FILM_GEMSTONES.type,
                )
            } else arrayListOf(curType.type)
        }
        // The base and video kinds share streamerRecord, and the money page reaches
        // streamerIncomeRecord through else. Each call reports through its own LiveData, and all
        // of them are bound to the same observers.
        when (pageType) {
            Type.TYPE_BASE_INCOME -> liveGiftViewModel.streamerRecord(offset, limit, typeList)
            Type.TYPE_EXTRA_INCOME -> liveGiftViewModel.streamerRewardRecord(
                offset, limit,
                typeList
            )
            Type.TYPE_GUILD_INCOME -> liveGiftViewModel.guildRewardRecord(offset, limit, typeList)
            Type.TYPE_BROKER_INCOME -> liveGiftViewModel.brokerRewardRecord(offset, limit, typeList)
            Type.TYPE_VIDEO_INCOME -> liveGiftViewModel.streamerRecord(offset, limit, typeList)
            else -> liveGiftViewModel.streamerIncomeRecord(offset, limit, typeList)
        }
        // On the money page, salary status is also fetched with every request, load-more included.
        // Its result fills tv3 in the header.
        if (pageType == Type.TYPE_MONEY) {
            liveGiftViewModel.streamerSalaryStatus()
        }
    }

    /**
     * Seeds the filter choices before any response arrives. The video page gets its two fixed
     * types here because its responses never overwrite this list.
     */
    private fun setupDefaultTypeList() {
        mTypeList.add(typeAll)
        if (pageType == Type.TYPE_VIDEO_INCOME) {
            mTypeList.add(
                LiveGiftRecordTypeItem(
                    LiveVideoRecordTypeItem.FILM_SELL_FILM.type,
                    LiveVideoRecordTypeItem.FILM_SELL_FILM.title
                )
            )
            mTypeList.add(
                LiveGiftRecordTypeItem(
                    LiveVideoRecordTypeItem.SETTLE_COST_FILM_GEMSTONES.type,
                    LiveVideoRecordTypeItem.SETTLE_COST_FILM_GEMSTONES.title
                )
            )
        }
    }

    /**
     * The else branch covers only TYPE_MONEY, since every other kind has its own case.
     */
    private fun getTitleString() = when (pageType) {
        Type.TYPE_BASE_INCOME -> {
            getString(ResourceR.string.live_settle_account_live_income_basic_title)
        }
        Type.TYPE_EXTRA_INCOME -> {
            getString(ResourceR.string.live_settle_account_live_award_title)
        }
        Type.TYPE_GUILD_INCOME -> {
            getString(ResourceR.string.live2_profit_guild_income)
        }
        Type.TYPE_BROKER_INCOME -> {
            getString(ResourceR.string.live2_profit_broker_income)
        }
        Type.TYPE_VIDEO_INCOME -> {
            getString(ResourceR.string.live_video_income_title)
        }
        else -> {
            getString(ResourceR.string.live_settle_account_withdraw_desc)
        }
    }

    private fun initView() {
        getZPNavigationBar()?.title(getTitleString())
        // Guild and broker pages use the avatar row layout; the other kinds use the wrapped
        // regular row.
        mAdapter = if (pageType == Type.TYPE_BROKER_INCOME || pageType == Type.TYPE_GUILD_INCOME) {
            getAdapterWithAvatarItem()
        } else {
            getAdapterWithWrapper()
        }
        binding.rvProfit.apply {
            autoShowFooterByFirstScroll = false
            // The record adapter is wrapped so the load-more footer can be appended, and the cast
            // lets the wrapper accept the typed adapter.
            adapter = LoadMoreAdapterWrapper(mAdapter as RecyclerView.Adapter<RecyclerView.ViewHolder>)
            layoutManager = LinearLayoutManager(this@ProfitDetailActivity)
            closeOverScrollMode()
            setListener(object : LoadMoreRecyclerView.LoadMoreListener {
                override fun onLoadMore() {
                    //没有更多数据时不触发加载更多
                    if (hasMore) {
                        // Marking the request as load-more makes the success observer append
                        // rather than replace, and skip the scroll back to the top.
                        isLoadMore = true
                        loadMore()
                    }
                }
            })
        }
        // The explanation header is added inside setupHeaderView, so it reaches the adapter before
        // the filter header added just below.
        setupHeaderView()
        headerBinding = ItemProfitDetailHeaderBinding.bind(
            View.inflate(
                context,
                R.layout.item_profit_detail_header,
                null
            )
        )
        mAdapter.addHeaderView(headerBinding.root)
        headerBinding.btProfitType.setAntiShakeListener {
            // The callback receives the chosen type. The button is tinted neutral for "all" and
            // with the accent colour otherwise, then refresh restarts paging from offset zero
            // under the new filter.
            ProfitTypeBottomDialog().show(supportFragmentManager, curType, mTypeList) {
                if (it == typeAll) {
                    headerBinding.btProfitType.setTintColor("#272727".toColorOrBlack())
                } else headerBinding.btProfitType.setTintColor("#734EFF".toColorOrBlack())
                curType = it
                refresh()
            }
        }
    }

    private fun getAdapterWithWrapper(): RCommonAdapter<LiveGiftRecordSimpleItem> {
        return WrapperItemAdapter(
            this,
            this,
            R.layout.wrapper_item_regular_list
        )
    }

    private fun getAdapterWithAvatarItem(): RCommonAdapter<LiveGiftRecordSimpleItem> {
        return AvatarItemAdapter(this, R.layout.item_profit_detail_item)
    }


    /**
     * Measures the view at exactly the screen width with unbounded height. This gives the full
     * height it would take as a full-width list header.
     */
    private fun getMeasuredHeight(view: View): Int {
        val width = getScreenWidth(this)
        val widthMeasureSpec = View.MeasureSpec.makeMeasureSpec(
            width,
            View.MeasureSpec.EXACTLY
        )
        val heightMeasureSpec =
            View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
        view.measure(widthMeasureSpec, heightMeasureSpec)
        return view.measuredHeight
    }

    /**
     * Builds the explanation header for the current kind and assigns collapseView and expandView.
     * updateExplainView and the scroll listener rely on both, so this must run before either is
     * used.
     */
    private fun setupHeaderView() {
        val headerView = when (pageType) {
            Type.TYPE_BASE_INCOME -> {
                val incomeBinding =
                    ItemBaseIncomeHeaderBinding.bind(
                        View.inflate(
                            context,
                            R.layout.item_base_income_header,
                            null
                        )
                    )
                // collapseView is the compact row shown when collapsed and expandView is the full
                // description; updateExplainView keeps exactly one of them visible.
                collapseView = incomeBinding.llCollapse
                expandView = incomeBinding.llDesc
                incomeBinding.apply {
                    // Each description string may contain icon placeholders, which
                    // generateDiamondString replaces with inline 16dp images.
                    tvDesc1.text =
                        generateDiamondString(getString(ResourceR.string.live2_base_income_desc_new_1))
                    tvDesc2.text =
                        generateDiamondString(getString(ResourceR.string.live2_base_income_desc_new_2))
                    tvDesc3.text =
                        generateDiamondString(getString(ResourceR.string.live2_base_income_desc_new_3))
                    tvDesc4.text =
                        generateDiamondString(getString(ResourceR.string.live2_base_income_desc_new_4))
                    tvDesc5.text =
                        generateDiamondString(getString(ResourceR.string.live2_base_income_desc_new_5))
                    tvDesc6.text =
                        generateDiamondString(getString(ResourceR.string.live2_base_income_desc_new_6))
                    tvDesc7.text =
                        generateDiamondString(getString(ResourceR.string.live2_base_income_desc_new_7))
                    tvDesc8.text = generateDiamondString(getString(ResourceR.string.live2_base_income_desc4))
                    tvAudioDesc1.text =
                        generateDiamondString(getString(ResourceR.string.live2_base_income_audio_desc1))
                    tvAudioDesc2.text =
                        generateDiamondString(getString(ResourceR.string.live2_base_income_audio_desc2))
                    tvAudioDesc3.text =
                        generateDiamondString(getString(ResourceR.string.live2_base_income_audio_desc3))
                    tvAudioDesc4.text =
                        generateDiamondString(getString(ResourceR.string.live2_base_income_audio_desc4))
                    tvDesc9.text = generateDiamondString(getString(ResourceR.string.live2_base_income_desc5))
                    tvDesc10.text =
                        generateDiamondString(getString(ResourceR.string.live2_base_income_desc6))
                    tvDesc11.text =
                        generateDiamondString(getString(ResourceR.string.live2_base_income_desc7))
                    tvDesc12.text =
                        generateDiamondString(getString(ResourceR.string.live2_base_income_desc8))
                    tvDesc13.text =
                        generateDiamondString(getString(ResourceR.string.ktv_chorus_base_income_audience))
                    tvDesc14.text =
                        generateDiamondString(getString(ResourceR.string.ktv_chorus_base_income_anchor))
                    tvDesc15.text =
                        generateDiamondString(getString(ResourceR.string.live2_chat_room_linking_tips))
                    tvDesc16.text =
                        generateDiamondString(getString(ResourceR.string.live2_chat_room_start_tips))
                }
                incomeBinding.root
            }
            Type.TYPE_GUILD_INCOME -> {
                val view = View.inflate(context, R.layout.item_profit_guild_header, null)
                collapseView = view.findViewById(R.id.ll_collapse)
                expandView = view.findViewById(R.id.ll_desc)
                // The click span opens the guild detail screen. The ?. call skips the text if the
                // layout has no tv2.
                view.findViewById<TextView>(R.id.tv2)?.apply {
                    text = generateClickString(
                        getString(ResourceR.string.live2_profit_header_guild_2),
                        getString(ResourceR.string.live2_goto_detail)
                    ) {
                        ProfitGuildDetailActivity.launch(context)
                    }
                }
                view
            }
            Type.TYPE_BROKER_INCOME -> {
                val view = View.inflate(context, R.layout.item_profit_broker_header, null)
                collapseView = view.findViewById(R.id.ll_collapse)
                expandView = view.findViewById(R.id.ll_desc)
                // The click span opens the broker detail screen; as with the guild header, a
                // missing tv2 is skipped.
                view.findViewById<TextView>(R.id.tv2)?.apply {
                    text = generateClickString(
                        getString(ResourceR.string.live2_profit_header_broker_2),
                        getString(ResourceR.string.live2_goto_detail)
                    ) {
                        ProfitBrokerDetailActivity.launch(context)
                    }
                }
                view
            }
            Type.TYPE_VIDEO_INCOME -> {
                val view = View.inflate(context, R.layout.item_video_income_header, null)
                collapseView = view.findViewById(R.id.ll_collapse)
                expandView = view.findViewById(R.id.ll_desc)
                view.findViewById<TextView>(R.id.tv_desc1).apply {
                    text =
                        generateDiamondString(getString(ResourceR.string.live2_video_income_desc_1))
                }
                view
            }
            Type.TYPE_MONEY -> {
                val view = View.inflate(context, R.layout.item_withdraw_money_header, null)
                collapseView = view.findViewById(R.id.ll_collapse)
                expandView = view.findViewById(R.id.ll_desc)
                // Only after the current timestamp passes this fixed cutoff does tv1 get the
                // second text and tv45 get the payout line and become visible.
                if (TimestampUtils.getTimestamp() > 1759248000000L) {
                    view.findViewById<TextView>(R.id.tv1)
                        .setText(getString(ResourceR.string.live_settle_account_live_income2_basic_desc_1))
                    view.findViewById<TextView>(R.id.tv45).text = getString2(
                        ResourceR.string.live2_withdrawal_instructions_3,
                        "{AppName}" to getString(ResourceR.string.badamlive_b_l)
                    )
                    view.findViewById<View>(R.id.tv45).isVisible = true
                }
                view
            }
            else -> {
                val view = View.inflate(context, R.layout.item_extra_income_header, null)
                collapseView = view.findViewById(R.id.ll_collapse)
                expandView = view.findViewById(R.id.ll_desc)
                // The first link routes to the contract list with the page title as its argument.
                // The second opens feedback with the title appended as the source query value.
                view.findViewById<TextView>(R.id.tv_txt2)?.apply {
                    text = generateClickString(
                        getString(ResourceR.string.live2_extra_income_desc2),
                        getString(ResourceR.string.live2_goto_detail)
                    ) {
                        RouterHolder.routeAction(
                            "/Live/toContractList",
                            mapOf("title" to getTitleString())
                        )
                    }
                }
                view.findViewById<TextView>(R.id.tv_txt3)?.apply {
                    text = generateClickString(
                        getString(ResourceR.string.live2_extra_income_desc3),
                        getString(ResourceR.string.live2_goto_feedback)
                    ) {
                        RouterHolder.route("zvod://badamlive/Feedback?source=" + getTitleString())
                    }
                }
                view
            }
        }.apply {
            // The header follows the activity's layout direction and spans the full list width
            // with wrapped height, matching the spec that getMeasuredHeight uses.
            layoutDirection = activityLayoutDirection
            layoutParams = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
        }
        expandHeaderView = headerView
        // Expanded before measuring, so expandHeight is the full height of the description rather
        // than of the collapsed row.
        updateExplainView(true)
        expandHeight = getMeasuredHeight(expandHeaderView)
        // Every Type value has an entry in pagTypeKeys, so the exception fires only if a kind
        // exists without a key.
        val mmkvKey = pagTypeKeys[pageType]
            ?: throw RuntimeException("page type illegal")
        // The description opens expanded on the first visit to each kind, and the flag is stored
        // at once; later visits start collapsed. Tapping the collapsed row expands it again, while
        // scrolling past expandHeight collapses it.
        val showed = MMKVUtils.getInstance(MMKV_KEY_DESC_SHOWED).getBoolean(mmkvKey, false)
        if (showed) {
            updateExplainView(false)
        } else {
            MMKVUtils.getInstance(MMKV_KEY_DESC_SHOWED).put(mmkvKey, true)
            updateExplainView(true)
        }
        collapseView.setAntiShakeListener {
            updateExplainView(true)
        }
        mAdapter.addHeaderView(expandHeaderView)
    }

    private fun updateExplainView(expand: Boolean) {
        if (expand) {
            expandView.toVisible()
            collapseView.toGone()
        } else {
            expandView.toGone()
            collapseView.toVisible()
        }
    }

    /**
     * Keys of the shown-once flags inside the MMKV instance named by MMKV_KEY_DESC_SHOWED, one key
     * per page kind.
     */
    private val pagTypeKeys =
        mapOf(
            Type.TYPE_MONEY to "key_desc_showed_type_money",
            Type.TYPE_BASE_INCOME to "key_desc_showed_type_base_income",
            Type.TYPE_EXTRA_INCOME to "key_desc_showed_type_extra_income",
            Type.TYPE_GUILD_INCOME to "key_desc_showed_guild_income",
            Type.TYPE_BROKER_INCOME to "key_desc_showed_broker_income",
            Type.TYPE_VIDEO_INCOME to "key_desc_showed_video_income",
        )

    /**
     * True only when adapter position 0 is completely visible. With any layout manager other than
     * LinearLayoutManager it reports false.
     */
    fun isScrollTop(): Boolean {
        val layoutManager = binding.rvProfit.layoutManager
        if (layoutManager is LinearLayoutManager) {
            return layoutManager.findFirstCompletelyVisibleItemPosition() == 0
        }
        return false
    }

    /**
     * 生成带有本地钻石的图标的文本
     */
    private fun generateDiamondString(source: String): SpannableString {
        // The direction conversion runs before the spannable is built, so every index found below
        // refers to the final text.
        val rtlString = if (GlobalDirectionUtil.isRtl()) source.rtl else source
        return SpannableString(rtlString).apply {
            val drawMapper = listOf(
                "{diamondIcon}", "{gemIcon1}", "{gemIcon2}", "{gemIcon3}",
                "{钻石图标}",
                "{礼物宝石图标}",
            )
            // For each placeholder key, every occurrence is found by scanning from the end of the
            // previous match. Example: in "Get {diamondIcon} now" the key is found at index 4,
            // start becomes 17, and the 13-character key is covered by a centred image span.
            for (key in drawMapper) {
                var start = 0
                var index: Int
                do {
                    index = indexOf(key, start)
                    if (index >= 0) {
                        start = index + key.length
                        // Two of the keys are alternate spellings that reuse the diamond and gem
                        // drawables. A null drawable leaves the placeholder as plain text.
                        val drawable: Drawable? = when (key) {
                            "{gemIcon1}" -> getDrawable(R.drawable.gemestone)
                            "{gemIcon2}" -> getDrawable(R.drawable.gemstone_act)
                            "{gemIcon3}" -> getDrawable(R.drawable.gemstone_noble)
                            "{diamondIcon}" -> getDrawable(ResourceR.drawable.live_diamond_icon_new)
                            "{钻石图标}" -> getDrawable(ResourceR.drawable.live_diamond_icon_new)
                            "{礼物宝石图标}" -> getDrawable(R.drawable.gemestone)
                            else -> null
                        }
                        if (drawable != null) {
                            drawable.setBounds(0, 0, 16.dp, 16.dp)
                            setSpan(
                                CenterAlignImageSpan(drawable), index, start,
                                Spanned.SPAN_INCLUSIVE_EXCLUSIVE
                            )
                        }
                    }
                } while (index >= 0)
            }
        }
    }

    /**
     * 生成两段文本，后端可点击
     */
    private fun generateClickString(
        desc: String,
        click: String,
        onClick: () -> Unit
    ): SpannableString {
        // The clickable part follows the description after one space. indexOf finds the first
        // occurrence of click, so the span covers that first match in the combined text.
        val text = "$desc $click"
        return SpannableString(text).apply {
            val index = indexOf(click)
            setSpan(
                ClickSpan(
                    onClick
                ), index, index + click.length,
                Spanned.SPAN_INCLUSIVE_EXCLUSIVE
            )
        }
    }

    private fun bindListener() {
        // Pull-to-refresh goes through refresh, so it resets offset and replaces the list.
        binding.layoutRefresh.setOnRefreshListener {
            refresh()
        }
        binding.rvProfit.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                // Once the accumulated scroll reaches expandHeight, an expanded description
                // collapses. The check runs before dy is added, so it acts on the distance reached
                // by the previous event.
                if (rvTotalDy >= expandHeight) {
                    //close doc upon scrolled down
                    if (expandView.isVisible) {
                        updateExplainView(false)
                    }
                }
                // Reaching the top resets the counter, so the collapse threshold is always
                // measured from the top.
                if (isScrollTop()) {
                    rvTotalDy = 0
                } else {
                    rvTotalDy += dy
                }
                super.onScrolled(recyclerView, dx, dy)
            }
        })

    }

    private fun observe() {
        // Shared by all five record LiveData streams, so whichever endpoint the page kind uses
        // ends here.
        val primaryObserver: DefaultObserver<GiftRecordResult> =
            DefaultObserver { giftRecord ->
                //列表请求数据完成
                binding.layoutRefresh.isRefreshing = false
                dataLoadedEver = true
                // A full page means more records may exist. With limit 20, a page of 20 items
                // keeps paging on and advances offset to 20; a page of 7 items ends paging and
                // shows the no-more footer.
                hasMore = giftRecord.items.size >= limit
                layoutStateShowGone(false)
                //更新类型列表
                if (pageType != Type.TYPE_VIDEO_INCOME) {
                    // When the response carries types, the list is rebuilt as typeAll plus those
                    // types, sorted by type code. typeAll's -1 sorts it ahead of any larger code,
                    // and a null types field keeps the previous list.
                    giftRecord.types?.let {
                        mTypeList.clear()
                        mTypeList.add(typeAll)
                        mTypeList.addAll(it)
                        mTypeList.sortBy { item -> item.type }
                    }
                }
                // Passing !isLoadMore tells the adapter whether this page replaces the current
                // data or is appended to it.
                mAdapter.addDatas(giftRecord.items, !isLoadMore)
                if (hasMore) {
                    // offset advances only after a full page, so the next load-more asks for the
                    // following slice.
                    offset += limit
                    binding.rvProfit.finishLoadMore(true)
                } else {
                    binding.rvProfit.finishLoadMoreWithNoMoreData()
                }

                // 没有数据显示空视图
                if (mAdapter.dataCount == 0 && !hasMore) {
                    //show empty view
                    layoutStateShowGone(true)
                    // The empty state appears only when the adapter holds no rows and the last
                    // page was short. It sits in the filter header, so the filter stays reachable.
                    headerBinding.layoutState.state = CommonStateLayout.State.NoContentState(
                        text = getString(ResourceR.string.live2_profit_data_empty)
                    )
                }
                //回到列表顶部
                if (!isLoadMore) {
                    // After a refresh the list returns to position 0; after a load-more the scroll
                    // position is kept.
                    binding.rvProfit.scrollToPosition(0)
                }
                //每次刷新结束，重置isLoadMore标识位
                isLoadMore = false
            }
        // A failed load-more reports failure to the footer and clears the flag. A failure before
        // any data has loaded shows the no-network state. A failed refresh after earlier data
        // leaves the current list in place.
        val errorObserver: DefaultObserver<Throwable> = DefaultObserver {
            binding.layoutRefresh.isRefreshing = false

            when {
                isLoadMore -> {
                    binding.rvProfit.finishLoadMore(false)
                    isLoadMore = false
                }
                !dataLoadedEver -> {
                    layoutStateShowGone(true)
                    headerBinding.layoutState.state =
                        CommonStateLayout.State.NoNetworkState() // 显示无网络状态
                }
                else -> {
                    //do nothing
                }
            }
        }
        // Every list stream and its error stream get the same pair of observers, bound to this
        // activity's lifecycle.
        liveGiftViewModel.streamerRecordLiveData
            .observe(this, primaryObserver)
        liveGiftViewModel.streamerRecordLiveData.errorLiveData
            .observe(this, errorObserver)
        liveGiftViewModel.streamerIncomeRecordData
            .observe(this, primaryObserver)
        liveGiftViewModel.streamerIncomeRecordData.errorLiveData
            .observe(this, errorObserver)
        liveGiftViewModel.streamerRewardRecordData
            .observe(this, primaryObserver)
        liveGiftViewModel.streamerRewardRecordData.errorLiveData
            .observe(this, errorObserver)
        liveGiftViewModel.guildLiveData
            .observe(this, primaryObserver)
        liveGiftViewModel.guildLiveData.errorLiveData
            .observe(this, errorObserver)
        liveGiftViewModel.brokerLiveData
            .observe(this, primaryObserver)
        liveGiftViewModel.brokerLiveData.errorLiveData
            .observe(this, errorObserver)
        // Salary status is requested only on the money page, and the check here keeps the other
        // header layouts untouched. The minimum salary is divided by 100 before it is inserted at
        // the {n} placeholder.
        liveGiftViewModel.liveGiftSalaryStatusLiveData.observe(this) {
            if (pageType == Type.TYPE_MONEY) {
                expandHeaderView.findViewById<TextView>(R.id.tv3)?.text =
                    getString2(
                        ResourceR.string.live_settle_account_live_income2_basic_desc_3,
                        "{n}" to "${it.minSalary / 100}"
                    )
            }
        }
    }

    /**
     * true shows the state layout (empty or no-network) and hides the load-more footer; false
     * reverses both. Every successful response calls it with false first.
     */
    private fun layoutStateShowGone(boolean: Boolean) {
        if (boolean) {
            headerBinding.layoutState.toVisible()
            binding.rvProfit.showFooter = false
        } else {
            headerBinding.layoutState.toGone()
            binding.rvProfit.showFooter = true
        }
    }

    companion object {
        private const val MMKV_KEY_DESC_SHOWED = "key_desc_showed"
        private const val KEY_TYPE = "key_type"
        /**
         * The page kind travels as a serializable extra under KEY_TYPE, and parseIntent reads it
         * back.
         */
        fun launch(context: Context, type: Type) {
            val intent = Intent(context, ProfitDetailActivity::class.java)
            intent.putExtra(KEY_TYPE, type)
            context.startActivity(intent)
        }
    }
}

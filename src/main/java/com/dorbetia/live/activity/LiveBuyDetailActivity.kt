/*
 * Shows a paged list of gift purchase records and lets the user filter them by record type.
 * request() restarts from offset 0 and loadMore() continues from the current offset; both call
 * GiftViewModel.record. Results come back through audienceRecordLiveData, where one observer
 * updates paging state, the type list and the adapter, and a second observer handles errors. The
 * isLoadMore flag is shared between these paths and decides whether a response appends rows or
 * replaces them. Each row's title can hold a gift icon that Glide loads asynchronously.
 */
package com.dorbetia.live.activity

import android.graphics.drawable.Drawable
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import androidx.activity.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.dorbetia.android.binding.viewBinding
import com.dorbetia.android.utils.Toasty
import com.dorbetia.android.utils.dp
import com.dorbetia.base.widget.CenterAlignImageSpan
import com.dorbetia.live.R
import com.dorbetia.live.base.activity.RTLSupportActivity
import com.dorbetia.live.base.utils.BaseUtils
import com.dorbetia.live.base.utils.isNotNullOrEmpty
import com.dorbetia.live.base.widget.load.LoadMoreAdapterWrapper
import com.dorbetia.live.base.widget.load.LoadMoreRecyclerView
import com.dorbetia.live.base.widget.recycler.common.RCommonAdapter
import com.dorbetia.live.base.widget.recycler.common.RCommonViewHolder
import com.dorbetia.live.base.zpbaseui.widget.CommonStateLayout
import com.dorbetia.live.bean.profit.LiveGiftRecordSimpleItem
import com.dorbetia.live.bean.profit.LiveGiftRecordTypeItem
import com.dorbetia.live.bean.profit.formatTime
import com.dorbetia.live.databinding.ActivityLiveBuyDetailBinding
import com.dorbetia.live.databinding.WrapperItemRegularListBinding
import com.dorbetia.live.viewmodel.GiftViewModel
import com.dorbetia.live.widget.dialog.profit.ProfitTypeBottomDialog
import com.dorbetia.sawa.base.extension.toGone
import com.dorbetia.sawa.base.extension.toVisible
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition

class LiveBuyDetailActivity : RTLSupportActivity() {
    private val binding: ActivityLiveBuyDetailBinding by viewBinding()
    private val viewModel by viewModels<GiftViewModel>()
    /**
     * Page size. offset moves forward by this amount only after a full page arrives.
     */
    private val limit = 20
    private var offset = 0
    /**
     * Gates onLoadMore, so no further page is requested once a short page has come back.
     */
    private var hasMore = true
    /**
     * Sentinel for "no filter", with type -1. It is compared by equality in request() and
     * loadMore(), and the observer keeps it at the head of mTypeList.
     */
    private val typeAll = LiveGiftRecordTypeItem(-1, BaseUtils.getContext().getString(com.dorbetia.resource.R.string.live2_settlement_all_type))
    private var curType: LiveGiftRecordTypeItem = typeAll
    private val mTypeList = ArrayList<LiveGiftRecordTypeItem>()
    /**
     * True only while an appended page is in flight. A response or error resets it, and so does
     * request().
     */
    private var isLoadMore = false
    /**
     * Once any page has arrived, a later refresh error keeps the current list instead of showing
     * the no-network state.
     */
    private var dataLoadedEver = false
    private lateinit var mAdapter: RCommonAdapter<LiveGiftRecordSimpleItem>

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        // initView() must run before a response is observed, because the observer uses the
        // lateinit mAdapter.
        initView()
        observe()
        setupDefaultTypeList()
        request()
    }

    private fun observe() {
        viewModel.audienceRecordLiveData.observe(this) {
            binding.layoutRefresh.setRefreshing(false)
            binding.rvProfit.showFooter = true
            // A short page ends paging: 20 items gives true, 7 items gives false.
            hasMore = it.items.size >= limit
            dataLoadedEver = true
            layoutStateShowGone(false)

            //更新Type数据，并在最前面加上默认的all选项
            it.types?.let { gotTypeList ->
                mTypeList.clear()
                mTypeList.add(typeAll)
                mTypeList.addAll(gotTypeList)
            }
            // The flag is true for a fresh request and false when a page is appended.
            mAdapter.addDatas(it.items, !isLoadMore)
            if (hasMore) {
                // After two full pages, offset goes 0 → 20 → 40, and loadMore() sends that value.
                offset += limit
                binding.rvProfit.finishLoadMore(true)
            } else {
                binding.rvProfit.finishLoadMoreWithNoMoreData()
            }

            //没有数据时展示空缺省图
            if (mAdapter.dataCount == 0 && !hasMore) {
                layoutStateShowGone(true)
                binding.layoutState.state = CommonStateLayout.State.NoContentState(true, getString(com.dorbetia.resource.R.string.live2_profit_data_empty), "")
            }

            // A refresh or type switch jumps back to the top, and appended pages keep the scroll
            // position.
            if (!isLoadMore) {
                binding.rvProfit.scrollToPosition(0)
            }
            isLoadMore = false
        }
        //请求数据错误的处理
        viewModel.audienceRecordLiveData.errorLiveData.observe(this) {
            binding.layoutRefresh.setRefreshing(false)
            // A failed append only shows a toast and keeps the rows. A failed refresh shows the
            // no-network state only if nothing was ever loaded.
            if (isLoadMore) {
                binding.rvProfit.finishLoadMore(false)
                isLoadMore = false
                Toasty.showShort(it.message)
            }else if (!dataLoadedEver) {
                layoutStateShowGone(true)
                binding.layoutState.state = CommonStateLayout.State.NoNetworkState()
            }
        }
    }

    private fun setupDefaultTypeList() {
        //初始化默认添加All选项
        mTypeList.add(typeAll)
    }

    /**
     * 下拉刷新或切换Type时调用，从头请求当前Type的数据
     */
    private fun request() {
        // Resets the paging state so the response replaces the list instead of appending to it.
        binding.layoutRefresh.setRefreshing(true)
        offset = 0
        hasMore = true
        isLoadMore = false
        // "All" means no type filter (an empty list sends no types field). Any other choice filters
        // by that single type.
        viewModel.record(offset, limit, if (curType == typeAll) emptyList() else arrayListOf(curType.type))
    }

    /**
     * 加载更多时调用，从当前偏移量继续请求
     */
    private fun loadMore() {
        // Reuses the current filter with the offset advanced by the observer.
        viewModel.record(offset, limit, if (curType == typeAll) emptyList() else arrayListOf(curType.type))
    }

    private fun initView() {
        zpNavigationBar?.apply {
            title(com.dorbetia.resource.R.string.live2_diamond_detail)

            endIcon(R.drawable.icon_benifit_type) {
                ProfitTypeBottomDialog().apply {
                    // Picking a type restarts paging from offset 0 with the new filter.
                    show(supportFragmentManager, curType, mTypeList) {
                        curType = it
                        request()
                    }
                }
            }
        }

        mAdapter = object : RCommonAdapter<LiveGiftRecordSimpleItem>(context, R.layout.wrapper_item_regular_list) {
            override fun convert(vh: RCommonViewHolder, position: Int) {
                val item = getItem(position) ?: return
                WrapperItemRegularListBinding.bind(vh.itemView).apply {
                    tvSubtitle.text = item.formatTime()
                    tvEndDesc.text = item.formatValue()
                    // Glide's callback is asynchronous. The tag lets it detect that this recycled
                    // view was rebound to another item.
                    tvTitle.tag = item

                    // Only items with a positive count and an icon get the inline image. Until the
                    // image arrives, the title shows the plain desc.
                    if (item.count > 0 && item.icon.isNotNullOrEmpty()) {
                        tvTitle.text = item.desc
                        Glide.with(this@LiveBuyDetailActivity.context)
                                .asDrawable()
                                .load(item.icon)
                                .error(R.drawable.ic_gift_icon_fail)
                                .into(object : SimpleTarget<Drawable>() {
                                    private fun setupIcon(drawable: Drawable?) {
                                        // Drops the result if the view now shows another item, so
                                        // icons never land on the wrong row.
                                        if (tvTitle.tag !== item) return
                                        // For desc "Rose" and count 3 the text is "Roseiconx3",
                                        // and the span covers indices 4 to 8, the four characters
                                        // "icon".
                                        val text = "${item.desc}iconx${item.count}"
                                        val ssb = SpannableString(text)
                                        if (drawable != null) {
                                            // The drawable is sized to 24dp square before it
                                            // becomes an image span.
                                            drawable.setBounds(0, 0, 24.dp, 24.dp)
                                            val span = CenterAlignImageSpan(drawable)
                                            ssb.setSpan(span, item.desc.length, item.desc.length + 4, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
                                        }
                                        tvTitle.text = ssb
                                    }

                                    override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) {
                                        setupIcon(resource)
                                    }

                                    // On failure the error drawable is used. If it is null,
                                    // setupIcon sets the text without a span.
                                    override fun onLoadFailed(errorDrawable: Drawable?) {
                                        super.onLoadFailed(errorDrawable)
                                        setupIcon(errorDrawable)
                                    }
                                })
                    } else {
                        tvTitle.text = item.desc
                    }

                    // Positive values use the fixed hex color, and zero or negative values use the
                    // T_100 resource color.
                    if (item.value > 0) {
                        tvEndDesc.setTextColor(android.graphics.Color.parseColor("#ef4a4a"))
                    } else {
                        tvEndDesc.setTextColor(resources.getColor(com.dorbetia.base.library.R.color.T_100))
                    }
                }
            }
        }
        // The record adapter is wrapped so the RecyclerView can show its load-more footer.
        binding.rvProfit.adapter = LoadMoreAdapterWrapper(mAdapter as RecyclerView.Adapter<RecyclerView.ViewHolder>)
        binding.rvProfit.layoutManager = LinearLayoutManager(this)
        binding.rvProfit.closeOverScrollMode()
        // Scroll-end callbacks are ignored when hasMore is false.
        binding.rvProfit.setListener(object : LoadMoreRecyclerView.LoadMoreListener {
            override fun onLoadMore() {
                if (hasMore) {
                    isLoadMore = true
                    loadMore()
                }
            }
        })
        // Pull-to-refresh reloads the current type from the start.
        binding.layoutRefresh.setOnRefreshListener {
            request()
        }
    }

    /**
     * llState is shown only for the empty and no-network states, and every successful response
     * hides it first.
     */
    private fun layoutStateShowGone(isShow: Boolean) {
        if (isShow) {
            binding.llState.toVisible()
        } else {
            binding.llState.toGone()
        }
    }
}

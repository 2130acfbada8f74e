/*
 * Shows the user's submitted feedback as a paged list. onCreate wires the views and subscribes to
 * the view model's query LiveData, then sends the first request with the pull-to-refresh spinner
 * showing. Each page arrives in the observer, which appends it to the adapter, advances offset and
 * decides whether scrolling may ask for more; failures arrive through a separate error LiveData.
 * The isLoading flag is shared by request and both observers, so only one query runs at a time.
 * Tapping a row opens its detail screen with the item id.
 */
package com.dorbetia.feedback.activity

import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.live.lifecycle.DefaultObserver
import androidx.recyclerview.widget.RecyclerView

import com.dorbetia.android.utils.Toasty
import com.dorbetia.feedback.FeedBackActivity
import com.dorbetia.feedback.entity.FeedbackItem
import com.dorbetia.feedback.viewmodel.FeedBackViewModel
import com.dorbetia.live.base.activity.RTLSupportActivity
import com.dorbetia.live.base.design.LiveColorUtils
import com.dorbetia.live.base.sa.SaCol
import com.dorbetia.live.base.sa.SaData
import com.dorbetia.live.base.sa.SaPage
import com.dorbetia.live.base.widget.LoadMoreScrollListener
import com.dorbetia.live.base.zpbaseui.widget.CommonStateLayout
import com.dorbetia.resource.R
import com.dorbetia.setting.databinding.ActivityMyFeedbackListBinding
import com.dorbetia.setting.databinding.ItemFeedbackLayoutBinding
import com.dorbetia.teledata.SaUtils

class MyFeedbackListActivity : RTLSupportActivity() {
    companion object {
        const val FROM: String = "from"
    }

    /**
     * Set by request and cleared by either observer, so a scroll-triggered load cannot overlap one
     * already running.
     */
    private var isLoading = false
    /**
     * Paging offset sent with each query; it grows by pageSize per non-empty page, not by the
     * number of items actually received.
     */
    private var offset = 0
    private val feedBackViewModel: FeedBackViewModel by lazy { FeedBackViewModel() }
    private val pageSize = 20
    private val adatper = FeedBackListAdapter()
    /**
     * Becomes false once a page comes back shorter than pageSize, which stops the load-more
     * listener from calling request again.
     */
    private var hasMore = true
    private val handlingTextColor = Color.parseColor("#f38013")
    private val replyTextColor = LiveColorUtils.getMainColor()
    private var from = ""

    private val binding by lazy {
        ActivityMyFeedbackListBinding.inflate(layoutInflater)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    
        // Empty when the extra is absent, so the feedback button then takes the branch that opens
        // the form.
        from = intent?.getStringExtra(FROM) ?: ""
        setContentView(binding.root)
        setTitle(R.string.my_feed_back)
        bind()
        observe()
        // The spinner shows before the first request; whichever observer fires first hides it and
        // disables the refresh layout.
        binding.pullRefreshLayout.isRefreshing = true
        request()
        
    }

    private fun bind() = binding.apply {
        recyclerView.adapter = adatper
        recyclerView.addOnScrollListener(object :LoadMoreScrollListener(){
            override fun onLoadMore() {
                if (hasMore) {
                    request()
                }
            }
        })

        btnFeedback.setOnClickListener { view ->
            if (from == "FeedBack") {
                SaUtils.track(
                    SaPage.UserFeedbackEntryClick, SaData().apply {
                        putString(SaCol.SOURCE, "我的反馈")
                    }
                )
                finish()
            } else FeedBackActivity.start(view.context, "我的反馈")
        }
        
    }

    private fun observe() {
        feedBackViewModel.feedbackQueryLiveData.observe(this, DefaultObserver {
            binding.pullRefreshLayout.run {
                if (isRefreshing) {
                    isRefreshing = false
                    isEnabled = false
                }
            }

            isLoading = false
            // A null result only ends the loading state; offset and hasMore keep their previous
            // values.
            if (it == null) {
                return@DefaultObserver
            }

            adatper.addList(it)

            if (it.isNotEmpty()) {
                // Example: pages of 20 and then 7 items move offset 0 to 20 to 40, and hasMore
                // goes from true to false.
                offset += pageSize
            }
            hasMore = it.size >= pageSize
            // Checks the whole accumulated list, so an empty later page still leaves earlier rows
            // in the content state.
            if (adatper.itemCount <= 0) {
                 binding.layoutState.setState(CommonStateLayout.State.NoContentState())
            } else {
                 binding.layoutState.setState(CommonStateLayout.State.ContentState)
            }
        })
        feedBackViewModel.feedbackQueryLiveData.errorLiveData.observe(this, DefaultObserver {
            isLoading = false
            Toasty.showShort(R.string.network_error)
            if (binding.pullRefreshLayout.isRefreshing) {
                binding.pullRefreshLayout.isRefreshing  = false
                binding.pullRefreshLayout.isEnabled = false
            }
            // The no-network state replaces only an empty list; rows already loaded stay visible
            // after a failed load-more.
            if (adatper.itemCount <= 0) {
                 binding.layoutState.setState(CommonStateLayout.State.NoNetworkState())
            }
        })
    }

    private fun request() {
        if (isLoading) {
            return
        }
        isLoading = true
        feedBackViewModel.feedbackQuery(-1, false, offset, pageSize, true)
    }
    private inner class FeedBackListAdapter: RecyclerView.Adapter<FeedBackListAdapter.VH>() {
        private val mList : ArrayList<FeedbackItem> = arrayListOf()

        /**
         * Appends without clearing, so rows accumulate across pages, and the insert is reported
         * from the old size.
         */
        fun addList(list: List<FeedbackItem>) {
            val start: Int = mList.size
            mList.addAll(list)
            notifyItemRangeInserted(start, list.size)
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VH {
            return VH(ItemFeedbackLayoutBinding.inflate(LayoutInflater.from(parent.context), parent, false))
        }

        override fun getItemCount(): Int {
            return mList.size
        }

        override fun onBindViewHolder(holder: VH, position: Int) {
            holder.bind(mList.get(position), position)
        }


        inner class VH: RecyclerView.ViewHolder {
            val binding : ItemFeedbackLayoutBinding
            constructor(binding: ItemFeedbackLayoutBinding): super(binding.root) {
                this.binding = binding
            }
            



           fun bind(feedBackItem: FeedbackItem, position: Int) = binding.apply {
               feedBackContent.text = feedBackItem.content
               feedbackTime.text = feedBackItem.updateAt
               // Only status 0 gets the handling style; any other value gets the reply style.
               if (feedBackItem.status == 0) { // 处理中
                   statusTv.text = getString(R.string.live_feedback_handling)
                   statusTv.setTextColor(handlingTextColor)
                   statusTv.setBackgroundResource(com.dorbetia.setting.R.drawable.feedback_handling_bg)
               }
               else { // 有回复
                   statusTv.text = getString(R.string.live_feedback_has_reply)
                   statusTv.setTextColor(replyTextColor)
                   statusTv.setBackgroundResource(com.dorbetia.setting.R.drawable.feedback_reply_bg)
               }

               // The listener is set again on every bind, so a recycled row always opens the item
               // it currently shows.
               root.setOnClickListener { view->
                   val intent = Intent(this@MyFeedbackListActivity, MyFeedBackDetailActivity::class.java)
                   intent.putExtra("FEED_BACK_ID", feedBackItem.id)
                   startActivity(intent)
                   SaUtils.track(
                       SaPage.MyfeedbackListClick, SaData().apply {
                           putString(SaCol.TYPE, if (feedBackItem.status == 0) "处理中" else "已回复")
                       }
                   )
                   
               }
           }


        }
    }
}

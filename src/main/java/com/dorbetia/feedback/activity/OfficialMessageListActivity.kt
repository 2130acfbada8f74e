/*
 * Shows a paged list of official messages, renders each body from Markdown with inline images and
 * clickable links, deletes a message after a long press and a confirming dialog, and routes
 * recharge welfare links to a reward dialog. onCreate wires the list and calls request(), which
 * asks OfficialViewModel for a page using offset, pageSize and the last item's timestamp. The
 * observers in observe() append results, update loading, offset and hasMore, and switch
 * CommonStateLayout between content, empty and no-network states. A one-time guide mask is armed
 * by showGuideView, shown when row 0 lays out, and cleared by showGuideTask. onDestroy drops the
 * static link listener and resets red-point counts for "live".
 */
package com.dorbetia.feedback.activity

import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.os.Bundle
import android.os.Looper
import android.text.Html
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.text.style.ImageSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.ViewModelProvider
import androidx.live.lifecycle.DefaultObserver
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.dorbetia.android.utils.Toasty
import com.dorbetia.android.utils.dp
import com.dorbetia.base.dev.DevConstants
import com.dorbetia.feedback.viewmodel.OfficialViewModel
import com.dorbetia.library.log.L
import com.dorbetia.live.base.activity.RTLSupportActivity
import com.dorbetia.live.base.entity.OfficialMessage
import com.dorbetia.live.base.ext.ltr
import com.dorbetia.live.base.policy.ImRedPointPolicy
import com.dorbetia.live.base.sa.SaCol
import com.dorbetia.live.base.sa.SaData
import com.dorbetia.live.base.sa.SaPage
import com.dorbetia.live.base.utils.CustomLinkedMovementMethod
import com.dorbetia.live.base.utils.GlideImageHelper
import com.dorbetia.live.base.utils.LineItemDecoration
import com.dorbetia.live.base.utils.MMKVUtils
import com.dorbetia.live.base.utils.QiniuUtils
import com.dorbetia.live.base.utils.debugScreenHeightLongClick
import com.dorbetia.live.base.utils.getScreenWidth
import com.dorbetia.live.base.utils.isNotNullOrEmpty
import com.dorbetia.live.base.utils.login.LiveCheckLoginUtils
import com.dorbetia.live.base.utils.span.ClickLinkSpan
import com.dorbetia.live.base.view.delegate.UiDelegateImpl
import com.dorbetia.live.base.widget.LoadMoreScrollListener
import com.dorbetia.live.base.widget.drawable.TopMarginBitmapDrawable
import com.dorbetia.live.base.zpbaseui.widget.CommonStateLayout
import com.dorbetia.resource.R
import com.dorbetia.router.RouterHolder
import com.dorbetia.sawa.base.extension.debugLongClick
import com.dorbetia.setting.databinding.ActivityOfficialMessageListBinding
import com.dorbetia.setting.databinding.ItemSettingFeedbackBinding
import com.dorbetia.teledata.SaUtils
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.TimeUtils
import com.zzhoujay.markdown.MarkDown
import com.zzhoujay.markdown.style.LinkSpan
import java.text.SimpleDateFormat
import java.util.Locale

class OfficialMessageListActivity : RTLSupportActivity() {
    companion object {
        private const val KEY_FIRST_IN = "key_first_in"
        /**
         * Static, so it is shared by every instance; setContent captures it into each
         * ClickLinkSpan and the read-more button calls it, and onDestroy sets it back to null.
         */
        var spanListener: ClickLinkSpan.Listener? = null
    }

    /**
     * Set true before each view model call and false in both the success and error observers;
     * request() returns early while it is true, so scroll and idle triggers do not ask for the
     * same page twice.
     */
    private var loading: Boolean = false //加载消息中
    /**
     * Advanced by pageSize only when a page has items and reset to 0 by refresh; after two
     * non-empty pages it is 40.
     */
    private var offset = 0
    private val officialViewModel by lazy { ViewModelProvider(this).get(OfficialViewModel::class.java) }
    internal val adapter = OfficialMessageAdapter()
    private val formatter = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ROOT)
    /**
     * True when the last page held at least pageSize raw items: 20 items gives true, 13 gives
     * false. It gates both load-more and the idle-time refresh.
     */
    private var hasMore = true
    /**
     * Set by showGuideView once content is shown, read by onLayoutChange, and cleared by
     * showGuideTask after the mask is hidden.
     */
    private var nextShowGuide = false
    private val pageSize = 20
    /**
     * Collects the ids of unread messages as they are bound; the set drops repeats when a row is
     * bound again.
     */
    private val readIsdSet = HashSet<Int>()
    private val binding: ActivityOfficialMessageListBinding by lazy {
        ActivityOfficialMessageListBinding.inflate(layoutInflater)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        setTitle(R.string.live2_announce_title)
        binding.toolbar.zpuiNavigation.apply {
            debugScreenHeightLongClick()
            setBackgroundColor(Color.TRANSPARENT)
        }
        officialViewModel.with<OfficialViewModel>(this, UiDelegateImpl(this))
        binding.recyclerView.layoutManager = LinearLayoutManager(this)
        binding.recyclerView.adapter = adapter
        // Load-more fires only while hasMore holds; request() itself also drops calls made during
        // a load.
        binding.recyclerView.addOnScrollListener(object : LoadMoreScrollListener() {
            override fun onLoadMore() {
                if (hasMore) {
                    request()
                }
            }
        })
        // 10dp gap between rows, and 16dp under the last row.
        binding.recyclerView.addItemDecoration(LineItemDecoration(10.dp, 0, showLastBottom = true, lastBottomHeight = 16.dp))
        bind()
        observe()
        // The spinner stays until the first success or error; both observers then turn it off and
        // disable the pull layout.
        binding.pullRefreshLayout.isRefreshing = true// UI wait
        // First load: offset is 0 and, with the adapter empty, lastTimeStamp is 0.
        request()
    }

    /**
     * Arms the guide while the stored flag is still at its default true, or whenever the dev flag
     * "OfficialMessageGuide" is set.
     */
    private fun showGuideView() {
        if (MMKVUtils.getInstance().getBoolean(KEY_FIRST_IN, true)
            || DevConstants.containsDevFlag("OfficialMessageGuide")
        ) {
            nextShowGuide = true
        }
    }

    private fun observe() {
        // Runs for each loaded page, whether it came from request() or refresh().
        officialViewModel.officialMessagesQueryLiveData.observe(this, DefaultObserver { result ->
            binding.apply {
                if (pullRefreshLayout.isRefreshing) {
                    pullRefreshLayout.isRefreshing = false
                    pullRefreshLayout.isEnabled = false
                }
                loading = false
                adapter.addList(result.items)
                hasMore =
                    result.items.size >= pageSize
                // The state is chosen from the whole adapter count, not this page, so an empty
                // later page keeps ContentState.
                if (adapter.itemCount <= 0) {
                    layoutState.setState(CommonStateLayout.State.NoContentState())
                } else {
                    showGuideView()
                    layoutState.setState(CommonStateLayout.State.ContentState)
                }
                // An empty page leaves offset unchanged, so the next request asks for the same
                // offset again.
                if (result.items.isNotEmpty()) {
                    offset += pageSize
                }
            }

        })

        // Items already shown stay on screen after an error; the no-network state replaces the
        // list only when nothing is loaded.
        officialViewModel.officialMessagesQueryLiveData.errorLiveData.observe(this, DefaultObserver {
            binding.apply {
                loading = false
                Toasty.showShort(R.string.network_error)
                if (pullRefreshLayout.isRefreshing) {
                    pullRefreshLayout.isRefreshing = false
                    pullRefreshLayout.isEnabled = false
                }
                if (adapter.itemCount == 0) {
                    layoutState.setState(CommonStateLayout.State.NoNetworkState())
                }
            }

        })

        officialViewModel.deleteMassageLiveData.observe(this, DefaultObserver {
            // The pair's first value is used as an adapter position and the second as a success
            // flag; adapter.remove ignores positions out of range.
            if (it.second) {
                adapter.remove(it.first)
                if (adapter.itemCount <= 0) {
                    binding.layoutState.setState(CommonStateLayout.State.NoContentState())
                } else {
                    binding.layoutState.setState(CommonStateLayout.State.ContentState)
                }
            }
        })

        // The config is valid only when some reward item's id, as a string, equals the link's
        // config_id. A missing config_id or a null items list gives false, so with "config_id=7"
        // and an item whose id is 7 the dialog route gets the Int 7.
        officialViewModel.rechargeConfigLiveData.observe(this) {
            val link = Uri.parse(it.link)
            val isValid = link.getQueryParameter("config_id").let { configId ->
                it.items?.any { rewardConfig -> rewardConfig.id.toString() == configId }
                    ?: false
            }
            if (isValid) {
                RouterHolder.routeAction(
                    "/openRechargeRewardDialog",
                    mapOf("config_id" to link.getQueryParameter("config_id")!!.toInt())
                )
            } else {
                Toasty.showShort(R.string.live_recharge_welfare_over)
            }
        }
    }

    /**
     * Unlike request(), this does not check loading and always sends timestamp 0; its page goes
     * through the same success observer, which appends to the adapter.
     */
    private fun refresh() {
        loading = true
        offset = 0
        officialViewModel.getOfficialMessages(offset, pageSize, 0L, "live")
    }

    private fun request() {
        if (loading) return
        loading = true
        // The paging key combines the offset with the datetime of the last message held by the
        // adapter.
        officialViewModel.getOfficialMessages(
            offset,
            pageSize,
            adapter.lastTimeStamp,
            "live"
        )
    }

    private fun bind() {
        // The handler returns false, so MessageQueue runs it at the first idle moment and then
        // removes it. It refreshes only if a delete result already exists, the list cannot scroll
        // further down and more pages are expected.
        Looper.myQueue().addIdleHandler {
            if (officialViewModel.deleteMassageLiveData.value!= null && !binding.recyclerView.canScrollVertically(1) && hasMore) {
                L.d(TAG) { "IdleHandler refresh" }
                refresh()
            }
            false
        }
        // 拦截点击，避免点到引导遮罩下面的列表
        binding.mask.setOnClickListener { }
    }

    override fun onDestroy() {
        // Cleared before super.onDestroy so the static field holds no listener once this screen is
        // gone.
        spanListener = null
        ImRedPointPolicy.markAllOfficialMessageRead("live")
        ImRedPointPolicy.updateOfficialMessageCount(0, "站内信#onDestroy")
        super.onDestroy()
    }

    /**
     * Owns the message list; the success observer appends to it, the delete observer removes from
     * it, and request() reads lastTimeStamp from it.
     */
    inner class OfficialMessageAdapter : RecyclerView.Adapter<OfficialMessageAdapter.VH>() {
        private var mList = ArrayList<OfficialMessage>()
        private val glideHelper = GlideImageHelper(this@OfficialMessageListActivity)

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VH {
            val binding = ItemSettingFeedbackBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
            return VH(
                binding
            )
        }

        override fun getItemCount() = mList.size

        override fun onBindViewHolder(vh: VH, position: Int) {
            vh.onBindView(getItem(position), position)
        }

        fun addList(list: List<OfficialMessage>) {
            // Drops messages whose body equals the empty string and rewrites "\n\t" to "\n" in
            // place on the message objects: "a\n\tb" becomes "a\nb".
            val filtered = list
                .filter {
                    it.body != ""
                }.onEach {
                    it.body = it.body.replace("\n\t", "\n")
                }

            val newData = ArrayList(filtered)
            val lastSize = mList.size
            mList.addAll(newData)
            // Only the new range is announced, starting at the old size: with 20 rows and 15 kept,
            // rows 20 to 34 are inserted.
            notifyItemRangeInserted(lastSize, newData.size)
        }

        fun clear() {
            mList.clear()
            notifyDataSetChanged()
        }

        fun remove(position: Int) {
            // Positions outside 0 until size are ignored, so a stale position does nothing.
            if (position in 0 until mList.size) {
                mList.removeAt(position)
                notifyItemRemoved(position)
            }
        }

        fun getItem(position: Int): OfficialMessage {
            return mList[position]
        }

        /**
         * Holds the datetime of the last appended message, or 0 when empty; onBindView treats this
         * unit as seconds by multiplying by 1000.
         */
        val lastTimeStamp: Long
            get() = if (mList.isEmpty()) 0 else mList.last().datetime

        inner class VH(val binding: ItemSettingFeedbackBinding) :
            RecyclerView.ViewHolder(binding.root) {
            /**
             * The message currently bound to this holder; click, long press and the image-ready
             * callback read it.
             */
            internal var item: OfficialMessage? = null

            init {
                binding.contentTv.movementMethod = CustomLinkedMovementMethod
                itemView.setOnClickListener {
                    onItemClick(it)
                }
                itemView.setOnLongClickListener {
                    onItemLongClick(it)
                    true
                }
                // Long pressing the text is passed to the row view, so it also starts deletion.
                binding.contentTv.setOnLongClickListener {
                    onItemLongClick(it.parent as View)
                    true
                }

                if (DevConstants.containsDevFlag("OfficialMessage")) {
                    itemView.debugLongClick(this) { item }
                }
                // Reports each layout change with the holder's position so the activity can place
                // the guide mask over row 0.
                itemView.addOnLayoutChangeListener { v, _, _, _, _, _, _, _, _ ->
                    this@OfficialMessageListActivity.onLayoutChange(layoutPosition, v)
                }
            }

            fun onBindView(messageItem: OfficialMessage, position: Int): ItemSettingFeedbackBinding {
                this@VH.item = messageItem
                binding.titleTv.text = messageItem.title
                // Before layout the text view's width is 0, and setContent uses that width to size
                // images, so the render waits for a post until the view is laid out.
                if (binding.contentTv.width > 0) {
                    setContent(messageItem.body)
                } else {
                    binding.contentTv.post {
                        setContent(messageItem.body)
                    }
                }

                // datetime is multiplied by 1000 to get milliseconds, and the result is forced
                // left-to-right.
                binding.tvUpdageTime.text = TimeUtils.millis2String(
                    messageItem.datetime * 1000,
                    formatter
                ).ltr// 时间格式一直为LTR
                binding.goToDetailLayout.visibility = if (messageItem.readMore.isNotNullOrEmpty()) View.VISIBLE else View.GONE
                binding.goToDetailLayout.setOnClickListener {
                    if (messageItem.readMore.isNotNullOrEmpty()) {
                        // Recharge welfare links need a login before the config check, while the
                        // click report is sent either way; other links go to the static span
                        // listener.
                        if (matchOpenRechargeWelfareDialog(messageItem.readMore)) {
                            if (LiveCheckLoginUtils.checkLogin(context,"站内信#点击充值福利消息")) {
                                officialViewModel.checkRechargeRewardConfig(messageItem.readMore)
                            }
                            reportRechargeGiftPopEntranceClick("官方消息")
                        } else {
                            spanListener?.onClick(context, messageItem.readMore)
                        }
                    }
                }
                (itemView.layoutParams as? ViewGroup.MarginLayoutParams)?.let {
                    // Only the last row, at index size minus 1, gets a 10dp bottom margin; the
                    // others are reset to 0 because holders are reused.
                    it.bottomMargin =
                        if (position == this@OfficialMessageAdapter.mList.size - 1) 10.dp else 0
                }
                if (messageItem.unread) {
                    this@OfficialMessageListActivity.readIsdSet.add(messageItem.id)
                }
                return binding
            }

            /**
             * Renders Markdown into spans, fetches images through the getter, recolors links into
             * ClickLinkSpan, and adds a bottom margin to images that are not followed by another
             * image.
             */
            private fun setContent(body: String) {
                val binding = binding
                val glideHelper = this@OfficialMessageAdapter.glideHelper
                val activity = this@OfficialMessageListActivity
                val messageSpan =
                    MarkDown.fromMarkdown(body, Html.ImageGetter {
                        val url = QiniuUtils.getVersionUrl(it, QiniuUtils.WIDTH_1080)
                        val bitmap = glideHelper.get(url!!)
                        // On a cache miss the getter returns null, so this pass has no image; when
                        // the bitmap arrives, the callback renders again from item, which is
                        // whatever message the holder shows at that moment.
                        if (bitmap == null) {
                            glideHelper.load(
                                url,
                                object : GlideImageHelper.Callback() {
                                    override fun onResourceReady(resource: Bitmap, url: String) {
                                        // 图片加载完成后重新渲染内容
                                        if (!ActivityUtils.isActivityAlive(activity)) {
                                            return
                                        }
                                        item?.let { message -> setContent(message.body) }
                                    }
                                },
                                6.dp
                            )
                            null
                        } else {
                            // Width is the bitmap width capped at screen width minus 60dp, then
                            // raised to the text view width once it is known. A 400px bitmap with
                            // a 900px cap and an 850px view gives 850; a 2000px bitmap gives 900.
                            var scaleViewWidth = bitmap.width.coerceAtMost(getScreenWidth() - 60.dp)
                            if (binding.contentTv.width > 0) {
                                scaleViewWidth =
                                    scaleViewWidth.coerceAtLeast(binding.contentTv.width)
                            }
                            TopMarginBitmapDrawable(
                                bitmap,
                                scaleViewWidth,
                                10.dp
                            )
                        }
                    }, binding.contentTv)
                // Link spans are read from messageSpan but edited on this copy, whose span
                // positions are looked up from the copy itself.
                val stringBuilder = SpannableStringBuilder(messageSpan)
                val linkSpans = messageSpan.getSpans(
                    0,
                    messageSpan.length,
                    LinkSpan::class.java
                )
                if (linkSpans.isNotEmpty()) {
                    for (span in linkSpans) {
                        // The listener is captured now, so a later change to spanListener does not
                        // reach spans already built.
                        stringBuilder.setSpan(ClickLinkSpan(span, spanListener),
                            stringBuilder.getSpanStart(span),
                            stringBuilder.getSpanEnd(span), stringBuilder.getSpanFlags(span)
                        )
                        // 改变这部分字体颜色
                        stringBuilder.setSpan(
                            ForegroundColorSpan(Color.parseColor("#ff7aa3d9")),
                            stringBuilder.getSpanStart(span), stringBuilder.getSpanEnd(span),
                            stringBuilder.getSpanFlags(span))
                        // 去掉下划线
                        stringBuilder.removeSpan(span)
                    }
                }
                val imageSpans = messageSpan.getSpans(
                    0,
                    messageSpan.length,
                    ImageSpan::class.java
                )
                for (imageSpan in imageSpans) {
                    val start = messageSpan.getSpanStart(imageSpan)
                    val end = messageSpan.getSpanEnd(imageSpan)
                    var debugInfo =""
                    // An image gets the 10dp bottom margin only when a character follows end + 1
                    // and no ImageSpan sits there; an image at the very end of the text keeps
                    // none.
                    if (end + 1 < messageSpan.length && messageSpan.getSpans(
                            end + 1,
                            end + 1,
                            ImageSpan::class.java
                        )?.isEmpty() == true) {
                        val d = imageSpan.drawable
                        if (d is TopMarginBitmapDrawable) {
                            d.bottomMargin = 10.dp
                            d.invalidateBounds()
                            debugInfo = ",  d.bottomMargin = 10.dp"
                        }
                    }
                    L.d(TAG) { "ImageSpan: start=$start, end=$end $debugInfo"}
                }
                binding.contentTv.text = stringBuilder
            }

            private fun onItemClick(v: View) {
            }

            /**
             * layoutPosition is -1 when the holder has no current position, for example during
             * removal, and then nothing is deleted.
             */
            private fun onItemLongClick(v: View) {
                item?.let {
                    val position = layoutPosition
                    if (position == -1) {
                        return
                    }
                    deleteMessage(it.id, position)
                }
            }
        }
    }


    /**
     * The position is the one taken at long press time; tapping anywhere in the dialog's view
     * dismisses it and asks the view model to delete.
     */
    fun deleteMessage(id: Int, position: Int) {
        val view = LayoutInflater.from(this).inflate(com.dorbetia.setting.R.layout.dialog_delete_message, null)
        val dialog = AlertDialog.Builder(this)
            .setView(view)
            .create()
        dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog.show()
        // The 300dp width is set after show(), once the dialog window exists.
        dialog.window?.setLayout(300.dp, ViewGroup.LayoutParams.WRAP_CONTENT)
        view.setOnClickListener {
            dialog.dismiss()
            officialViewModel.deleteOfficialMessage(id, position = position)
        }
    }

    /**
     * Acts only for row 0 while the guide is pending; the mask shows at once, and every new layout
     * pushes the hide task back by another 500ms.
     */
    fun onLayoutChange(position: Int, v: View) {
        if (nextShowGuide && position == 0) {
            L.d(TAG) { "onLayoutChange: position=$position" }
            binding.mask.visibility = View.VISIBLE
            removeCallbacks(showGuideTask)
            postDelayed(showGuideTask, 500)
        }
    }

    /**
     * If row 0 is not laid out or the activity is gone, the mask and flag are left as they are;
     * otherwise the mask hides and the stored flag becomes false, so the guide does not arm again
     * unless the dev flag is set.
     */
    private val showGuideTask = Runnable {
        val layoutManager = binding.recyclerView.layoutManager as LinearLayoutManager
        val first = layoutManager.findFirstVisibleItemPosition()
        layoutManager.findViewByPosition(first) ?: return@Runnable
        L.d(TAG) { "showGuideTask first=$first, isActivityAlive=${ActivityUtils.isActivityAlive(this@OfficialMessageListActivity)}" }
        if (!ActivityUtils.isActivityAlive(this@OfficialMessageListActivity)) {
            return@Runnable
        }
        binding.mask.visibility = View.GONE
        MMKVUtils.getInstance().put(KEY_FIRST_IN, false)
        nextShowGuide = false
    }

    /**
     * True only for input that starts with "zvod" and whose part before the first "?" contains
     * "/openRechargeWelfareDialog"; the same path under another scheme returns false.
     */
    fun matchOpenRechargeWelfareDialog(inputString: String): Boolean {
        if (inputString.startsWith("zvod")) {
            val strings = inputString.split("?")
            val matchString =
                "/openRechargeWelfareDialog"
            if (strings.isNotEmpty() && strings[0].contains(matchString)) return true
        }
        return false
    }

    /**
     * Sends the entrance-click event with the given source under the FROM column.
     */
    fun reportRechargeGiftPopEntranceClick(from: String) {
        SaUtils.track(
            SaPage.RechargeGiftPopEntranceClick,
            SaData().apply { putString(SaCol.FROM, from) })
    }

}

/*
 * Shows one feedback entry: its text, a four-column grid of attached photos or videos, and a
 * status block holding either a pending notice or the rendered Markdown reply. The entry is first
 * looked up locally by the id from the intent. Only when that lookup gives null does the activity
 * request it from the view model and draw it once the LiveData delivers an item. updateUI picks
 * colors and backgrounds by status and hands replied entries to fillReplyContent. The grid adapter
 * reads images straight from the current feedbackItem, so it has to be notified whenever that item
 * changes.
 */
package com.dorbetia.feedback.activity

import android.graphics.Bitmap
import android.graphics.Color
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.live.lifecycle.DefaultObserver
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.dorbetia.android.utils.dp
import com.dorbetia.feedback.dao.FeedbackDAO
import com.dorbetia.feedback.entity.FeedBackReplyResult
import com.dorbetia.feedback.entity.FeedbackItem
import com.dorbetia.feedback.viewmodel.FeedBackViewModel
import com.dorbetia.live.base.activity.RTLSupportActivity
import com.dorbetia.live.base.design.LiveColorUtils
import com.dorbetia.live.base.utils.CustomLinkedMovementMethod
import com.dorbetia.live.base.utils.GlideImageHelper
import com.dorbetia.live.base.utils.QiniuUtils
import com.dorbetia.live.base.utils.loadImage
import com.dorbetia.live.base.utils.span.ClickLinkSpan
import com.dorbetia.live.base.widget.decoration.GridSpacingItemDecoration
import com.dorbetia.resource.R
import com.dorbetia.setting.databinding.ActivityFeedbackDetailBinding
import com.dorbetia.setting.databinding.FeedbackImgItemBinding
import com.dorbetia.setting.helper.NavHelperHolder
import com.blankj.utilcode.util.ImageUtils
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.zzhoujay.markdown.MarkDown
import com.zzhoujay.markdown.style.LinkSpan

class MyFeedBackDetailActivity : RTLSupportActivity() {

    companion object {
        /**
         * Intent extra key holding the int id of the feedback to show.
         */
        const val FEED_BACK_ID = "FEED_BACK_ID"
    }

    private var feedbackId = 0
    private var feedbackItem: FeedbackItem? = null
    private val feedbackDAO: FeedbackDAO by lazy { FeedbackDAO() }

    /**
     * The orange tones mark an entry still being handled and the main color marks a replied one.
     * The shadow colors use a low alpha in their leading ARGB byte.
     */
    private val handlingTextColor = Color.parseColor("#F38013")
    private val replyTextColor = LiveColorUtils.getMainColor()
    private val handlingShadowColor = Color.parseColor("#0f8F6438")
    private val replyShadowColor = Color.parseColor("#0f2b7f71")

    /**
     * Supplies reply images: get serves as a synchronous lookup that can return null, and load
     * fetches the image and reports back through a callback.
     */
    private val glideHelper = GlideImageHelper(this)
    /**
     * Gap between grid cells, shared by the item decoration and the cell size calculation in
     * ImageViewHolder.
     */
    private var imagePadding = 7.dp
    private var imageListAdapter = ImageListAdapter()
    private val feedbackModel: FeedBackViewModel by lazy { FeedBackViewModel() }

    private val binding: ActivityFeedbackDetailBinding by lazy {
        ActivityFeedbackDetailBinding.inflate(layoutInflater)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        setTitle(getString(R.string.my_feed_back))

        // A missing extra gives id 0, which is still used for both the local lookup and the
        // request.
        feedbackId = intent.getIntExtra(FEED_BACK_ID, 0)
        feedbackItem = feedbackDAO.getFeedback(feedbackId)
        // The observer is registered only when the local copy is missing; with a local copy, the
        // view model is never asked.
        if (feedbackItem == null) {
            request()
            observe()
        }
        // Runs after the lookup so that a locally found item is drawn at once, while a requested
        // item is drawn later by the observer.
        initView()
    }

    private fun request() {
        feedbackModel.getFeedbackReply(feedbackId)
    }

    private fun observe() {
        feedbackModel.feedbackReplyLiveData.observe(this, DefaultObserver<FeedBackReplyResult> { t ->
            feedbackItem = t.item
            if (feedbackItem != null) {
                updateUI()
            }
        })
    }

    private fun initView() {
        binding.run {
            imgList.adapter = imageListAdapter
            // The 4 columns here must match the GridLayoutManager span below and the divide-by-4
            // in ImageViewHolder.
            imgList.addItemDecoration(GridSpacingItemDecoration(4, imagePadding, false, true))
            imgList.layoutManager = GridLayoutManager(this@MyFeedBackDetailActivity, 4, RecyclerView.VERTICAL, false)

            if (feedbackItem != null) {
                updateUI()
            }
        }
    }

    private fun updateUI() = binding.run {
        feedbackItem?.let {
            // Status 0 means still being handled; any other value is treated as replied and
            // renders the reply.
            if (it.status == 0) {
                replyStatusTv.text = getString(R.string.live_feedback_handling)
                replyStatusTv.setTextColor(handlingTextColor)
                replyStatusTv.setBackgroundResource(com.dorbetia.setting.R.drawable.feedback_handling_bg)
                replyContentLayout.setBackgroundResource(com.dorbetia.setting.R.drawable.shape_fffcf8_corner_9dot5dp)
                replyContentTv.text = getString(R.string.live_feedback_reply_default)
                feedbackContentLayout.setShadowColor(handlingShadowColor)
            } else {
                replyStatusTv.text = getString(R.string.live_feedback_has_reply)
                replyStatusTv.setTextColor(replyTextColor)
                replyStatusTv.setBackgroundResource(com.dorbetia.setting.R.drawable.feedback_reply_bg)
                replyContentLayout.setBackgroundResource(com.dorbetia.setting.R.drawable.shape_fffaf8ff_corner_10dp)
                feedbackContentLayout.setShadowColor(replyShadowColor)
                fillReplyContent()
            }
            feedbackContent.text = it.content
            // With no images, the grid keeps whatever visibility the layout gives it.
            if (!it.images.isNullOrEmpty()) {
                imgList.visibility = View.VISIBLE
                // The adapter reads feedbackItem.images directly, so a full refresh picks up the
                // new list.
                imageListAdapter.notifyDataSetChanged()
            }
        }
    }

    /**
     * Rebuilds the whole reply text from Markdown on each call. The image callback calls it again,
     * so each image that finishes loading triggers a new render, which can then take the bitmap
     * from get.
     */
    internal fun fillReplyContent() {
        binding.run {
            feedbackItem?.let {
                replyContentTv.movementMethod = CustomLinkedMovementMethod
                // Posted to the view's queue, so the span is built later on the main thread rather
                // than inside updateUI.
                replyContentTv.post(Runnable {
                    // For each image in the Markdown, the lambda returns a drawable, or null to
                    // leave the image out for now.
                    val span = MarkDown.fromMarkdown(it.reply, { url ->
                        val realUrl = QiniuUtils.getVersionUrl(url, QiniuUtils.WIDTH_1080)
                        var bitmap = glideHelper.get(realUrl!!)
                        if (bitmap != null) {
                            val drawable = ImageUtils.bitmap2Drawable(bitmap)
                            // Scales to at most the screen width while keeping the aspect ratio: a
                            // 2000x1000 bitmap on a 1080 px screen gets bounds 1080x540.
                            val width = bitmap.width.coerceAtMost(com.dorbetia.live.base.utils.getScreenWidth())
                            val height = width.toDouble() / bitmap.width * bitmap.height
                            drawable.setBounds(0, 0, width, height.toInt())
                            drawable
                        } else {
                            // Not cached yet: load it and render the reply again once ready
                            glideHelper.load(realUrl, object : GlideImageHelper.Callback() {
                                override fun onResourceReady(resource: Bitmap, url: String) {
                                    fillReplyContent()
                                }
                            })
                            null
                        }
                    }, replyContentTv)
                    val htmlSpan = SpannableStringBuilder(span)
                    // Markdown links come back as LinkSpan. Each one is replaced by a
                    // ClickLinkSpan routed to the shared span listener, plus a blue text color,
                    // over the same range and with the same flags.
                    val imgSpanArray = span.getSpans(0, span.length, LinkSpan::class.java)
                    if (imgSpanArray.isNotEmpty()) {
                        imgSpanArray.forEach {
                            htmlSpan.setSpan(ClickLinkSpan(it, NavHelperHolder.spanListener), htmlSpan.getSpanStart(it), htmlSpan
                                    .getSpanEnd(it), htmlSpan.getSpanFlags(it))
                            htmlSpan.setSpan(ForegroundColorSpan(Color.parseColor("#ff7aa3d9")), htmlSpan.getSpanStart(it),
                                    htmlSpan
                                            .getSpanEnd(it), htmlSpan.getSpanFlags(it))
                            // Removed last, because its start and end are read for both new spans.
                            htmlSpan.removeSpan(it)
                        }
                    }

                    replyContentTv.text = htmlSpan
                })
            }
        }
    }

    inner class ImageListAdapter : RecyclerView.Adapter<ImageListAdapter.ImageViewHolder>() {

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ImageViewHolder {
            val viewBinding = FeedbackImgItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            return ImageViewHolder(viewBinding)
        }

        /**
         * Zero when there is no item yet or it has no images, which leaves the grid empty.
         */
        override fun getItemCount(): Int = feedbackItem?.images?.size ?: 0
        override fun onBindViewHolder(holder: ImageViewHolder, position: Int) {
            val images = feedbackItem?.images
            // Guards against the item having changed since the count was reported.
            if (images == null || position < 0 || position >= images.size) return
            val img = images[position]
            holder.bind(img)
        }

        inner class ImageViewHolder(val binding: FeedbackImgItemBinding) : RecyclerView.ViewHolder(binding.root) {
            init {
                // Cell side is the screen width minus three inner gaps and 60.dp, split four ways.
                // With a 1080 px screen, imagePadding 21 and 60.dp giving 180, that is (1080 - 63
                // - 180) / 4 = 209. Being set in init, the size is fixed when the holder is
                // created.
                val imgWidth = ((com.dorbetia.live.base.utils.getScreenWidth() - imagePadding * 3) - 60.dp) / 4
                val params = binding.root.layoutParams
                params.width = imgWidth
                params.height = imgWidth
            }

            fun bind(img: String) {
                // Any name ending in .mp4, in any letter case, is treated as a video.
                if (img.endsWith(".mp4", true)) {
                    // Video: show a frame of it as the thumbnail
                    val url = "$img?vframe/jpg/offset/1"
                    com.dorbetia.live.base.utils.ImageUtils.loadImage(binding.photo, url, listOf(CenterCrop(), RoundedCorners(4.dp)), R.drawable.load_img_placeholder)
                } else {
                    // Photos request the WIDTH_100 version through getVersionUrl, while reply
                    // images use WIDTH_1080.
                    com.dorbetia.live.base.utils.ImageUtils.loadImage(binding.photo, QiniuUtils.getVersionUrl(img, QiniuUtils.WIDTH_100), listOf(CenterCrop(), RoundedCorners(4.dp)),
                            R.drawable
                                    .load_img_placeholder)
                }
            }
        }

    }
}

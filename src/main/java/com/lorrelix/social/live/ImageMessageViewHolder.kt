/*
 * Shows an image chat message inside a message row. The init block wires a click that opens a
 * full-screen picture view. setup checks the message type, sizes the image from its width and
 * height attributes and loads it with Glide. onProgress hides the progress view the caller passes
 * in and uses this row's own counter instead. Two message kinds are handled: IMImageMessage, which
 * gives its URI through imageUri, and IMTextMessage, which carries the URL in an attribute.
 */
package com.lorrelix.social.live

import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.fragment.app.FragmentActivity

import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.lorrelix.social.base.ext.gone
import com.lorrelix.social.base.ext.show
import com.lorrelix.social.base.ext.showGone
import com.lorrelix.social.im.IMImageMessage
import com.lorrelix.social.im.IMMessage
import com.lorrelix.social.im.IMTextMessage
import com.lorrelix.social.xjfad.R
import com.lorrelix.social.xjfad.im.IMMsgType
import com.lorrelix.social.xjfad.ui.chat.PictureViewActivity
import com.lorrelix.social.xjfad.utils.AppUtils

import java.util.Locale

class ImageMessageViewHolder constructor(
    activity: FragmentActivity,
    itemView: View
) : BaseMessageViewHolder(activity, itemView) {

    /**
     * Null until setup runs. The click listener reads it when clicked, so a click before setup
     * does nothing and a reused row opens its current image.
     */
    private var message: IMMessage? = null

    private val imageView: ImageView
    private val progress: View?
    private val progressCount: TextView?

    init {
        itemView.findViewById<View>(R.id.stub_image).show()
        val stubImage = itemView.findViewById<View>(R.id.stub_image)
        imageView = stubImage.findViewById(R.id.image)
        progress = stubImage.findViewById(R.id.progress)
        // The counter is looked up inside the progress view, so if that view is missing both are
        // null and onProgress skips them.
        progressCount = progress?.findViewById(R.id.progress_count)
        imageView.setOnClickListener {
            val message = this.message
            when (message) {
                is IMImageMessage -> {
                    val imageUrl = message.imageUri()
                    PictureViewActivity.launch(mActivity, message.userName(), imageUrl.toString())
                    if (mUser != null) {
                        // Reports a photo view with the user's uid, or an empty string when the
                        // uid is null.
                        LiveSensorsManager.get().viewPhoto(mUser?.uid ?: "", 1)
                    }
                }
                is IMTextMessage -> {
                    // Text messages open the viewer only when their type counts as an image. Other
                    // text messages ignore the click.
                    if (IMMsgType.isImage(IMMsgType.getType(message))) {
                        val imageUrl = message.getStringAttr(URL_KEY, "")
                        PictureViewActivity.launch(mActivity, message.userName(), imageUrl)
                        if (mUser != null) {
                            LiveSensorsManager.get().viewPhoto(mUser?.uid ?: "", 1)
                        }
                    }

                }
            }
        }
    }

    override fun setup(message: IMMessage, account: ImAccountInfo, user: ImAccountInfo) {
        super.setup(message, account, user)
        this.message = message
        val context = itemView.context
        // Any non-image type throws IllegalArgumentException, so only image messages may be bound
        // to this holder.
        if (!IMMsgType.isImage(IMMsgType.getType(message))) {
            throw IllegalArgumentException("ImageMessageViewHolder can't use non image or (safe mode)gif type msg")
        }
        when (message) {
            is IMImageMessage -> {
                // A missing attribute defaults to 1 and a zero becomes 1, which keeps the division
                // below from dividing by zero.
                val width = message.getIntAttr("width", 1).let { if (it == 0) 1 else it }
                val height = message.getIntAttr("height", 1).let { if (it == 0) 1 else it }
                // The height in dp is height/width*240, rounded and clamped to 120..240, then
                // converted to px. For example, 300x600 gives 480.5, then 480, then 240 dp, and
                // 800x200 gives 60.5, then 60, then 120 dp.
                imageView.layoutParams.height = AppUtils.dip2px(
                    (height.toFloat() / width * 240 + 0.5f).toInt().coerceAtLeast(120)
                        .coerceAtMost(240)
                )
                imageView.requestLayout()
                val options = RequestOptions()
                val radius = AppUtils.dip2px(8f)
                // CenterCrop runs before RoundedCorners, so the 8 dp corners are cut from the
                // cropped bitmap. The error drawable is shown if loading fails.
                Glide.with(context).asBitmap().load(message.imageUri())
                    .error(R.drawable.social_svg_thumb_error_h)
                    .apply(
                        options.transform(
                            CenterCrop(),
                            RoundedCorners(radius)
                        )
                    )
                    .into(imageView)
            }
            is IMTextMessage -> {
                val width = message.getIntAttr("width", 1).let { if (it == 0) 1 else it }
                val height = message.getIntAttr("height", 1).let { if (it == 0) 1 else it }
                // This uses the same formula with a 480 dp cap, so 300x600 gives 480 dp here.
                imageView.layoutParams.height = AppUtils.dip2px(
                    ((height.toFloat() / width * 240 + 0.5f).toInt())
                        .coerceAtLeast(120).coerceAtMost(480)
                )
                imageView.requestLayout()
                // A missing URL attribute becomes an empty string.
                val imageUrl = message.getStringAttr(URL_KEY, "") ?: ""
                val options = RequestOptions()
                val radius = AppUtils.dip2px(8f)
                Glide.with(context).asBitmap().load(imageUrl)
                    .error(R.drawable.social_svg_thumb_error_h)
                    .apply(
                        options.transform(
                            CenterCrop(),
                            RoundedCorners(radius)
                        )
                    )
                    .into(imageView)
            }
        }

    }

    override fun onProgress(progressContent: View?, show: Boolean, progress: Int) {
        progressContent?.gone()
        this.progress?.showGone(show)
        // The text updates even when hidden. Locale.ENGLISH keeps ASCII digits, so 42 gives "42%".
        this.progressCount?.text = String.format(Locale.ENGLISH, "%d%%", progress)
    }

    companion object {
        private const val URL_KEY = "image_url"
    }
}

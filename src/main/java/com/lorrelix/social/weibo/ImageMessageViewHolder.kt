/*
 * Binds an image chat message into a reused chat row. setup sizes the image view from the
 * message's width and height attributes and loads the picture with Glide, and a click opens the
 * full-screen picture viewer. It handles two message shapes: IMImageMessage, which carries an
 * image URI, and IMTextMessage whose type is an image and whose address is in the "image_url"
 * attribute. Both setup and the click path read the message field, so a click always acts on the
 * message from the latest setup call. onProgress drives this holder's own progress overlay and
 * percentage label.
 */
package com.lorrelix.social.weibo

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.dorbetia.weibo.bean.WeiboAccountInfo
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.lorrelix.social.base.ext.gone
import com.lorrelix.social.base.ext.show
import com.lorrelix.social.base.ext.showGone
import com.lorrelix.social.im.IMImageMessage
import com.lorrelix.social.im.IMMessage
import com.lorrelix.social.im.IMTextMessage
import com.lorrelix.social.live.ImAccountInfo
import com.lorrelix.social.live.LiveSensorsManager
import com.lorrelix.social.xjfad.R
import com.lorrelix.social.xjfad.im.IMMsgType
import com.lorrelix.social.xjfad.ui.chat.PictureViewActivity
import com.lorrelix.social.xjfad.utils.AppUtils
import java.util.Locale
import kotlin.ranges.coerceAtLeast
import kotlin.ranges.coerceAtMost

/**
 * setup throws for any message that IMMsgType does not count as an image, so only image types may
 * be bound to this holder.
 */
class ImageMessageViewHolder(
        activity: FragmentActivity,
        itemView: View
) : WeiboBaseMessageViewHolder(activity, itemView) {
    /**
     * Set in setup and read by the click listener. It is null before the first bind, and then a
     * click only reports the tap.
     */
    private var message: IMMessage? = null
    private val imageView: ImageView
    /**
     * The progress overlay and its counter may be missing from the layout, so both are nullable
     * and every use of them is null-safe.
     */
    private val progress: View?
    private val progressCount: TextView?

    init {
        itemView.findViewById<View>(R.id.stub_image).show()
        val view = itemView.findViewById<View>(R.id.stub_image)
        imageView = view.findViewById(R.id.image)
        progress = view.findViewById(R.id.progress)
        progressCount = progress?.findViewById(R.id.progress_count)
        imageView.setOnClickListener { view: View? ->
            when (val message = message) {
                is IMImageMessage -> {
                    val url = message.imageUri()
                    PictureViewActivity.launch(mActivity, message.userName(), url.toString())
                    mUser?.run {
                        LiveSensorsManager.get().viewPhoto(uid ?: "", 1)
                    }
                }
                is IMTextMessage -> {
                    // A text message opens the viewer only when its type is an image. Otherwise
                    // the click does nothing beyond tracking.
                    if (IMMsgType.isImage(IMMsgType.getType(message))) {
                        val url = message.getStringAttr(URL_KEY, "")
                        PictureViewActivity.launch(mActivity, message.userName(), url)
                        mUser?.run {
                            LiveSensorsManager.get().viewPhoto(uid ?: "", 1)
                        }
                    }
                }
            }
            // Tracked for every click, whatever the message type.
            SensorsDataAutoTrackHelper.trackViewOnClick(view)
        }
    }

    override fun setup(message: IMMessage, account: WeiboAccountInfo, user: ImAccountInfo) {
        super.setup(message, account, user)
        this.message = message
        val place = itemView.context
        val type = IMMsgType.getType(message)
        if (IMMsgType.isImage(type)) {
            if (message is IMImageMessage) {
                var width = message.getIntAttr("width", 1)
                var height = message.getIntAttr("height", 1)
                // Zero is replaced by 1 so the integer division below cannot throw
                // ArithmeticException.
                if (width == 0) width = 1
                if (height == 0) height = 1
                // The height in dp is 240 scaled by height/width with integer maths, then clamped
                // to 120..240. For example, 480 wide by 320 high gives 160, 320 by 480 gives 360
                // clamped to 240, and 1000 by 100 gives 24 raised to 120. Missing attributes
                // default to 1 by 1, which gives 240.
                val itemHeight = (height * 240 / width).coerceAtLeast(120).coerceAtMost(240)
                imageView.layoutParams.height = AppUtils.dip2px(itemHeight)
                // The layout height is changed in place, so a new layout pass is requested for the
                // reused view to take the new size.
                imageView.requestLayout()
                // The bitmap is centre-cropped and then given 8dp rounded corners. A failed load
                // shows the error drawable.
                Glide.with(place).asBitmap().load(message.imageUri())
                        .error(R.drawable.social_svg_thumb_error_h)
                        .apply(RequestOptions().transform(CenterCrop(), RoundedCorners(AppUtils.dip2px(8f)))).into(
                                imageView
                        )
            } else if (message is IMTextMessage) {
                // Same sizing rule as the IMImageMessage branch; only the image source differs.
                var width = message.getIntAttr("width", 1)
                var height = message.getIntAttr("height", 1)
                if (width == 0) width = 1
                if (height == 0) height = 1
                val itemHeight = (height * 240 / width).coerceAtLeast(120).coerceAtMost(240)
                imageView.layoutParams.height = AppUtils.dip2px(itemHeight)
                imageView.requestLayout()
                // A null attribute value is turned into an empty string, so load never receives
                // null.
                val url = message.getStringAttr(URL_KEY, "") ?: ""
                Glide.with(place).asBitmap().load(url)
                        .error(R.drawable.social_svg_thumb_error_h)
                        .apply(RequestOptions().transform(CenterCrop(), RoundedCorners(AppUtils.dip2px(8f)))).into(
                                imageView
                        )
            }
        } else {
            throw IllegalArgumentException("ImageMessageViewHolder can't use non image or (safe mode)gif type msg")
        }
    }

    /**
     * Hides the progress view passed in and uses this holder's own overlay instead. The label
     * reads, for example, "42%" for progress 42, formatted with the English locale so the digits
     * stay ASCII.
     */
    override fun onProgress(progressContent: View?, show: Boolean, progress: Int) {
        progressContent?.gone()
        this.progress?.showGone(show)
        progressCount?.run {
            text = String.format(Locale.ENGLISH, "%d%%", progress)
        }
    }

    companion object {
        private const val URL_KEY = "image_url"
    }
}

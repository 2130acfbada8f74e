/*
 * Formats audio counts and singer names, runs a pulse animation on a view, and fills a horizontal
 * container with publisher rows. buildPublishList clears the container and then uses two private
 * helpers to add views: appendPublishItem adds an avatar followed by a name, and
 * appendPublishTextView adds a single text view. It also holds one process-wide observable pair
 * that other code can share.
 */
package com.dorbetia.music

import android.content.Context
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.annotation.ColorInt
import com.dorbetia.android.lifecycle.ZpLiveData
import com.dorbetia.android.utils.getDp
import com.dorbetia.live.base.utils.loadImage
import com.dorbetia.live.base.widget.FontTextView
import com.dorbetia.music.bean.MusicMenu
import com.dorbetia.network.api.AudioBaseItem
import com.dorbetia.network.api.AudioLabelItem
import com.dorbetia.network.api.AudioPublishAccountBaseItem
import com.dorbetia.resource.R
import com.dorbetia.sawa.base.extension.getColorCompat
import com.dorbetia.sawa.base.extension.getString
import de.hdodenhof.circleimageview.CircleImageView

object MusicHelper {

    /**
     * Observable carrying a menu and an audio item as one pair. Because it sits on a singleton
     * object, a single instance lives for the whole process.
     */
    val audioItemDisableLivedata = ZpLiveData<Pair<MusicMenu, AudioBaseItem>>()

    /**
     * Counts up to 9999 are printed as they are. Larger counts are divided by 10000, shown to two
     * decimals and given a "w+" suffix: 9999 gives "9999", and 12345 gives 1.2345, which prints as
     * "1.23w+".
     */
    fun getFmtCount(count: Int): String {
        return if (count <= 9999) {
            "$count"
        } else {
            "${String.format("%.2f", count / 10000f)}w+"
        }
    }

    fun getFmtArtist(singers: List<AudioLabelItem>): String {
        // Names are joined with the "、" separator and no prefix or suffix, so an empty list gives
        // an empty string.
        return singers.joinToString(separator = "、", transform = AudioLabelItem::name)
    }

    /**
     * Scale is reset to 1 first so that a repeated call starts from normal size. The view grows to
     * 1.2x over 300 ms, and the end action then shrinks it back over another 300 ms.
     */
    fun heartbeatAnimation(view: View) {
        view.scaleX = 1f
        view.scaleY = 1f
        view.animate().setDuration(300).scaleX(1.2f).scaleY(1.2f).withEndAction {
            view.animate().setDuration(300).scaleX(1f).scaleY(1f).start()
        }.start()
    }

    /**
     * 展示出品信息
     */
    fun buildPublishList(
        content: LinearLayout,
        data: AudioBaseItem,
        @ColorInt textColor: Int? = null,
        needTitle: Boolean = true
    ) {
        // Clearing the container first means each call replaces the earlier rows instead of adding
        // to them. With needTitle false and no publish accounts, the container is left empty.
        content.removeAllViews()
        if (needTitle) {
            appendPublishTextView(content.context, content, content.getString(R.string.live2_music_publisher), textColor)
        }
        // Each account adds two views in order, an avatar and then its name, so the container
        // holds 2 views per account plus the optional title.
        data.publishAccounts.forEach {
            appendPublishItem(content.context, content, it, textColor)
        }
    }

    /**
     * Adds a 14dp circular, center-cropped avatar with a 2dp end margin, then the account name as
     * text.
     */
    private fun appendPublishItem(
        context: Context,
        container: LinearLayout,
        publish: AudioPublishAccountBaseItem,
        @ColorInt textColor: Int?
    ) {
        val imageView = CircleImageView(context).apply {
            scaleType = ImageView.ScaleType.CENTER_CROP
        }
        imageView.loadImage(publish.icon)
        container.addView(imageView, ViewGroup.MarginLayoutParams(
            getDp(14),
            getDp(14)
        ).apply {
            marginEnd = getDp(2)
        })
        appendPublishTextView(context, container, publish.name, textColor)
    }

    private fun appendPublishTextView(
        context: Context,
        container: LinearLayout,
        text: String,
        @ColorInt textColor: Int?
    ) {
        container.addView(FontTextView(context).apply {
            maxLines = 1
            ellipsize = TextUtils.TruncateAt.END
            textSize = 13f
            // A null textColor falls back to the T_300 color resource, which is how callers that
            // pass no color get the default.
            setTextColor(textColor ?: getColorCompat(com.dorbetia.base.library.R.color.T_300))
            setText(text)
        }, ViewGroup.MarginLayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        ).apply {
            marginEnd = getDp(2)
        })
    }
}

/*
 * Base list-row holder that draws one film item, giving subclasses helpers to call from their own
 * bind step: a title with the search keyword highlighted, a short play count, the cover and
 * duration, the owner's avatar and name, and a price badge. The subclass must call onBind first so
 * that `film` holds the row's current item. The debug long-press set up at construction reads that
 * field. The price layout gets its rounded background once, when the holder is built, not on each
 * bind.
 */
package com.dorbetia.film.search

import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.dorbetia.base.utils.GlobalDirectionUtil
import com.dorbetia.comm.toColorOrWhite
import com.dorbetia.film.bean.FilmCollection
import com.dorbetia.film.utils.FilmUtils
import com.dorbetia.live.base.drawable.LiveDrawable
import com.dorbetia.live.base.ext.rtl
import com.dorbetia.live.base.utils.loadImage
import com.dorbetia.live.base.utils.loadImageCircle
import com.dorbetia.live.base.utils.QiniuUtils
import com.dorbetia.resource.R
import com.dorbetia.sawa.base.extension.getColorCompat
import com.dorbetia.sawa.base.extension.getString2
import com.dorbetia.sawa.base.extension.getStringGlobal
import com.dorbetia.sawa.base.extension.visibleOrInvisible
import com.dorbetia.sawa.base.extension.debugLongClick

open class BaseFilmViewHolder(itemView: View, val priceLayout: View) : RecyclerView.ViewHolder(itemView) {
    protected var film: FilmCollection? = null

    protected open fun onBind(film: FilmCollection) {
        this.film = film
    }

    /**
     * Integer division truncates rather than rounds, so 1,500 gives "1K", 999,999 gives "999K" and
     * 2,345,678 gives "2M". The text replaces the {num} placeholder in the localized string, and
     * in right-to-left layouts it is passed through `rtl`.
     */
    protected fun getPlayCountStr(count: Long): String {
        val str = when {
            count < 1000 -> count.toString() // < 1K
            count <= 999999 -> "${count / 1000}K" // 1K~999K
            count <= 999999999 -> "${count / 1000000}M" // 1M~999M
            else -> "${count / 1000000000}B"
        }
        val playCount = getString2(R.string.live2_film_play_count, "{num}" to str)
        return if(GlobalDirectionUtil.isRtl()) playCount.rtl else playCount
    }

    protected fun updateFilmInfo(
        film: FilmCollection,
        keyword: String,
        tvTitle: TextView,
        tvPlayCount: TextView,
        tvDuration: TextView,
        ivCover: ImageView
    ) {
        val title = film.title
        // indexOf is case-sensitive and finds only the first match. For example, title "Big Fish"
        // with keyword "Fish" colours characters 4 to 8. An empty keyword gives index 0 and a span
        // that covers no characters.
        val start = title.indexOf(keyword)
        if(start != -1) {
            val spannableString = SpannableString(title)
            spannableString.setSpan(
                ForegroundColorSpan(getColorCompat(com.dorbetia.base.library.R.color.live_main_color)),
                start, start + keyword.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
            tvTitle.text = spannableString
        } else {
            tvTitle.text = title
        }
        tvPlayCount.text = getPlayCountStr(film.playCount)
        ivCover.loadImage(QiniuUtils.getVersionUrl(film.cover, QiniuUtils.HALF_SCREEN))
        tvDuration.text = FilmUtils.convertTime(film.duration, true)
    }

    protected fun updateSubInfo(
        film: FilmCollection,
        ivAvatar: ImageView,
        tvPublisher: TextView,
        tvAnchor: TextView
    ) {
        val owner = film.owner
        // `owner` may be null, so the icon is read with a safe call, and R.drawable.ic_live_avatar
        // is passed alongside the URL.
        ivAvatar.loadImageCircle(QiniuUtils.getVersionUrl(owner?.icon, QiniuUtils.WIDTH_50), R.drawable.ic_live_avatar)
        tvPublisher.text = getStringGlobal(R.string.live2_film_video_owner)
        tvAnchor.text = film.owner?.nickname
    }

    protected fun updatePrice(film: FilmCollection, tvPrice: TextView) {
        // The badge is shown only for a positive price, but the text is still set when it is
        // hidden.
        priceLayout.visibleOrInvisible(film.price > 0)
        tvPrice.text = film.price.toString()
    }

    init {
        priceLayout.background = LiveDrawable.drawable {
            this.radius = 12
            this.radiusType = if (GlobalDirectionUtil.isRtl()) 8 else 4
            this.colors = intArrayOf("#FFDF89".toColorOrWhite())
        }
        // The lambda reads `film` at click time, so it sees the most recently bound item, or null
        // before the first bind.
        itemView.debugLongClick(this) {
            film
        }
    }
}

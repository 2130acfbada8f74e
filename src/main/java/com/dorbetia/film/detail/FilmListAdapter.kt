/*
 * Shows a film's episodes as rows. setData replaces the whole list and the shared price, and each
 * bind fills one row from a FilmItem, with title and play-count text built per app language.
 * Tapping a row's play area passes that one episode and the adapter's current price to
 * FilmManager.goLiving.
 */
package com.dorbetia.film.detail

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.dorbetia.base.language.Language
import com.dorbetia.base.language.MultiLanguage
import com.dorbetia.film.FilmManager
import com.dorbetia.film.bean.FilmItem
import com.dorbetia.film.databinding.ItemFilmLayoutBinding
import com.dorbetia.film.utils.FilmUtils
import com.dorbetia.live.base.ext.getLtr
import com.dorbetia.live.base.utils.language.MultiLanguage as LiveMultiLanguage
import com.dorbetia.live.base.utils.loadImage
import com.dorbetia.live.base.utils.setAntiShakeListener
import com.dorbetia.resource.R
import com.dorbetia.sawa.base.extension.getString2

internal class FilmListAdapter: RecyclerView.Adapter<FilmListAdapter.FilmViewHolder>() {
    private val items = arrayListOf<FilmItem>()
    private var price = 0

    /**
     * Rows read the price when their play button is tapped, so every row uses the latest price.
     */
    fun setData(data: List<FilmItem>, price: Int) {
        this.price = price
        items.clear()
        items.addAll(data)
        notifyDataSetChanged()
    }

    inner class FilmViewHolder(private val binding: ItemFilmLayoutBinding) :
        RecyclerView.ViewHolder(binding.root) {

        /**
         * Runs on every bind and resets every view, including the click listener, from the item,
         * so nothing carries over from a recycled row.
         */
        fun bind(item: FilmItem) {
            // UG wraps the episode plus a hyphen with rtl and matches the "{num}-" token. KZ_CN
            // skips the resource and concatenates, so episode 3 starts "3- ". Other languages put
            // the plain episode in for "{num}".
            binding.tvTitle.text = if (MultiLanguage.language == Language.UG) {
                getString2(R.string.live2_film_num_of_episodes, "{num}-" to LiveMultiLanguage.rtl("${item.episode}-"))
            } else if (MultiLanguage.language == Language.KZ_CN) {
                "${item.episode}- ".plus(getLtr("سەريا"))
            } else {
                getString2(R.string.live2_film_num_of_episodes, "{num}" to item.episode)
            }
            binding.tvSubTitle.text = item.title
            binding.ivCover.loadImage(item.cover)
            binding.tvDuration.text = FilmUtils.convertTime(item.duration)
            // UG matches the "{num} " token including its space, while KZ_CN matches "{num}"; both
            // wrap the count plus a trailing space with rtl.
            binding.tvPlayCount.text = if (MultiLanguage.language == Language.UG) {
                getString2(R.string.live2_film_play_count, "{num} " to LiveMultiLanguage.rtl("${item.playCount} "))
            } else if (MultiLanguage.language == Language.KZ_CN) {
                getString2(R.string.live2_film_play_count, "{num}" to LiveMultiLanguage.rtl("${item.playCount} "))
            } else {
                getString2(R.string.live2_film_play_count, "{num}" to item.playCount)
            }
            // Sends only this item, as a one-element list, unlike the fragment's button that sends
            // every episode.
            binding.layoutScreening.setAntiShakeListener {
                FilmManager.goLiving(
                    it.context,
                    listOf(item),
                    price,
                    "FilmDetailPage（影视详情页）"
                )
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FilmViewHolder {
        val binding = ItemFilmLayoutBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return FilmViewHolder(binding)
    }

    override fun onBindViewHolder(holder: FilmViewHolder, position: Int) {
        holder.bind(items[position])
    }

    override fun getItemCount() = items.size
}

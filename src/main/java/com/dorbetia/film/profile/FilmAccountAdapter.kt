/*
 * Shows film collection cards in a RecyclerView and opens a film's detail screen when its card is
 * tapped. setData replaces the whole backing list and redraws every row. onBindViewHolder passes
 * each item to its holder, and the holder keeps it in a field. The click listener is set up once
 * per holder and reads that field at tap time.
 */
package com.dorbetia.film.profile

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import com.dorbetia.android.drawable.Drawables
import com.dorbetia.film.bean.FilmCollection
import com.dorbetia.film.databinding.ItemFilmAccountBinding
import com.dorbetia.film.detail.FilmDetailActivity
import com.dorbetia.film.utils.FilmUtils
import com.dorbetia.live.base.utils.loadImage
import com.dorbetia.live.base.utils.setAntiShakeListener
import com.dorbetia.resource.R
import com.dorbetia.sawa.base.extension.getString2

class FilmAccountAdapter : RecyclerView.Adapter<FilmAccountAdapter.FilmAccountViewHolder>() {
    /**
     * Owned by the adapter: setData copies entries in, so later edits to the caller's list are not
     * shown until setData runs again.
     */
    private val items = mutableListOf<FilmCollection>()

    fun setData(data: List<FilmCollection>) {
        items.clear()
        items.addAll(data)
        // The list is replaced with no diffing, so every visible card rebinds.
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FilmAccountViewHolder {
        val binding = ItemFilmAccountBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return FilmAccountViewHolder(binding)
    }

    override fun onBindViewHolder(holder: FilmAccountViewHolder, position: Int) {
        holder.bind(items[position])
    }

    override fun getItemCount(): Int {
        return items.size
    }

    class FilmAccountViewHolder(private val binding: ItemFilmAccountBinding) :
        RecyclerView.ViewHolder(binding.root) {
        /**
         * Most recently bound item; it stays null until the first bind, and a tap before that does
         * nothing.
         */
        private var item: FilmCollection? = null

        init {
            // The tag background is built once per holder, not on every bind: a solid rectangle
            // with a radius of 12 on one corner only.
            binding.layoutTag.background = Drawables.shape(Drawables.Shape.RECT)
                .solid("#FFDF89")
                .corners(0, 0, 12, 0)
                .create()
            // The item is read when the tap happens, not when the listener is created, so a
            // recycled holder opens the film it currently shows.
            binding.root.setAntiShakeListener {
                item?.let {
                    FilmDetailActivity.start(binding.root.context, it.id, "user_page（用户个人页影视）")
                }
            }
        }

        fun bind(item: FilmCollection) {
            this.item = item
            // The price tag is visible only for a positive price, so a price of 0 hides it; the
            // diamond text is still set either way.
            binding.layoutTag.isVisible = item.price > 0
            binding.tvDiamond.text = item.price.toString()
            binding.ivCover.loadImage(item.cover)
            binding.tvDuration.text = FilmUtils.convertTime(item.duration)
            // The {num} placeholder in the string resource is paired with playCount.
            binding.tvPlayCount.text = getString2(R.string.live2_film_play_count,
                "{num}" to item.playCount)
            binding.tvTitle.text = item.title
        }
    }
}

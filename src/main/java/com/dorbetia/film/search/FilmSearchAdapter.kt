/*
 * Adapter for film search results. setItems replaces the whole list and stores the keyword,
 * keyword type and source that apply to every row. addItems appends a further page and keeps the
 * context from the last setItems call. Each row is drawn through the base holder's helpers, and a
 * tap opens the film detail screen and records the click with that stored context.
 */
package com.dorbetia.film.search

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.dorbetia.film.bean.FilmCollection
import com.dorbetia.film.databinding.ItemFilmSearchBinding
import com.dorbetia.film.detail.FilmDetailActivity
import com.dorbetia.filmMusic.bean.SearchType
import com.dorbetia.filmMusic.utils.FilmMusicSaUtils
import com.dorbetia.live.base.utils.setAntiShakeListener

class FilmSearchAdapter : RecyclerView.Adapter<FilmSearchAdapter.VH>() {
    private val items = arrayListOf<FilmCollection>()
    private var keyword: String = ""
    private var keywordType: String = ""
    private var from: String = ""

    fun setItems(data: List<FilmCollection>, keyword: String, keywordType: String, from: String) {
        this.keyword = keyword
        this.keywordType = keywordType
        this.from = from
        items.clear()
        items.addAll(data)
        // The whole list is replaced, so no finer change notice fits.
        notifyDataSetChanged()
    }

    fun addItems(data: List<FilmCollection>) {
        val oldSize = items.size
        items.addAll(data)
        // oldSize is read before addAll so that the inserted range starts at the old end. For
        // example, 20 items plus 10 new ones reports (20, 10).
        notifyItemRangeInserted(oldSize, data.size)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VH {
        return VH(ItemFilmSearchBinding.inflate(LayoutInflater.from(parent.context), parent, false))
    }

    override fun onBindViewHolder(holder: VH, position: Int) {
        holder.onBind(position, items[position], keyword, keywordType, from)
    }

    override fun getItemCount(): Int = items.size

    class VH(val binding: ItemFilmSearchBinding) : BaseFilmViewHolder(binding.root, binding.llPrice) {
        fun onBind(position: Int, film: FilmCollection, keyword: String, keywordType: String, from: String) {
            super.onBind(film)
            updateFilmInfo(film, keyword, binding.tvName, binding.tvPlayCount, binding.tvDuration, binding.ivCover)
            updateSubInfo(film, binding.ivAvatar, binding.tvPublisher, binding.tvAnchor)
            updatePrice(film, binding.tvPrice)
            // The listener is set again on every bind so that it captures this row's film and
            // keyword. A recycled row would otherwise open the film it showed before.
            binding.root.setAntiShakeListener {
                FilmDetailActivity.start(binding.root.context, film.id, "filmTab（影视模块主页）")
                // SA 搜索结果 Item 点击
                FilmMusicSaUtils.trackSearchResultClick(
                    film.id,
                    SearchType.FILM,
                    keyword,
                    keywordType,
                    from,
                )
            }
        }
    }
}

/*
 * Shows a list of FilmCollection items as home film cards; setItems replaces the list and addItems
 * appends to it, both in the adapter's own copy. Binding fills each card through
 * BaseFilmViewHolder helpers and wires taps to the film detail screen and to the owner's account
 * page, and each attach to the window reports the film id to FilmSaUtils.
 */
package com.dorbetia.film.home

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.dorbetia.android.utils.Toasty
import com.dorbetia.android.utils.dp
import com.dorbetia.film.bean.FilmCollection
import com.dorbetia.film.databinding.ItemHomeFilmBinding
import com.dorbetia.film.detail.FilmDetailActivity
import com.dorbetia.film.search.BaseFilmViewHolder
import com.dorbetia.film.utils.FilmSaUtils
import com.dorbetia.live.base.dao.DataJavaModule
import com.dorbetia.live.base.utils.setAntiShakeListener
import com.dorbetia.resource.R
import com.dorbetia.router.RouterHolder

class HomeFilmAdapter : RecyclerView.Adapter<HomeFilmAdapter.VH>() {
    private val items = ArrayList<FilmCollection>()
    /**
     * Copies data into items instead of keeping the caller's list, then redraws every row because
     * any position may have changed.
     */
    fun setItems(data: List<FilmCollection>) {
        items.clear()
        items.addAll(data)
        notifyDataSetChanged()
    }

    fun addItems(data: List<FilmCollection>) {
        // Inserted rows start at the old size: with 5 items and 3 new ones, positions 5 to 7 are
        // announced.
        val offset = items.size
        items.addAll(data)
        notifyItemRangeInserted(offset, data.size)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VH {
        return VH(
            ItemHomeFilmBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        )
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onBindViewHolder(holder: VH, position: Int) {
        holder.onBind(position, items[position])
    }

    /**
     * Runs each time a holder's view attaches, including when a recycled card scrolls back into
     * view, so one film can be tracked more than once.
     */
    override fun onViewAttachedToWindow(holder: VH) {
        super.onViewAttachedToWindow(holder)
        holder.onAttach()
    }

    class VH(val binding: ItemHomeFilmBinding) : BaseFilmViewHolder(
        binding.root, binding.llPrice
    ) {
        fun onBind(position: Int, film: FilmCollection) {
            super.onBind(film)
            // 首个条目的顶部间距较小
            if (position == 0) {
                binding.root.setPadding(0, 14.dp, 0, 0)
            } else {
                binding.root.setPadding(0, 16.dp, 0, 0)
            }
            updateFilmInfo(
                film,
                "", binding.tvName, binding.tvPlayCount, binding.tvDuration, binding.ivCover
            )
            updateSubInfo(film, binding.ivAvatar, binding.tvPublisher, binding.tvAnchor)
            updatePrice(film, binding.tvPrice)
            // Handlers are set on every bind so their lambdas capture the film for the current
            // position.
            binding.root.setAntiShakeListener {
                FilmDetailActivity.start(
                    binding.root.context,
                    film.id,
                    "filmTab（影视模块主页）"
                )
            }
            binding.ivAvatar.setAntiShakeListener {
                if (film.owner?.isInvisibility == true) {
                    Toasty.showLong(R.string.live_toast_user_open_invisibility)
                } else {
                    RouterHolder.routeAction(
                        "/toFilmAccountInfoPage",
                        mapOf(
                            "id" to (film.owner?.filmAccountId ?: ""),
                            "isSelf" to film.isMine
                        )
                    )
                }
            }
        }

        fun onAttach() {
            // Nothing is tracked when the base holder's film or its id is null.
            film?.id?.toString()?.let { filmId ->
                FilmSaUtils.trackFilmViewNumber(
                    isLogin = DataJavaModule.isLogin(),
                    viewId = filmId
                )
            }
        }
    }
}

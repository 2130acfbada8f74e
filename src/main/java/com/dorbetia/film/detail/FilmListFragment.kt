/*
 * Displays one film's episode list. newInstance packs the film id, the episodes as a Parcelable
 * array and a price into the arguments, and onCreate unpacks them into fields before any view
 * exists. onViewCreated then either shows the empty state or fills a FilmListAdapter. It also
 * wires a play-all button that passes the whole list and price to FilmManager.goLiving.
 */
package com.dorbetia.film.detail

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import com.dorbetia.film.FilmManager
import com.dorbetia.film.bean.FilmItem
import com.dorbetia.film.databinding.FragmentFilmListBinding
import com.dorbetia.live.base.ext.FragmentViewBindingDelegate
import com.dorbetia.live.base.fragment.BaseFragment
import com.dorbetia.live.base.utils.setAntiShakeListener
import com.dorbetia.live.base.zpbaseui.widget.CommonStateLayout

internal class FilmListFragment: BaseFragment() {
    private var filmId: Long = 0
    private var filmItems: List<FilmItem> = listOf()
    private var price: Int = 0

    companion object {
        /**
         * These keys tie newInstance to onCreate, so any change must be made in both places.
         */
        private const val KEY_FILE_ITEMS = "key_file_items"
        private const val KEY_FILM_ID = "key_film_id"
        private const val KEY_PRICE = "key_price"

        fun newInstance(filmId: Long, filmItems: List<FilmItem>, price: Int): FilmListFragment {
            val fragment = FilmListFragment()
            val bundle = Bundle()
            bundle.putLong(KEY_FILM_ID, filmId)
            bundle.putParcelableArray(KEY_FILE_ITEMS, filmItems.toTypedArray())
            bundle.putInt(KEY_PRICE, price)
            fragment.arguments = bundle
            return fragment
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let { bundle ->
            filmId = bundle.getLong(KEY_FILM_ID)
            // Each element is cast back to FilmItem. A missing array yields an empty list, which
            // leads initViews to the empty state.
            filmItems = bundle.getParcelableArray(KEY_FILE_ITEMS)?.map { it as FilmItem } ?: listOf()
            // getInt returns 0 when the key is absent.
            price = bundle.getInt(KEY_PRICE)
        }
    }

    /**
     * 使用 ViewBinding，只需要声明和委托即可（可以理解为：访问这个属性时，下一句的委托代码必定已经执行完毕）
     */
    private val viewBinding by FragmentViewBindingDelegate(this) {
        FragmentFilmListBinding.inflate(layoutInflater)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return viewBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initViews()
        bind()
    }

    private fun initViews() {
        // With no episodes the adapter is never created and the method returns early. In that case
        // the list stays without a layout manager or adapter.
        if (filmItems.isEmpty()) {
            view?.post { //等视图就绪后再显示空状态
                showEmpty()
            }
            return
        }
        // Switches the state layout to show its content before the list is filled.
        viewBinding.layoutState.setState(CommonStateLayout.State.ContentState)
        viewBinding.recyclerView.setHasFixedSize(true)
        viewBinding.recyclerView.layoutManager = LinearLayoutManager(requireContext())
        val adapter = FilmListAdapter()
        adapter.setData(filmItems, price)
        viewBinding.recyclerView.adapter = adapter
    }

    private fun bind() {
        viewBinding.layoutAllScreening.setAntiShakeListener {
            // Reads the fields filled in onCreate at tap time and sends every episode rather than
            // a single one.
            FilmManager.goLiving(requireContext(), filmItems, price, "FilmDetailPage（影视详情页）")
        }
    }

    private fun showEmpty() {
        viewBinding.layoutState.setState(CommonStateLayout.State.NoContentState(true))
    }
}

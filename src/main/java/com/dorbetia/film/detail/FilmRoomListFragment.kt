/*
 * Shows the rooms of one film collection in a two-column grid, with pull-to-refresh and a
 * load-more footer, and gets its data from FilmViewModel. newInstance stores the collection id,
 * film items and price as arguments, and onViewCreated reads them back before initView and bind
 * set up the adapter, listeners and observers. The first refresh is started from lazyInit.
 * refreshData and the two LiveData observers share the requesting flag and the recycler's loading
 * state, which stops a refresh from starting while a request is already running. An empty result
 * shows a no-content state whose button passes the film items and price to FilmManager.goLiving.
 */
package com.dorbetia.film.detail

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.dorbetia.film.FilmManager
import com.dorbetia.film.bean.FilmItem
import com.dorbetia.film.databinding.FragmentFilmRoomListBinding
import com.dorbetia.film.home.HomeFilmLoadMoreFooter
import com.dorbetia.film.viewmodel.FilmViewModel
import com.dorbetia.library.log.L
import com.dorbetia.live.base.fragment.LazyFragment
import com.dorbetia.live.base.utils.BzNetworkUtils
import com.dorbetia.live.base.utils.LiveBaseHook
import com.dorbetia.live.base.widget.load.LoadMoreAdapterWrapper
import com.dorbetia.live.base.widget.load.LoadMoreFooter
import com.dorbetia.live.base.widget.load.LoadMoreRecyclerView
import com.dorbetia.live.base.zpbaseui.widget.CommonStateLayout
import com.dorbetia.resource.R

class FilmRoomListFragment: LazyFragment() {
    companion object {
        const val TAG = "FilmRoomListFragment"
        private const val KEY_COLLECTION_ID = "collection_id"
        private const val KEY_FILM_ITEMS = "key_film_items"
        private const val KEY_PRICE = "key_price"

        fun newInstance(
            collectionId: Long,
            filmItems: List<FilmItem>,
            price: Int
        ) = FilmRoomListFragment().apply {
            arguments = Bundle().apply {
                putLong(KEY_COLLECTION_ID, collectionId)
                // The list is stored as a parcelable array, so onViewCreated has to cast each
                // element back to FilmItem.
                putParcelableArray(KEY_FILM_ITEMS, filmItems.toTypedArray())
                putInt(KEY_PRICE, price)
            }
        }
    }
    private lateinit var binding: FragmentFilmRoomListBinding
    private val adapter = FilmRoomListAdapter()
    private val filmViewModel by viewModels<FilmViewModel>()
    /**
     * Set by refreshData and cleared only by the refresh branch of the data observer or by the
     * error observer; while it is true, further refresh calls return early.
     */
    private var requesting = false
    private var collectionId = 0L
    private var filmItems: List<FilmItem> = emptyList()
    private var price = 0

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentFilmRoomListBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        arguments?.let {
            collectionId = it.getLong(KEY_COLLECTION_ID)
            val filmItemArray = it.getParcelableArray(KEY_FILM_ITEMS)
            if (filmItemArray != null) {
                // If the array is missing, filmItems stays an empty list.
                filmItems = filmItemArray.map { item -> item as FilmItem }
            }
            price = it.getInt(KEY_PRICE, 0)
        }
        initView()
        bind()
    }

    override fun lazyInit() {
        // This needs binding, so it only works once onCreateView has run.
        binding.refreshLayout.startRefresh()
    }

    private fun initView() = binding.apply {
        context?.let { context ->
            val gridLayoutManager = GridLayoutManager(context, 2)
            recyclerView.layoutManager = gridLayoutManager
            val footer: LoadMoreFooter = HomeFilmLoadMoreFooter(context)
            val wrapper = LoadMoreAdapterWrapper(adapter as RecyclerView.Adapter<RecyclerView.ViewHolder>, footer)
            // The load-more footer spans the whole row; room items take one column each
            gridLayoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                override fun getSpanSize(position: Int): Int {
                    // Positions below adapter.itemCount are rooms, and any later position belongs
                    // to the wrapper's footer. For example, with 5 rooms, positions 0 to 4 take
                    // one span each and position 5 takes both.
                    return if (position < adapter.itemCount) {
                        1
                    } else {
                        2
                    }
                }
            }
            recyclerView.adapter = wrapper
            layoutState.setLayout(CommonStateLayout.Layout(0, 0, 3 / 13f))
        }
    }

    private fun bind() = binding.apply {
        layoutState.setOnButtonClick {
            FilmManager.goLiving(
                root.context,
                filmItems,
                price,
                "FilmDetailPage（影视详情页）"
            )
        }
        refreshLayout.setOnRefreshListener {
            refreshData()
        }
        recyclerView.setListener(object : LoadMoreRecyclerView.LoadMoreListener {
            override fun onLoadMore() {
                filmViewModel.loadMoreCollectionRoomList(collectionId)
            }
        })
        filmViewModel.collectionRoomsLiveData.observe(viewLifecycleOwner) {
            // A true first value marks a load-more result and false marks a refresh result. On a
            // load-more, a third value of 0 marks the end of paging.
            if (it.first) {
                if (it.third == 0) {
                    recyclerView.finishLoadMoreWithNoMoreData()
                } else {
                    recyclerView.finishLoadMore(true)
                }
            } else {
                requesting = false
                refreshLayout.isRefreshing = false
                // refreshData turned load-more off for the duration of the refresh, so it is
                // turned back on here.
                recyclerView.setEnableLoadMore(true)
            }

            // The empty check and setItems below run for both refresh and load-more results.
            if  (it.second.isEmpty()) {
                this@FilmRoomListFragment.binding.layoutState.setState(
                    CommonStateLayout.State.NoContentState(
                        false,
                        getString(R.string.live2_film_no_room),
                        getString(R.string.live2_film_goto_play),
                        true,
                    )
                )
            } else {
                this@FilmRoomListFragment.binding.layoutState.setState(CommonStateLayout.State.ContentState)
            }
            adapter.setItems(it.second)
        }

        filmViewModel.collectionRoomsLiveData.errorLiveData.observe(viewLifecycleOwner) {
            requesting = false
            refreshLayout.isRefreshing = false
            recyclerView.finishLoadMore(false)
            recyclerView.setEnableLoadMore(true)
            recyclerView.isLoading = false
            // When rooms are already listed, an error leaves them visible and only resets the
            // refresh and load-more state.
            if (adapter.itemCount == 0) {
                // The text depends on connectivity: a service error when the network is up, a
                // network error otherwise.
                val message = if (BzNetworkUtils.isNetworkAvailable) {
                    getString(R.string.live_service_not_available)
                } else {
                    getString(R.string.live_network_not_available)
                }
                this@FilmRoomListFragment.binding.layoutState.setState(
                    CommonStateLayout.State.NoNetworkState(
                        text = message
                    )
                )
            }
        }
    }

    fun toTopHotLiveRoom(){
        // Reads the latest list held by the LiveData. If the value is null or the list is empty,
        // nothing happens; otherwise the first room is opened.
        filmViewModel.collectionRoomsLiveData.value?.second?.let {
            if (it.isEmpty()) {
                return@let
            }
            val room = it[0]
            LiveBaseHook.toLiveRoom(room.id, "影视详情页")
        }
    }

    private fun refreshData() {
        if (requesting) {
            L.i(TAG) {
                "request, requesting"
            }
            return
        }
        // If a load-more is running, the refresh is dropped and the spinner that the pull gesture
        // may have started is hidden.
        val isLoading = binding.recyclerView.isLoading
        L.i(TAG) {
            "request, isLoading: $isLoading"
        }
        if (isLoading) {
            binding.refreshLayout.isRefreshing = false
            return
        }
        requesting = true
        binding.refreshLayout.isRefreshing = true
        // Clears an earlier no-more-data mark so that paging can continue after the list reloads.
        binding.recyclerView.setNoMoreData(false)
        // Load-more stays off until the data or error observer turns it back on.
        binding.recyclerView.setEnableLoadMore(false)
        filmViewModel.refreshCollectionRoomList(collectionId)
    }

}

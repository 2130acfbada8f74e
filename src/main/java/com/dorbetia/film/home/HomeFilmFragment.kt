/*
 * Shows a film list with pull-to-refresh and paging: refreshData and the load-more listener ask
 * FilmViewModel for data, and the filmsLiveData observer applies each result to the adapter,
 * spinner, footer and empty or error screen. The requesting flag keeps refreshes from overlapping,
 * and refreshData also holds back while a load-more runs. EventBus registration lasts as long as
 * the view, so a repeated click on the film tab can restart the refresh. The top offset from
 * newInstance sizes a spacer and the refresh layout's margin.
 */
package com.dorbetia.film.home

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.ColorInt
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.updateLayoutParams
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.dorbetia.film.R
import com.dorbetia.film.databinding.FragmentHomeFilmBinding
import com.dorbetia.film.viewmodel.FilmViewModel
import com.dorbetia.live.base.fragment.LazyFragment
import com.dorbetia.live.base.utils.BzNetworkUtils
import com.dorbetia.live.base.widget.load.LoadMoreAdapterWrapper
import com.dorbetia.live.base.widget.load.LoadMoreRecyclerView
import com.dorbetia.live.base.zpbaseui.widget.CommonStateLayout
import com.dorbetia.live.extension.getDp
import com.dorbetia.live.home.bean.HomeMediaFilmTab
import com.dorbetia.live.home.bean.HomeTab
import com.dorbetia.live.home.event.HomeTabClickEvent
import com.dorbetia.sawa.base.extension.setTopMargin
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class HomeFilmFragment : LazyFragment() {

    companion object {
        const val TAG = "HomeFilmFragment"

        /**
         * marginTop goes into the arguments bundle and is read back in onCreateView; subTab is
         * kept in the params field instead.
         */
        fun newInstance(subTab: HomeMediaFilmTab? = null, marginTop: Int): HomeFilmFragment {
            val fragment = HomeFilmFragment()
            val bundle = Bundle()
            bundle.putInt("marginTop", marginTop)
            fragment.arguments = bundle
            fragment.params = subTab
            return fragment
        }
    }

    private val filmViewModel by viewModels<FilmViewModel>()
    private var params: HomeMediaFilmTab? = null
    lateinit var binding: FragmentHomeFilmBinding
    val adapter = HomeFilmAdapter()

    override fun lazyInit() {
    }

    /**
     * Set when refreshData sends a refresh and cleared when a non-load-more result arrives,
     * success or failure; refreshData and the tab-click handler return early while it is true.
     */
    var requesting = false

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Paired with the unregister in onDestroyView, so the tab-click handler only runs while
        // binding is valid.
        EventBus.getDefault().register(this)
        binding = FragmentHomeFilmBinding.inflate(inflater, container, false)
        // Gives 0 when there are no arguments; the same value sets the spacer height and the
        // refresh layout's top margin.
        val top = arguments?.getInt("marginTop") ?: 0
        binding.homeTopSpace.layoutParams = binding.homeTopSpace.layoutParams.apply {
            height = top
        }
        binding.refreshLayout.setTopMargin(top)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
        bind()
        binding.refreshLayout.startRefresh()
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
    }

    override fun onDestroyView() {
        EventBus.getDefault().unregister(this)
        super.onDestroyView()
    }

    private fun initView() = binding.apply {
        context?.let { context ->
            ViewCompat.setOnApplyWindowInsetsListener(binding.root) { _, insets ->
                val navigationBarInsets = insets.getInsets(WindowInsetsCompat.Type.navigationBars())
                // Bottom margin is 64.getDp() plus the navigation bar's bottom inset, e.g. an
                // inset of 48 gives 64.getDp() + 48.
                binding.refreshLayout.updateLayoutParams<ViewGroup.MarginLayoutParams> {
                    bottomMargin = 64.getDp() + navigationBarInsets.bottom
                }
                insets
            }
            refreshLayout.setOnRefreshListener {
                refreshData()
            }

            recyclerView.layoutManager = LinearLayoutManager(context)
            // The footer view comes from the wrapper, while the observer feeds items to the inner
            // HomeFilmAdapter directly.
            recyclerView.adapter = LoadMoreAdapterWrapper(adapter as androidx.recyclerview.widget.RecyclerView.Adapter<androidx.recyclerview.widget.RecyclerView.ViewHolder>,
                HomeFilmLoadMoreFooter(context)
            )
            recyclerView.setListener(object : LoadMoreRecyclerView.LoadMoreListener {
                override fun onLoadMore() {
                    filmViewModel.loadMoreFilmList()
                }
            })
        }
    }

    private fun bind() = binding.apply {
        // first: whether this is a load-more result, second: the films, third: whether the request succeeded
        filmViewModel.filmsLiveData.observe(viewLifecycleOwner) {
            if (it == null) return@observe
            val loadMore = it.first
            val items = it.second
            val hasMore = it.third
            // On success, a load-more with no items marks the end of the list; a refresh replaces
            // all items and turns load-more back on after refreshData disabled it.
            if (hasMore) {
                if (loadMore) {
                    if (items.isEmpty()) {
                        recyclerView.finishLoadMoreWithNoMoreData()
                    } else {
                        recyclerView.finishLoadMore(true)
                    }
                    adapter.addItems(items)
                } else {
                    requesting = false
                    refreshLayout.isRefreshing = false
                    recyclerView.setEnableLoadMore(true)
                    adapter.setItems(items)
                }
                // Checked after the items are applied, so an empty refresh shows the empty text
                // while an empty load-more keeps earlier rows.
                if (adapter.itemCount == 0) {
                    layoutState.state = CommonStateLayout.State.NoContentState(
                        text = getString(R.string.live_empty_list)
                    )
                } else {
                    layoutState.state = CommonStateLayout.State.ContentState
                }
            } else {
                // On failure the footer or spinner is stopped either way, but the error screen
                // only appears when no rows are shown.
                if (loadMore) {
                    recyclerView.finishLoadMore(false)
                    // Clears the flag that refreshData checks, so a later refresh is not held
                    // back.
                    recyclerView.isLoading = false
                } else {
                    requesting = false
                    refreshLayout.isRefreshing = false
                    recyclerView.setEnableLoadMore(true)
                }
                if (adapter.itemCount == 0) {
                    val tip =
                        if (BzNetworkUtils.isNetworkAvailable) R.string.live_service_not_available
                        else R.string.live_network_not_available
                    layoutState.state = CommonStateLayout.State.NoNetworkState(
                        text = getString(tip)
                    )
                }
            }
        }
    }

    private fun refreshData() {
        if (requesting) return
        // No refresh is sent during a load-more; the spinner the pull gesture showed is hidden
        // again.
        if (binding.recyclerView.isLoading) {
            binding.refreshLayout.isRefreshing = false
            return
        }

        requesting = true
        binding.refreshLayout.isRefreshing = true
        // Clears the end-of-list mark and pauses paging until the refresh result re-enables it.
        binding.recyclerView.setNoMoreData(false)
        binding.recyclerView.setEnableLoadMore(false)
        filmViewModel.refreshFilmList()
    }

    fun setBackgroundColor(@ColorInt color: Int) = binding.root.setBackgroundColor(color)

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onClickFilmTabEvent(event: HomeTabClickEvent) {
        // Acts only on a re-click of the selected FILM_MUSIC tab while no refresh is running.
        if (!event.isSame) {
            return
        }
        if (event.notIsTab(HomeTab.FILM_MUSIC)) return

        if (requesting) return

        binding.refreshLayout.startRefresh()
    }
}

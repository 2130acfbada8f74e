/*
 * Shows points of interest around the device's current location and lets the host react to a
 * choice. Once the view exists, it asks WeiboLocationViewModel for a location, and each location
 * update triggers a page-1 nearby query on WeiboViewModel. Page 1 replaces the list with a "not
 * set" row, an optional city row and the returned POIs, while later pages from load-more are
 * appended. Clicks go out through the host-assigned callbacks, and values posted to
 * lastSelectedPoi are pushed into the adapter's selection. If no location has arrived by the time
 * the view is destroyed, an analytics event is recorded.
 */
package com.dorbetia.weibo.ui.selectPoi

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.lifecycle.MutableLiveData
import androidx.live.lifecycle.DefaultObserver
import androidx.recyclerview.widget.LinearLayoutManager
import com.dorbetia.android.utils.dp
import com.dorbetia.base.coroutine.AppScope
import com.dorbetia.base.library.R
import com.dorbetia.library.log.L
import com.dorbetia.live.base.coroutine.BaseLiveData
import com.dorbetia.live.base.fragment.BaseFragment
import com.dorbetia.live.base.sa.SaCol
import com.dorbetia.live.base.sa.SaData
import com.dorbetia.live.base.sa.SaPage
import com.dorbetia.sawa.base.extension.getColorGlobal
import com.dorbetia.sawa.widget.recyclerView.DividerItemDecoration
import com.dorbetia.teledata.SaUtils
import com.dorbetia.weibo.bean.LocationResult
import com.dorbetia.weibo.bean.PointOfInterest
import com.dorbetia.weibo.databinding.FragmentSelectPoiCurrentBinding
import com.dorbetia.weibo.viewmodel.WeiboLocationViewModel
import com.dorbetia.weibo.viewmodel.WeiboViewModel
import com.dorbetia.live.base.widget.load.LoadMoreRecyclerView

class SelectPoiCurrentFragment : BaseFragment() {
    private lateinit var binding: FragmentSelectPoiCurrentBinding
    private val weiboViewModel by viewModels<WeiboViewModel>()
    private val weiboLocationViewModel by viewModels<WeiboLocationViewModel>()
    private val poiAdapter = PoiAdapter()

    /**
     * Host-assigned callbacks that default to no-ops; onPoiSelected receives null when the "not
     * set" row is clicked.
     */
    var onSearchClick: () -> Unit = { }
    var onPoiSelected: (poiItem: PoiAdapter.PoiItem?) -> Unit = { }
    /**
     * The host posts a POI here, and observe() forwards each value to the adapter as the selected
     * row.
     */
    val lastSelectedPoi = MutableLiveData<PointOfInterest?>()

    /**
     * Set in requestLocation() and read in onDestroyView() to measure how long the location
     * request has been pending, in milliseconds.
     */
    private var requestLocationBegin = 0L

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentSelectPoiCurrentBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initViews()
        bind()
        observe()
        // Deferred so the request runs after observe() has registered the locationLiveData
        // observer, which then reacts to the result.
        post { requestLocation() }
    }

    private fun initViews(): FragmentSelectPoiCurrentBinding {
        binding.recyclerView.layoutManager = LinearLayoutManager(binding.root.context)
        binding.recyclerView.addItemDecoration(
            DividerItemDecoration(
                binding.root.context,
                getColorGlobal(R.color.Bg_1),
                1,
                1.dp,
                margin = 16.dp
            )
        )
        binding.recyclerView.closeOverScrollMode()
        binding.recyclerView.adapter = poiAdapter.wrapLoadMoreAdapter(binding.root.context)
        binding.recyclerView.setListener(object : LoadMoreRecyclerView.LoadMoreListener {
            override fun onLoadMore() {
                // Requests the page after the last loaded one; with no result yet the page is 0 +
                // 1 = 1, and after page 2 it asks for page 3.
                around(((weiboViewModel.aroundLiveData.value?.page ?: 0) + 1))
            }
        })
        // Placeholder content until the first page arrives: the "not set" row plus a loading row.
        poiAdapter.setList(listOf(PoiAdapter.NotSetItem(), PoiAdapter.LoadingItem()))
        return binding
    }

    private fun bind(): FragmentSelectPoiCurrentBinding {
        binding.layoutSearch.setOnClickListener { onSearchClick() }
        poiAdapter.onPoiClick = { onPoiSelected(it) }
        poiAdapter.onNotSetClick = { onPoiSelected(null) }
        return binding
    }

    private fun observe() {
        weiboLocationViewModel.locationLiveData.observe(viewLifecycleOwner, DefaultObserver {
            L.d(TAG, "locationLiveData.observe: $it")
            // Every new location restarts paging at page 1, which replaces the whole list.
            around(page = 1)
        })
        weiboViewModel.aroundLiveData.observeState(viewLifecycleOwner) {
            onSuccess {
                L.d(TAG, "aroundLiveData.observe: $it")

                // Page 1 rebuilds the list from scratch, keeping "not set" first and the city
                // ahead of the POIs, while later pages only append.
                if (it.page == 1) {
                    poiAdapter.setList(mutableListOf<PoiAdapter.Item>().apply {
                        add(PoiAdapter.NotSetItem())
                        it.city?.let { poi ->
                            add(PoiAdapter.PoiItem(poi))
                        }
                        addAll(it.pois.map { PoiAdapter.PoiItem(it) })
                    })
                } else {
                    poiAdapter.addList(it.pois.map { PoiAdapter.PoiItem(it) })
                }
                // The footer stays only when the page came back full: with offset 20, 20 POIs keep
                // it, but 12 POIs hide it.
                binding.recyclerView.showFooter = it.pois.size >= it.offset
                binding.recyclerView.finishLoadMore(true)
            }
            onError {
                // A failed request ends the load-more state and leaves the current rows in place.
                binding.recyclerView.finishLoadMore(false)
            }
        }
        lastSelectedPoi.observe(viewLifecycleOwner, DefaultObserver {
            poiAdapter.selectPoi(it!!)
        })
    }

    /**
     * Exposes the location view model's live data so the host can observe the same location.
     */
    val locationLiveData: BaseLiveData<LocationResult>
        get() = weiboLocationViewModel.locationLiveData

    /**
     * Does nothing until a location is known, so a load-more before the first location sends no
     * query.
     */
    private fun around(page: Int) {
        weiboLocationViewModel.locationLiveData.value?.location?.let {
            weiboViewModel.around(it.latitude, it.longitude, page = page)
        }
    }

    private fun requestLocation() {
        requestLocationBegin = System.currentTimeMillis()
        weiboLocationViewModel.requestLocation()
    }

    override fun onDestroyView() {
        // Still no location when the view goes away, so the permission state and the time since
        // the request are reported on an IO coroutine.
        if (weiboLocationViewModel.locationLiveData.value == null) {
            // 定位服务未响应
            AppScope.launchIO {
                SaUtils.track(
                    SaPage.SearchPoiError, SaData()
                        .putString(
                            SaCol.FROM, "SelectPoiCurrentFragment")
                        .putString(
                            SaCol.ACTION,
                            "SelectPoiCurrentFragment-onDestroyView")
                        .putString(SaCol.STATUS_STRING,
                            "isLocationGranted=${weiboLocationViewModel.checkLocationPermission()}")
                        .putString(SaCol.MESSAGE, "location==null")
                        .putInt(
                            SaCol.TIME_CONSUME,
                            (System.currentTimeMillis() - requestLocationBegin).toInt()
                        )
                )
            }
        }
        super.onDestroyView()
    }
}

/*
 * A keyword point-of-interest search screen: typing schedules a debounced search, the search key
 * runs one at once, and scrolling to the end asks for the next page. searchAround trims the
 * keyword, takes a location from locationLiveData or the location view model, and asks
 * WeiboViewModel for results. observe() renders what arrives in aroundLiveData, replacing the list
 * on page 1 and appending on later pages. The text watcher, the editor action handler and
 * searchAround share searchJob and listCleared. The host sets onBack and onPoiSelected and may
 * post a location to locationLiveData.
 */
package com.dorbetia.weibo.ui.selectPoi

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import androidx.fragment.app.viewModels
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.dorbetia.android.utils.getDp
import com.dorbetia.base.library.R
import com.dorbetia.library.log.L
import com.dorbetia.live.base.fragment.BaseFragment
import com.dorbetia.live.base.sa.SaCol
import com.dorbetia.live.base.sa.SaData
import com.dorbetia.live.base.sa.SaPage
import com.dorbetia.live.base.widget.load.LoadMoreRecyclerView
import com.dorbetia.sawa.base.extension.getColorGlobal
import com.dorbetia.sawa.base.extension.setTintColor
import com.dorbetia.sawa.widget.recyclerView.DividerItemDecoration
import com.dorbetia.teledata.SaUtils
import com.dorbetia.weibo.bean.LocationResult
import com.dorbetia.weibo.databinding.FragmentSelectPoiKeywordBinding
import com.dorbetia.weibo.viewmodel.WeiboLocationViewModel
import com.dorbetia.weibo.viewmodel.WeiboViewModel
import com.blankj.utilcode.util.KeyboardUtils
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class SelectPoiKeywordFragment : BaseFragment() {
    /**
     * Callbacks the host assigns; the defaults do nothing, so back presses and item taps are
     * ignored until they are set.
     */
    var onBack: () -> Unit = {}
    var onPoiSelected: (PoiAdapter.PoiItem) -> Unit = {}
    /**
     * When this holds a value with a location, searchAround uses it in preference to
     * locationViewModel.getLocation().
     */
    val locationLiveData = MutableLiveData<LocationResult>()
    private val weiboViewModel by viewModels<WeiboViewModel>()
    private val locationViewModel by viewModels<WeiboLocationViewModel>()
    private val poiAdapter = PoiAdapter()

    private lateinit var binding: FragmentSelectPoiKeywordBinding
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FragmentSelectPoiKeywordBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        initViews()
        bind()
        observe()
    }

    private fun initViews() = binding.apply {
        recyclerView.layoutManager = LinearLayoutManager(root.context)
        recyclerView.addItemDecoration(
            DividerItemDecoration(
                root.context,
                getColorGlobal(R.color.Bg_1),
                1,
                1.getDp(),
                margin = 16.getDp()
            )
        )
        recyclerView.closeOverScrollMode()
        recyclerView.adapter = poiAdapter.wrapLoadMoreAdapter(root.context)
        recyclerView.setListener(object : LoadMoreRecyclerView.LoadMoreListener {
            override fun onLoadMore() {
                // The next page is one past the last loaded page. With no result yet this asks for
                // page 1 with an empty keyword, which searchAround treats as a request to clear
                // the list.
                searchAround(
                    keyword = weiboViewModel.aroundLiveData.value?.keyword
                        ?: "",
                    page = (weiboViewModel.aroundLiveData.value?.page
                        ?: 0) + 1,
                    from = "onLoadMore",
                )
            }
        })
        KeyboardUtils.showSoftInput(etSearch)
    }

    private fun bind() = binding.apply {
        flBack.setOnClickListener {
            KeyboardUtils.hideSoftInput(etSearch) //返回时隐藏软键盘
            onBack()
        }
        poiAdapter.onPoiClick = { onPoiSelected(it) }
        etSearch.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            // Each edit cancels the pending job and starts a new one that waits 500 ms, so only
            // the text left after a 500 ms pause is searched. Running on lifecycleScope ties the
            // pending search to the fragment's lifecycle.
            override fun afterTextChanged(s: Editable?) {
                searchJob?.cancel()
                searchJob = lifecycleScope.launch {
                    delay(500)
                    searchAround(keyword = s.toString(), page = 1, from = "doAfterTextChanged")
                }
                // The search icon is tinted grey while the field is empty and in the brand colour
                // once it has text.
                ivSearch.setTintColor(
                    getColorGlobal(
                        if (s.isNullOrEmpty()) {
                            R.color.T_400
                        } else {
                            R.color.B_brand1_nor
                        }
                    )
                )
            }
        })
        // Reacts to the keyboard's search action and to a hardware Enter key-down. The pending
        // debounced search is cancelled first so the same text is not sent again after the delay.
        // Returning true consumes the event.
        etSearch.setOnEditorActionListener { _, actionId, event ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH
                || event?.let { it.keyCode == KeyEvent.KEYCODE_ENTER && it.action == KeyEvent.ACTION_DOWN } == true
            ) {
                searchJob?.cancel()
                searchAround(
                    keyword = etSearch.text.toString(),
                    page = 1,
                    from = "IME_ACTION_SEARCH",
                )
                true
            } else {
                false
            }
        }
    }

    private fun observe() {
        weiboViewModel.aroundLiveData.observeState(viewLifecycleOwner) {
            onSuccess { result ->
                L.d(TAG) { "aroundLiveData.observe: ${result}" }
                // A page-1 result replaces the whole list, and an empty one shows a single
                // EmptyItem placeholder. The result keyword, split on spaces, is passed to the
                // adapter together with the list.
                if (result.page == 1) {
                    poiAdapter.setList(
                        ArrayList<PoiAdapter.Item>().apply {
                            if (result.pois.isEmpty()) {
                                add(PoiAdapter.EmptyItem())
                            } else {
                                addAll(result.pois.map { PoiAdapter.PoiItem(it) })
                            }
                        }, result.keyword?.splitKeywords() ?: emptyList()
                    )
                } else {
                    poiAdapter.addList(list = result.pois.map { PoiAdapter.PoiItem(it) })
                }
                // The footer stays visible only when this page returned at least result.offset
                // items. For example, with an offset of 20, 20 pois keep it shown and 12 hide it.
                binding.recyclerView.showFooter = result.pois.size >= result.offset
                binding.recyclerView.finishLoadMore(true)
            }
            // A failed load still ends the load-more state, with false passed instead of true.
            onError { binding.recyclerView.finishLoadMore(false) }
        }
    }

    /**
     * Splits on single spaces, so "a  b" gives ["a", "", "b"].
     */
    private fun String.splitKeywords(): List<String> {
        return this.split(" ")
    }

    private var searchJob: Job? = null
    /**
     * Set when an empty keyword clears the list. aroundLiveData still holds the old keyword
     * afterwards, and this flag stops the next page-1 search for that keyword from being skipped
     * as a duplicate.
     */
    private var listCleared = false
    fun searchAround(keyword: String, page: Int, from: String) {
        val key = keyword.trim()
        // Whitespace-only input such as "   " trims to empty, empties the list and hides the
        // footer without sending a request.
        if (key.isEmpty()) { //keyword 为空时，直接清空 poiAdapter
            poiAdapter.setList(emptyList())
            binding.recyclerView.showFooter = false
            listCleared = true
            return
        }
        val location = (locationLiveData.value?.location ?: locationViewModel.getLocation())
        // With no location from either source, an error event is tracked and no request is made.
        if (location == null) {
            SaUtils.track(
                SaPage.SearchPoiError, SaData()
                    .putString(SaCol.FROM, "SelectPoiKeywordFragment")
                    .putString(SaCol.ACTION, "SelectPoiKeywordFragment-searchAround")
                    .putString(SaCol.MESSAGE, "location==null")
            )
            return
        }
        L.d(TAG) { "searchAround: [${from}] keyword=$key, page=${page}, location=${location.log()}" }

        // A page-1 search is skipped when its keyword matches the last result's keyword and the
        // list has not been cleared since, so a
        // debounced search and a search-key press on the same text send one request. Later pages
        // always pass.
        if (key == weiboViewModel.aroundLiveData.value?.keyword && page == 1 && !listCleared) {
            L.d(TAG) { "searchAround: 两次搜索关键词一样，不重复搜索" }
            return
        }

        // Cleared before the request so that later identical page-1 searches are deduplicated
        // again.
        listCleared = false
        weiboViewModel.around(
            latitude = location.latitude,
            longitude = location.longitude,
            keywords = key,
            page = page
        )
    }
}

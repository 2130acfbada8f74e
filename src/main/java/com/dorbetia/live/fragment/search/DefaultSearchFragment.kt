/*
 * Builds the default search screen, with search history, hot words and an optional room entry, in
 * one RecyclerView adapter. When the view is created it starts observers, reads history from
 * SearchDAO and asks SearchViewModel for hot words. Each response replaces one field in the
 * adapter, and the adapter then rebuilds the whole list in a fixed order. Tag taps are posted as
 * ClickTag on tagClickLiveData, and hot words are posted again on hotWordsLiveData for other
 * observers. History is read again each time the fragment is shown.
 */
package com.dorbetia.live.fragment.search

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModelProvider
import androidx.live.lifecycle.DefaultObserver
import com.dorbetia.android.utils.dp
import com.dorbetia.filmMusic.api.databinding.ItemDefaultSearchTitleBinding
import com.dorbetia.live.base.sa.SaPage
import com.dorbetia.live.base.utils.getChildren
import com.dorbetia.live.base.viewmodel.RxLiveData
import com.dorbetia.live.bean.DistributeRoomResult
import com.dorbetia.live.bean.search.ClickTag
import com.dorbetia.live.dao.SearchDAO
import com.dorbetia.live.databinding.ItemDefaultSearchTagBinding
import com.dorbetia.live.databinding.ItemDefaultSearchTagsBinding
import com.dorbetia.live.extension.applyViews
import com.dorbetia.live.utils.DistributeRoomHelper
import com.dorbetia.live.viewmodel.SearchViewModel
import com.dorbetia.resource.R
import com.dorbetia.sawa.base.extension.debugLongClick
import com.dorbetia.sawa.base.extension.getGlobalVisibleRect
import com.dorbetia.sawa.base.extension.getStringGlobal
import com.dorbetia.sawa.base.extension.setTopMargin
import com.dorbetia.teledata.SaUtils
import kotlin.math.abs

/**
 * 默认搜索页面，历史记录，热搜词等
 */

class DefaultSearchFragment : BaseSearchFragment() {
    override fun getAdapter() = adapter

    private val adapter = DefaultSearchAdapter()
    /**
     * Lazily scoped to this fragment, so the hot-word request and its LiveData belong to this
     * screen's ViewModel.
     */
    private val searchViewModel by lazy { ViewModelProvider(this).get(SearchViewModel::class.java) }
    private val searchDAO = SearchDAO()

    /**
     * Uses postValue, so if several taps are posted before dispatch, observers receive only the
     * latest ClickTag.
     */
    val tagClickLiveData = MutableLiveData<ClickTag>()

    /**
     * Values posted here replace the adapter's room entry through the observer in observe().
     */
    val distributeRoomLiveData by lazy { RxLiveData<DistributeRoomResult>() }
    val hotWordsLiveData by lazy { RxLiveData<List<String>>() }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        observe()
        // History is shown right away, and the list is rebuilt again when the hot-word response
        // arrives.
        updateHistroy(true)
        searchViewModel.hotWords()
    }

    override fun observe() {
        distributeRoomLiveData.observe(viewLifecycleOwner, DefaultObserver { response ->
            adapter.setDistributeRoomResult(response)
        })
        // Feeds the adapter and then posts the same list again, so outside observers see exactly
        // what is displayed.
        searchViewModel.hotWordsLiveData.observe(viewLifecycleOwner, DefaultObserver { response ->
            adapter.setHotTags(response)
            hotWordsLiveData.postValue(response)
        })
    }

    /**
     * onHiddenChanged does not fire on first display, which onViewCreated covers; this call picks
     * up history changes made while the fragment was hidden.
     */
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if(!hidden) {
            updateHistroy()
        }
    }

    private fun updateHistroy(onCreated: Boolean = false) {
        val historyTags = searchDAO.getHistoryWords()
        // Keeps the last ten entries in the order the DAO returns them; a list of 15 keeps entries
        // 6 to 15.
        adapter.setHistoryTags(historyTags.takeLast(10))
        // Tracked on every refresh with non-empty history, so each time the fragment is shown
        // again it tracks again.
        if(historyTags.isNotEmpty()) {
            SaUtils.track(SaPage.SearchHistoryShow)
        }
    }

    /**
     * Holds the three sources separately so that one can change without reloading the others.
     */
    protected inner class DefaultSearchAdapter : BaseSearchAdapter() {

        var _historyTags: List<String> = emptyList()
        var _hotTags: List<String> = emptyList()
        private var distributeRoomResult: DistributeRoomResult? = null

        fun setHistoryTags(tags: List<String>) {
            _historyTags = tags
            updateList()
        }

        fun setHotTags(tags: List<String>) {
            _hotTags = tags
            updateList()
        }

        fun setDistributeRoomResult(result: DistributeRoomResult?) {
            distributeRoomResult = result
            updateList()
        }

        /**
         * Order is history header, history tags, hot-word title string, hot tags, then room, and a
         * section is left out when empty. Example: no history, three hot words and an addable room
         * give [title string, Tags(HOT_WORD), DistributeRoom].
         */
        private fun updateList() {
            val list = mutableListOf<Any>()
            if (_historyTags.isNotEmpty()) {
                list.add(History())
                list.add(Tags(_historyTags, Tags.HISTORY))
            }
            if (_hotTags.isNotEmpty()) {
                list.add(getString(R.string.live_search_hot_words))
                list.add(Tags(_hotTags, Tags.HOT_WORD))
            }
            distributeRoomResult?.also {
                if (DistributeRoomHelper.isCanAdd(it)) {
                    list.add(DistributeRoom(it))
                }
            }
            setList(list)
        }

        /**
         * Only History and Tags get local types; title strings and DistributeRoom items take the
         * base adapter's types.
         */
        override fun getItemViewType(position: Int): Int {
            return when(getItem(position)) {
                is History -> 1
                is Tags -> 2
                else -> super.getItemViewType(position)
            }
        }

        /**
         * The unchecked cast depends on type 1 mapping only to History and type 2 only to Tags, so
         * each holder is bound with the item type it expects.
         */
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VH<Any> {
            return when(viewType) {
                1 -> HistoryTitleVH(ItemDefaultSearchTitleBinding.inflate(
                        LayoutInflater.from(parent.context), parent, false))
                2 -> TagsVH(ItemDefaultSearchTagsBinding.inflate(
                        LayoutInflater.from(parent.context), parent, false))
                else -> super.onCreateViewHolder(parent, viewType)
            } as VH<Any>
        }

        override fun cleaSearhResult() {

        }

        inner class HistoryTitleVH(val binding: ItemDefaultSearchTitleBinding) : VH<History>(binding.root) {
            /**
             * Click and subtitle setup is the same for every item, so it runs once per holder
             * rather than on each bind.
             */
            init {
                binding.layoutLeft.visibility = View.VISIBLE
                binding.layoutLeft.setOnClickListener {
                    clearHistory()
                }
                binding.tvSubtitle.setText(getString(R.string.live_search_clear_history))
                binding.root.debugLongClick(this@HistoryTitleVH) {
                    "${binding.tvTitle.text} - ${binding.tvSubtitle.text}"
                }
            }

            override fun onBindView(item: History) {
                binding.tvTitle.text = item.title
            }

        }

        /**
         * Clears the stored history before the local copy; hot words and the room entry stay as
         * they are.
         */
        private fun clearHistory() {
            searchDAO.clearHistory()
            _historyTags = emptyList()
            updateList()
            SaUtils.track(SaPage.SearchHistoryDeleteClick)
        }

        private fun clickTag(word: String, keywordType: String) {
            tagClickLiveData.postValue(ClickTag(word, keywordType))
        }

        open inner class TagsVH(val binding: ItemDefaultSearchTagsBinding) : VH<Tags>(binding.root) {
            private val TAG = this@DefaultSearchFragment.TAG + "-TagsVH"
            private var item: Tags? = null

            override fun onBindView(item: Tags) {
                this.item = item
                // views is indexed per tag below, so it must hold at least item.tags.size entries.
                val views: List<View> = binding.flexboxLayout.applyViews(item.tags.size) {
                    ItemDefaultSearchTagBinding.inflate(layoutInflater, binding.root, false).root
                }
                // Removing the pending task first keeps quick rebinds from queueing the margin
                // pass more than once.
                binding.flexboxLayout.removeCallbacks(topMarginTask)
                binding.flexboxLayout.post(topMarginTask)
                item.tags.forEachIndexed { index, s ->
                    val tagBinding = ItemDefaultSearchTagBinding.bind(views[index])
                    tagBinding.tagView.textView.setText(s)
                    tagBinding.tagView.setOnClickListener {
                        clickTag(s, when (item.type) {
                            Tags.HOT_WORD -> "搜索热词"
                            Tags.HISTORY -> "搜索历史"
                            else -> ""
                        })
                    }
                }
            }

            // 按行设置上边距：第一行8dp，其余行12dp
            private val topMarginTask = Runnable {
                // Rows are found from on-screen tops after layout. Example: child offsets 0, 0,
                // 40, 40, 80 give rows [0, 40, 80], orders 0, 0, 1, 1, 2 and margins 8, 8, 12, 12,
                // 12 dp.
                val views = binding.flexboxLayout.getChildren()
                val rects1 = views.map { it.getGlobalVisibleRect() }
                val rect2 = binding.flexboxLayout.getGlobalVisibleRect()
                val tmp = rects1.map { abs(it.top - rect2.top) }.toSet().sorted()
                views.forEachIndexed { index, view ->
                    val top = abs(rects1[index].top - rect2.top)
                    val order = tmp.indexOf(top)
                    view.setTopMargin(when {
                        order == 0 -> 8.dp
                        order > 0 -> 12.dp
                        else -> 0
                    })
                }
            }
        }
    }

    class History(val title: String = getStringGlobal(R.string.live_search_history))
    class Tags(val tags: List<String>, val type: Int) {
        companion object {
            const val HOT_WORD = 1
            const val HISTORY = 2
        }
    }

    companion object {
        const val HISTORY_TITLE = 1
        const val TAGS = 2
    }
}

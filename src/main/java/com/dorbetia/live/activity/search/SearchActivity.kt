package com.dorbetia.live.activity.search

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.live.lifecycle.DefaultObserver
import com.dorbetia.android.utils.Toasty
import com.dorbetia.live.base.sa.SaCol
import com.dorbetia.live.base.sa.SaData
import com.dorbetia.live.base.sa.SaPage
import com.dorbetia.live.base.view.delegate.UiDelegateImpl
import com.dorbetia.live.base.zpbaseui.widget.SearchToolbar
import com.dorbetia.live.bean.search.KeywordType
import com.dorbetia.live.dao.SearchDAO
import com.dorbetia.live.fragment.search.DefaultSearchFragment
import com.dorbetia.live.fragment.search.SearchWrapperFragment
import com.dorbetia.live.home.bean.GuessLikePosition
import com.dorbetia.live.utils.DistributeRoomHelper
import com.dorbetia.live.viewmodel.LiveViewModel
import com.dorbetia.live.viewmodel.SearchViewModel
import com.dorbetia.resource.R
import com.dorbetia.teledata.SaUtils
import com.blankj.utilcode.util.BarUtils
import kotlin.random.Random

/**
 * 全局搜索: history and hot words (DefaultSearchFragment) until a search runs, then the user and
 * room results (SearchWrapperFragment). Extras: "word" is the hint shown in the search bar,
 * "from" the entrance for tracking.
 */
class SearchActivity : SearchBaseActivity() {
    private val searchViewModel by lazy {
        ViewModelProvider(this).get(SearchViewModel::class.java).with<SearchViewModel>(this, UiDelegateImpl(this))
    }
    private val liveViewModel by lazy { ViewModelProvider(this).get(LiveViewModel::class.java) }
    private val searchDAO = SearchDAO()
    private var saFrom: String = "全局搜索"
    private lateinit var searchTrack: SearchTrack
    private lateinit var defaultFragment: DefaultSearchFragment
    private lateinit var wrapperFragment: SearchWrapperFragment

    override val searchBar: SearchToolbar
        get() = findViewById<SearchToolbar>(com.dorbetia.live.R.id.searchBar)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(com.dorbetia.live.R.layout.activity_live_search)
        saFrom = intent.getStringExtra("from") ?: saFrom
        searchTrack = SearchTrack(saFrom)

        // After a recreation the fragment manager has restored both pages already.
        val fm = supportFragmentManager
        defaultFragment = fm.findFragmentByTag(TAG_DEFAULT) as? DefaultSearchFragment ?: DefaultSearchFragment()
        wrapperFragment = fm.findFragmentByTag(TAG_WRAPPER) as? SearchWrapperFragment ?: SearchWrapperFragment()
        if (!defaultFragment.isAdded) {
            fm.beginTransaction()
                .add(com.dorbetia.live.R.id.fragment_search_container, defaultFragment, TAG_DEFAULT)
                .add(com.dorbetia.live.R.id.fragment_search_container, wrapperFragment, TAG_WRAPPER)
                .hide(wrapperFragment)
                .commitNow()
        }

        val word = intent.getStringExtra("word") ?: ""
        if (word.isNotEmpty()) {
            searchBar.setHint(word)
        }
        searchBar.saFrom = saFrom
        // Same status-bar adjustment as SearchUserActivity.
        if (isFullScreen() && adjustToolbarMarginTop) {
            val statusBarHeight = BarUtils.getStatusBarHeight()
            searchBar.setPadding(0, statusBarHeight, 0, 0)
            searchBar.layoutParams.height =
                resources.getDimensionPixelSize(R.dimen.topbar_height) + statusBarHeight
        }
        SaUtils.track(
            SaPage.SearchEntranceClick,
            SaData().putString(SaCol.FROM, saFrom)
        )
        observe(word.isEmpty())
        bind()
        requestDistributeRoom()
    }

    private fun bind() {
        searchBar.onSearchListener = object : SearchToolbar.OnSearchListener {
            override fun onSearch(keyword: String, hintWordUsed: Boolean) {
                search(keyword, if (hintWordUsed) KeywordType.HOT_WORD else KeywordType.INPUT)
            }

            override fun onClear() {
                showPage(defaultFragment, wrapperFragment)
            }
        }
        searchBar.back().setOnClickListener {
            finish()
        }
    }

    /**
     * @param hintsFromHotWords without a "word" extra the hot words rotate as hints in the bar.
     */
    private fun observe(hintsFromHotWords: Boolean) {
        defaultFragment.tagClickLiveData.observe(this, DefaultObserver {
            searchBar.setText(it.keyword)
            search(it.keyword, it.keywordType)
        })
        defaultFragment.hotWordsLiveData.observe(this, DefaultObserver {
            if (it.isNotEmpty()) {
                SaUtils.track(SaPage.SearchHotWordShow)
                if (hintsFromHotWords) {
                    searchBar.setHints(it)
                }
            }
        })
        liveViewModel.distributeRoomLiveData.observe(this, DefaultObserver {
            defaultFragment.distributeRoomLiveData.postValue(it)
            wrapperFragment.setDistributeRoomResult(it)
        })
        searchViewModel.searchUsersLiveData.observe(this, DefaultObserver {
            wrapperFragment.setAccount(it)
            // Later pages come from load-more and are not a new search result.
            if (it.offset == 0 && !it.isMockData) {
                searchTrack.trackResult("用户", it.accounts.size, keyword = it.keyword,
                    keywordType = it.keywordType, random = it.random)
            }
        })
        searchViewModel.searchUsersLiveData.moreDataLiveData.observe(this, DefaultObserver {
            val data = it.data ?: return@DefaultObserver
            if (data.offset == 0) {
                searchTrack.trackResult("用户", 0, it.error?.message ?: "", data.keyword,
                    data.keywordType, data.random)
            }
        })
        searchViewModel.searchRoomsLiveData.observe(this, DefaultObserver {
            wrapperFragment.setRooms(it)
            if (!it.isMockData) {
                searchTrack.trackResult("直播间", it.lives.size, keyword = it.keyword,
                    keywordType = it.keywordType, random = it.random)
            }
        })
        searchViewModel.searchRoomsLiveData.moreDataLiveData.observe(this, DefaultObserver {
            val data = it.data ?: return@DefaultObserver
            searchTrack.trackResult("直播间", 0, it.error?.message ?: "", data.keyword,
                data.keywordType, data.random)
        })
        wrapperFragment.searchOnlyUserFragment.loadMoreLiveData.observe(this, DefaultObserver {
            val result = it.result
            searchViewModel.searchUsers(result.keyword, it.itemCount, result.limit,
                result.keywordType, result.random)
        })
    }

    private fun search(keyword: String, keywordType: String) {
        // Tracked before the empty check, as in SearchUserActivity.
        SaUtils.track(
            SaPage.SearchBtnClick,
            SaData()
                .putString(SaCol.FROM, saFrom)
                .putString(SaCol.KEYWORD, keyword)
                .putString(SaCol.KEYWORD_TYPE, keywordType)
        )
        if (keyword.isEmpty()) {
            Toasty.showShort(R.string.live_search_empty_keyword_tips)
            return
        }
        searchDAO.putWord(keyword)
        // Both requests carry the same random value, so SearchTrack pairs their results.
        val random = Random.nextInt(Int.MAX_VALUE)
        searchTrack.clear()
        searchViewModel.searchUsers(keyword, keywordType = keywordType, random = random)
        searchViewModel.searchRooms(keyword, keywordType = keywordType, random = random)
        showPage(wrapperFragment, defaultFragment)
    }

    private fun showPage(show: Fragment, hide: Fragment) {
        if (show.isHidden || !hide.isHidden) {
            supportFragmentManager.beginTransaction()
                .show(show)
                .hide(hide)
                .commitAllowingStateLoss()
        }
    }

    private fun requestDistributeRoom() {
        val data = DistributeRoomHelper.getDistributionRoomData(false)
        liveViewModel.getDistributionRoom(
            position = GuessLikePosition.Search.code,
            latitude = data.latitude,
            longitude = data.longitude,
            from = saFrom, fromSource = saFrom)
    }

    companion object {
        private const val TAG_DEFAULT = "DefaultSearchFragment"
        private const val TAG_WRAPPER = "SearchWrapperFragment"
    }
}

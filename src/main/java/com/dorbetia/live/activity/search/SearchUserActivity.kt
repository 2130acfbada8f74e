/*
 * Runs a user search screen: the toolbar's search callback calls search(), which logs a click
 * event and, for a non-empty keyword, asks SearchViewModel for users. Results come back through
 * searchUsersLiveData and are forwarded to the embedded SearchFriendsFragment. Unless a result is
 * marked as mock data, it is also logged as a result event. onCreate sets the content view, looks
 * up the fragment and sets up the toolbar before observe() and bind() run. Every tracked event
 * carries saFrom as its FROM column.
 */
package com.dorbetia.live.activity.search

import android.os.Bundle
import android.view.View
import androidx.fragment.app.findFragment
import androidx.lifecycle.ViewModelProvider
import androidx.live.lifecycle.DefaultObserver
import com.dorbetia.android.utils.Toasty
import com.dorbetia.live.base.sa.SaCol
import com.dorbetia.live.base.sa.SaData
import com.dorbetia.live.base.sa.SaPage
import com.dorbetia.live.base.view.delegate.UiDelegateImpl
import com.dorbetia.live.base.zpbaseui.widget.SearchToolbar
import com.dorbetia.live.bean.search.SearchAccountsResult
import com.dorbetia.live.databinding.ActivityLiveSearchUserBinding
import com.dorbetia.live.fragment.search.SearchFriendsFragment
import com.dorbetia.live.viewmodel.SearchViewModel
import com.dorbetia.resource.R
import com.dorbetia.teledata.SaUtils
import com.blankj.utilcode.util.BarUtils

class SearchUserActivity : SearchBaseActivity() {
    /**
     * Set in onCreate before observe() registers the observer that reads it, so it is assigned by
     * the time any result arrives.
     */
    private lateinit var searFriendFragment: SearchFriendsFragment
    /**
     * Scoped to this activity through ViewModelProvider; the chained with call is given this
     * activity and a UiDelegateImpl built for it.
     */
    private val searchViewModel by lazy {
        ViewModelProvider(this).get(SearchViewModel::class.java).with<SearchViewModel>(this, UiDelegateImpl(this))
    }
    /**
     * The same value goes to the toolbar and to the FROM column of each event sent from this
     * screen.
     */
    private val saFrom: String = "加好友"

    /**
     * Inflated on first access, which is setContentView in onCreate; the searchBar getter depends
     * on this binding.
     */
    private val binding by lazy {
        ActivityLiveSearchUserBinding.inflate(layoutInflater)
    }

    override val searchBar: SearchToolbar
        get() = binding.searchBar

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must come before the findViewById call below, which needs the inflated layout to be
        // attached.
        setContentView(binding.root)

        // Resolves the fragment that hosts the view with id fragment.
        searFriendFragment =
            this@SearchUserActivity.findViewById<View>(com.dorbetia.live.R.id.fragment).findFragment()

        searchBar.setHint(getString(R.string.live_search_user_please_input_id_or_name))
        searchBar.searchHint = false
        searchBar.saFrom = saFrom
        // Only when full screen and the base-class flag allows it. The toolbar's top padding is
        // set to the status-bar height and its height grows by the same amount, so a 48px top bar
        // with a 24px status bar becomes 72px.
        if (isFullScreen() && adjustToolbarMarginTop) {
            val statusBarHeight = BarUtils.getStatusBarHeight()
            searchBar.setPadding(0, statusBarHeight, 0, 0)
            searchBar.layoutParams.height =
                resources.getDimensionPixelSize(R.dimen.topbar_height) + statusBarHeight
        }
        // Logged on every onCreate, so a recreated activity logs the entrance again.
        SaUtils.track(
            SaPage.SearchEntranceClick,
            SaData().putString(SaCol.FROM, saFrom)
        )
        observe()
        bind()
    }

    private fun bind() {
        searchBar.onSearchListener = object : SearchToolbar.OnSearchListener {
            // hintWordUsed is not read; every toolbar search is tagged with the same keyword type
            // string.
            override fun onSearch(keyword: String, hintWordUsed: Boolean) {
                search(keyword, "手动输入")
            }

            override fun onClear() {
            }
        }
        searchBar.back().setOnClickListener {
            finish()
        }
    }

    private fun observe() {
        searchViewModel.searchUsersLiveData.observe(this, DefaultObserver {
            // postValue hands the result to the fragment's LiveData, which delivers it on the main
            // thread.
            searFriendFragment.searchUsersLiveData.postValue(it)
            if (!it.isMockData) {
                trackResult("用户", it)
            }
        })
    }

    private fun search(keyword: String, keywordType: String) {
        // The click is tracked before the empty check, so empty searches are logged as well.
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
        searchViewModel.searchUsers(
            keyword,
            0,
            100,
            keywordType
        )
    }

    private fun trackResult(type: String, result: SearchAccountsResult) {
        // RESULT holds one of two strings depending on whether accounts is empty. The keyword and
        // keyword type come from the result object, not from the current toolbar text.
        SaUtils.track(
            SaPage.SearchResult,
            SaData()
                .putString(SaCol.RESULT, if (result.accounts.isEmpty()) "空" else "不为空")
                .putString(SaCol.TYPE, type)
                .putString(SaCol.FROM, saFrom)
                .putString(SaCol.KEYWORD, result.keyword)
                .putString(SaCol.KEYWORD_TYPE, result.keywordType),
        )
    }
}

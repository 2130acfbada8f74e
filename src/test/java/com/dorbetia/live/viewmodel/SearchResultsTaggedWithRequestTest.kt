package com.dorbetia.live.viewmodel

import android.app.Application
import android.os.Looper
import com.blankj.utilcode.util.Utils
import com.dorbetia.android.AndroidCommInit
import com.dorbetia.android.drawable.ZpGradientDrawable
import com.dorbetia.android.utils.Toasty
import com.dorbetia.live.R
import com.dorbetia.base.dev.DevConstants
import com.dorbetia.base.dev.DevState
import com.dorbetia.live.bean.search.SearchAccountsResult
import com.dorbetia.network.Network
import io.reactivex.Observable
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.io.IOException
import java.lang.reflect.Proxy

/** J25: a users search result, and a failed one, carry the keyword and offset that asked for them. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SearchResultsTaggedWithRequestTest {
    @Test
    fun resultAndFailureCarryTheKeywordAndOffsetOfTheirRequest() {
        DevConstants.attachBaseContext(DevState.PUBLISH, "sahna", "", "", "com.dorbetia.live.kz")
        Utils.init(RuntimeEnvironment.getApplication())
        // the failed request shows a toast through the app's common init
        AndroidCommInit.init(RuntimeEnvironment.getApplication(), false)
        ZpGradientDrawable.pressColorRes = R.color.base_press
        Toasty.bgColorRes = R.color.base_bg_toast
        val offline = IOException("offline")
        Network.init(object : Network.ApiCreator {
            @Suppress("UNCHECKED_CAST")
            override fun <T> create(clazz: Class<T>, ktSerializer: Boolean): T =
                Proxy.newProxyInstance(clazz.classLoader, arrayOf(clazz)) { _, method, args ->
                    if (method.name != "searchUser") throw UnsupportedOperationException(method.name)
                    if (args[1] == 0) Observable.just(SearchAccountsResult())
                    else Observable.error<SearchAccountsResult>(offline)
                } as T
        })
        val viewModel = SearchViewModel()

        viewModel.searchUsers("abc", offset = 0, limit = 20, keywordType = "history")
        shadowOf(Looper.getMainLooper()).idle()
        val result = viewModel.searchUsersLiveData.value!!
        assertEquals(listOf("abc", "history", 0, 20), listOf(result.keyword, result.keywordType, result.offset, result.limit))

        // a failed next page goes to the error data, tagged the same way
        viewModel.searchUsers("abc", offset = 20, limit = 20, keywordType = "history")
        shadowOf(Looper.getMainLooper()).idle()
        val failed = viewModel.searchUsersLiveData.moreDataLiveData.value!!
        assertSame(offline, failed.error)
        assertEquals(listOf("abc", "history", 20, 20), failed.data!!.let { listOf(it.keyword, it.keywordType, it.offset, it.limit) })
        assertSame(result, viewModel.searchUsersLiveData.value)
    }
}

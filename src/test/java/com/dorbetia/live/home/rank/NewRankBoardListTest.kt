package com.dorbetia.live.home.rank

import android.app.Application
import android.view.View
import androidx.fragment.app.FragmentActivity
import com.blankj.utilcode.util.Utils
import com.dorbetia.android.AndroidCommInit
import com.dorbetia.android.drawable.ZpGradientDrawable
import com.dorbetia.android.utils.Toasty
import com.dorbetia.base.dev.DevConstants
import com.dorbetia.base.dev.DevState
import com.dorbetia.live.R
import com.dorbetia.live.bean.rank.CommonRankList
import com.dorbetia.live.bean.rank.ui.RankUIType
import com.dorbetia.live.bean.rank.LiveRankingListItem
import com.dorbetia.live.viewmodel.LiveViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import com.dorbetia.network.Network
import com.dorbetia.base.service.ServiceProviders
import com.dorbetia.sawa.account.AccountServiceImpl
import com.dorbetia.sawa.account.IAccountService
import java.io.IOException
import java.lang.reflect.Proxy
import org.junit.Assert.assertEquals
import org.junit.After
import org.junit.Before
import org.junit.Test
import com.dorbetia.live.base.bean.UserInfo
import com.dorbetia.live.base.dao.DataJavaModule
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import android.os.Looper

/** J30: a board puts the first three on the podium, the rest in the list, and my rank below. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class NewRankBoardListTest {
    @Before
    fun setUp() {
        // as App.attachBaseContext/onCreate do
        DevConstants.attachBaseContext(DevState.PUBLISH, "sahna", "", "", "com.dorbetia.live.kz")
        AndroidCommInit.init(RuntimeEnvironment.getApplication(), false)
        Utils.init(RuntimeEnvironment.getApplication())
        ZpGradientDrawable.pressColorRes = R.color.base_press
        Toasty.bgColorRes = R.color.base_bg_toast
        ServiceProviders.addService(IAccountService::class.java, AccountServiceImpl())
        // no server here: every API call of the page fails as when offline
        Network.init(object : Network.ApiCreator {
            @Suppress("UNCHECKED_CAST")
            override fun <T> create(clazz: Class<T>, ktSerializer: Boolean): T =
                Proxy.newProxyInstance(clazz.classLoader, arrayOf(clazz)) { _, _, _ -> throw IOException("offline") } as T
        })
    }

    @After
    fun tearDown() {
        DataJavaModule.setUserInfo(UserInfo())
    }

    /** Shows the board in the page and returns the page's view. */
    private fun show(subType: RankUIType, board: CommonRankList): View {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val fragment = NewRankFragment.newInstance(NewRankWrapperFragment.Type.ROOM, subType, 7)
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        // the fragment's own LiveViewModel, where its request posts the board
        ViewModelProvider(fragment).get(LiveViewModel::class.java).commonRankListLiveDate.postValue(board)
        shadowOf(Looper.getMainLooper()).idle()
        return fragment.requireView()
    }

    private fun rank(n: Int) = LiveRankingListItem().apply { id = "u$n"; nickname = "n$n"; ranking = n; score = 100 - n }

    @Test
    fun topThreeGoToThePodiumAndTheRestToTheListWithALoginPromptBelow() {
        val root = show(RankUIType.ROOM_CONTRIBUTION, CommonRankList().apply { audiences = (1..5).map { rank(it) } })
        assertEquals(2, root.findViewById<RecyclerView>(R.id.recyclerView)!!.adapter!!.itemCount)
        // nobody is logged in: the bottom bar shows the login prompt
        assertEquals(View.VISIBLE, root.findViewById<View>(R.id.fl_bottom)!!.visibility)
    }

    @Test
    fun aBoardOfThreeOrFewerLeavesNoRowsOfTheBoardBefore() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val fragment = NewRankFragment.newInstance(NewRankWrapperFragment.Type.ROOM, RankUIType.ROOM_CONTRIBUTION, 7)
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        val boards = ViewModelProvider(fragment).get(LiveViewModel::class.java).commonRankListLiveDate
        boards.postValue(CommonRankList().apply { audiences = (1..5).map { rank(it) } })
        shadowOf(Looper.getMainLooper()).idle()
        // a refresh brings a board of two: both stand on the podium, the list below is empty
        boards.postValue(CommonRankList().apply { audiences = (1..2).map { rank(it) } })
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(0, fragment.requireView().findViewById<RecyclerView>(R.id.recyclerView)!!.adapter!!.itemCount)
    }

    @Test
    fun theRookieBoardShowsMyRankOnlyWhenIJoinedIt() {
        DataJavaModule.setUserInfo(UserInfo().apply { token = "t"; accountId = "me" })
        val notJoined = show(RankUIType.ROOKIE, CommonRankList().apply {
            audiences = listOf(rank(1)); myAudienceRank = rank(40).apply { isActivity = false }
        })
        assertEquals(View.GONE, notJoined.findViewById<View>(R.id.fl_bottom)!!.visibility)
        val joined = show(RankUIType.ROOKIE, CommonRankList().apply {
            audiences = listOf(rank(1)); myAudienceRank = rank(40).apply { isActivity = true }
        })
        assertEquals(View.VISIBLE, joined.findViewById<View>(R.id.fl_bottom)!!.visibility)
    }
}

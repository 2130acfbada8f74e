package com.dorbetia.live.push.viewmodel

import android.app.Application
import android.os.Looper
import com.dorbetia.android.AndroidCommInit
import com.dorbetia.android.drawable.ZpGradientDrawable
import com.dorbetia.android.utils.Toasty
import com.dorbetia.base.dev.DevConstants
import com.dorbetia.live.R
import com.dorbetia.base.dev.DevState
import com.dorbetia.live.base.bean.room.AccountItem
import com.dorbetia.live.push.bean.manager.QueryManagerResult
import com.dorbetia.live.push.dao.ManagerDAO
import com.dorbetia.live.push.event.ModifyManagerEvent
import com.dorbetia.live.push.activity.manager.ModifyManagerResult
import com.dorbetia.network.Network
import com.blankj.utilcode.util.Utils
import io.reactivex.Observable
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.lang.reflect.Proxy

/**
 * J36: the streamer's manager list cache is replaced by each query result, and an add or remove result
 * updates the cache, announces the change and tells the manager list screens; a refused add changes nothing.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class RoomManagerCacheFollowsResultsTest {
    private val events = mutableListOf<ModifyManagerEvent>()
    private var serverCode = ModifyManagerResult.SUCCESS

    @Subscribe
    fun onModify(event: ModifyManagerEvent) {
        events.add(event)
    }

    @Before
    fun setUp() {
        DevConstants.attachBaseContext(DevState.PUBLISH, "sahna", "", "", "com.dorbetia.live.kz")
        AndroidCommInit.init(RuntimeEnvironment.getApplication(), false)
        Utils.init(RuntimeEnvironment.getApplication())
        // as App does, so the error toast can be drawn
        ZpGradientDrawable.pressColorRes = R.color.base_press
        Toasty.bgColorRes = R.color.base_bg_toast
        EventBus.getDefault().register(this)
        // the server's answer to modify_manager is the code set by the test
        Network.init(object : Network.ApiCreator {
            @Suppress("UNCHECKED_CAST")
            override fun <T> create(clazz: Class<T>, ktSerializer: Boolean): T =
                Proxy.newProxyInstance(clazz.classLoader, arrayOf(clazz)) { _, _, _ -> Observable.just(serverCode) } as T
        })
    }

    @After
    fun tearDown() = EventBus.getDefault().unregister(this)

    @Test
    fun queryReplacesTheCacheAndModifyUpdatesIt() {
        val model = LivePushViewModel()
        ManagerDAO().put("old")
        events.clear()
        model.queryManagerObserver(model.queryManagerResultLiveData.errorLiveData).onNext(
            QueryManagerResult().apply { items.add(AccountItem("a")); items.add(AccountItem("b")) })
        val dao = ManagerDAO()
        assertFalse(dao.isManager("old"))
        assertTrue(dao.isManager("a") && dao.isManager("b"))

        model.modifyManager("a", true)
        model.modifyManager("c", false)
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse(dao.isManager("a"))
        assertTrue(dao.isManager("c"))
        assertEquals(listOf("a" to 2, "c" to 1), events.map { it.accountId to it.status })
        val last = model.modifyManagerLiveData.value!!
        assertEquals("c", last.accountId)
        assertTrue(last.isAdd)

        serverCode = ModifyManagerResult.LIMIT
        model.modifyManager("d", false)
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse(dao.isManager("d"))
        assertEquals(2, events.size)
        assertTrue(model.modifyManagerLiveData.errorLiveData.value!!.message!!.isNotEmpty())
    }
}

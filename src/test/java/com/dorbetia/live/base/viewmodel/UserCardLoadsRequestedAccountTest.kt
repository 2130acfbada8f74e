package com.dorbetia.live.base.viewmodel

import android.app.Application
import android.os.Looper
import com.blankj.utilcode.util.Utils
import com.dorbetia.base.dev.DevConstants
import com.dorbetia.base.dev.DevState
import com.dorbetia.live.base.bean.AccountCard
import com.dorbetia.live.base.utils.MMKVUtils
import com.dorbetia.network.Network
import io.reactivex.Observable
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.io.IOException
import java.lang.reflect.Proxy

/** J23: the user card asks /api/account/card/ for the tapped user and room; a failure reaches the card's error handler. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class UserCardLoadsRequestedAccountTest {
    @Test
    fun cardOfTheRequestedUserIsPostedAndAFailureGoesToErrors() {
        val app = RuntimeEnvironment.getApplication()
        DevConstants.attachBaseContext(DevState.PUBLISH, "sahna", "", "", "com.dorbetia.live.kz")
        Utils.init(app)
        MMKVUtils.init(app)
        val asked = mutableListOf<List<Any?>>()
        var online = true
        val offline = IOException("offline")
        Network.init(object : Network.ApiCreator {
            @Suppress("UNCHECKED_CAST")
            override fun <T> create(clazz: Class<T>, ktSerializer: Boolean): T =
                Proxy.newProxyInstance(clazz.classLoader, arrayOf(clazz)) { _, method, args ->
                    if (method.name != "accountCard") throw UnsupportedOperationException(method.name)
                    if (!online) return@newProxyInstance Observable.error<AccountCard>(offline)
                    asked.add(args.toList())
                    Observable.just(AccountCard().apply { id = args[0] as String; nickname = "nick" })
                } as T
        })
        val viewModel = AccountViewModel()

        // what UserCardDialog.onViewCreated asks for the tapped user in room 42
        viewModel.getAccountCard("u7", 42, fromPage = "1")
        waitFor { viewModel.accountCardLiveData.value != null }
        assertEquals(listOf<Any?>("u7", 42, "1"), asked.single())
        assertEquals("u7", viewModel.accountCardLiveData.value!!.id)
        assertEquals("nick", viewModel.accountCardLiveData.value!!.nickname)

        online = false
        viewModel.getAccountCard("u8", 42, fromPage = "1")
        waitFor { viewModel.accountCardLiveData.errorLiveData.value != null }
        val error = viewModel.accountCardLiveData.errorLiveData.value!!
        // blockingFirst hands a checked error on wrapped in a RuntimeException
        assertTrue(error === offline || error.cause === offline)
        assertEquals("u7", viewModel.accountCardLiveData.value!!.id)
        assertEquals(false, viewModel.accountCardLiveData.loadingLiveData.value)
    }

    private fun waitFor(done: () -> Boolean) {
        val end = System.nanoTime() + 10_000_000_000L
        while (!done() && System.nanoTime() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        shadowOf(Looper.getMainLooper()).idle()
    }
}

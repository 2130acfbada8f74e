package com.dorbetia.live.base.viewmodel

import android.os.Looper
import com.dorbetia.live.app.ServerRule
import com.dorbetia.live.app.WithProvidersTestRunner
import com.dorbetia.live.base.utils.http.ServerException
import org.junit.Assert.assertEquals
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** J23: the user card asks the server for the tapped user; an unknown account reaches the card's error handler. */
@RunWith(WithProvidersTestRunner::class)
@Config(instrumentedPackages = ["com.dorbetia.live.app.App"])
class UserCardLoadsRequestedAccountTest {
    companion object {
        @get:ClassRule
        @JvmStatic
        val server = ServerRule()
    }

    @Test
    fun cardOfTheRequestedUserIsPostedAndAnUnknownOneGoesToErrors() {
        val viewModel = AccountViewModel()

        // what UserCardDialog.onViewCreated asks for the tapped user in the streamer's room
        viewModel.getAccountCard("1002", 2001, fromPage = "1")
        waitFor { viewModel.accountCardLiveData.value != null }
        assertEquals("u2", viewModel.accountCardLiveData.value!!.nickname)
        assertEquals(1, viewModel.accountCardLiveData.value!!.followerCount)

        viewModel.getAccountCard("999", 2001, fromPage = "1")
        waitFor { viewModel.accountCardLiveData.errorLiveData.value != null }
        assertEquals(502, (viewModel.accountCardLiveData.errorLiveData.value as ServerException).code)
        assertEquals("1002", viewModel.accountCardLiveData.value!!.id)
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

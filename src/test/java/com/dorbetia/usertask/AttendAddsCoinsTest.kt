package com.dorbetia.usertask

import android.os.Looper
import com.dorbetia.live.app.ServerRule
import com.dorbetia.live.app.WithProvidersTestRunner
import com.dorbetia.live.base.dao.DataJavaModule
import com.dorbetia.live.base.login.LoginBridge
import com.dorbetia.usertask.viewmodel.UserTasksViewModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** J32 against the server stand-in: the day's check-in is marked done and its award added to the coins, once a day. */
@RunWith(WithProvidersTestRunner::class)
@Config(instrumentedPackages = ["com.dorbetia.live.app.App"])
class AttendAddsCoinsTest {
    companion object {
        @get:ClassRule
        @JvmStatic
        val server = ServerRule()
    }

    @Test
    fun checkInMarksTheDayAndAddsItsCoins() {
        val session = server.server.session(1002)
        LoginBridge.updateToken(session["open_id"] as String, session["token"] as String, 1)
        waitFor { DataJavaModule.isLogin() }
        val tasks = UserTasksViewModel()
        tasks.getMyBalance()
        waitFor { tasks.userTaskAccountLiveData.value != null }
        val before = tasks.userTaskAccountLiveData.value!!.coins

        tasks.attend()
        waitFor { tasks.attendLiveData.value != null }
        val award = tasks.attendLiveData.value!!.awards.single().amount
        tasks.queryAttendance()
        waitFor { tasks.queryAttendLiveData.value != null }
        assertTrue(tasks.queryAttendLiveData.value!!.isAttended)
        tasks.userTaskAccountLiveData.value = null
        tasks.getMyBalance()
        waitFor { tasks.userTaskAccountLiveData.value != null }
        assertEquals(before + award, tasks.userTaskAccountLiveData.value!!.coins)

        tasks.attendLiveData.value = null
        tasks.attend()
        waitFor { tasks.attendLiveData.value != null }
        assertEquals(emptyList<Any>(), tasks.attendLiveData.value!!.awards)
    }

    private fun waitFor(done: () -> Boolean) {
        val end = System.nanoTime() + 20_000_000_000L
        while (!done() && System.nanoTime() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        shadowOf(Looper.getMainLooper()).idle()
    }
}

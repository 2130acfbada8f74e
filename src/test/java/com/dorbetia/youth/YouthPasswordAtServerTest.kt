package com.dorbetia.youth

import android.os.Looper
import com.dorbetia.live.app.ServerRule
import com.dorbetia.live.app.WithProvidersTestRunner
import org.junit.Assert.assertEquals
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** J41 against the server stand-in: the password set when the mode goes on is the one that turns it off. */
@RunWith(WithProvidersTestRunner::class)
@Config(instrumentedPackages = ["com.dorbetia.live.app.App"])
class YouthPasswordAtServerTest {
    companion object {
        @get:ClassRule
        @JvmStatic
        val server = ServerRule()
    }

    @Test
    fun onlyThePasswordSetWhenTurningOnTurnsTheModeOff() {
        val model = YouthModeViewModel()
        // the request types YouthPasswordFragment sends: 1 when confirming a new password, 3 when closing
        assertEquals(YouthModeViewModel.ValidateResult(1, true), check(model, 1, "2468"))
        assertEquals(YouthModeViewModel.ValidateResult(3, false), check(model, 3, "1111"))
        assertEquals(YouthModeViewModel.ValidateResult(3, true), check(model, 3, "2468"))
    }

    private fun check(model: YouthModeViewModel, type: Int, password: String): YouthModeViewModel.ValidateResult {
        model.validatePasswordLiveData.value = null
        model.validateTeenagerPassword(type, password)
        val end = System.nanoTime() + 20_000_000_000L
        while (model.validatePasswordLiveData.value == null && System.nanoTime() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        return model.validatePasswordLiveData.value!!
    }
}

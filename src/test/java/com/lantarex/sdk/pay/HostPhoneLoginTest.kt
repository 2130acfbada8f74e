package com.lantarex.sdk.pay

import android.os.Looper
import android.view.View
import android.widget.EditText
import androidx.fragment.app.FragmentActivity
import com.dorbetia.live.app.ServerRule
import com.dorbetia.live.app.WithProvidersTestRunner
import com.lantarex.sdk.LantarexManager
import com.lorrelix.pay.sdk.library.phoneinput.IntlPhoneInput
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

/**
 * J17: the host's account login (what the H5 bridge's hostAccountLogin calls) opens the pay SDK's entry dialog, whose
 * Login leads to the phone login: it refuses an empty phone, and with the code the server sent it logs the host in.
 */
@RunWith(WithProvidersTestRunner::class)
@Config(instrumentedPackages = ["com.dorbetia.live.app.App"])
class HostPhoneLoginTest {
    companion object {
        @get:ClassRule @JvmStatic val server = ServerRule(agreed = true)
    }

    private fun <T> await(get: () -> T?): T {
        repeat(400) { shadowOf(Looper.getMainLooper()).idle(); get()?.let { return it }; Thread.sleep(25) }
        throw AssertionError("no answer")
    }

    /** A view of the dialog shown last, found by its name as the SDK finds it; a second passes first (taps are debounced). */
    private fun view(name: String): View {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        return await {
            val dialog = ShadowDialog.getLatestDialog()
            dialog?.findViewById<View>(dialog.context.resources.getIdentifier(name, "id", dialog.context.packageName))
        }
    }

    @Test
    fun phoneCodeLogsTheHostIn() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        var profile: LantarexManager.UserProfile? = null
        LantarexManagerImpl.get(activity).hostAccountLogin(activity) { p, _, _ -> profile = p }
        view("btn_login").performClick()

        view("btn_get_code").performClick()
        assertEquals("Enter your phone number", ShadowToast.getTextOfLatestToast())

        ((view("edt_phone_number") as IntlPhoneInput).getChildAt(1) as EditText).setText("13800000001")
        view("btn_get_code").performClick()
        val code = await { server.server.state.find("sms_codes", "phone", "13800000001")?.get("code") as String? }
        (view("edt_verification_code") as EditText).setText(code)
        view("btn_login_game").performClick()
        val openid = await { profile }.openid
        assertEquals(server.server.state.find("users", "phone", "13800000001")!!["open_id"], openid)
    }
}

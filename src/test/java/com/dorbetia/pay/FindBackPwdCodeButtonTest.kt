package com.dorbetia.pay

import android.os.Looper
import android.widget.Button
import androidx.fragment.app.FragmentActivity
import com.abc.def.ghi.Rm
import com.dorbetia.live.app.ServerRule
import com.dorbetia.live.app.WithProvidersTestRunner
import com.lorrelix.pay.sdk.publish.dialog.FindBackPwdDialog
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast
import java.time.Duration

/** J17: on the pay SDK's find-password dialog, "get code" tapped before the phone is typed can be tapped again. */
@RunWith(WithProvidersTestRunner::class)
@Config(instrumentedPackages = ["com.dorbetia.live.app.App"])
class FindBackPwdCodeButtonTest {
    companion object {
        @get:ClassRule @JvmStatic val server = ServerRule(agreed = true)
    }

    @Test
    fun getCodeTappedBeforeThePhoneIsTypedCanBeTappedAgain() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val dialog = FindBackPwdDialog()
        dialog.show(activity.fragmentManager, "find")
        // past the button's one-second guard against double taps
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))

        val getCode = dialog.findViewById(Rm.id.btn_get_code) as Button
        getCode.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertNotNull(ShadowToast.getLatestToast())
        assertTrue(getCode.isClickable)
    }
}

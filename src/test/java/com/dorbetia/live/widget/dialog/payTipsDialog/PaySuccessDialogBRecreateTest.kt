package com.dorbetia.live.widget.dialog.payTipsDialog

import android.os.Looper
import androidx.fragment.app.FragmentActivity
import com.dorbetia.live.app.ServerRule
import com.dorbetia.live.app.WithProvidersTestRunner
import com.dorbetia.live.bean.payNoticeDialog.RechargeExtra
import com.dorbetia.live.bean.payNoticeDialog.Reward
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The pay-success dialog B survives a rotation of its activity: the recreated dialog, which has no data, closes. */
@RunWith(WithProvidersTestRunner::class)
@Config(instrumentedPackages = ["com.dorbetia.live.app.App"])
class PaySuccessDialogBRecreateTest {
    companion object {
        @get:ClassRule
        @JvmStatic
        val server = ServerRule()
    }

    @Test
    fun recreatedDialogWithoutDataClosesInsteadOfCrashing() {
        val controller = Robolectric.buildActivity(FragmentActivity::class.java).setup()
        PaySuccessDialogB().data(RechargeExtra("", 60, 600, 0, listOf(Reward(1)))).show(controller.get(), PayDialogHelper.Tags.B_SUCCESS)
        shadowOf(Looper.getMainLooper()).idle()
        assertNotNull(controller.get().supportFragmentManager.findFragmentByTag(PayDialogHelper.Tags.B_SUCCESS))

        controller.recreate()
        shadowOf(Looper.getMainLooper()).idle()
        assertNull(controller.get().supportFragmentManager.findFragmentByTag(PayDialogHelper.Tags.B_SUCCESS))
    }
}

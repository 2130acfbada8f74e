package com.dorbetia.million

import android.os.Looper
import androidx.fragment.app.FragmentActivity
import com.dorbetia.live.app.WithProvidersTestRunner
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** J31: tapping the avatar of a room's car park before any car is listed does not crash the dialog. */
@RunWith(WithProvidersTestRunner::class)
@Config(instrumentedPackages = ["com.dorbetia.live.app.App"])
class ParkCarAvatarBeforeCarsTest {
    @Test
    fun tappingTheAvatarWithNoCarsListedKeepsTheDialogOpen() {
        val screen = Robolectric.buildActivity(FragmentActivity::class.java).setup()
        val dialog = LiveParkCarDialog.create(1, "u1")
        dialog.show(screen.get().supportFragmentManager, "park")
        shadowOf(Looper.getMainLooper()).idle()
        dialog.binding.ivAvatar.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(dialog.isAdded)
    }
}

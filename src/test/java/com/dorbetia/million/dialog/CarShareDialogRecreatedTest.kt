package com.dorbetia.million.dialog

import android.graphics.Bitmap
import android.os.Looper
import androidx.fragment.app.FragmentActivity
import com.dorbetia.live.app.WithProvidersTestRunner
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** J31: the car share dialog, open while its screen is recreated, comes back instead of crashing. */
@RunWith(WithProvidersTestRunner::class)
@Config(instrumentedPackages = ["com.dorbetia.live.app.App"])
class CarShareDialogRecreatedTest {
    @Test
    fun aShownCarShareDialogComesBackWhenTheScreenIsRecreated() {
        val screen = Robolectric.buildActivity(FragmentActivity::class.java).setup()
        val poster = Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888)
        MillionCarShareDialog(poster).show(screen.get().supportFragmentManager, "share")
        shadowOf(Looper.getMainLooper()).idle()
        screen.recreate()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(screen.get().supportFragmentManager.findFragmentByTag("share") is MillionCarShareDialog)
    }
}

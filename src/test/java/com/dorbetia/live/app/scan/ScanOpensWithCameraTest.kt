package com.dorbetia.live.app.scan

import android.Manifest
import androidx.fragment.app.FragmentActivity
import com.dorbetia.live.app.R
import com.dorbetia.live.app.WithProvidersTestRunner
import com.dorbetia.live.base.utils.permission.PermSceneEnum
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** J45: the profile's Scan asks for the camera first; with it allowed, the scan screen opens on CameraX. */
@RunWith(WithProvidersTestRunner::class)
@Config(instrumentedPackages = ["com.dorbetia.live.app.App"])
class ScanOpensWithCameraTest {
    @Test
    fun scanOpensOnceTheCameraIsAllowed() {
        val home = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        ScanActivity3.launch(home, PermSceneEnum.PERSONAL_CENTER_CLICK_SCAN)
        assertNotEquals(ScanActivity3::class.java.name, shadowOf(home).nextStartedActivity?.component?.className)

        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA)
        ScanActivity3.launch(home, PermSceneEnum.PERSONAL_CENTER_CLICK_SCAN)
        val next = shadowOf(home).nextStartedActivity
        assertEquals(ScanActivity3::class.java.name, next.component!!.className)
        val scan = Robolectric.buildActivity(ScanActivity3::class.java, next).setup().get()
        assertFalse(scan.isFinishing)
        assertNotNull(scan.findViewById(R.id.previewView))
    }
}

package com.dorbetia.rtc.impl.tencent

import android.app.Application
import com.tencent.trtc.TRTCCloudDef
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** J6: with the camera on and beauty off, the camera's frame goes out as it is, not a blank one. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class TrtcVideoProcessListenerTest {
    private fun frame(textureId: Int) = TRTCCloudDef.TRTCVideoFrame().also {
        it.width = 720
        it.height = 1280
        it.texture = TRTCCloudDef.TRTCTexture().also { t -> t.textureId = textureId }
    }

    @Test
    fun aFrameWithBeautyOffGoesOutAsItIs() {
        val listener = TrtcVideoProcessListener()
        listener.enableCamera(true)
        listener.enableEffect(false)
        val out = frame(0)
        listener.onProcessVideoFrame(frame(7), out)
        assertEquals(7, out.texture.textureId)
    }
}

package com.dorbetia.opengl3d.bean

import android.app.Application
import com.dorbetia.opengl3d.ColorObjShader
import com.dorbetia.opengl3d.GlUniformValues
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** The bean package's colour model points its samplers at the units it binds: depth texture on 0, cube map on 1. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class, shadows = [GlUniformValues::class])
class BeanColorModelSamplerUnitsTest {
    @Test
    fun theDepthAndCubeSamplersReadTheirOwnUnits() {
        // the locations that initShader would look up in the linked program
        val shader = ColorObjShader().apply { sDepthTextureHandle = 5; cubeTextureHandle = 6 }
        val model = ColorObjModel(RuntimeEnvironment.getApplication(), "glass")
        model.indexArray = intArrayOf(0, 1, 2)
        model.setShader(shader)

        model.drawSelf(7, 8, FloatArray(16), FloatArray(16), FloatArray(16))

        assertEquals(0, GlUniformValues.values[5])
        assertEquals(1, GlUniformValues.values[6])
    }
}

package com.dorbetia.opengl3d

import android.app.Application
import android.opengl.GLES20
import com.dorbetia.opengl3d.bean.ColorObjModel as BeanColorObjModel
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements

/** Keeps the value each uniform location was last given, as the GL context does. */
@Implements(GLES20::class)
class GlUniformValues {
    companion object {
        val values = HashMap<Int, Int>()

        @JvmStatic
        @Implementation
        fun glUniform1i(location: Int, x: Int) {
            values[location] = x
        }
    }
}

/** Each colour model's draw points its samplers at the units it binds: depth texture on 0, cube map on 1. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class, shadows = [GlUniformValues::class])
class ColorModelSamplerUnitsTest {
    @Test
    fun theDepthAndCubeSamplersReadTheirOwnUnits() {
        // the locations that initShader would look up in the linked program
        val shader = ColorObjShader().apply { sDepthTextureHandle = 5; cubeTextureHandle = 6 }
        val context = RuntimeEnvironment.getApplication()
        val draws = listOf<() -> Unit>(
            { ColorObjModel(context, "glass").apply { indexArray = intArrayOf(0, 1, 2); setShader(shader) }.drawSelf(7, 8, FloatArray(16), FloatArray(16), FloatArray(16)) },
            { BeanColorObjModel(context, "glass").apply { indexArray = intArrayOf(0, 1, 2); setShader(shader) }.drawSelf(7, 8, FloatArray(16), FloatArray(16), FloatArray(16)) },
        )
        for (draw in draws) {
            GlUniformValues.values.clear()
            draw()
            assertEquals(0, GlUniformValues.values[5])
            assertEquals(1, GlUniformValues.values[6])
        }
    }
}

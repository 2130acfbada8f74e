package com.dorbetia.opengl3d

import android.app.Application
import com.dorbetia.million.dao.ModelCache
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import java.io.DataOutputStream
import java.io.File
import java.io.FileOutputStream

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ObjBinParserCarModelTest {
    private val dir get() = RuntimeEnvironment.getApplication().cacheDir

    private fun writeModel(extraByte: Boolean): Pair<File, File> {
        val info = File(dir, "car.info").apply {
            writeText(
                """
                # car
                newmtl paint
                Kd 0.8 0.1 0.1
                map_Kd paint.png
                newmtl glass
                Kd 0.2 0.2 0.2
                Tr 0.6
                o body
                usemtl paint
                vtmLength 3
                indexLength 3
                arrayBufferStride 12
                o window
                usemtl glass
                vtmLength 2
                indexLength 1
                arrayBufferStride 8
                """.trimIndent()
            )
        }
        val vertex = File(dir, "car.vertex")
        DataOutputStream(FileOutputStream(vertex)).use { out ->
            floatArrayOf(1f, 2f, 3f).forEach { out.writeFloat(it) }
            intArrayOf(0, 1, 2).forEach { out.writeInt(it) }
            floatArrayOf(4f, 5f).forEach { out.writeFloat(it) }
            out.writeInt(7)
            if (extraByte) out.writeByte(0)
        }
        return info to vertex
    }

    @Test
    fun aDownloadedCarModelIsReadIntoTexturedAndTransparentPartsAndCached() {
        val (info, vertex) = writeModel(extraByte = false)
        val group = ObjBinParser().load(RuntimeEnvironment.getApplication(), 901, info.path, vertex.path, File(dir, "tex").path)

        val (body, window) = group.objModelList
        assertEquals(ObjModel::class.java, body.javaClass)
        assertEquals(ColorObjModel::class.java, window.javaClass)
        assertArrayEquals(floatArrayOf(1f, 2f, 3f), body.vtmArray, 0f)
        assertArrayEquals(intArrayOf(0, 1, 2), body.indexArray)
        assertArrayEquals(floatArrayOf(4f, 5f), window.vtmArray, 0f)
        assertArrayEquals(intArrayOf(7), window.indexArray)
        // Tr 0.6 leaves the glass 0.4 opaque, so it is drawn in the transparent pass.
        assertEquals(listOf(window), group.transParentObjList)
        assertEquals(listOf(body), group.oparentObjList)
        val cached = ModelCache.objListCache[901]!!
        assertEquals(listOf("body", "window"), cached.map { it.name })
        assertEquals("paint.png", cached[0].materialInfo!!.mapKd)
    }

    @Test
    fun aVertexFileLongerThanTheInfoSaysIsRejected() {
        val (info, vertex) = writeModel(extraByte = true)
        val error = runCatching {
            ObjBinParser().load(RuntimeEnvironment.getApplication(), 902, info.path, vertex.path, File(dir, "tex").path)
        }.exceptionOrNull()
        assertTrue(error is RuntimeException && error.message!!.contains("read vertex error"))
        assertTrue(ModelCache.objListCache[902] == null)
    }
}

/*
 * Holds one mesh's name, optional material info and sizes, and turns raw stream bytes into a float
 * vertex array and an int index array. The caller sets vtmLength and indexLength, counted in
 * 4-byte values, before calling read, which consumes the vertex block and then the index block.
 */
package com.dorbetia.opengl3d.bean

import java.io.DataInputStream
import java.io.EOFException
import java.nio.ByteBuffer

class ObjInfo {
    var name: String = ""
    var materialInfo: MaterialInfo? = null
    lateinit var vtmArray: FloatArray
    lateinit var indexArray: IntArray
    var vtmLength: Int = 0
    var indexLength: Int = 0
    var vertexByteArray: ByteArray? = null
    var indexByteArray: ByteArray? = null
    var arrayBufferStride = 0

    /**
     * Returns the stream position after both blocks. For example, with vtmLength 24 and
     * indexLength 3 it reads 96 then 12 bytes, so offset 100 becomes 208.
     */
    fun read(dataInputStream: DataInputStream, offset: Int): Int {
        vertexByteArray = ByteArray(vtmLength * 4)
        indexByteArray = ByteArray(indexLength * 4)
        // Reads continue until all requested bytes arrive; a stream that ends early is
        // treated as an error.
        val vCount = try { dataInputStream.readFully(vertexByteArray, 0, vtmLength * 4); vtmLength * 4 } catch (e: EOFException) { -1 }
        if (vCount != vtmLength * 4) {
            throw RuntimeException("objModel:$name read vertexByteArray error count:$vCount vtmLength * 4:${vtmLength * 4}")
        }
        val iCount = try { dataInputStream.readFully(indexByteArray, 0, indexLength * 4); indexLength * 4 } catch (e: EOFException) { -1 }
        if (iCount != indexLength * 4) {
            throw RuntimeException("objModel:$name read indexByteArray error iCount:$iCount indexLength * 4:${indexLength * 4}")
        }
        // ByteBuffer.wrap uses big-endian order by default, so the stream bytes are decoded as
        // big-endian floats and ints.
        val vBuf = ByteBuffer.wrap(vertexByteArray!!)
            .asFloatBuffer()
        vtmArray = FloatArray(vBuf.remaining())
        vBuf[vtmArray]
        vertexByteArray = null

        val iBuf = ByteBuffer.wrap(indexByteArray!!)
            .asIntBuffer()
        indexArray = IntArray(iBuf.remaining())
        iBuf[indexArray]
        indexByteArray = null
        return offset + vCount + iCount
    }
}

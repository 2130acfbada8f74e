/*
 * Holds one mesh read from a binary stream. vtmLength, indexLength and name must be set before
 * read, which fills vtmArray and indexArray. Both lateinit arrays throw if used before read
 * succeeds, and the byte arrays serve only as staging storage.
 */
package com.dorbetia.opengl3d

import java.io.DataInputStream
import java.io.EOFException
import java.nio.ByteBuffer

/**
 * OBJmodel信息
 */
class ObjInfo {
    /**
     * 顶点字节数组，用于读取，读取完成后置为null并回收
     */
    var vertexByteArray: ByteArray? = null

    /**
     * 索引字节数组，用于读取，读取完成后置为null并回收
     */
    var indexByteArray: ByteArray? = null

    /**
     * 材质
     */
    var materialInfo: MaterialInfo? = null

    /**
     * 存放顶点数据的数组
     */
    lateinit var vtmArray: FloatArray

    /**
     * 总顶点数组长度
     */
    var vtmLength = 0

    /**
     * ary_buffer中每个顶点数据字节长度
     * 顶点总长：vtmLength * 4，顶点数量：vtmLength * 4 / arrayBufferStride
     */
    var arrayBufferStride = 0

    /**
     * 索引数组
     */
    lateinit var indexArray: IntArray

    /**
     * 物体名称
     */
    var name = ""

    /**
     * 索引数组长度
     */
    var indexLength = 0

    /**
     * 读取数据
     * @param dataInputStream 数据输入流
     * @param offset 初始offset，用来校验
     * @return 读取完成后的offset，用来校验
     */
    fun read(dataInputStream: DataInputStream, offset: Int): Int {
        // Each float and int takes 4 bytes, so vtmLength 600 needs 2400 bytes.
        vertexByteArray = ByteArray(vtmLength * 4)
        indexByteArray = ByteArray(indexLength * 4)

        // Reads continue until all requested bytes arrive; a stream that ends early is
        // treated as an error.
        val vCount = try { dataInputStream.readFully(vertexByteArray!!, 0, vtmLength * 4); vtmLength * 4 } catch (e: EOFException) { -1 }
        // readFully either fills the array or throws EOFException, which is mapped to -1 so that a
        // short stream fails here.
        if (vCount != vtmLength * 4) {
            throw RuntimeException("objModel:$name read vertexByteArray error count:$vCount vtmLength * 4:${vtmLength * 4}")
        }
        val iCount = try { dataInputStream.readFully(indexByteArray!!, 0, indexLength * 4); indexLength * 4 } catch (e: EOFException) { -1 }
        if (iCount != indexLength * 4) {
            throw RuntimeException("objModel:$name read indexByteArray error iCount:$iCount indexLength * 4:${indexLength * 4}")
        }
        // byte->float/int
        val vbb = ByteBuffer.wrap(vertexByteArray!!)
        // ByteBuffer.wrap is big-endian, matching the byte order DataInputStream uses.
        val vb = vbb.asFloatBuffer()
        vtmArray = FloatArray(vb.remaining())
        vb[vtmArray]
        // The byte array is dropped once copied, so only the typed arrays are kept.
        vertexByteArray = null

        val ibb = ByteBuffer.wrap(indexByteArray!!)
        val ib = ibb.asIntBuffer()
        indexArray = IntArray(ib.remaining())
        ib[indexArray]
        indexByteArray = null

        // Advances by the bytes consumed, so 600 floats and 300 ints move the offset by 3600.
        return offset + iCount + vCount
    }
}

package com.dorbetia.sawa.base.network.domain.parser

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import okio.ByteString.Companion.readByteString
import java.io.ByteArrayInputStream
import java.io.DataInputStream
import java.io.File
import java.util.zip.GZIPInputStream

// 1. 读取 path 指向的图片文件的 Bitmap
// 2. 读取bitmap的每个像素的 red ， green，blue值
// 3. 依次放到一个ByteArray里，即red，green，blue，red，green， blue，...
// 4. 最前面的6个字节是ziipin的asc码，即 [lorrelix]，第7个字节是标识开始的数字，[0x2]
// 5. 第8，9，10，11个字节表示Int类型的压缩数据大小size
// 6. 随后的size个字节是经过了gzip压缩的域名信息，还原后是域名信息的字符串
// 7. 例如， $LORRELIX2${size}${URLS} 类似如下格式
//      1）lorrelix（6个字符）
//      2）. （1个字符 ，0x2)
//      3）size（4个字符）
//      4）URLS (size个字符）
class DomainParser2 {

    /**
     * 从图片文件中解析域名信息
     */
    fun getDomainInfo(path: String): String {
        // A missing or empty file returns "" without decoding the image.
        val file = File(path)
        if (file.exists() && file.length() > 0) {
            try {
                val byteArray = getByteArray(path)
                val dataByteArray = getDataByteArray(byteArray)
                // The stream is read strictly in order: the 7-byte header, then the 4-byte length,
                // then the payload. Any failure below is caught and yields "".
                DataInputStream(ByteArrayInputStream(dataByteArray)).use { inputStream ->
                    return if (checkHeader(inputStream)) {
                        getDomainInfo(inputStream)
                    } else {
                        ""
                    }
                }
            } catch (t: Throwable) {
                t.printStackTrace()
            }
        }
        return ""
    }

    /**
     * 最前面的6个字节是ziipin的asc码，即 [lorrelix]，第7个字节是标识开始的数字，[0x2]
     */
    private fun checkHeader(inputStream: DataInputStream): Boolean {
        val header = inputStream.readByteString(6).utf8()
        val id = inputStream.readByte()
        return header == "lorrelix" && id.toInt() == 2
    }

    /**
     * 域名信息经过了gzip压缩，还原后是域名信息的字符串
     */
    private fun getDomainInfo(inputStream: DataInputStream): String {
        // 读取压缩后的数据大小
        val length = inputStream.readInt()
        // The length is read from the image. A negative or huge value throws here, and the
        // caller's catch turns that into "".
        val byteArray = ByteArray(length)
        // The stream is backed by an in-memory array, so one read returns everything left up to
        // length. A short count means the image holds fewer bytes than declared.
        val readCount = inputStream.read(byteArray, 0, length)
        if (readCount != length) {
            // 读不完，直接return吧
            return ""
        }
        return unGzip(byteArray).toString(Charsets.UTF_8)
    }

    /**
     * 还原数组：每4个字节取最低2位，拼成1个字节
     *
     * size = (res.length / 4) + (res.length % 4 > 0) ? 1 : 0
     */
    private fun getDataByteArray(byteArray: ByteArray): ByteArray {
        val waitList = mutableListOf<ByteArray>()
        var index = 0
        //（res.length / 4）
        while (index + 4 <= byteArray.size) {
            waitList.add(
                byteArrayOf(
                    byteArray[index++],
                    byteArray[index++],
                    byteArray[index++],
                    byteArray[index++],
                )
            )
        }
        // res.length % 4 > 0
        val last = byteArray.size - index
        if (last > 0) {
            // The remainder is padded with zeros, so its missing low bits count as 0. The 10 bytes
            // above yield 3 output bytes.
            val tmp = byteArrayOf(0, 0, 0, 0)
            for (i in 0 until last) {
                tmp[i] = byteArray[index++]
            }
            waitList.add(tmp)
        }
        val result = ByteArray(waitList.size)
        // Takes the low 2 bits of each byte, with the first byte highest. Bytes 1, 2, 3, 0 give
        // 0b01101100 = 0x6C.
        waitList.forEachIndexed { index, byteArray ->
            result[index] =
                (((byteArray[0].toInt() and 0x3) shl 6) or
                        ((byteArray[1].toInt() and 0x3) shl 4) or
                        ((byteArray[2].toInt() and 0x3) shl 2) or
                        (byteArray[3].toInt() and 0x3)).toByte()
        }
        return result
    }

    /**
     * 获取某一张Bitmap
     */
    private fun getByteArray(path: String): ByteArray {
        val options = BitmapFactory.Options().apply {
            // ARGB_8888 keeps each channel at a full 8 bits. A lower-precision config would alter
            // the low bits that carry the data.
            inPreferredConfig = Bitmap.Config.ARGB_8888
        }
        // decodeFile returns null for an undecodable file. The resulting exception is caught by
        // getDomainInfo.
        val bitmap = BitmapFactory.decodeFile(path, options)
        val pixelArray = IntArray(bitmap.width * bitmap.height)
        bitmap.getPixels(pixelArray, 0, bitmap.width, 0, 0, bitmap.width, bitmap.height)
        // The pixels are already copied, so the bitmap can be freed before the loop.
        bitmap.recycle()
        val byteArray = ByteArray(pixelArray.size * 3)
        // Alpha is dropped, giving 3 bytes per pixel. A 2x2 image yields 12 bytes, which become 3
        // data bytes.
        pixelArray.forEachIndexed { index, pixel ->
            byteArray[3 * index] = Color.red(pixel).toByte()
            byteArray[3 * index + 1] = Color.green(pixel).toByte()
            byteArray[3 * index + 2] =  Color.blue(pixel).toByte()
        }
        return byteArray
    }

    private fun unGzip(data: ByteArray): ByteArray {
        val bInput = ByteArrayInputStream(data)
        val gZip = GZIPInputStream(bInput)
        return gZip.use {
            it.readBytes()
        }
    }
}

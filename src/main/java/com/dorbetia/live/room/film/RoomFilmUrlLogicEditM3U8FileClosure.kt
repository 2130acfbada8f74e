/*
 * Rewrites one m3u8 line per call into a shared writer. Non-blank lines without a leading # get
 * uriPrefix prepended, and an #EXT-X-KEY tag has its quoted URI replaced by keyFile.
 */
package com.dorbetia.live.room.film

import java.io.BufferedWriter
import java.util.concurrent.atomic.AtomicReference

// 逐行改写m3u8：分片地址补全前缀，key的URI替换为本地key文件
internal class RoomFilmUrlLogicEditM3U8FileClosure(
    private val uriPrefix: String,
    private val keyFile: String,
    private val bw: AtomicReference<BufferedWriter?>
) : (String) -> Unit {
    override fun invoke(line: String) {
        var resultLine = line
        if (resultLine.isBlank().not() && resultLine.startsWith("#").not()) {
            resultLine = uriPrefix + resultLine
        } else if (resultLine.startsWith("#EXT-X-KEY:")) {
            val keyChuo = resultLine.substringAfter("#EXT-X-KEY:").split(",")
            val uri = keyChuo.find { it.startsWith("URI=") }
                ?.substringAfter("URI=\"")
                ?.substringBefore("\"") ?: ""
            if (uri.isNotEmpty()) {
                // replace changes every match in the line, so URI="k.key" becomes URI="<keyFile>".
                resultLine = resultLine.replace(uri, keyFile)
            }
        }
        // A null writer in bw throws NullPointerException here; each line ends with a newline.
        bw.get()!!.write(resultLine)
        bw.get()!!.write("\n")
    }
}

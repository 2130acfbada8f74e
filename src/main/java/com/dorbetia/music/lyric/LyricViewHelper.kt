/*
 * Turns a lyric URL into parsed LRC lyrics and measures the gaps between lines. getLyricInfo
 * suspends while LyricDownloadManager fetches the file, then resumes with null on failure or
 * cancel. On success it reads and parses the file on an IO coroutine. parseLrcLyric reads the
 * metadata tags and the timed lines. It uses timeTagEndIndex to find where the leading time tags
 * end and measureStartTimeMillis to turn the first tag into milliseconds.
 */
package com.dorbetia.music.lyric

import com.dorbetia.base.coroutine.AppScope
import com.dorbetia.library.log.L
import com.dorbetia.music.lyric.model.LineInfo
import com.dorbetia.music.lyric.model.LyricInfo
import com.dorbetia.sawa.zpdownload.DownloadResourceListener
import com.dorbetia.sawa.zpdownload.DownloadTaskInterface
import java.io.File
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

object LyricViewHelper {
    const val LOG_TAG = "LyricView"

    /**
     * Download, cancel and parse errors all come back as a null result rather than being thrown to
     * the caller.
     */
    suspend fun getLyricInfo(url: String): LyricInfo? = suspendCoroutine { continuation ->
        try {
            L.i(LOG_TAG) { "getLyricInfo, url=$url" }
            LyricDownloadManager.preload(url, object : DownloadResourceListener {
                override fun onPending(dti: DownloadTaskInterface) {
                }

                override fun onStarting(dti: DownloadTaskInterface) {
                }

                override fun onDownloading(dti: DownloadTaskInterface, writeLength: Long, totalLength: Long) {
                }

                override fun onSuccessful(dti: DownloadTaskInterface, file: File, md5: String) {
                    L.i(LOG_TAG) { "getLyricInfo onSuccessful, url=$url" }
                    // Reading and parsing the whole file is moved to an IO coroutine rather than
                    // done in the callback.
                    AppScope.launchIO {
                        try {
                            val lyricInfo = parseLrcLyric(file.readLines())
                            continuation.resume(lyricInfo)
                        } catch (e: Exception) {
                            L.e(LOG_TAG) { "onSuccessful parseLrcLyric error, e=$e" }
                            continuation.resume(null)
                        }
                    }
                }

                override fun onFailed(dti: DownloadTaskInterface, errorCode: Int, t: Throwable?) {
                    L.i(LOG_TAG) { "getLyricInfo onFailed, url=$url, errorCode=$errorCode, e=$t" }
                    continuation.resume(null)
                }

                override fun onCanceled(dti: DownloadTaskInterface) {
                    L.i(LOG_TAG) { "getLyricInfo onCanceled, url=$url" }
                    continuation.resume(null)
                }
            })
        } catch (e: Exception) {
            // Catches only errors thrown while starting the download; callback errors are handled
            // inside the callbacks.
            L.e(LOG_TAG) { "getLyricInfo, e=$e" }
            continuation.resume(null)
        }
    }

    fun getFileFromCache(url: String): File? {
        return LyricDownloadManager.getFileFromCache(url)
    }

    /**
     * Example: "[01:02.50]Hello" has its last ']' at 9, so it becomes a line with content "Hello"
     * starting at 62500 ms.
     */
    private fun parseLrcLyric(lines:List<String>): LyricInfo {
        val ret = ArrayList<LineInfo>()
        var totalDuration: Long = 0
        var lineStrForLrc: String
        var offsetIndex: Int
        var offset: Long = 0

        //歌词元数据
        var title = ""
        var artist = ""
        var album = ""

        lines
            .filter {
                it.isNotEmpty()
            }
            .map {
                lineStrForLrc = it
                offsetIndex = lineStrForLrc.lastIndexOf("]")
                if (lineStrForLrc.startsWith("[offset:")) {
                    // The value runs from index 8 to the last ']'; a non-numeric offset throws
                    // NumberFormatException, which getLyricInfo turns into a null result.
                    offset = lineStrForLrc.substring(8, offsetIndex).trim().toLong()

                } else if (lineStrForLrc.startsWith("[ti:")) {
                    title = lineStrForLrc.substring(4, offsetIndex).trim()
                } else if (lineStrForLrc.startsWith("[ar:")) {
                    artist = lineStrForLrc.substring(4, offsetIndex).trim()
                } else if (lineStrForLrc.startsWith("[al:")) {
                    album = lineStrForLrc.substring(4, offsetIndex).trim()
                } else if (!lineStrForLrc.startsWith("[by:") && offsetIndex >= 9) {
                    // For "[00:01.00][00:05.00]Hi" this returns 19, so the content is "Hi" and the
                    // start comes from "[00:01.00".
                    offsetIndex = timeTagEndIndex(lineStrForLrc)
                    // Lines with no text after the leading time tags are dropped.
                    if (offsetIndex >= 9 && lineStrForLrc.trim().length > offsetIndex + 1) {
                        val content = lineStrForLrc.substring(offsetIndex + 1)
                        // Spans from the first '[' to the end of the leading time tags, so a line
                        // with several timestamps keeps only the first.
                        val temstr = lineStrForLrc.substring(lineStrForLrc.indexOf("["), offsetIndex)
                        totalDuration = measureStartTimeMillis(temstr)
                        ret.add(LineInfo(content, totalDuration))
                    }
                }
            }
        return LyricInfo(lines = ret, title = title, artist = artist, album = album, offset = offset)
    }

    /**
     * Starts just before the first '[' and jumps to each next ']' while the following text is '['
     * plus a digit. Text or metadata brackets end the walk. A '[' with no closing ']' keeps the
     * previous end, and the result is the index of the last ']' in the run.
     */
    private fun timeTagEndIndex(line: String): Int {
        var end = line.indexOf("[") - 1
        while (line.getOrNull(end + 1) == '[' && line.getOrNull(end + 2)?.isDigit() == true) {
            end = line.indexOf("]", end + 1).takeIf { it >= 0 } ?: break
        }
        return end
    }

    private fun measureStartTimeMillis(str: String): Long {
        // Fixed positions expect "[mm:ss.xx"; input shorter than nine characters throws
        // StringIndexOutOfBoundsException. The last pair is hundredths, hence the factor of ten.
        val m = str.substring(1, 3).toLong()
        val s = str.substring(4, 6).toLong()
        val hundredths = str.substring(7, 9).toLong()
        return hundredths * 10 + s * 1000 + m * 60 * 1000
    }

    /**
     * 获取歌词滚动时间
     */
    fun getScrollDuration(lyricInfo: LyricInfo, fromPosition: Int, toPosition: Int): Long {
        // Gives the gap from the end of the from line (start plus duration) to the start of the to
        // line. Positions out of range and overlapping lines give 0. Example: from start 1000 with
        // duration 2000 and to start 4500 give 1500.
        return try {
            val from = lyricInfo.lines.getOrNull(fromPosition)
            val to = lyricInfo.lines.getOrNull(toPosition)
            val duration = if (from != null && to != null) {
                (to.start - (from.start + from.duration))
            } else {
                0L
            }
            if (duration > 0) {
                duration
            } else {
                0L
            }
        } catch (e: Exception) {
            e.printStackTrace()
            0L
        }
    }
}

// Stand-in for SVGAPlayer (com.opensource.svgaplayer): parses SVGA movies. The stand-in reads a movie's
// view box, fps and frame count (2.x: zlib-packed protobuf, or a zip holding movie.binary; 1.x: a zip
// holding movie.spec) on a worker thread and answers on the main thread.
package com.opensource.svgaplayer

import android.content.Context
import android.os.Handler
import android.os.Looper
import com.opensource.svgaplayer.utils.SVGARect
import org.json.JSONObject
import java.io.ByteArrayInputStream
import java.io.File
import java.io.IOException
import java.io.InputStream
import java.util.concurrent.Executors
import java.util.zip.InflaterInputStream
import java.util.zip.ZipInputStream

class SVGAParser(context: Context?) {
    private var context: Context? = context?.applicationContext

    init {
        context?.let { SVGACache.onCreate(it) }
    }

    interface ParseCompletion {
        fun onComplete(videoItem: SVGAVideoEntity)
        fun onError()
    }

    /** Told the sound files of a movie; the stand-in loads no sounds, so it is never called. */
    interface PlayCallback {
        fun onPlay(file: List<File>)
    }

    fun init(context: Context) {
        this.context = context.applicationContext
        SVGACache.onCreate(context)
    }

    fun buildCacheKey(str: String): String = SVGACache.buildCacheKey(str)

    fun buildCacheDir(cacheKey: String): File = SVGACache.buildCacheDirV1(cacheKey)

    /** Without a context (shareParser before init) the assets can't be read and onError is called. */
    fun decodeFromAssets(name: String, callback: ParseCompletion?) {
        val assets = context?.assets
        if (assets == null) {
            mainHandler.post { callback?.onError() }
            return
        }
        executor.execute {
            val stream = try {
                assets.open(name)
            } catch (e: IOException) {
                null
            }
            if (stream == null) {
                mainHandler.post { callback?.onError() }
            } else {
                decode(stream, true, callback)
            }
        }
    }

    /**
     * cacheKey, playCallback and live are taken in the callers' form; the stand-in parses in memory,
     * keeps no disk cache and loads no sounds, so they change nothing.
     */
    @Suppress("UNUSED_PARAMETER")
    fun decodeFromInputStream(
        inputStream: InputStream,
        cacheKey: String,
        callback: ParseCompletion?,
        closeInputStream: Boolean = false,
        playCallback: PlayCallback? = null,
        live: Boolean = false,
    ) {
        executor.execute { decode(inputStream, closeInputStream, callback) }
    }

    private fun decode(inputStream: InputStream, close: Boolean, callback: ParseCompletion?) {
        val entity = try {
            parse(inputStream.readBytes())
        } catch (e: Exception) {
            null
        } finally {
            if (close) {
                try {
                    inputStream.close()
                } catch (e: IOException) {
                    // The movie is already read; a failing close changes nothing for the caller.
                }
            }
        }
        mainHandler.post {
            if (entity != null) callback?.onComplete(entity) else callback?.onError()
        }
    }

    private fun parse(bytes: ByteArray): SVGAVideoEntity? {
        if (bytes.size > 4 && bytes[0] == 'P'.code.toByte() && bytes[1] == 'K'.code.toByte()) {
            ZipInputStream(ByteArrayInputStream(bytes)).use { zip ->
                while (true) {
                    val entry = zip.nextEntry ?: return null
                    when (entry.name.substringAfterLast('/')) {
                        "movie.binary" -> return parseMovieEntity(zip.readBytes())
                        "movie.spec" -> return parseMovieSpec(String(zip.readBytes(), Charsets.UTF_8))
                    }
                }
            }
        }
        return parseMovieEntity(InflaterInputStream(ByteArrayInputStream(bytes)).use { it.readBytes() })
    }

    /** 1.x JSON: movie.viewBox.width/height, movie.fps, movie.frames. */
    private fun parseMovieSpec(spec: String): SVGAVideoEntity {
        val movie = JSONObject(spec).getJSONObject("movie")
        val viewBox = movie.getJSONObject("viewBox")
        return SVGAVideoEntity(
            SVGARect(0.0, 0.0, viewBox.optDouble("width", 0.0), viewBox.optDouble("height", 0.0)),
            movie.optInt("fps", 20),
            movie.optInt("frames", 0)
        )
    }

    /** 2.x protobuf MovieEntity: field 2 is MovieParams (1 viewBoxWidth, 2 viewBoxHeight, 3 fps, 4 frames). */
    private fun parseMovieEntity(data: ByteArray): SVGAVideoEntity? {
        var width = 0.0
        var height = 0.0
        var fps = 20
        var frames = 0
        var found = false
        ProtoReader(data, 0, data.size).forEachField { field, wireType, reader ->
            if (field == 2 && wireType == 2) {
                found = true
                reader.message().forEachField { paramField, paramType, params ->
                    when {
                        paramField == 1 && paramType == 5 -> width = params.float().toDouble()
                        paramField == 2 && paramType == 5 -> height = params.float().toDouble()
                        paramField == 3 && paramType == 0 -> fps = params.varint().toInt()
                        paramField == 4 && paramType == 0 -> frames = params.varint().toInt()
                        else -> params.skip(paramType)
                    }
                }
            } else {
                reader.skip(wireType)
            }
        }
        return if (found) SVGAVideoEntity(SVGARect(0.0, 0.0, width, height), fps, frames) else null
    }

    /** Reads protobuf fields between pos and end. */
    private class ProtoReader(private val data: ByteArray, private var pos: Int, private val end: Int) {
        fun forEachField(block: (field: Int, wireType: Int, reader: ProtoReader) -> Unit) {
            while (pos < end) {
                val tag = varint().toInt()
                block(tag ushr 3, tag and 7, this)
            }
        }

        fun varint(): Long {
            var result = 0L
            var shift = 0
            while (true) {
                if (pos >= end) throw IOException("truncated varint")
                val b = data[pos++].toInt()
                result = result or ((b and 0x7f).toLong() shl shift)
                if (b and 0x80 == 0) return result
                shift += 7
            }
        }

        fun float(): Float {
            if (pos + 4 > end) throw IOException("truncated float")
            val bits = (data[pos].toInt() and 0xff) or ((data[pos + 1].toInt() and 0xff) shl 8) or
                ((data[pos + 2].toInt() and 0xff) shl 16) or ((data[pos + 3].toInt() and 0xff) shl 24)
            pos += 4
            return java.lang.Float.intBitsToFloat(bits)
        }

        fun message(): ProtoReader {
            val length = varint().toInt()
            if (length < 0 || pos + length > end) throw IOException("truncated message")
            val reader = ProtoReader(data, pos, pos + length)
            pos += length
            return reader
        }

        fun skip(wireType: Int) {
            when (wireType) {
                0 -> varint()
                1 -> pos += 8
                2 -> {
                    val length = varint().toInt()
                    pos += length
                }
                5 -> pos += 4
                else -> throw IOException("unknown wire type $wireType")
            }
        }
    }

    companion object {
        private val executor = Executors.newCachedThreadPool()
        private val mainHandler by lazy { Handler(Looper.getMainLooper()) }
        private val shareParser = SVGAParser(null)

        @JvmStatic
        fun shareParser(): SVGAParser = shareParser
    }
}

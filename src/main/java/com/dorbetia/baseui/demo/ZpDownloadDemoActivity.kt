/*
 * Demo screen that plays, downloads, cancels and deletes a sample MP4, and plays an SVGA animation
 * from its URL. The buttons wired in bind either call animView.load with a local file or remote
 * URL, or pass a FileInfo to DownloadUtil. observe collects DownloadUtil.downLoadFlow while the
 * activity is started and loads the local file when an emission's url equals mp4Url. getFile
 * derives the local path from the URL's last path segment, so play, download and delete all point
 * at the same file. Delete also clears a cache directory and the SVGA cache file for svgaUrl.
 */
package com.dorbetia.baseui.demo

import android.os.Bundle
import androidx.lifecycle.lifecycleScope
import com.dorbetia.android.utils.ZpFileUtils
import com.dorbetia.baseui.demo.databinding.ActivityZpdownloadDemoBinding
import com.dorbetia.library.log.L
import com.dorbetia.live.base.activity.AppCompatBaseActivity
import com.dorbetia.live.base.widget.animview.svga.DownloadUtil
import com.dorbetia.live.base.widget.animview.svga.FileInfo
import com.blankj.utilcode.util.PathUtils
import com.blankj.utilcode.util.Utils
import com.opensource.svgaplayer.SVGACache
import kotlinx.coroutines.flow.collectLatest
import okhttp3.HttpUrl.Companion.toHttpUrl
import java.io.File

class ZpDownloadDemoActivity : AppCompatBaseActivity() {
    private val TAG = "DownloadDemo"

    fun getTAG(): String {
        return TAG
    }

    /**
     * Inflated lazily on first access; onCreate touches it first through setContentView.
     */
    private val binding: ActivityZpdownloadDemoBinding by lazy {
        ActivityZpdownloadDemoBinding.inflate(
            layoutInflater
        )
    }

    private val svgaUrl = "http://assets.demo-cdn.example/test/big_emoji_100.svga"

    internal val mp4Url = "http://assets.demo-cdn.example/test/video_1729480801.mp4"

    private fun getDownloadDir(): File {
        // Resolves to a demo subfolder of the app's external download directory.
        return File(PathUtils.getExternalAppDownloadPath(), "/demo/")
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)

        initViews()
        bind()
        observe()
    }

    private fun initViews(): ActivityZpdownloadDemoBinding = binding.apply {
    }

    private fun bind(): ActivityZpdownloadDemoBinding = binding.apply {
        btnPlay.setOnClickListener {
            val file = getFile(mp4Url)
            L.d(getTAG()) { "play file=$file, exists=${file.exists()}" }
            // The file may not exist yet; the log line above records whether it does.
            animView.load(file, true)
        }
        btnPlayMp4Url.setOnClickListener {
            L.d(getTAG()) { "play mp4Url=${mp4Url}" }
            animView.load(mp4Url, true)
        }
        btnPlaySvgaUrl.setOnClickListener {
            L.d(getTAG()) { "play svgaUrl=${svgaUrl}" }
            animView.load(svgaUrl, true)
        }
        btnDownload.setOnClickListener {
            val file = getFile(mp4Url)
            val info = FileInfo(file, mp4Url, FileInfo.FileType.MP4)
            L.d(getTAG()) { "download fileInfo=$info" }
            DownloadUtil.download(linkedSetOf(info))
        }
        btnCancel.setOnClickListener {
            L.d(getTAG()) { "cancel mp4Url=${mp4Url}" }
            DownloadUtil.cancel(mp4Url)
        }
        btnDelete.setOnClickListener {
            val file = getFile(mp4Url)
            ZpFileUtils.delete(file)
            L.d(getTAG()) { "$file 已删除" }

            // The path is built by string concatenation under the app cache directory.
            val file1 = File(Utils.getApp().cacheDir.toString()+"/bzmp4view/")
            ZpFileUtils.delete(file1)
            L.d(getTAG(), "$file1 已删除")

            // The cache file is looked up through a key derived from svgaUrl and deleted only if
            // it exists.
            val s = SVGACache.buildCacheKey(svgaUrl)
            val file2 = SVGACache.buildSvgaFile4Live(s)
            if(file2.exists()){
                file2.delete()
                L.d(getTAG(), "$file2 已删除")
            }
        }
    }

    private fun observe() {
        // Collection pauses while the activity is below STARTED, and collectLatest cancels an
        // unfinished block when a newer emission arrives.
        lifecycleScope.launchWhenStarted {
            DownloadUtil.downLoadFlow.collectLatest {
                L.d(getTAG(), "downLoadFlow: $it")
                // Emissions for any other URL are only logged.
                if (it.fileInfo.url == mp4Url) {
                    val file = getFile(mp4Url)
                    binding.animView.load(file, true)
                }
            }
        }
    }

    private fun getFile(url: String): File {
        // For example, a URL whose path ends in /a/b.mp4 maps to the demo folder plus b.mp4;
        // toHttpUrl throws IllegalArgumentException for a string that is not a valid http or https
        // URL.
        return File(getDownloadDir(), url.toHttpUrl().pathSegments.last())
    }
}

/*
 * Demo screen that loads one image from each of two hosts into separate image views through the
 * loadImage extension. Each load attaches a listener that logs the successful load and then, on an
 * IO coroutine, asks Glide for the file behind that model and logs its path. A third button
 * deletes the image_manager_disk_cache directory under the app cache dir, so later loads can be
 * compared with and without disk-cached data. Each click reports to the Sensors tracking helper
 * after doing its own work.
 */
package com.dorbetia.baseui.demo

import android.annotation.SuppressLint
import android.graphics.drawable.Drawable
import android.os.Bundle
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import com.dorbetia.android.utils.ZpFileUtils
import com.dorbetia.baseui.demo.databinding.ActivityGlideDemoBinding
import com.dorbetia.library.log.L
import com.dorbetia.live.base.activity.AppCompatBaseActivity
import com.dorbetia.live.base.utils.loadImage
import com.dorbetia.sawa.base.extension.launchIO
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import java.io.File
import kotlinx.coroutines.delay

class GlideDemoActivity : AppCompatBaseActivity() {
    private val binding by lazy { ActivityGlideDemoBinding.inflate(layoutInflater) }
    private val url: String = "http://assets.cdn.example/test/ic_family_readme_header_tiny.png"
    private val vlocUrl: String =
        "http://assets-alt.cdn.example/test/ic_family_readme_header_tiny.png"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        initViews()
        bind()
    }

    /**
     * Does no setup and only returns the binding.
     */
    private fun initViews() = binding.run {
        return@run this
    }

    private fun bind() = binding.run {
        btn.setOnClickListener {
            imageView.loadImage(url, requestListener = ReqListener())
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }
        btnVloc.setOnClickListener {
            imageViewVloc.loadImage(vlocUrl, requestListener = ReqListener())
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }
        btnDelete.setOnClickListener{
            // The directory name matches Glide's default internal disk cache folder, so deleting
            // it clears data that the two image loads stored on disk.
            context.cacheDir?.let { cacheDir ->
                File(cacheDir, "image_manager_disk_cache").also { file ->
                    ZpFileUtils.delete(file)
                    L.d(TAG, "$file 已删除")
                }
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }
    }

    inner class ReqListener : RequestListener<Drawable> {
        override fun onLoadFailed(
            e: GlideException?,
            model: Any?,
            target: Target<Drawable>,
            isFirstResource: Boolean
        ): Boolean {
            // Returning false leaves failure handling, such as an error placeholder, to Glide's
            // normal flow.
            return false
        }

        @SuppressLint("CheckResult")
        override fun onResourceReady(
            resource: Drawable,
            model: Any,
            target: Target<Drawable>?,
            dataSource: DataSource,
            isFirstResource: Boolean
        ): Boolean {
            L.d(
                TAG,
                "onResourceReady: model=$model, dataSource=$dataSource, isFirstResource=$isFirstResource"
            )
            // The file lookup runs off the main thread because submit().get() blocks until Glide
            // yields the file.
            lifecycleScope.launchIO {
                // 延迟 100ms 后再获取缓存文件
                delay(100)
                Glide.with(context as FragmentActivity).asFile().load(model)
                    .submit()
                    .get()
                    .also { file ->
                        L.d(TAG, "缓存: [$model] $file")
                    }
            }
            // Returning false lets Glide set the drawable on the target itself; the coroutine
            // above runs independently.
            return false
        }

    }
}

/*
 * Full-screen image viewer for the URI in the launching intent. initView registers a download
 * progress listener under the URI string, then loads the image with Glide. Progress updates drive
 * a circular bar and a percent label, and both load outcomes remove the listener. onDestroy
 * removes it again under the same key, so it is dropped whether loading ends or the screen closes
 * first.
 */
package com.im.activity

import android.graphics.drawable.Drawable
import android.os.Bundle
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView

import com.dorbetia.live.base.activity.AppCompatBaseActivity
import com.dorbetia.live.base.utils.ImageUtils
import com.dorbetia.live.base.widget.CircularProgressView
import com.dorbetia.live.base.widget.FontTextView
import com.blankj.utilcode.util.BarUtils
import com.blankj.utilcode.util.ToastUtils
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.im.R
import com.im.progressdownload.ProgressInterceptor
import com.im.progressdownload.ProgressListener
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper

class ImagePreviewActivity : AppCompatBaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_image_preview)
        setStatusBarPortraitTopMargin()
        initView()
        bind()
    }

    override fun onDestroy() {
        // Same key as addListener in initView, so a listener still registered when the screen
        // closes is dropped.
        intent.data?.let { ProgressInterceptor.removeListener(it.toString()) }
        super.onDestroy()
    }

    private fun setStatusBarPortraitTopMargin() {
        // The top line is pushed down by the status bar height only in full screen, and only if
        // its params carry margins.
        if (isFullScreen() && findViewById<View>(R.id.view_top_line).layoutParams is ViewGroup.MarginLayoutParams) {
            (findViewById<View>(R.id.view_top_line).layoutParams as ViewGroup.MarginLayoutParams).topMargin += BarUtils.getStatusBarHeight()
        }
        BarUtils.setStatusBarLightMode(this, false)
    }

    private fun initView() {
        val data = intent.data
        // The default background shows until onResourceReady hides it; on failure, or with no URI,
        // it stays visible.
        findViewById<FrameLayout>(R.id.default_bg).visibility = View.VISIBLE
        // Without a URI there is nothing to track or load.
        if (data == null) {
            return
        }
        findViewById<CircularProgressView>(R.id.progress_circular).progress = 0
        ProgressInterceptor.addListener(data.toString(), object : ProgressListener {
            override fun onProgress(progress: Int) {
                Log.d(TAG, "onProgress: $progress")
                // View updates go through post instead of running straight in the callback; a
                // value of 42 shows as "42%" and sets the bar to 42.
                post {
                    findViewById<FontTextView>(R.id.progress_text).text = "$progress%"
                    findViewById<CircularProgressView>(R.id.progress_circular).progress = progress
                }
            }
        })
        ImageUtils.loadImage(
            findViewById<ImageView>(R.id.image_showview),
            data,
            0,
            0,
            object : RequestListener<Drawable> {
                override fun onLoadFailed(
                    e: GlideException?,
                    model: Any?,
                    target: Target<Drawable>,
                    isFirstResource: Boolean
                ): Boolean {
                    ToastUtils.showShort(R.string.network_error)
                    ProgressInterceptor.removeListener(data.toString())
                    // Returning false leaves Glide's own failure handling in place.
                    return false
                }

                override fun onResourceReady(
                    resource: Drawable,
                    model: Any,
                    target: Target<Drawable>?,
                    dataSource: DataSource,
                    isFirstResource: Boolean
                ): Boolean {
                    // Hide the placeholder background once the image is ready; returning false
                    // lets Glide still set the drawable on the view.
                    findViewById<FrameLayout>(R.id.default_bg).visibility = View.GONE
                    ProgressInterceptor.removeListener(data.toString())
                    return false
                }
            })
    }

    private fun bind() {
        findViewById<ImageView>(R.id.back_btn).setOnClickListener {
            finish()
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }
    }
}

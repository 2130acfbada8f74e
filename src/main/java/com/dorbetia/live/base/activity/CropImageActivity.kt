/*
 * Shows an image from a given Uri, lets the user zoom, rotate and crop it, and writes the crop as
 * a PNG to a path chosen by the caller. Callers build the intent with getIntent or launch, and
 * onCreate reads those extras before initViews loads the image through Glide and bind wires up the
 * buttons. Saving runs on a single background pool. The visible progress bar doubles as a busy
 * flag that blocks cancel, back and a second save until the task hides it and finishes.
 */
package com.dorbetia.live.base.activity

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import com.dorbetia.android.utils.dp
import com.dorbetia.library.log.L
import com.dorbetia.live.base.databinding.ActivityCropImageBinding
import com.dorbetia.live.base.utils.getScreenHeight
import com.blankj.utilcode.util.BarUtils
import com.blankj.utilcode.util.ThreadUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import java.io.FileOutputStream
import java.io.IOException
import kotlin.math.max

class CropImageActivity : AppCompatBaseActivity() {
    companion object {
        private const val TAG = "CropImageActivity"
        /**
         * Extra keys shared by getIntent and onCreate; renaming one on only one side breaks the
         * hand-off.
         */
        private const val KEY_URI = "key_uri"
        private const val KEY_MODE = "key_mode"
        private const val KEY_OUTPUT = "key_output"

        /**
         * Starts the crop screen for a result: the caller gets only a result code with
         * requestCode, and the cropped image itself is found in outputFile.
         */
        fun launch(
            activity: Activity,
            uri: Uri,
            outputFile: String,
            mode: Int,
            requestCode: Int,
            from: String = ""
        ) {
            val intent = getIntent(activity, uri, outputFile, mode)
            activity.startActivityForResult(intent, requestCode)
        }

        /**
         * Packs the source Uri, crop mode and output path as extras; onCreate reads mode back with
         * default 0 and turns a missing path into an empty string, which makes saving skip the
         * write.
         */
        fun getIntent(
            context: Context,
            uri: Uri,
            outputFile: String,
            mode: Int
        ): Intent {
            val intent = Intent(context, CropImageActivity::class.java)
            intent.putExtra(KEY_URI, uri)
            intent.putExtra(KEY_MODE, mode)
            intent.putExtra(KEY_OUTPUT, outputFile)
            return intent
        }
    }

    /**
     * Inflation and setContentView happen on first access, which is the title margin lookup in
     * initViews.
     */
    private val viewBinding: ActivityCropImageBinding by lazy {
        ActivityCropImageBinding.inflate(layoutInflater).also {
            setContentView(it.root)
        }
    }

    private var uri: Uri? = null
    /**
     * Crop mode, passed straight to the crop view in initViews.
     */
    private var mode: Int = 0

    /**
     * 裁剪后文件路径
     */
    private var outputFile: String = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        BarUtils.setStatusBarLightMode(this, false)
        // Extras are read before initViews because the Glide load needs uri and the crop view
        // takes mode.
        intent?.let {
            uri = it.getParcelableExtra(KEY_URI)
            mode = it.getIntExtra(KEY_MODE, 0)
            outputFile = it.getStringExtra(KEY_OUTPUT) ?: ""
        }
        L.i(CropImageActivity.TAG) { "onCreate, uri: $uri, outputFile: $outputFile, mode: $mode" }
        initViews()
        bind()
    }

    private fun initViews() {
        val layoutParams = viewBinding.tvTitle.layoutParams as ViewGroup.MarginLayoutParams
        // Places the title below the status bar, plus 15dp of spacing.
        layoutParams.topMargin = BarUtils.getStatusBarHeight() + 15.dp
        // submit() loads into a future target, so the image reaches the crop view only through
        // this listener.
        Glide.with(this).asBitmap().load(uri)
            .listener(object : RequestListener<Bitmap> {
                override fun onLoadFailed(
                    e: GlideException?,
                    model: Any?,
                    target: Target<Bitmap>,
                    isFirstResource: Boolean
                ): Boolean {
                    L.e(CropImageActivity.TAG) { "onLoadFailed, exception: $e" }
                    // Returning true marks the failure as handled; no bitmap is set on the crop
                    // view.
                    return true
                }

                override fun onResourceReady(
                    resource: Bitmap,
                    model: Any,
                    target: Target<Bitmap>?,
                    dataSource: DataSource,
                    isFirstResource: Boolean
                ): Boolean {
                    L.i(CropImageActivity.TAG) { "onResourceReady, resource size: (${resource?.width}, ${resource?.height})" }
                    resource?.let { newResource ->
                        val screenHeight = getScreenHeight()
                        val maxSide = max(newResource.width, newResource.height)
                        //缩放Bitmap，使其最长边不超过屏幕高度
                        val bitmap = if (maxSide > screenHeight) {
                            // Example: a screen height of 2000 and a 4000x3000 bitmap give scale
                            // 0.5 and a 2000x1500 copy; a 1500x1000 bitmap is used as is.
                            val scale = screenHeight * 1.0f / maxSide
                            val width = (newResource.width * scale).toInt()
                            val height = (newResource.height * scale).toInt()
                            Bitmap.createScaledBitmap(newResource, width, height, true)
                        } else {
                            newResource
                        }
                        // Posted to the UI thread so the view is touched only there, whatever
                        // thread Glide calls back on.
                        ThreadUtils.runOnUiThread { viewBinding.ivCropImage.setImageBitmap(bitmap) }
                    }
                    return true
                }
            }).submit()
        viewBinding.ivCropImage.mode = mode
    }

    private fun bind() {
        viewBinding.ivZoomIn.setOnClickListener { viewBinding.ivCropImage.zoomIn() }
        viewBinding.ivZoomOut.setOnClickListener { viewBinding.ivCropImage.zoomOut() }
        viewBinding.ivRotate.setOnClickListener { viewBinding.ivCropImage.leftRotate() }
        viewBinding.tvCancel.setOnClickListener {
            // Ignored while a save runs, so the activity does not finish under the task.
            if (isLoading()) return@setOnClickListener
            finish()
        }
        viewBinding.tvOk.setOnClickListener {
            if (isLoading()) return@setOnClickListener
            viewBinding.progressBar.visibility = View.VISIBLE
            // The single pool runs saves one at a time, and the progress bar shown just before
            // makes further taps return early.
            ThreadUtils.getSinglePool().execute(getResultTask)
        }
    }

    override fun onBackPressed() {
        // Back is swallowed during a save, matching the cancel button.
        if (!isLoading()) super.onBackPressed()
    }

    /**
     * Progress bar visibility is the only busy flag: the ok handler sets it and the end of
     * getResultTask clears it.
     */
    private fun isLoading() = viewBinding.progressBar.visibility == View.VISIBLE

    /**
     * Reads the crop result and writes it off the UI thread, then always hides the progress bar
     * and finishes on the UI thread, even when nothing was written.
     */
    private val getResultTask = Runnable {
        val result = viewBinding.ivCropImage.getResult()
        // With no result or no output path, nothing is written and no result is set, so the caller
        // sees the default cancelled result.
        if (result != null && outputFile.isNotEmpty()) {
            try {
                FileOutputStream(outputFile).use {
                    // PNG is lossless, so the quality value 100 has no effect on the output.
                    result.compress(Bitmap.CompressFormat.PNG, 100, it)
                }
                // RESULT_OK is set only after the stream closes without an IOException.
                setResult(RESULT_OK)
            } catch (e: IOException) {
                L.e(CropImageActivity.TAG) { "write output failed, exception: $e" }
            }
        }
        ThreadUtils.runOnUiThread {
            viewBinding.progressBar.visibility = View.GONE
            finish()
        }
    }
}

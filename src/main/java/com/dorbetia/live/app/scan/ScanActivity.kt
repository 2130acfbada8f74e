/*
 * Full-screen QR scanner built on a capture base class. onCreate sets up a transparent status bar,
 * tunes the decoder and lays out the views. It then asks for the camera permission if it is
 * missing. When a code is decoded, onResultCallback can strip leading BOM characters and route to
 * the text as a navigation URL before deferring to the base class. The handle extra controls
 * whether this routing happens.
 */
package com.dorbetia.live.app.scan

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import com.dorbetia.live.app.R
import com.dorbetia.live.base.utils.L
import com.dorbetia.live.base.utils.dp2px
import com.dorbetia.live.base.utils.permission.PermSceneEnum
import com.dorbetia.live.base.utils.rx.CompliancePermission
import com.dorbetia.live.base.widget.FontTextView
import com.dorbetia.router.RouterHolder
import com.blankj.utilcode.util.BarUtils
import com.blankj.utilcode.util.PermissionUtils
import com.king.zxing.CaptureActivity
import com.king.zxing.DecodeFormatManager
import com.king.zxing.camera.FrontLightMode

class ScanActivity : CaptureActivity() {
    companion object {
        private const val TAG = "ScanActivity"
        private const val REQUEST_CAMERA_CODE = 18
        private const val KEY_HANDLE = "key_handle" // 是否直接处理（解析跳转结果）

        fun getIntent(context: Context) = Intent(context, ScanActivity::class.java)

        /**
         * A positive requestCode starts the screen for a result; zero or a negative value starts
         * it plainly.
         */
        fun launch(activity: Activity, handle: Boolean = true, requestCode: Int = 0) {
            getIntent(activity).apply {
                putExtra(KEY_HANDLE, handle)
                if (requestCode > 0) {
                    activity.startActivityForResult(this, requestCode)
                } else {
                    activity.startActivity(this)
                }
            }
        }
    }

    /**
     * Defaults to true, so routing happens unless the launch intent sets the extra to false.
     */
    private var handle: Boolean = true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        intent?.let {
            handle = it.getBooleanExtra(KEY_HANDLE, true)
        }
        openAndroidLStyle()
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            window.statusBarColor = Color.TRANSPARENT
        }
        // Only QR formats are decoded, each scan stops after one result, and inverted-luminance
        // codes are also tried. The two lux values are the thresholds used by the automatic front
        // light mode.
        getCaptureHelper().apply {
            playBeep(false)
            vibrate(true)
            supportVerticalCode(false)
            decodeFormats(DecodeFormatManager.QR_CODE_FORMATS)
            frontLightMode(FrontLightMode.AUTO)
            tooDarkLux(45f)
            brightEnoughLux(100f)
            continuousScan(false)
            supportLuminanceInvert(true)
        }

        initViews()
        bind()

        //判断是否有相机权限
        if (!PermissionUtils.isGranted(Manifest.permission.CAMERA)) {
            CompliancePermission(this).requirePermission(
                "camera",
                PermSceneEnum.SCAN_PAGE,
                REQUEST_CAMERA_CODE
            )
        }
    }

    private fun initViews() {
        // setFrameRatio must run before frame is read below, otherwise frame is still an empty
        // Rect and the description would sit 20dp from the top.
        findViewById<ScanCornerView>(R.id.scanCornerView).setFrameRatio(0.77f)
        (findViewById<ConstraintLayout>(R.id.top_layout).layoutParams as ViewGroup.MarginLayoutParams).topMargin =
            BarUtils.getStatusBarHeight()
        (findViewById<FontTextView>(R.id.tv_desc).layoutParams as ViewGroup.MarginLayoutParams).topMargin =
            findViewById<ScanCornerView>(R.id.scanCornerView).frame.bottom + 20.dp2px()
    }

    private fun bind() {
        findViewById<ImageView>(R.id.iv_back).setOnClickListener {
            finish()
        }
    }

    /**
     * The screen stays on only while the activity is visible, paired with the clear in onStop.
     */
    override fun onStart() {
        super.onStart()
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
    }

    override fun onStop() {
        super.onStop()
        window.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
    }


    /**
     * 获取layout
     */
    override fun getLayoutId(): Int = R.layout.activity_scan

    /**
     * 获取闪光灯的id
     */
    override fun getIvTorchId(): Int = 0

    /**
     * 处理扫码结果
     */
    override fun onResultCallback(result: String?): Boolean {
        L.info(TAG, "onResultCallback, result:$result")
        // An empty or null result returns false and is not passed to the base class.
        return if (result.isNullOrEmpty()) {
            false
        } else {
            if (handle) {
                var navUrl = result.trim()
                var start = 0
                // 跳过开头的BOM字符
                for (index in navUrl) {
                    if (index == '\uFEFF') {
                        start++
                    } else {
                        break
                    }
                }
                if (start >= navUrl.length) return false
                if (start > 0) {
                    navUrl = navUrl.substring(start)
                }
                //跳转到解析结果对应的页面
                RouterHolder.route(navUrl)
            }
            // Runs whether or not routing happened, so the base class always sees the raw
            // untrimmed result.
            super.onResultCallback(result)
        }
    }

    private fun openAndroidLStyle() {
        when {
            // On Lollipop and later the layout extends under a transparent status bar with dark
            // icons disabled; KitKat falls back to a translucent status bar.
            Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP -> {
                val window: Window = window
                window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
                window.decorView.systemUiVisibility =
                    View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
                window.statusBarColor = Color.TRANSPARENT
                BarUtils.setStatusBarLightMode(this, false)
            }
            Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT -> {
                window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
                BarUtils.setStatusBarLightMode(this, false)
            }
        }

    }
}

/*
 * Hosts a QR-code camera scanner built on BarcodeCameraScanActivity. Callers use launch, which
 * asks for camera permission first when it is missing, and onCreate asks again if the permission
 * is still absent. initUI places the overlay under a transparent status bar. Each time the
 * viewfinder lays out, initUI copies its frame rect into the corner view and moves the description
 * text below it. Each decoded result pauses analysis: blank text resumes it, and any other text is
 * routed, returned as the activity result, and the screen closes.
 */
package com.dorbetia.live.app.scan

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.Rect
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import com.dorbetia.android.utils.dp
import com.dorbetia.library.log.L
import com.dorbetia.live.app.R
import com.dorbetia.live.app.databinding.ActivityScan3Binding
import com.dorbetia.live.base.utils.disableHtmlGson
import com.dorbetia.live.base.utils.permission.PermSceneEnum
import com.dorbetia.live.base.utils.rx.CompliancePermission
import com.dorbetia.router.RouterHolder
import com.dorbetia.sawa.base.extension.setTopMargin
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.BarUtils
import com.blankj.utilcode.util.PermissionUtils
import com.blankj.utilcode.util.ReflectUtils
import com.google.zxing.Result
import com.king.camera.scan.AnalyzeResult
import com.king.camera.scan.CameraScan
import com.king.camera.scan.analyze.Analyzer
import com.king.zxing.BarcodeCameraScanActivity
import com.king.zxing.DecodeConfig
import com.king.zxing.DecodeFormatManager
import com.king.zxing.analyze.QRCodeAnalyzer

class ScanActivity3 : BarcodeCameraScanActivity() {
    companion object {
        private const val TAG = "ScanActivity3"
        private const val REQUEST_CAMERA_CODE = 18

        fun launch(context: Context, sceneEnum: PermSceneEnum) {
            // Falls back to the top activity when the context is not an Activity, and returns
            // without doing anything when neither exists.
            val activity = if (context is Activity) context else null
                ?: ActivityUtils.getTopActivity()
                ?: return
            if (!PermissionUtils.isGranted(Manifest.permission.CAMERA)) {
                CompliancePermission(activity)
                    .requirePermission("camera", sceneEnum, REQUEST_CAMERA_CODE)
                    .subscribe {
                        // Permission is checked again once the request completes, so a denied
                        // request opens nothing.
                        if (PermissionUtils.isGranted(Manifest.permission.CAMERA)) {
                            gotoScanActivity(activity)
                        }
                    }
            } else {
                gotoScanActivity(activity)
            }
        }

        private fun gotoScanActivity(context: Context) {
            context.startActivity(Intent(context, ScanActivity3::class.java))
        }
    }

    private val binding: ActivityScan3Binding by lazy {
        ActivityScan3Binding.bind(findViewById(R.id.root))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Covers a start that did not go through launch; the outcome of this request is not
        // observed here.
        if (!PermissionUtils.isGranted(Manifest.permission.CAMERA)) {
            CompliancePermission(this).requirePermission("camera", PermSceneEnum.SCAN_PAGE, REQUEST_CAMERA_CODE)
        }
        openAndroidLStyle()
        BarUtils.setNavBarColor(window, Color.BLACK)
        BarUtils.setNavBarLightMode(window, false)
    }

    override fun initUI() {
        val binding = binding
        super.initUI()
        binding.topLayout.setTopMargin(BarUtils.getStatusBarHeight())

        binding.viewfinderView.addOnLayoutChangeListener { _, _, top, _, bottom, _, oldTop, _, oldBottom ->
            L.d(TAG) { "viewfinderView.onLayoutChanged: top=${oldTop} -> ${top}, bottom=${oldBottom} -> ${bottom}" }
            // Skips layout passes where the viewfinder's bottom edge is still 0, so no frame is
            // read before it has a size.
            if (bottom > 0) {
                // The viewfinder's scan rect is read by reflection from its field named frame, so
                // this lookup depends on that field name existing in the library class.
                val frame = ReflectUtils.reflect(binding.viewfinderView).field("frame").get<Rect>()
                binding.scanCornerView.frame = frame
                // Example: a frame bottom of 900 px puts the description's top margin at 900 px
                // plus 20 dp.
                binding.tvDesc.setTopMargin(frame.bottom + 20.dp)
                L.d(TAG) { "viewfinderView.onLayoutChanged: frame=${frame}" }
            }
        }

        L.d(TAG) { "initUI: scanCornerView.getFrame()=${binding.scanCornerView.frame}" }
        binding.ivBack.setOnClickListener {
            finish()
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_scan_3
    }

    override fun initCameraScan(cameraScan: CameraScan<Result>) {
        super.initCameraScan(cameraScan)
        // Plays a beep when a code is decoded.
        cameraScan.setPlayBeep(true)
    }

    override fun createAnalyzer(): Analyzer<Result> {
        return QRCodeAnalyzer(DecodeConfig().apply {
            // Decodes QR codes only, and only inside a centered area sized by the 0.8 ratio rather
            // than the full image; zero offsets keep that area centered.
            setHints(DecodeFormatManager.QR_CODE_HINTS)
                .setFullAreaScan(false)
                .setAreaRectRatio(0.8f)
                .setAreaRectVerticalOffset(0)
                .setAreaRectHorizontalOffset(0)
        })
    }

    override fun onScanResultCallback(result: AnalyzeResult<Result>) {
        L.d(TAG) { "onScanResultCallback: result=${disableHtmlGson.toJson(result.result)}" }
        // Pauses analysis so the same code is not handled again while this result is processed.
        cameraScan.setAnalyzeImage(false)
        // Drop surrounding whitespace and any leading byte order marks
        val text = result.result.text.trim().trimStart('\uFEFF')
        // A code that is empty after trimming resumes analysis and keeps the screen open.
        if (text.isEmpty()) {
            cameraScan.setAnalyzeImage(true)
            return
        }

        val uri = text
        // The router gets the trimmed text, while the returned extra carries the untrimmed
        // original.
        RouterHolder.route(uri)
        val intent = Intent()
        intent.putExtra(CameraScan.SCAN_RESULT, result.result.text)
        setResult(Activity.RESULT_OK, intent)
        finish()
    }

    private fun openAndroidLStyle() {
        val window = window
        // Clearing translucent status lets the transparent color below take effect. The layout
        // flags let content draw under the status bar, which the top margin set in initUI offsets.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
        window.decorView.systemUiVisibility =
            View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or
                    View.SYSTEM_UI_FLAG_LAYOUT_STABLE
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        window.statusBarColor = Color.TRANSPARENT
        BarUtils.setStatusBarLightMode(this, false)
    }
}

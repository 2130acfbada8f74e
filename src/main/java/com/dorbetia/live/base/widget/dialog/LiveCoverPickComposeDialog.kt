/*
 * Extends the cover picker dialog so that option 0 captures a photo with the camera after a
 * permission check, and option 1 picks an image or video from storage. Images are cropped by
 * default using the aspect settings, videos pass through unchanged, and results and stream errors
 * reach the supplied Listener. The handler reads the public fields only when the user acts, so
 * they can still be changed after construction.
 */
package com.dorbetia.live.base.widget.dialog

import android.annotation.SuppressLint
import android.content.Context
import android.net.Uri
import android.util.Log

import com.dorbetia.android.utils.Toasty
import com.dorbetia.live.base.utils.permission.PermSceneEnum
import com.dorbetia.live.base.utils.rx.CameraShotImg
import com.dorbetia.live.base.utils.rx.CompliancePermission
import com.dorbetia.live.base.utils.rx.CropImage
import com.dorbetia.live.base.utils.rx.PickImageOrVideo
import com.dorbetia.resource.R
import com.blankj.utilcode.util.ActivityUtils

import java.io.File

class LiveCoverPickComposeDialog(
    context: Context,
    title: String = "",
    listener: Listener,
    var permSceneShoot: PermSceneEnum,
    var permSceneTakeImg: PermSceneEnum,
    var aspectX: Int = 0,
    var aspectY: Int = 0,
    val mode: Int = 0,
) : LiveCoverPickDialog(context, title) {
    companion object {
        private const val REQUEST_CAMERA = 37
        private const val REQUEST_WRITE = 38
        const val TAG = "LiveCoverPickComposeDialog"
    }
    /**
     * When null, startCamera falls back to default PickOptions.
     */
    var camerOption: CameraShotImg.PickOptions? = null
    /**
     * Passed to the picker so videos can be chosen too.
     */
    var containVideo: Boolean = false
    var isCropImage: Boolean = false

    /**
     * Cropping is switched on here, overriding the field default; set isCropImage to false
     * afterwards to get uncropped results.
     */
    init {
        selectListener = CoverSelectHandler(context, listener)
        isBackgroundTransparent = false
        isCropImage = true
    }

    private inner class CoverSelectHandler(val context: Context, val listener: Listener) :
        SelectListener {

        /**
         * Shared error handler for the picker, crop and camera streams: it logs and toasts the
         * message, then calls onCancel.
         */
        val onError = fun(th: Throwable) {
            Log.d(TAG, th.message ?: "")
            Toasty.showShort(th.message)
            listener.onCancel()
        }

        override fun onSelect(type: Int) {
            when (type) {
                0 -> {
                    ensureCameraPermission()
                }
                1 -> {
                    pickCoverFromImg()
                }
            }
            // Dismisses as soon as a flow starts, and the flows continue through their
            // subscriptions; types other than 0 and 1 just dismiss.
            dismiss()
        }
        @SuppressLint("CheckResult")
        private fun pickCoverFromImg() {
            PickImageOrVideo(context).start(permSceneTakeImg, containVideo).subscribe(fun(result: PickImageOrVideo.Result) {
                // Matches MIME types such as video/mp4; only uncropped picker results carry the
                // type and extension.
                if (result.type.contains("video/"))  {
                    listener.onSelected(result.uri, result.type, result.extension)
                }else{
                    if (!isCropImage) {
                        listener.onSelected(result.uri, result.type, result.extension)
                    } else {
                        crop(result.uri)
                    }
                }
            }, onError)
        }

        fun crop(uri: Uri) {
            // asSquare is true when both aspects match, including the default 0 and 0, while 16
            // and 9 gives false. The cropped file is reported as a file Uri.
            CropImage(context).crop(uri, aspectX = aspectX, aspectY = aspectY, asSquare = aspectX == aspectY, mode = mode).subscribe(fun(file: File){
                listener.onSelected(Uri.fromFile(file))
            }, onError)
        }

        @SuppressLint("CheckResult")
        private fun ensureCameraPermission() {
            val activity = ActivityUtils.getActivityByContext(context)
            // The activity is resolved from the context; a denied permission only shows a toast
            // and does not call onCancel.
            CompliancePermission(activity!!).requirePermission("camera", permSceneShoot, requestCode = REQUEST_CAMERA).subscribe { result ->
                if (result.allGranted) {
                    startCamera()
                } else {
                    Toasty.showLong(R.string.no_camera_permission)
                }
            }
        }

        private fun startCamera() {
            val activity = ActivityUtils.getActivityByContext(context)
            val camerOption1 = camerOption ?: CameraShotImg.PickOptions()
            // The crop path needs a Uri from openCamera; otherwise the captured file path is
            // wrapped in a file Uri, and a null path reports nothing.
            if (isCropImage) {
                CameraShotImg(context).openCamera(activity = activity!!, options = camerOption1)
                    ?.subscribe(fun(uri: Uri?) {
                        crop(uri!!)
                    }, onError)
            }else{
                CameraShotImg(context).openCameraForPath(activity = activity!!, options = camerOption1)?.subscribe(fun(path: String?) {
                    path?.let {
                        val fromFile = Uri.fromFile(File(path))
                        listener.onSelected(fromFile)
                    }
                }, onError)
            }
        }
    }
    interface Listener {
        /**
         * Camera and crop results rely on the default mimeType and extension.
         */
        fun onSelected(uri: Uri, mimeType: String = "", extension: String = "")
        fun onCancel()
    }
}

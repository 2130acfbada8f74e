/*
 * Takes a photo with the camera and hands back its file as a Uri. exec first requests the camera
 * permission through CompliancePermission for the given scene. Only when every permission is
 * granted does it open the camera via CameraShotImg; otherwise it shows a toast. A captured path
 * becomes a file Uri for listener.onSelected, while a camera error goes to onError, which calls
 * listener.onCancel.
 */
package com.lorrelix.social.live

import android.content.Context
import android.net.Uri

import com.dorbetia.android.utils.Toasty
import com.dorbetia.library.log.L
import com.dorbetia.live.base.utils.permission.PermSceneEnum
import com.dorbetia.live.base.utils.rx.CameraShotImg
import com.dorbetia.live.base.utils.rx.CompliancePermission
import com.dorbetia.resource.R
import com.blankj.utilcode.util.ActivityUtils

import java.io.File

/**
 * 拍照
 */
class TakePictureFromCameraUseCase(
    private val context: Context,
    private val permSceneShoot: PermSceneEnum,
    private val listener: TakePictureFromCameraUseCase.Listener
) {
    /**
     * Request code passed along with the permission request.
     */
    private val REQUEST_CAMERA = 0x25

    /**
     * Options for the camera shot; when this is null, default PickOptions are used.
     */
    var camerOption: CameraShotImg.PickOptions? = null

    fun exec() {
        ensureCameraPermission()
    }

    private fun ensureCameraPermission() {
        // The context must resolve to an Activity, since a null result from getActivityByContext
        // throws here.
        CompliancePermission(ActivityUtils.getActivityByContext(context)!!)
            .requirePermission(
                "camera",
                permSceneShoot,
                REQUEST_CAMERA
            )
            .subscribe {
                if (it.allGranted) {
                    startCamera()
                } else {
                    Toasty.showLong(R.string.no_camera_permission)
                }
            }
    }

    private fun startCamera() {
        val activity = ActivityUtils.getActivityByContext(context)
        val options = camerOption ?: CameraShotImg.PickOptions()
        val camera = CameraShotImg(context)
        // A null path is skipped, so that case calls neither onSelected nor onCancel.
        camera.openCameraForPath(activity!!, options)?.subscribe({
            if (it != null) {
                val uri = Uri.fromFile(File(it))
                listener.onSelected(
                    uri
                )
            }
        }, onError)
    }
    val onError = { throwable: Throwable ->
        L.i("def") { "take picture onError, e=${throwable.message}" }

        listener.onCancel()
    }

    interface Listener {
        fun onSelected(uri: Uri, mimeType: String = "", extension: String = "")
        fun onCancel()
    }
}

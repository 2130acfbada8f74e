/*
 * Asks for the storage permission, then lets the user pick an image, or an image or video, from
 * the gallery, and emits the choice as one Result through an RxJava Observable. The permission
 * goes through CompliancePermission. The ACTION_PICK intent is sent through RxOnActivtyResult only
 * when every permission is granted. The returned URI is resolved to a file path, and the path's
 * extension supplies the MIME type and extension stored in Result. Denial, cancellation or a pick
 * that cannot be resolved end the stream with an error carrying a localized message instead of a
 * value.
 */
package com.dorbetia.live.base.utils.rx

import android.app.Activity
import android.content.ContentResolver
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.webkit.MimeTypeMap
import androidx.core.net.toUri
import com.dorbetia.live.base.utils.BaseUtils
import com.dorbetia.live.base.utils.CustomException
import com.dorbetia.live.base.utils.imagepicker.RealPathUtil
import com.dorbetia.live.base.utils.permission.PermSceneEnum
import com.dorbetia.resource.R
import com.dorbetia.sawa.base.extension.getStringGlobal
import com.blankj.utilcode.util.Utils
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import java.io.File
import java.util.Locale
import kotlin.random.Random

/**
 * 选择图片或视频
 */
class PickImageOrVideo(context: Context) {
    /**
     * Drawn once per instance. nextInt excludes its upper bound, so the pick code falls in 100 to
     * 998 and the permission code in 50 to 98, which keeps the two apart.
     */
    private val REQUEST_PICK_IMAGE: Int = Random.nextInt(100, 999)
    private val REQUEST_CAMERA_WRITE: Int = Random.nextInt(50, 99)

    private val rxOnActivtyResult: RxOnActivtyResult
    private val mContext: Context

    companion object {
        const val TAG = "PickImageOrVideo"
    }

    init {
        mContext = context
        rxOnActivtyResult = RxOnActivtyResult(context)
    }

    /**
     * type is the MIME type looked up from the path's extension and is empty when none is known.
     * path is the resolved file path, and extension keeps its original letter case.
     */
    class Result(val uri: Uri, val type: String, val path: String, val extension: String)

    /**
     * 申请存储权限后从相册选择图片或视频
     */
    fun start(sceneEnum: PermSceneEnum, containVideo: Boolean = false): Observable<Result> {
        return permission(sceneEnum)
            .flatMap { permission ->
                if (permission.allGranted) {
                    val intent = Intent(Intent.ACTION_PICK)
                    if (containVideo) {
                        intent.type = "image/* video/*"
                    } else {
                        intent.type = "image/*"
                    }
                    rxOnActivtyResult.start(
                        intent,
                        REQUEST_PICK_IMAGE
                    ).observeOn(AndroidSchedulers.mainThread())
                        .map {
                            when (it.resultCode) {
                                Activity.RESULT_OK -> {
                                    // A missing URI and a path that RealPathUtil cannot resolve
                                    // both leave this chain null, because path?.let yields null.
                                    // Both cases therefore reach the throw below with the
                                    // get_img_error message.
                                    it.data?.data?.let { uri ->
                                        val path = resolveRealPath(Utils.getApp(), uri)
                                        path?.let {
                                            val typeAndExtension =
                                                getMimeTypeAndExtension(File(it))
                                            Result(uri, typeAndExtension[0], it, typeAndExtension[1])
                                        }
                                    } ?: throw RuntimeException(
                                        getStringGlobal(
                                            R.string.get_img_error
                                        )
                                    )
                                }
                                Activity.RESULT_CANCELED -> {
                                    throw RuntimeException(
                                        getStringGlobal(
                                            R.string.cancel_img
                                        )
                                    )
                                }
                                else -> {
                                    throw RuntimeException(
                                        getStringGlobal(
                                            R.string.get_img_error
                                        )
                                    )
                                }
                            }
                        }
                } else {
                    throw CustomException(
                        1, getStringGlobal(
                            R.string.no_write_external_permission
                        )
                    )
                }
            }
    }

    private fun permission(sceneEnum: PermSceneEnum): Observable<CompliancePermission.OnPermissionResult> {
        // Requests the storage permission for the given scene through CompliancePermission, using
        // this instance's random permission request code.
        val compliancePermission = CompliancePermission(rxOnActivtyResult.mActivity)
        return compliancePermission.requirePermission(
            "PERMISSION_WRITE_STORAGE", sceneEnum,
            REQUEST_CAMERA_WRITE
        )
    }

    private fun getMimeType(file: File): String {
        val uri = file.toUri()
        return if (uri.scheme == ContentResolver.SCHEME_CONTENT) {
            BaseUtils.getContext().contentResolver.getType(uri)
                ?: return ""
        } else MimeTypeMap.getFileExtensionFromUrl(uri.toString()).run {
            MimeTypeMap.getSingleton().getMimeTypeFromExtension(
                lowercase(
                    Locale.ROOT
                )
            ) ?: ""
        }
    }

    private fun getMimeTypeAndExtension(file: File): Array<String> {
        val uri = file.toUri()
        val result = arrayOf("", "")
        // For a content URI the type comes from the ContentResolver and the extension is left
        // empty.
        return if (uri.scheme == ContentResolver.SCHEME_CONTENT) {
            val type = BaseUtils.getContext().contentResolver.getType(uri) ?: ""
            arrayOf(type, "")
        } else {
            // Example: a path ending in a.JPG gives extension JPG, the lookup uses jpg and returns
            // image/jpeg, and the result is image/jpeg and JPG. An unknown extension leaves the
            // type empty.
            val extension = MimeTypeMap.getFileExtensionFromUrl(uri.toString())
            result[0] = MimeTypeMap.getSingleton().getMimeTypeFromExtension(
                extension.lowercase(
                    Locale.ROOT
                )
            ) ?: ""
            result[1] = extension
            result
        }
    }

    private fun resolveRealPath(activity: Context?, uri: Uri?): String? {
        // A null return means the pick cannot be used, and start turns it into an error.
        return RealPathUtil.getRealPathFromURI(activity, uri)
    }
}

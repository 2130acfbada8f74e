/*
 * Launches the system camera to capture a photo or video into a new file in app storage, shared
 * through a FileProvider. The result comes back as an Rx Observable of that content Uri, or of a
 * local file path. getCameraIntent must run first because it stores the options, the capture Uri
 * and the file path in fields that the result mappers read later, so one instance tracks one
 * capture at a time. Results arrive through RxOnActivtyResult under a request code picked per
 * instance. RESULT_OK yields the stored Uri, and any other code fails the stream with a localized
 * message. The path variant also validates and compresses photos when the options ask for it.
 */
package com.dorbetia.live.base.utils.rx

import android.app.Activity
import android.app.Activity.RESULT_CANCELED
import android.app.Activity.RESULT_OK
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Environment
import android.provider.MediaStore

import androidx.core.content.FileProvider

import com.dorbetia.android.utils.Toasty
import com.dorbetia.live.base.utils.imagepicker.Compression
import com.dorbetia.live.base.utils.imagepicker.RealPathUtil
import com.dorbetia.resource.R
import com.dorbetia.sawa.base.extension.getStringGlobal
import com.blankj.utilcode.util.Utils

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers

import java.io.File
import java.util.UUID

import kotlin.random.Random

class CameraShotImg(context: Context) {

    /**
     * Random.nextInt excludes the upper bound, so the code lies in 100..998 and stays fixed for
     * the life of the instance.
     */
    private val REQUEST_CAMERA_IMAGE = Random.nextInt(100, 999)
    /**
     * Holds "file:" plus the absolute path of the last created capture file; resolveRealPath reads
     * it back after the camera returns.
     */
    private var mCurrentMediaPath: String? = null
    private var mCameraCaptureURI: Uri? = null
    private val compression: Compression = Compression()
    private val rxOnActivtyResult: RxOnActivtyResult = RxOnActivtyResult(context)
    private var options: PickOptions? = null
    private var useFrontCamera = false

    fun useFrontCamera(useFrontCamera: Boolean) {
        this.useFrontCamera = useFrontCamera
    }

    private fun isCameraAvailable(activity: Activity): Boolean {
        return activity.packageManager.hasSystemFeature(PackageManager.FEATURE_CAMERA) ||
                activity.packageManager.hasSystemFeature(PackageManager.FEATURE_CAMERA_ANY)
    }

    private fun createImageFile(): File {
        val imageFileName = "image-" + UUID.randomUUID().toString()
        // getExternalFilesDir returns null when external storage is unavailable, in which case the
        // internal filesDir is used instead.
        var storageDir: File? = Utils.getApp().getExternalFilesDir(Environment.DIRECTORY_PICTURES)
        if (storageDir == null) {
            storageDir = Utils.getApp().filesDir
        }
        if (storageDir != null) {
            if (!storageDir.exists() && !storageDir.isDirectory) {
                storageDir.mkdirs()
            }
        }
        // createTempFile appends a random suffix to the prefix, giving names such as
        // "image-<uuid><digits>.jpg".
        val file = File.createTempFile(imageFileName, ".jpg", storageDir)
        // The "file:" prefix lets Uri.parse later return a file Uri whose path is exactly
        // file.absolutePath.
        mCurrentMediaPath = "file:" + file.absolutePath
        return file
    }

    /**
     * Same steps as createImageFile, but uses the Movies directory and an .mp4 suffix.
     */
    private fun createVideoFile(): File {
        val imageFileName = "video-" + UUID.randomUUID().toString()
        var storageDir: File? = Utils.getApp().getExternalFilesDir(Environment.DIRECTORY_MOVIES)
        if (storageDir == null) {
            storageDir = Utils.getApp().filesDir
        }
        if (storageDir != null) {
            if (!storageDir.exists() && !storageDir.isDirectory) {
                storageDir.mkdirs()
            }
        }
        val file = File.createTempFile(imageFileName, ".mp4", storageDir)
        mCurrentMediaPath = "file:" + file.absolutePath
        return file
    }

    private fun getCameraIntent(activity: Activity, options: PickOptions): Intent? {
        val cameraIntent: Intent
        // Stored here so getSelection and getImage can read the compression settings once the
        // result arrives.
        this.options = options
        val file: File
        // Only the exact string "video" selects video capture; any other mediaType, including the
        // default "photo", takes the image branch.
        if ("video" == options.mediaType) {
            file = createVideoFile()
            cameraIntent = Intent(MediaStore.ACTION_VIDEO_CAPTURE)
        } else {
            file = createImageFile()
            cameraIntent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
        }
        val pr: PackageManager = activity.packageManager
        // FileProvider.getUriForFile throws unless a provider with this authority (package name +
        // ".provider") covers the storage directory.
        mCameraCaptureURI = FileProvider.getUriForFile(activity, activity.applicationContext.packageName + ".provider", file)
        cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, mCameraCaptureURI)
        if (useFrontCamera) {
            // These extras are not part of the documented MediaStore API, so a camera app may
            // ignore them and open its default lens.
            cameraIntent.putExtra("android.intent.extras.CAMERA_FACING", 1)
            cameraIntent.putExtra("android.intent.extras.LENS_FACING_FRONT", 1)
            cameraIntent.putExtra("android.intent.extra.USE_FRONT_CAMERA", true)
        }
        // resolveActivity returns null when no installed app handles the capture action; the user
        // then sees a toast and the caller receives null.
        if (cameraIntent.resolveActivity(pr) != null) {
            return cameraIntent
        } else {
            Toasty.showShort(R.string.open_camera_error)
        }
        return null
    }

    //开启摄像头获取数据
    fun openCamera(activity: Activity, options: PickOptions): Observable<Uri>? {
        // A null return means no camera app is available, and the caller must handle it instead of
        // subscribing.
        val intent: Intent? = getCameraIntent(activity, options)
        return if (intent != null) {
            rxOnActivtyResult.start(intent, REQUEST_CAMERA_IMAGE)
                .observeOn(AndroidSchedulers.mainThread())
                .map { res: RxOnActivtyResult.OnActivityResult ->
                    when (res.resultCode) {
                        RESULT_OK -> {
                            // The Uri was set in getCameraIntent; the elvis operator turns a
                            // missing value into a stream error.
                            mCameraCaptureURI ?: throw RuntimeException(R.string.camera_shoot_error.getStringGlobal())
                        }
                        // Cancellation is reported as an error carrying the cancel message, so
                        // subscribers can only tell it apart from a failure by that text.
                        RESULT_CANCELED -> throw RuntimeException(R.string.cancel_img.getStringGlobal())
                        else -> throw RuntimeException(R.string.camera_shoot_error.getStringGlobal())
                    }
                }
        } else {
            null
        }
    }

    //开启摄像头获取数据
    fun openCameraForPath(activity: Activity, options: PickOptions): Observable<String>? {
        // Same flow as openCamera, followed by one more mapping step that turns the Uri into a
        // file path, compressed when the options ask for it.
        val intent: Intent? = getCameraIntent(activity, options)
        return if (intent != null) {
            rxOnActivtyResult.start(intent, REQUEST_CAMERA_IMAGE)
                .observeOn(AndroidSchedulers.mainThread())
                .map { res: RxOnActivtyResult.OnActivityResult ->
                    when (res.resultCode) {
                        RESULT_OK -> {
                            mCameraCaptureURI ?: throw RuntimeException(R.string.camera_shoot_error.getStringGlobal())
                        }
                        RESULT_CANCELED -> throw RuntimeException(R.string.cancel_img.getStringGlobal())
                        else -> throw RuntimeException(R.string.camera_shoot_error.getStringGlobal())
                    }
                }
                .map { uri: Uri -> getSelection(activity, uri, true) }
        } else {
            null
        }
    }

    //获取照片真实路径
    private fun getSelection(activity: Activity, uri: Uri, isCamera: Boolean): String {
        // In the camera case the uri argument is not used; the path comes from mCurrentMediaPath.
        // An empty result fails the stream.
        val path = resolveRealPath(activity, uri, isCamera)
        if (path.isEmpty()) {
            throw Exception("Cannot resolve asset path.")
        }
        // With the defaults (isCompress true, mediaType "photo") the image is compressed; videos
        // and uncompressed picks return the raw path.
        return if (options != null && options!!.isCompress && "video" != options!!.mediaType) {
            getImage(activity, path)
        } else {
            path
        }
    }

    //解析图片真实路径
    private fun resolveRealPath(activity: Activity, uri: Uri, isCamera: Boolean): String {
        var path: String
        if (isCamera) {
            // For example, "file:/data/x/image-a.jpg" parses to the path "/data/x/image-a.jpg".
            val parsedPath = Uri.parse(mCurrentMediaPath)
            path = parsedPath.path ?: ""
        } else {
            // The !! throws a NullPointerException if RealPathUtil cannot resolve the uri, which
            // also ends the stream with an error.
            path = RealPathUtil.getRealPathFromURI(activity, uri)!!
        }
        return path
    }

    //获取图片
    @Throws(Exception::class)
    private fun getImage(activity: Activity?, path: String): String {
        if (path.startsWith("http://") || path.startsWith("https://")) {
            throw Exception("Cannot select remote files")
        }
        val bmOptions = validateImage(path)
        // If options were never set, the limits and quality are passed to compression as null.
        val maxWidth = options?.compressImageMaxWidth
        val maxHeight = options?.compressImageMaxHeight
        val quality: Double? = options?.compressQuality
        // Returns the path of the compressed output produced by Compression, not the original
        // capture path.
        return compression.compressImage(maxWidth, maxHeight, quality, path, bmOptions).path
    }

    //验证图片
    @Throws(Exception::class)
    private fun validateImage(path: String): BitmapFactory.Options {
        val bmOptions = BitmapFactory.Options()
        // Only the image header is decoded, which fills outWidth, outHeight and outMimeType
        // without allocating pixels.
        bmOptions.inJustDecodeBounds = true
        bmOptions.inPreferredConfig = Bitmap.Config.RGB_565
        bmOptions.inDither = true
        BitmapFactory.decodeFile(path, bmOptions)
        // A file that cannot be read or is not an image leaves the MIME type null or a dimension
        // at 0.
        if (bmOptions.outMimeType == null || bmOptions.outWidth == 0 || bmOptions.outHeight == 0) {
            throw Exception("Invalid image selected")
        }
        return bmOptions
    }

    /**
     * Capture settings read by the camera flow. The compression defaults are 720x1080 at quality
     * 0.8.
     */
    class PickOptions {
        var width = 480
        var height = 480
        var cropping = true
        var compressImageMaxWidth = 720
        var compressImageMaxHeight = 1080
        var compressQuality = 0.8
        var mediaType = "photo"
        var isCompress = true
    }
}

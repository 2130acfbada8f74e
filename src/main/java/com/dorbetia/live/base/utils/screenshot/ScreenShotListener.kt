/*
 * Detects new screenshots for one activity by watching the internal and external MediaStore image
 * tables and inspecting the newest row after each change. startListener records a start time and
 * registers two MediaContentObserver instances on a main-looper Handler, and each change calls
 * handleMediaContentChange, which queries the single most recently added image and passes its
 * path, time and size to handleMediaRowData. A row counts as a screenshot only if it is no older
 * than the start time, not already cached, fits the real screen size in some orientation and has a
 * keyword in its path. Matches reach the listener from setListener once per path, and stopListener
 * unregisters the observers and clears the listener, start time and cache.
 */
package com.dorbetia.live.base.utils.screenshot

import android.content.ContentResolver
import android.content.Context
import android.database.ContentObserver
import android.database.Cursor
import android.graphics.BitmapFactory
import android.graphics.Point
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.provider.MediaStore
import android.view.WindowManager
import androidx.fragment.app.FragmentActivity
import com.dorbetia.library.log.L
import com.dorbetia.live.base.utils.rx.CompliancePermission
import java.lang.ref.WeakReference
import java.util.Locale

/**
 * Listen for the screenshot by observing media store changes and checking path, size and date.
 */
@Suppress("DEPRECATION")
class ScreenShotListener(private val activity: FragmentActivity) {

    /**
     * Set through setListener and cleared by stopListener, so after a stop it has to be set again
     * for callbacks to fire.
     */
    private var mListener: OnScreenShotListener? = null // screenshot callback
    /**
     * Wall-clock milliseconds from when startListener passed its permission check; it is 0 before
     * that and after stopListener, and then the date check in checkScreenShot lets every row
     * through.
     */
    private var mStartListenTime: Long = 0 // start screenshot time
    private var mInternalObserver: MediaContentObserver? = null // screenshot system storage
    private var mExternalObserver: MediaContentObserver? = null // screenshot SD card store

    private val MEDIA_PROJECTIONS = arrayOf<String>(
        MediaStore.Images.ImageColumns.DATA,
        MediaStore.Images.ImageColumns.DATE_TAKEN
    )
    /**
     * WIDTH and HEIGHT let the size check run without opening the file, and a file-based fallback
     * covers cursors that lack them.
     */
    private val MEDIA_PROJECTIONS_API_16 = arrayOf<String>(
        MediaStore.Images.ImageColumns.DATA,
        MediaStore.Images.ImageColumns.DATE_TAKEN,
        MediaStore.Images.ImageColumns.WIDTH,
        MediaStore.Images.ImageColumns.HEIGHT
    )
    /**
     * Matched as substrings of the lowercased path, so a folder named Screenshots matches through
     * screenshot.
     */
    private val KEYWORDS = arrayOf<String>(
        "screenshot", "screen_shot", "screen-shot", "screen shot",
        "screencapture", "screen_capture", "screen-capture", "screen capture",
        "screencap", "screen_cap", "screen-cap", "screen cap"
    )

    //callback is complete
    private val mHasCallbackPaths = ArrayList<String>()

    //screen real size
    private var mScreenRealSize: Point? = null

    //cache
    private val dataCache: ArrayList<String> = ArrayList();
    //get the actual size of the screen
    init {
        showLog("init")
        assertInMainThread()
        if (mScreenRealSize == null) {
            mScreenRealSize = realScreenSize
            if (mScreenRealSize != null) {
                showLog("Screen Real Size: " + mScreenRealSize!!.x + " * " + mScreenRealSize!!.y)
            } else {
                showLog("Get screen real size failed.")
            }
        }
    }

    /**
     * start listening
     */
    fun startListener() {
        assertInMainThread()
        // Without storage permission no observers are registered, so nothing is reported.
        val hasPermission: Boolean =
            CompliancePermission.checkPermissionByConst("PERMISSION_WRITE_STORAGE")
        showLog("startListener, hasPermission = $hasPermission")
        if (!hasPermission) {
            return
        }
        // Images whose DATE_TAKEN is earlier than this are ignored, so pictures taken before
        // listening started are never reported.
        mStartListenTime = System.currentTimeMillis()

        // initialization
        val handler = Handler(Looper.getMainLooper())
        // Both observers share the main-looper handler, so their onChange calls, and the queries
        // they trigger, run on the main thread one after another.
        mInternalObserver =
            MediaContentObserver(
                activity,
                "INTERNAL",
                MediaStore.Images.Media.INTERNAL_CONTENT_URI,
                handler,
                this
            )
        mExternalObserver =
            MediaContentObserver(
                activity,
                "EXTERNAL",
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                handler,
                this
            )
        // Register the observer, monitor the change of the database
        // From Android Q on, descendant Uris are observed as well
        if (activity.contentResolver != null) {
            activity.contentResolver.registerContentObserver(
                MediaStore.Images.Media.INTERNAL_CONTENT_URI,
                if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) true else false,
                mInternalObserver!!
            )
        }
        if (activity.contentResolver != null) {
            activity.contentResolver.registerContentObserver(
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) true else false,
                mExternalObserver!!
            )
        }
    }

    /**
     * stop listening
     */
    fun stopListener() {
        assertInMainThread()
        showLog("stopListener")
        // An unregister failure is only printed, so the observer is still released and the fields
        // below are still reset.
        if (mInternalObserver != null) {
            try {
                if (activity.contentResolver != null) {
                    activity.contentResolver.unregisterContentObserver(mInternalObserver!!)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
            mInternalObserver?.onDestroy()
            mInternalObserver = null
        }
        if (mExternalObserver != null) {
            try {
                if (activity.contentResolver != null) {
                    activity.contentResolver.unregisterContentObserver(mExternalObserver!!)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
            mExternalObserver?.onDestroy()
            mExternalObserver = null
        }
        // A later startListener then begins with a fresh time and an empty dataCache;
        // mHasCallbackPaths is kept, so an already delivered path stays suppressed.
        mStartListenTime = 0
        mListener = null
        dataCache.clear()
    }

    /**
     * Only logs; the observers stay registered until stopListener runs.
     */
    fun onDestroy() {
        L.d(TAG) {"onDestroy: []" }
    }

    /**
     * Handle screenshot event
     */
    @Suppress("RedundantIf")
    fun handleMediaContentChange(contentUri: Uri) {
        var cursor: Cursor? = null
        try {
            // Both branches fetch only the newest row of the changed table: from API 26 the sort,
            // limit and offset go in a query Bundle, and before that "limit 1" is appended to the
            // sort string. If several images arrive before a notification is handled, only the
            // latest is checked.
            if (Build.VERSION.SDK_INT >= 26) {
                cursor = if (activity.contentResolver != null) {
                    activity.contentResolver.query(
                        contentUri, MEDIA_PROJECTIONS_API_16, Bundle().apply {
                            putString(ContentResolver.QUERY_ARG_SQL_SELECTION, null)
                            putStringArray(ContentResolver.QUERY_ARG_SQL_SELECTION_ARGS, null)
                            putStringArray(
                                ContentResolver.QUERY_ARG_SORT_COLUMNS,
                                arrayOf(MediaStore.Images.ImageColumns.DATE_ADDED)
                            )
                            putInt(
                                ContentResolver.QUERY_ARG_SORT_DIRECTION,
                                ContentResolver.QUERY_SORT_DIRECTION_DESCENDING
                            )
                            putInt(ContentResolver.QUERY_ARG_LIMIT, 1)
                            putInt(ContentResolver.QUERY_ARG_OFFSET, 0)
                        }, null
                    )
                } else {
                    null
                }
            }else {
                cursor = if (activity.contentResolver != null) {
                    activity.contentResolver.query(
                        contentUri, MEDIA_PROJECTIONS_API_16, null, null, MediaStore.Images.ImageColumns.DATE_ADDED + " desc limit 1"
                    )
                } else {
                    null
                }
            }
            if (cursor == null) {
                showLog("Deviant logic.")
                return
            }
            // An empty table ends handling without a callback, and the finally block still closes
            // the cursor.
            if (!cursor.moveToFirst()) {
                showLog("Cursor no data.")
                return
            }

            val data: String?
            val dateTaken: Long
            val width: Int
            val height: Int
            val dataIndex = cursor.getColumnIndex(MediaStore.Images.ImageColumns.DATA)
            val dateTakenIndex = cursor.getColumnIndex(MediaStore.Images.ImageColumns.DATE_TAKEN)
            val widthIndex = cursor.getColumnIndex(MediaStore.Images.ImageColumns.WIDTH)
            val heightIndex = cursor.getColumnIndex(MediaStore.Images.ImageColumns.HEIGHT)
            // A null DATA value makes the data!! below throw, and the catch logs it without any
            // callback.
            data = cursor.getString(dataIndex)
            dateTaken = cursor.getLong(dateTakenIndex)
            // getColumnIndex returns -1 for a missing column, which selects the fallback that
            // decodes the file bounds.
            if (widthIndex >= 0 && heightIndex >= 0) {
                width = cursor.getInt(widthIndex)
                height = cursor.getInt(heightIndex)
            }else {
                // size columns missing, read the size from the file
                val size = getImageSize(data!!)
                width = size.x
                height = size.y
            }

            // processing data
            handleMediaRowData(data!!, dateTaken, width, height)
        } catch (e: Exception) {
            showLog("Exception: " + e.message)
            e.printStackTrace()
        } finally {
            if (cursor != null && !cursor.isClosed) {
                cursor.close()
            }
        }
    }

    private fun getImageSize(imagePath: String): Point {
        // Only the bounds are decoded, so the Point holds the stored pixel size without allocating
        // the bitmap.
        val options = BitmapFactory.Options()
        // Set this property to allow the property of the picture without loading into memory
        options.inJustDecodeBounds = true
        BitmapFactory.decodeFile(imagePath, options)
        return Point(options.outWidth, options.outHeight)
    }
    /**
     * Processing data
     */
    private fun handleMediaRowData(data: String, dateTaken: Long, width: Int, height: Int) {
        // checkScreenShot also records an accepted path in dataCache, so a second notification for
        // the same image from the other table is rejected there and logged as not a screenshot.
        if (checkScreenShot(data, dateTaken, width, height)) {
            showLog("ScreenShot: path = $data; size = $width * $height; date = $dateTaken")
            // checkCallback also records the path, so the listener hears each path once; an
            // accepted path is not recorded while no listener is set.
            if (mListener != null && !checkCallback(data)) {
                mListener!!.onScreenShot(data, width, height)
            }
        } else {
            showLog("Media content changed, but not screenshot: path = $data; size = $width * $height; date = $dateTaken")
        }
    }

    /**
     * Determine the content observed whether the new screenshot added
     */
    private fun checkScreenShot(
        data: String,
        dateTaken: Long,
        width: Int,
        height: Int
    ): Boolean {
        // data is empty, it is determined that data is empty

        // data is empty, it is determined that data is empty
        if (null == data) {
            return false
        }

        // screenshot creation time than start listening, also judged negative

        // screenshot creation time than start listening, also judged negative
        if (dateTaken < mStartListenTime) {
            // DATE_TAKEN is compared in milliseconds with the start time, so an image taken even a
            // moment before startListener ran is rejected.
            return false
        }
        // Paths accepted since the last stopListener are rejected here.
        if (dataCache.contains(data)) {
            return false;
        }

        // compare the image size with the real screen size
        if (mScreenRealSize != null) {
            // larger than the screen in both portrait and landscape orientation
            if ((width > mScreenRealSize!!.x || height > mScreenRealSize!!.y)
                && (height > mScreenRealSize!!.x || width > mScreenRealSize!!.y)) {
                // Rejects only when the image exceeds the screen in portrait and also in
                // landscape; with a 1080 x 2400 screen a 2400 x 1080 image passes because it fits
                // rotated, while 1440 x 3200 fails both ways.
                return false
            }
        }

        // screenshot path must be included keywords

        // screenshot path must be included keywords
        val lowerData = data.lowercase(Locale.getDefault())
        // The first matching keyword caches the path and accepts it; a path with no keyword is not
        // cached, so it is checked again on the next change.
        for (keyWork in KEYWORDS) {
            if (lowerData.contains(keyWork)) {
                dataCache.add(data);
                return true;
            }
        }
        return false
    }

    /**
     * judge whether already processed, prevent double reporting, both INTERNAL and EXTERNAL will be back
     */
    private fun checkCallback(imagePath: String): Boolean {
        // Returning true suppresses delivery of a path already handed to the listener.
        if (mHasCallbackPaths.contains(imagePath)) {
            showLog("ScreenShot: imgPath has done; imagePath = $imagePath")
            return true
        }
        // remove the oldest records when the list is full
        if (mHasCallbackPaths.size >= 20) {
            // Trimmed on reaching 20 entries by dropping the five oldest, so after the new path is
            // added the list holds 16, and an evicted path could be delivered again.
            for (i in 0 until 5) {
                mHasCallbackPaths.removeAt(0)
            }
        }
        mHasCallbackPaths.add(imagePath)
        return false
    }

    /**
     * The actual size of the screen
     */
    private val realScreenSize: Point?
        private get() {
            // screenSize is created before the display is looked up, so a missing WindowManager or
            // display yields the default Point rather than null.
            var screenSize: Point? = null
            try {
                screenSize = Point()
                val windowManager = activity.getSystemService(Context.WINDOW_SERVICE) as? WindowManager
                val display = windowManager?.defaultDisplay
                if (display != null) {
                    display.getRealSize(screenSize)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
            return screenSize
        }

    /**
     * Media storage data observers
     */
    private class MediaContentObserver(
        activity: FragmentActivity,
        tag: String,
        var contentUri: Uri,
        handler: Handler,
        val listener:ScreenShotListener
    ) : ContentObserver(handler) {
        /**
         * Used only in the debug log below.
         */
        private var activityRef  : WeakReference<FragmentActivity> ? = null
        private val TAG :String

        init {
            activityRef = WeakReference(activity)
            TAG = "MediaContentObserver-$tag"
        }

        override fun onChange(selfChange: Boolean) {
            super.onChange(selfChange)
            L.d(TAG) {"onChange: "+ (activityRef?.get())}
            // Permission is rechecked on every change, so once it is revoked the changes are
            // ignored while the observer stays registered.
            if(!CompliancePermission.checkPermissionByConst("PERMISSION_WRITE_STORAGE")) {
                return
            }
            // contentUri is the table this observer was registered on, so the newest-row query
            // runs against the table that reported the change.
            listener.handleMediaContentChange(contentUri)
        }


        fun onDestroy(){
            activityRef?.clear()
            activityRef = null
        }
    }

    private fun assertInMainThread() {
        // Off the main thread this only logs, using the stack entry at index 3 when there are at
        // least four, and the call then continues.
        if (Looper.myLooper() != Looper.getMainLooper()) {
            val elements = Thread.currentThread().stackTrace
            var methodMsg: String? = null
            if (elements != null && elements.size >= 4) {
                methodMsg = elements[3].toString()
            }
            showLog("Call the method must be in main thread: $methodMsg")
        }
    }

    private fun showLog(log: String) {
        L.d(TAG){log}
    }

    /**
     * May be called before or after startListener, but stopListener clears it.
     */
    fun setListener(listener: OnScreenShotListener) {
        mListener = listener;
    }

    /**
     * The screenshots callback
     */
    interface OnScreenShotListener {
        /**
         * Invoked on the thread that handled the media change, the main thread through the
         * observers' handler, with the size used in the size check.
         */
        fun onScreenShot(picPath: String, width:Int, height:Int);
    }

    companion object {
        private val TAG = "ScreenShotListener"
    }
}

/*
 * Shares to QQ friends through the Tencent SDK, either as a local image or as a web link with a
 * title, summary and thumbnail. Each constructor creates its own Tencent instance, passing the
 * file provider authority only when one is given, and stores the content for one of the two modes.
 * share() picks the mode by whether an image path was stored, fills a Bundle and hands it to
 * shareToQQ along with the shared listener. The listener turns the SDK outcome into a
 * ZpShareResult for the optional callback.
 */
package com.dorbetia.share.qq

import android.app.Activity
import android.os.Bundle
import android.util.Log
import com.tencent.tauth.IUiListener
import com.tencent.tauth.Tencent
import com.tencent.tauth.UiError
import com.lorrelix.share.base.ZpShare
import com.lorrelix.share.base.ZpShareCallback
import com.lorrelix.share.base.ZpShareResult

class QQShareStrategy : ZpShare {
    val TAG = "QQShareStrategy"
    private lateinit var mActivity: Activity
    private lateinit var mTencent: Tencent
    /**
     * Only the image constructor sets this, and share() uses whether it is null to choose between
     * image and web sharing.
     */
    private var imagePath: String? = null
    private var callback: ZpShareCallback? = null
    private var title: String? = null
    private var desc: String? = null
    private var url: String? = null
    private var thumbImageUrl: String? = null

    /**
     * 分享图片到QQ好友
     */
    constructor(
        activity: Activity,
        appKey: String,
        fileProvider : String?,
        imagePath: String,
        callback: ZpShareCallback? = null
    ) : super() {
        mActivity = activity
        mTencent = if (fileProvider == null)  Tencent.createInstance(appKey, activity.applicationContext) else
            Tencent.createInstance(appKey, activity.applicationContext,fileProvider)
        this.imagePath = imagePath
        this.callback = callback
    }

    /**
     * 分享网页/图文到QQ好友
     */
    constructor(
        activity: Activity,
        appKey: String,
        fileProvider: String?,
        title: String,
        desc: String,
        url: String,
        thumbImageUrl: String,
        callback: ZpShareCallback? = null
    ) : super() {
        mActivity = activity
        mTencent = if (fileProvider==null)  Tencent.createInstance(appKey, activity.applicationContext) else
            Tencent.createInstance(appKey, activity.applicationContext,fileProvider)
        this.title = title
        this.desc = desc
        this.url = url
        this.thumbImageUrl = thumbImageUrl
        this.callback = callback
    }

    /**
     * No runtime permission is checked here, so the strategy always reports itself as ready.
     */
    override fun permissionAllGranted(): Boolean = true

    override fun share() {
        if (imagePath == null) {
            shareText()
        } else {
            // This line is reached only when imagePath is non-null, so the !! cannot throw.
            shareImage(imagePath!!)
        }
    }

    private fun shareText() {
        val params = Bundle()
        params.putInt("req_type", 1)
        params.putString("title", title)
        params.putString("summary", desc)
        params.putString("targetUrl", url)
        params.putString("imageUrl", thumbImageUrl)
        // The app name shown in QQ is the application label from the manifest, resolved through
        // the package manager.
        params.putString("appName", mActivity.applicationInfo.loadLabel(mActivity.packageManager).toString())
        mTencent.shareToQQ(mActivity, params, listener)
    }

    private fun shareImage(imagePath: String) {
        val params = Bundle()
        params.putInt("req_type", 5)
        params.putString("imageLocalUrl", imagePath)
        params.putInt("cflag", 2)
        mTencent.shareToQQ(mActivity, params, listener)
    }

    /**
     * Maps SDK outcomes to result code 0 on completion, 1 on error and 3 on cancel. Without a
     * callback the outcome is only logged, and warnings are never forwarded.
     */
    private val listener = object : IUiListener {
        override fun onComplete(response: Any?) {
            callback?.onShareResult(ZpShareResult(0, "分享成功", "QQ"))
            Log.d(TAG, "listener onComplete $response")
        }

        override fun onError(error: UiError?) {
            callback?.onShareResult(ZpShareResult(1, "未知异常", "QQ"))
            Log.e(TAG, "listener onError $error")
        }

        override fun onCancel() {
            callback?.onShareResult(ZpShareResult(3, "取消分享", "QQ"))
            Log.d(TAG, "listener onCancel")
        }

        override fun onWarning(code: Int) {
            Log.d(TAG, "listener onWarning $code")
        }
    }
}

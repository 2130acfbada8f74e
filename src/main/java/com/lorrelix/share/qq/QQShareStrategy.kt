/*
 * Shares to QQ either a local image or a link card, using a Tencent instance that each object
 * creates for itself. The constructor decides the mode. share() first checks that QQ is installed
 * and reports code 2 if it is not. It then sends the image whenever imagePath is set, and the link
 * otherwise. One listener turns the SDK's outcome into callback results.
 */
package com.lorrelix.share.qq

import android.app.Activity
import android.content.Intent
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
    private val mActivity: Activity
    private val mTencent: Tencent

    private var title: String? = null
    private var desc: String? = null
    private var url: String? = null
    private var thumbImageUrl: String? = null
    private var imagePath: String? = null
    private var callback: ZpShareCallback? = null

    constructor(activity: Activity, appKey: String,
                fileProvider: String?, imagePath: String, callback: ZpShareCallback? = null) {
        mActivity = activity
        // When fileProvider is null the two-argument factory is used; otherwise the provider
        // authority is also passed to the SDK.
        mTencent = if (fileProvider == null) {
            Tencent.createInstance(appKey, activity.applicationContext)
        } else {
            Tencent.createInstance(appKey, activity.applicationContext, fileProvider)
        }
        this.imagePath = imagePath
        this.callback = callback
    }

    constructor(activity: Activity, appKey: String,
                fileProvider: String?, title: String, desc: String, url: String,
                thumbImageUrl: String,
                callback: ZpShareCallback? = null) {
        mActivity = activity
        mTencent = if (fileProvider == null) {
            Tencent.createInstance(appKey, activity.applicationContext)
        } else {
            Tencent.createInstance(appKey, activity.applicationContext, fileProvider)
        }
        this.title = title
        this.desc = desc
        this.url = url
        this.thumbImageUrl = thumbImageUrl
        this.callback = callback
    }

    override fun share() {
        if (!mTencent.isQQInstalled(mActivity)) {
            callback?.onShareResult(ZpShareResult(2, "应用未安装", "qq"))
            return
        }
        if (imagePath == null) {
            shareText()
        } else  {
            // The !! is needed because Kotlin cannot smart-cast a mutable property; the null check
            // just above keeps it from throwing.
            shareImage(imagePath!!)
        }
    }

    /**
     * Always true, because this class requests no runtime permissions itself.
     */
    override fun permissionAllGranted() = true

    private fun shareText() {
        val params = Bundle()
        // Only an object built with the text constructor reaches this path, because the image
        // constructor always sets imagePath and is routed to shareImage. So title, desc, url and
        // thumbImageUrl are all non-null here.
        params.putInt("req_type", 1)
        params.putString("title", title)
        params.putString("summary", desc)
        params.putString("targetUrl", url)
        params.putString("imageUrl", thumbImageUrl)
        // This is the application label from the manifest entry, which falls back to the
        // Application class name, else the package name, when none is set.
        params.putString("appName", mActivity.applicationInfo.loadLabel(mActivity.packageManager).toString())
        mTencent.shareToQQ(mActivity, params, listener)
    }

    private fun shareImage(imagePath: String) {
        val bundle = Bundle()
        // Only the local file path is sent, with no title or link. The request type and cflag are
        // handed to the SDK as they stand.
        bundle.putInt("req_type", 5)
        bundle.putString("imageLocalUrl", imagePath)
        bundle.putInt("cflag", 2)
        mTencent.shareToQQ(mActivity, bundle, listener)
    }

    /**
     * This listener is initialised during construction, before either constructor body runs, so
     * share() always hands a ready listener to the SDK. Completion, error and cancel map to codes
     * 0, 1 and 3. onWarning only logs and never reaches the callback.
     */
    private val listener = object : IUiListener {

        override fun onError(e: UiError?) {
            callback?.onShareResult(ZpShareResult(1,"未知异常","QQ"))
            Log.e(TAG, "listener onError $e")
        }

        override fun onComplete(response: Any?) {
            callback?.onShareResult(ZpShareResult(0, "分享成功", "QQ"))
            Log.d(TAG, "listener onComplete $response")
        }

        override fun onCancel() {
            callback?.onShareResult(ZpShareResult(3, "取消分享", "QQ"))
            Log.d(TAG, "listener onCancel")
        }

        override fun onWarning(code: Int) {
            Log.d(TAG, "listener onWarning $code")
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent) {
    }
}

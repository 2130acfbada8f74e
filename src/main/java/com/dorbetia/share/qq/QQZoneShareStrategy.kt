/*
 * Shares to Qzone through the Tencent SDK, either as a web link with a title, summary and
 * thumbnail or as a post with optional text and image. Each constructor creates its own Tencent
 * instance, using the file provider authority only when one is given, and fills the fields for its
 * mode while the other mode's fields stay null. share() chooses the post mode when either post
 * field is non-empty and the web mode otherwise. Both modes build a Bundle and pass the shared
 * listener, which reports a ZpShareResult to the optional callback.
 */
package com.dorbetia.share.qq

import android.app.Activity
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import com.tencent.tauth.IUiListener
import com.tencent.tauth.Tencent
import com.tencent.tauth.UiError
import com.lorrelix.share.base.ZpShare
import com.lorrelix.share.base.ZpShareCallback
import com.lorrelix.share.base.ZpShareResult

class QQZoneShareStrategy : ZpShare {
    val TAG = "QQZoneShareStrategy"
    private lateinit var mActivity: Activity
    private lateinit var mTencent: Tencent
    private var callback:ZpShareCallback? = null
    private var title: String? = null
    private var desc: String? = null
    private var url: String? = null
    private var thumbImageUrl: String? = null
    /**
     * 网页分享
     */
    constructor(
        activity: Activity,
        appKey: String,
        fileProvider: String?,
        title: String,
        desc: String,
        url: String,
        thumbImageUrl: String,
        callback: ZpShareCallback? = null,
    ):super(){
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
     * Although these fields are declared after the first constructor, their null initializers
     * still run before any constructor body.
     */
    private var publishText :String? = null
    private var publishImageUrl :String? = null
    private var imagePath:String? = null
    constructor(
        activity: Activity,
        appKey: String,
        fileProvider: String?,
        publishText: String?,
        publishImageUrl: String?,
        callback: ZpShareCallback? = null,
    ) : super() {
        mActivity = activity
        mTencent = if (fileProvider==null)  Tencent.createInstance(appKey, activity.applicationContext) else
            Tencent.createInstance(appKey, activity.applicationContext,fileProvider)
        this.publishText = publishText
        this.publishImageUrl = publishImageUrl
        this.callback = callback
    }

    override fun permissionAllGranted(): Boolean = true

    override fun share() {
        // TextUtils.isEmpty treats null and "" alike, so web-constructor instances always take the
        // web branch. A post instance with both fields null or empty lands there too, and its
        // title and URL are still null.
        if(TextUtils.isEmpty(publishText) && TextUtils.isEmpty(publishImageUrl)){
            shareText()
        }else{
            publishImage()
        }
    }

    /**
     * 分享网页
     */
    private fun shareText() {
        val params = Bundle()
        params.putInt("req_type", 1)
        params.putString("title", title)
        params.putString("summary", desc)
        params.putString("targetUrl", url)
        // Qzone takes the thumbnail as a list, so the single URL is wrapped in a one-element
        // ArrayList.
        params.putStringArrayList("imageUrl", arrayListOf(thumbImageUrl))
        mTencent.shareToQzone(mActivity, params, listener)
    }

    /**
     * 分享图文
     */
    private fun publishImage(){
        val params = Bundle()
        params.putInt("req_type", 3)
        // Null fields are left out of the Bundle, but an empty string is still put.
        if(publishText != null) params.putString("summary",publishText)
        if(publishImageUrl != null) params.putStringArrayList("imageUrl", arrayListOf(publishImageUrl))
        // A nested Bundle under extMap sends two fixed strings with every post.
        val extNmap = Bundle()
        extNmap.putString("hulian_extra_scene","分享场景")
        extNmap.putString("hulian_call_back","回调信息")
        params.putBundle("extMap", extNmap)
        mTencent.publishToQzone(mActivity,params, listener)
    }

    /**
     * Reports 0 on completion, 1 on error and 3 on cancel, tagged with the Qzone name; warnings
     * are only logged.
     */
    private val listener = object : IUiListener {
        override fun onComplete(response: Any?) {
            callback?.onShareResult(ZpShareResult(0, "分享成功", "QQ空间"))
            Log.d(TAG, "listener onComplete $response")
        }

        override fun onError(error: UiError?) {
            callback?.onShareResult(ZpShareResult(1, "未知异常", "QQ空间"))
            Log.e(TAG, "listener onError $error")
        }

        override fun onCancel() {
            callback?.onShareResult(ZpShareResult(3, "取消分享", "QQ空间"))
            Log.d(TAG, "listener onCancel")
        }

        override fun onWarning(code: Int) {
            Log.d(TAG, "listener onWarning $code")
        }
    }
}

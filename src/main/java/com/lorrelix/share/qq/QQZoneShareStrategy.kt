/*
 * Shares to Qzone in one of two ways, chosen by the constructor used. One is a link card with a
 * title, summary, target URL and one thumbnail; the other is a publish post with text and at most
 * one image. share() checks that QQ is installed and reports code 2 if it is not. It then takes
 * the publish path when publishText or publishImageUrl is non-empty, and the link path otherwise.
 * Both paths give the same listener to the Tencent instance, which passes completion, error and
 * cancel on to the callback.
 */
package com.lorrelix.share.qq

import android.app.Activity
import android.content.Intent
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
    private val mActivity: Activity
    private val mTencent: Tencent

    private var title: String? = null
    private var desc: String? = null
    private var url: String? = null
    private var thumbImageUrl: String? = null
    private var publishText: String? = null
    private var publishImageUrl: String? = null
    private var imagePath: String? = null
    private var callback: ZpShareCallback? = null

    constructor(activity: Activity, appKey: String, fileProvider: String?,
                title: String, desc: String, url: String,
                thumbImageUrl: String, callback: ZpShareCallback? = null) {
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

    constructor(activity: Activity, appKey: String, fileProvider: String?,
                publishText: String?, publishImageUrl: String?, callback: ZpShareCallback? = null) {
        mActivity = activity
        mTencent = if (fileProvider == null) {
            Tencent.createInstance(appKey, activity.applicationContext)
        } else {
            Tencent.createInstance(appKey, activity.applicationContext, fileProvider)
        }
        this.publishText = publishText
        this.publishImageUrl = publishImageUrl
        this.callback = callback
    }

    override fun share() {
        if (!mTencent.isQQInstalled(mActivity)) {
            callback?.onShareResult(ZpShareResult(2, "应用未安装", "qq"))
            return
        }

        // TextUtils.isEmpty treats null and "" alike. For example, publishText "" with
        // publishImageUrl null takes the link path, which for a publish-constructor object sends
        // null title, summary and URL.
        if (TextUtils.isEmpty(publishText) && TextUtils.isEmpty(publishImageUrl)) {
            shareText()
        } else {
            publishImage()
        }
    }

    override fun permissionAllGranted() = true

    private fun shareText() {
        val params = Bundle()
        params.putInt("req_type", 1)
        params.putString("title", title)
        params.putString("summary", desc)
        params.putString("targetUrl", url)
        // This path stores imageUrl as a one-element string list, whereas QQShareStrategy sends a
        // single string.
        val images = arrayListOf(thumbImageUrl)
        params.putStringArrayList("imageUrl", images)
        mTencent.shareToQzone(mActivity, params, listener)
    }

    private fun publishImage() {
        val params = Bundle()
        params.putInt("req_type", 3)
        // These checks test for null only. An empty publishText is therefore still stored as the
        // summary when a non-empty image URL sends control here.
        if (publishText != null) {
            params.putString("summary", publishText)   // 说说的正文。
        }
        if (publishImageUrl != null) {
            // The !! is needed because publishImageUrl is a mutable property that cannot be
            // smart-cast; the list holds just this one image.
            params.putStringArrayList("imageUrl", java.util.ArrayList<String>().apply { add(publishImageUrl!!) })
        }
        // 自定义字段上报
        val extMap = Bundle()
        // Two fixed entries are nested as a bundle under extMap and never depend on the
        // constructor arguments.
        extMap.putString("hulian_extra_scene", "分享场景")
        extMap.putString("hulian_call_back", "回调信息")
        params.putBundle("extMap", extMap)

        mTencent.publishToQzone(mActivity, params, listener)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent) {
    }

    /**
     * Each result this listener reports carries the Qzone label, and onWarning only logs. It is
     * built during construction, so it is ready before share() can run.
     */
    private val listener = object : IUiListener {

        override fun onError(e: UiError?) {
            callback?.onShareResult(ZpShareResult(3,"未知异常","QQ空间"))
            Log.e(TAG, "listener onError $e")
        }

        override fun onComplete(response: Any?) {
            callback?.onShareResult(ZpShareResult(0, "分享成功", "QQ空间"))
            Log.d(TAG, "listener onComplete $response")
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

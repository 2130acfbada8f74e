/*
 * Shares text, an image, or both to one of five social apps by launching an ACTION_SEND intent,
 * and reports the outcome through the optional callback. The type constants index both shareList
 * and appNameList, so all three must keep the same order. Each sharing path launches through
 * LocalShareHelper and hands the returned exception to handleException, which turns it into a
 * ZpShareResult.
 */
package com.lorrelix.share.local

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.text.TextUtils
import android.util.Log
import com.lorrelix.share.base.ZpShare
import com.lorrelix.share.base.ZpShareCallback
import com.lorrelix.share.base.ZpShareResult

/**
 * 本地分享
 */
class LocalShareStrategy(private var context: Context, private var type: Int, private var text: String?, private var imageUri: Uri?,
                         private var shareCallback: ZpShareCallback? = null) : ZpShare {

    /**
     * Values 0–4 are positions in shareList and appNameList. For example, SHARE_TYPE_WHATSAPP = 2
     * selects com.whatsapp and the name at index 2.
     */
    companion object {
        const val SHARE_TYPE_FACEBOOK = 0
        const val SHARE_TYPE_TWITTER = 1
        const val SHARE_TYPE_WHATSAPP = 2
        const val SHARE_TYPE_INSTAGRAM = 3
        const val SHARE_TYPE_TELEGRAM = 4
        private const val SHARE_TYPE_UN_KNOW = -1
        private const val SHARE_PACKAGE_FACEBOOK = "com.facebook.katana"
        private const val SHARE_PACKAGE_TWITTER = "com.twitter.android"
        private const val SHARE_PACKAGE_WHATSAPP = "com.whatsapp"
        private const val SHARE_PACKAGE_INSTAGRAM = "com.instagram.android"
        private const val SHARE_PACKAGE_TELEGRAM = "org.telegram.messenger"
        private const val TAG = "LocalShareStrategy"
    }

    private val appNameList = arrayListOf(ZpShareResult.RESULT_APP_NAME_FACEBOOK, ZpShareResult.RESULT_APP_NAME_TWITTER,
            "WhatsApp", ZpShareResult.RESULT_APP_NAME_INSTAGRAM, ZpShareResult.RESULT_APP_NAME_TELEGRAM)

    /**
     * Facebook and Twitter name explicit composer activities. The other entries leave the choice
     * of activity to the system, within the package.
     */
    private val shareList = arrayListOf<LocalShareBean>(LocalShareBean("com.facebook.katana", "com.facebook.composer.shareintent.ImplicitShareIntentHandlerDefaultAliasCustomization"),
            LocalShareBean("com.twitter.android", "com.twitter.composer.ComposerActivity"), LocalShareBean("com.whatsapp", null), LocalShareBean("com.instagram.android", null), LocalShareBean("org.telegram.messenger", null)
    )

    /**
     * Text counts as absent when it is null or empty. If text and image are both absent, the
     * exception goes to the caller. Text alone goes to shareText, an image alone to shareImage,
     * and both to shareImageAndText. For example, text = "hi" with imageUri = null takes the
     * text-only path.
     */
    override fun share() {
        if (TextUtils.isEmpty(text) && imageUri == null) {
            throw IllegalArgumentException("分享文本和图片不能都为空")
        } else if (imageUri == null) {
            shareText(text!!)
        } else if (TextUtils.isEmpty(text)) {
            shareImage(imageUri!!)
        } else {
            shareImageAndText(text!!, imageUri!!)
        }
    }

    override fun permissionAllGranted(): Boolean {
        // Always true, so ZpShareHelper.share goes straight on to share().
        return true
    }

    /**
     * Empty, because the outcome is reported from the launch itself, not from an activity result.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent) {

    }

    private fun shareText(text: String) {
        try {
            handleException(LocalShareHelper.openTextShare(context, shareList[type].packageName, shareList[type].shareClazz, text))
        } catch (e: IndexOutOfBoundsException) {
            Log.e(TAG, "分享类型错误")
        }
    }

    private fun shareImage(uri: Uri) {
        try {
            handleException(when (shareList[type].packageName) {
                SHARE_PACKAGE_INSTAGRAM -> {
                    // Only Instagram is checked up front and opened through a chooser. A missing
                    // or disabled app yields an ActivityNotFoundException that is passed along
                    // rather than thrown, so it maps to RESULT_APP_UN_INSTALL.
                    if (isAppInstall(context, SHARE_PACKAGE_INSTAGRAM)) {
                        LocalShareHelper.openImageShare(context, shareList[type].packageName, shareList[type].shareClazz, uri, true)
                    } else {
                        ActivityNotFoundException()
                    }
                }
                else -> LocalShareHelper.openImageShare(context, shareList[type].packageName, shareList[type].shareClazz, uri)
            })
        } catch (e: IndexOutOfBoundsException) {
            Log.e(TAG, "分享类型错误")
        }
    }

    private fun shareImageAndText(text: String, uri: Uri) {
        try {
            handleException(LocalShareHelper.openTextImageShare(context, shareList[type].packageName, shareList[type].shareClazz, text, uri))
        } catch (e: IndexOutOfBoundsException) {
            Log.e(TAG, "分享类型错误")
        }
    }

    private fun handleException(e: Exception?) {
        // Success is reported as soon as the activity starts without an exception, not when the
        // target app finishes sharing. appNameList[type] is reached only after shareList[type] was
        // read with the same index.
        when (e) {
            null -> {
                shareCallback?.onShareResult(ZpShareResult(ZpShareResult.RESULT_CODE_SUCCESS, "分享成功", appNameList[type]))
            }
            else -> when (e) {
                is ActivityNotFoundException -> {
                    shareCallback?.onShareResult(ZpShareResult(ZpShareResult.RESULT_APP_UN_INSTALL, "应用未安装", appNameList[type]))
                }
                else -> shareCallback?.onShareResult(ZpShareResult(ZpShareResult.RESULT_CODE_UN_KNOW, "分享失败,未知异常", appNameList[type]))
            }
        }
    }

    private fun isAppInstall(context: Context, pkgName: String): Boolean {
        val pm = context.packageManager
        var installed = false
        installed = try {
            // getApplicationInfo throws NameNotFoundException for an absent package. An app that
            // is present but disabled also counts as not installed.
            pm.getApplicationInfo(pkgName, 0).enabled
        } catch (e: PackageManager.NameNotFoundException) {
            false
        }
        return installed
    }
}

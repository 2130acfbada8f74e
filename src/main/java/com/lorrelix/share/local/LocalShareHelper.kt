/*
 * Launches ACTION_SEND intents aimed at one package, for text, an image, or both. Each function
 * builds the intent, can pin an exact activity, and starts it. It returns any thrown exception
 * instead of propagating it, so null means the launch succeeded, and callers map the exception to
 * a result.
 */
package com.lorrelix.share.local

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.net.Uri

object LocalShareHelper {

    /**
     * 打开分享界面
     */
    fun openTextShare(context: Context, packageName: String, clazzName: String?, text: String): Exception? {
        try {
            val intent = Intent()
            intent.action = Intent.ACTION_SEND
            // READ_URI_PERMISSION lets the receiving app read a content URI passed in the intent.
            // NEW_TASK allows the launch from a non-Activity context, such as the application
            // context.
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            //分享文本
            intent.putExtra(Intent.EXTRA_TEXT, text)
            intent.type = "text/plain"
            //指定应用
            intent.setPackage(packageName)
            // With a class name the intent becomes explicit and goes to that exact activity.
            // Without one, Android resolves a matching activity inside the package set above.
            clazzName?.let {
                intent.component = ComponentName(packageName, clazzName)
            }
            context.startActivity(intent)
        } catch (e: Exception) {
            // When the package is missing or has no matching activity, this surfaces as
            // ActivityNotFoundException, which is returned rather than thrown.
            return e
        }
        return null
    }

    /**
     * 打开分享界面
     */
    fun openImageShare(context: Context, packageName: String, clazzName: String?, uri: Uri, userChooser: Boolean = false): Exception? {
        try {
            val intent = Intent()
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            intent.action = Intent.ACTION_SEND
            //分享图片
            intent.type = "image/*"
            intent.putExtra(Intent.EXTRA_STREAM, uri)
            //指定应用
            intent.setPackage(packageName)
            clazzName?.let {
                intent.component = ComponentName(packageName, clazzName)
            }

            // The chooser wraps the package-restricted intent, so the user picks among that
            // package's matching activities.
            if (userChooser) {
                context.startActivity(Intent.createChooser(intent, "choose app"))
            } else {
                context.startActivity(intent)
            }
        } catch (e: Exception) {
            return e
        }
        return null
    }

    /**
     * 打开分享界面
     */
    fun openTextImageShare(context: Context, packageName: String, clazzName: String?, text: String, uri: Uri, userChooser: Boolean = false): Exception? {
        try {
            val intent = Intent()
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            intent.action = Intent.ACTION_SEND
            //分享文本
            intent.type = "text/plain"
            intent.putExtra(Intent.EXTRA_TEXT, text)
            //分享图片
            intent.type = "image/*"
            intent.putExtra(Intent.EXTRA_STREAM, uri)
            //指定应用
            intent.setPackage(packageName)
            clazzName?.let {
                intent.component = ComponentName(packageName, clazzName)
            }
            if (userChooser) {
                context.startActivity(Intent.createChooser(intent, "choose app"))
            } else {
                context.startActivity(intent)
            }
        } catch (e: Exception) {
            return e
        }
        return null
    }

}

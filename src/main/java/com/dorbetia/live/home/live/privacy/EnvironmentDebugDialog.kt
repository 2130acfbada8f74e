/*
 * Builds a debug dialog listing four storage lookups and logs the path or UUID that each returns
 * when its item is tapped. Two lookups go through EnvironmentProxy, one calls the Context directly
 * and one calls Utils.getUUIDFromSDCard. The Builder sets up the items and callback in its
 * initializer, so show is the only further call needed.
 */
package com.dorbetia.live.home.live.privacy

import android.content.Context
import android.os.Environment
import com.afollestad.materialdialogs.MaterialDialog
import com.dorbetia.live.base.utils.LogManager
import com.dorbetia.privacy_proxy.EnvironmentProxy
import com.blankj.utilcode.util.ActivityUtils
import com.lorrelix.social.xjfad.utils.Utils

/**
 * 点击按钮，输出 Environment 多个方法执行结果数据，包含
 * Environment.getExternalStorageDirectory
 * Environment.getExternalStoragePublicDirectory
 * context.getExternalFilesDir
 * Utils.getUUIDFromSDCard
 *
 * @see Utils.getUUIDFromSDCard
 */
internal object EnvironmentDebugDialog {

    private const val TAG = "EnvironmentDebugDialog"

    /**
     * With no argument, the context is whatever ActivityUtils reports as the top Activity at
     * construction time, and that Activity also hosts the dialog.
     */
    class Builder (val context: Context = ActivityUtils.getTopActivity()) {
        val builder = MaterialDialog.Builder(context)

        init {
            builder.items(
                "Environment.getExternalStorageDirectory",
                "Environment.getExternalStoragePublicDirectory",
                "context.getExternalFilesDir",
                "Utils.getUUIDFromSDCard",
            ).itemsCallback { _, _, _, text ->
                if (text == "Environment.getExternalStorageDirectory") {
                    val file = EnvironmentProxy.Proxy.getExternalStorageDirectory()
                    LogManager.d(TAG) {
                        "$text: file=${file.path}"
                    }
                } else if (text == "Environment.getExternalStoragePublicDirectory") {
                    // This public-directory lookup and the context lookup below both ask for
                    // DIRECTORY_DOCUMENTS, so their logged paths can be compared side by side.
                    val file = EnvironmentProxy.Proxy.getExternalStoragePublicDirectory(
                        Environment.DIRECTORY_DOCUMENTS
                    )
                    LogManager.d(TAG) {
                        "$text: file=${file.path}"
                    }
                } else if (text == "context.getExternalFilesDir") {
                    // getExternalFilesDir may return null when shared storage is unavailable,
                    // hence the safe call, which then logs file=null.
                    val file = context.getExternalFilesDir(Environment.DIRECTORY_DOCUMENTS)
                    LogManager.d(TAG) {
                        "$text: file=${file?.path}"
                    }
                } else if (text == "Utils.getUUIDFromSDCard") {
                    val uuid = Utils.getUUIDFromSDCard()
                    LogManager.d(TAG) {
                        "$text: uuid=${uuid}"
                    }
                }
            }
        }
        fun show(): MaterialDialog {
            return builder.show()
        }
    }
}

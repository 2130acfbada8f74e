/*
 * Serves native requests from web pages: the abstract bridge routes each incoming message by its
 * parsed method name and answers through callLocal, which subclasses implement. A savePicture
 * message decodes a base64 image on a background thread and writes it under the app's external
 * pictures directory, after checking that the name stays inside that directory. It then asks for a
 * gallery scan and replies with the file path. Subclasses can also open one dialog at a time whose
 * events are sent back under the caller's id, build JavaScript stubs that post messages, and
 * rewrite relative or known-host URLs to the current server host.
 */
package com.dorbetia.live.bridge

import android.app.Activity
import android.content.Context
import android.graphics.Bitmap
import android.os.Environment
import com.lantarex.sdk.web.MessageBridge
import com.dorbetia.library.log.L
import com.dorbetia.live.base.api.Hosts
import com.dorbetia.live.base.utils.ImageUtils
import com.dorbetia.live.base.utils.http.DomainHelper
import com.dorbetia.live.base.widget.dialog.DorbetiaDialog
import com.blankj.utilcode.util.Utils
import java.io.File
import java.util.Locale
import org.json.JSONObject

/**
 * 给web提供native服务
 */
abstract class KinoBridgeKt(
    var activity: Activity? = null
) : MessageBridge() {

    companion object {
        const val TAG = "KinoBridge"
    }

    /**
     * Holds the dialog opened by showDialog; non-null means one is open, and it is cleared by the
     * dialog's dismiss callback or by onDestroy.
     */
    private var dialog: DorbetiaDialog? = null

    /**
     * A failing dismiss is only printed, so both references are still cleared afterwards.
     */
    override fun onDestroy() {
        activity = null
        try {
            dialog?.dismiss()
        } catch (e: Throwable) {
            e.printStackTrace()
        }
        dialog = null
    }

    override fun processMsg(name: String, args: String?, id: String?) {
        L.d(TAG) { "processMsg: name=$name, args=$args, id=$id" }
        // Only savePicture is handled here; every other parsed method falls into the empty else
        // branch.
        val kinoMethod = KinoMethod.parse(name)
        when (kinoMethod) {
            KinoMethod.savePicture -> {
                // Work runs on a new thread; any exception, such as malformed JSON or a missing
                // "image" key, is caught and printed and no reply is sent.
                Thread {
                    try {
                        val json = JSONObject(args)
                        val image = json.getString("image")
                        val format = ImageUtils.getFormatFromBase64(image) ?: Bitmap.CompressFormat.JPEG
                        // Default name is the current millisecond time plus the lowercased format,
                        // e.g. 123456.jpeg when the format is JPEG.
                        val imgName = json.optString("name", "${System.currentTimeMillis()}.${format.toString().lowercase(Locale.ROOT)}")
                        val bitmap = ImageUtils.base64ToBitmap(image)
                        if (bitmap == null) {
                            L.d(TAG) { "processMsg: savePicture [bitmap==null]，解析base64图片失败" }
                            // An undecodable image ends the thread without any reply to the page.
                            return@Thread
                        }
                        val dir = Utils.getApp().getExternalFilesDir(Environment.DIRECTORY_PICTURES)

                        val file = File(dir, imgName)
                        // A caller-supplied name such as "../x.jpg" would resolve outside dir;
                        // such names are rejected, the bitmap is freed, and no reply is sent.
                        if (!isInsideDir(dir, file)) {
                            L.d(TAG) { "processMsg: savePicture invalid name=$imgName" }
                            if (!bitmap.isRecycled) {
                                bitmap.recycle()
                            }
                            return@Thread
                        }
                        ImageUtils.compress(bitmap, file, 95, format)
                        // 通知扫描图库
                        ImageUtils.scanImageFile(file, false)
                        // Recycled only after compress has used it, since recycling first would
                        // leave nothing to write.
                        if (!bitmap.isRecycled) {
                            bitmap.recycle()
                        }
                        L.d(TAG) {
                            "file=${file.path}"
                        }
                        val j = JSONObject()
                        j.put("path", file.path)
                        // Replies {"path": ...}; a null id is sent as an empty string.
                        callLocal(id ?: "", j.toString())
                    } catch (t: Throwable) {
                        t.printStackTrace()
                    }
                }.start()
            }
            else -> {}
        }
    }

    /**
     * Acts as a toggle: if a dialog is already open it is dismissed and no new one is built;
     * otherwise one is built from the JSON in args.
     */
    protected fun showDialog(args: String, id: String) {
        var activity = activity
        // The jsManager activity takes priority over the bridge's own activity.
        if (jsManager?.activity != null) {
            activity = jsManager?.activity
        }
        if (dialog != null) {
            dialog!!.dismiss()
        } else if (activity != null) {
            val builder = DorbetiaDialog.Builder(activity as Context)
            try {
                val json = JSONObject(args)
                // 标题
                if (hasString(json, "title")) {
                    val title = json.getString("title")
                    builder.title = title
                }
                // 内容
                if (hasString(json, "content")) {
                    val content = json.getString("content")
                    builder.content = content
                }
                // getBoolean accepts true or the strings "true" and "false"; any other text
                // throws, is caught below, and no dialog is shown.
                if (hasString(json, "canCancel")) {
                    builder.canceledOnTouchOutside = json.getBoolean("canCancel")
                }
                if (hasString(json, "positiveText")) {
                    val positiveText = json.getString("positiveText")
                    builder.positiveText = positiveText
                    builder.onPositive2 = { _, _ ->
                        callLocal(id, "{\"position\":\"positive\"}")
                    }
                }
                if (hasString(json, "negativeText")) {
                    val negativeText = json.getString("negativeText")
                    builder.negativeText = negativeText
                    builder.onNegative2 = { _, _ ->
                        callLocal(id, "{\"position\":\"negative\"}")
                    }
                }
                // Clearing dialog here lets the next showDialog call build a new dialog instead of
                // only dismissing.
                builder.onDismiss = {
                    dialog = null
                    callLocal(id, "{\"positive\":\"dismiss\"}")
                }
                dialog = builder.show()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Walks up from the canonical parent of file and returns true only if some ancestor equals the
     * canonical dir; a null dir falls back to the current working directory. Canonical paths
     * resolve ".." and symlinks, so a name is judged by where it really lands.
     */
    private fun isInsideDir(dir: File?, file: File): Boolean {
        val base = (dir ?: File("").absoluteFile).canonicalFile
        var parent = file.canonicalFile.parentFile
        while (parent != null) {
            if (parent == base) return true
            parent = parent.parentFile
        }
        return false
    }

    /**
     * 是否有key
     */
    protected fun hasString(json: JSONObject, key: String): Boolean {
        try {
            // True only when the key exists and its string form is non-empty, so an empty string
            // counts as absent.
            return json.has(key) && json.optString(key).isNotEmpty()
        } catch (e: Throwable) {
            e.printStackTrace()
        }
        return false
    }

    /**
     * Emits a JS function that registers cb under the bridge's name to get an id, then posts the
     * method and args with that id; args is inserted unquoted, so it must already be valid
     * JavaScript.
     */
    protected fun makeFunctionKt(method: KinoMethod, args: String): String {
        return """
            function(args,cb) {
            	${registerKt("cb")}
                postMsg('${method}',$args,id);
            };
        """
    }

    private fun registerKt(cb: String): String {
        return "var id=${name}.__registerAction($cb);"
    }

    fun optimizeUrl(url: String): String {
        return if (!url.startsWith("http")) {
            var host = DomainHelper.getServerHost()
            if (!host.endsWith("/")) {
                host += "/"
            }
            optimizeUrl2(host + url)
        } else {
            if (url.startsWith(Hosts.RELEASE) || url.startsWith(Hosts.TEST) || url.startsWith(Hosts.PRODUCT)) {
                val host = DomainHelper.getServerHost()
                url.replace(Hosts.RELEASE, host).replace(Hosts.TEST, host).replace(Hosts.PRODUCT, host)
            } else {
                url
            }
        }
    }

    /**
     * Keeps the "://" intact and replaces each "//" after it with "/" in one pass, so "///"
     * becomes "//"; a URL without "://" is returned unchanged.
     */
    private fun optimizeUrl2(url: String): String {
        var url = url
        val index = url.indexOf("://")
        if (index >= 0) {
            val prefix = url.substring(0, index + 3)
            val sub = url.substring(index + 3)
            var suffix = sub.replace("//", "/")
            url = prefix + suffix
        }
        return url
    }

    /**
     * kotlin message发送端
     */
    abstract fun callLocal(id: String, ret: String)


}

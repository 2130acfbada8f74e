/*
 * Shows centered, rounded, white-on-dark text toasts from any thread by posting the work to the UI
 * thread. The "Now" variants reuse one cached toast in sToast and update its text and duration,
 * while the other variants build a fresh toast on each call. Display goes through showInner, which
 * calls show() directly when notifications are enabled or the API level is above P. Otherwise it
 * goes through showSystemToast's reflective proxy. On Android 7.1, each new toast's internal
 * handler is wrapped in SafeTnHandler.
 */
package com.dorbetia.live.base

import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.os.Build
import android.os.Handler
import android.util.Log
import android.view.Gravity
import android.widget.TextView
import android.widget.Toast
import androidx.core.app.NotificationManagerCompat
import com.dorbetia.live.base.utils.DrawableUtils
import com.dorbetia.live.base.utils.dp2px
import com.blankj.utilcode.util.ThreadUtils
import com.blankj.utilcode.util.Utils
import java.lang.reflect.Proxy

object Toasty {
    /**
     * Cached toast used only by the "Now" variants; it is created lazily on the UI thread from the
     * application context and is never cleared.
     */
    private var sToast: Toast? = null

    private fun showToast(text: CharSequence?, duration: Int, now: Boolean) {
        // A null text is dropped without showing anything; the string-resource overloads always
        // pass non-null text.
        text?.let {
            ThreadUtils.runOnUiThread {
                if (now) {
                    if (sToast == null) sToast =  createCustomToast(Utils.getApp())
                    setTextAndShow(sToast, it, duration)
                    showInner(sToast)
                } else {
                    setTextAndShow(createCustomToast(Utils.getApp()), it, duration)
                }
            }
        }
    }

    private fun setTextAndShow(toast: Toast?, text: CharSequence, duration: Int) {
        // Returns on a null toast. The text update applies only when the view is a TextView, which
        // holds for toasts from createCustomToast.
        toast?: return
        (toast.view as? TextView)?.text = text
        toast.duration = duration
        showInner(toast)
    }

    // region create custom toast
    private fun createCustomToast(context: Context): Toast {
        val toast = Toast(context)
        toast.view = createTextView(context)
        toast.setGravity(Gravity.CENTER, 0, 0)
        // Only API 25 (N_MR1) gets the SafeTnHandler wrapper. If reflection fails, the toast keeps
        // its original handler.
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.N_MR1) {
            reflectTnHandler(toast)
        }
        return toast
    }

    private fun createTextView(context: Context): TextView {
        val textView = TextView(context)
        textView.textSize = 16f
        textView.setPadding(16.dp2px(), 12.dp2px(), 16.dp2px(), 12.dp2px())
        textView.minWidth = 100.dp2px()
        textView.maxWidth = 240.dp2px()
        textView.setTextColor(Color.WHITE)
        textView.gravity = Gravity.CENTER
        // Applies the shared typeface if one was set before this toast was built; later changes
        // reach only sToast, through the setter.
        typeface?.let { textView.typeface = it }
        // 圆角矩形背景
        textView.background = DrawableUtils.getRoundCornerDrawable(Color.parseColor("#CC000000"), 10.dp2px())
        return textView
    }

    // endregion

    // region show custom toast
    @JvmStatic
    fun showShort(text: CharSequence?) = showToast(text, Toast.LENGTH_SHORT, false)

    @JvmStatic
    fun showShort(resId: Int) = showToast(Utils.getApp().getString(resId), Toast.LENGTH_SHORT, false)

    @JvmStatic
    fun showShortNow(text: CharSequence?) = showToast(text, Toast.LENGTH_SHORT, true)

    @JvmStatic
    fun showShortNow(resId: Int) = showToast(Utils.getApp().getString(resId), Toast.LENGTH_SHORT, true)

    @JvmStatic
    fun showLong(text: CharSequence?) = showToast(text, Toast.LENGTH_LONG, false)

    @JvmStatic
    fun showLong(resId: Int) = showToast(Utils.getApp().getString(resId), Toast.LENGTH_LONG, false)

    @JvmStatic
    fun showLongNow(text: CharSequence?) = showToast(text, Toast.LENGTH_LONG, true)

    @JvmStatic
    fun showLongNow(resId: Int) = showToast(Utils.getApp().getString(resId), Toast.LENGTH_LONG, true)
    // endregion

    private var iNotificationObj: Any? = null

    /**
     * Reads the toast's private mTN object and its mHandler field, then replaces that field with a
     * SafeTnHandler wrapping the original handler. As a result, exceptions from the toast's
     * messages are logged rather than thrown. Any reflection failure, such as a missing field
     * name, is caught and logged.
     */
    private fun reflectTnHandler(toast: Toast) {
        try {
            val mTNField = Toast::class.java.getDeclaredField("mTN")
            mTNField.isAccessible = true
            val mTNObj = mTNField[toast]
            val mTNHandlerField = mTNObj.javaClass.getDeclaredField("mHandler")
            mTNHandlerField.isAccessible = true
            val mTNHandler = mTNHandlerField[mTNObj] as Handler
            mTNHandlerField[mTNObj] = SafeTnHandler(mTNHandler)
            Log.d("Toasty", "reflectTnHandler success")
            return
        } catch (e: Exception) {
            Log.e("Toasty", "reflectTnHandler error ${e.message}")
            e.printStackTrace()
        }
    }

    private fun showSystemToast(toast: Toast?) {
        toast?: return
        try {
            // The proxy is installed once per process. iNotificationObj holds the real service,
            // both as the marker that installation happened and as the target every proxied call
            // is forwarded to.
            if (iNotificationObj == null) {
                val getServiceMethod = Toast::class.java.getDeclaredMethod("getService")
                getServiceMethod.isAccessible = true
                //Gets INotificationManager object for callback
                iNotificationObj = getServiceMethod.invoke(null)
                val iNotificationManagerCls = Class.forName("android.app.INotificationManager")
                val iNotificationManagerObj = Proxy.newProxyInstance(
                    toast.javaClass.classLoader,
                    arrayOf(iNotificationManagerCls)
                ) { _, method, args ->
                    if ("enqueueToast" == method.name ||
                        "enqueueToastEx" == method.name
                    ) {
                        // For enqueueToast and enqueueToastEx, the first argument is replaced with
                        // "android" before forwarding; all other calls pass through unchanged.
                        args[0] = "android"
                    }
                    method.invoke(iNotificationObj, *args)
                }
                //replacement INotificationManager
                val sServiceField = Toast::class.java.getDeclaredField("sService")
                sServiceField.isAccessible = true
                // sService is static, so the proxy applies to every Toast shown afterwards, not
                // only this one.
                sServiceField[null] = iNotificationManagerObj
            }
            toast.show()
        } catch (e: Exception) {
            // Resetting the marker makes the next call attempt the installation again.
            iNotificationObj = null
            e.printStackTrace()
        }
    }

    private fun isNotificationEnabled(): Boolean {
        val notify = NotificationManagerCompat.from(Utils.getApp())
        return notify.areNotificationsEnabled()
    }

    private fun showInner(toast: Toast?) {
        try {
            // Example: with notifications off on API 28, the reflective path runs. On API 29 and
            // above, show() is called directly whatever the notification setting.
            if (isNotificationEnabled() || Build.VERSION.SDK_INT > Build.VERSION_CODES.P) {
                toast?.show()
            } else {
                showSystemToast(toast)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Setting this updates the cached sToast view at once; toasts created afterwards pick it up in
     * createTextView.
     */
    var typeface: Typeface? = null
        set(value) {
            (sToast?.view as? TextView)?.typeface = value
            field = value
        }
}

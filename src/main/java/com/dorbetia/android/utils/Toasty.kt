/*
 * Shows centered white text toasts on a rounded colored background, posting each request to the
 * main thread through showToast. Plain calls build a fresh toast each time, while the Now variants
 * reuse one shared toast. When notifications are off on API 28 or lower, showInner sends the toast
 * through showSystemToast, which installs a reflective proxy for the toast service once and caches
 * the real service. On API 25 only, each new toast's internal handler is wrapped in SafeTnHandler.
 */
package com.dorbetia.android.utils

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

import com.dorbetia.android.drawable.Drawables
import com.dorbetia.android.utils.toast.SafeTnHandler

import java.lang.reflect.InvocationHandler
import java.lang.reflect.Proxy

/**
 * 定制适配UI需求的 [Toast]
 *
 * 比如说需要添加自定义Toast View,  可在此类中添加.
 */
object Toasty {
    /**
     * Holds the real service taken from Toast.getService. A non-null value means the proxy is
     * already in Toast.sService; it is cleared on failure so the next call installs the proxy
     * again.
     */
    private var iNotificationObj: Any? = null
    /**
     * 这里使用单例模式来处理 Toast，从而避免连续弹出多下 Toast
     */
    private var sToast: Toast? = null
    /**
     * Toast背景色
     */
    var bgColorRes: Int = 0
    /**
     * Toast 字体
     */
    var typeface: Typeface? = null
        set(value) {
            (sToast?.view as? TextView)?.typeface = value
            field = value
        }

    private fun setTextAndShow(toast: Toast?, text: CharSequence?, duration: Int) {
        // A null toast is ignored. A view that is not a TextView still gets its duration set and
        // is shown, but without the new text.
        val toastHandler = toast ?: return
        val textView = toastHandler.view as? TextView
        textView?.text = text
        toastHandler.duration = duration
        showInner(toastHandler)
    }

    private fun createCustomToast(context: Context): Toast {
        val toast = Toast(context)
        toast.view = createTextView(context)
        toast.setGravity(Gravity.CENTER, 0, 0)
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.N_MR1) {
            reflectTnHandler(toast)
        }
        return toast
    }

    private fun createTextView(context: Context): TextView {
        val font = typeface
        val textView = TextView(context)
        textView.textSize = 16f
        textView.setPadding(16.dp, 12.dp, 16.dp, 12.dp)
        textView.minWidth = 100.dp
        textView.maxWidth = 240.dp
        textView.setTextColor(Color.WHITE)
        textView.gravity = Gravity.CENTER
        if (font != null) {
            textView.typeface = font
        }
        // bgColorRes is read only here, so a change affects toasts built afterwards and not the
        // cached sToast; typeface, by contrast, is pushed to sToast by its setter.
        textView.background = Drawables.shape(Drawables.Shape.RECT)
            .solid(bgColorRes, true)
            .corners(10)
            .create()
        return textView
    }

    @JvmStatic
    fun showShort(text: CharSequence?) {
        showToast(text, Toast.LENGTH_SHORT, false)
    }

    @JvmStatic
    fun showShort(resId: Int) {
        val text = ZpAppUtils.appContext.getString(resId)
        showToast(text, Toast.LENGTH_SHORT, false)
    }

    @JvmStatic
    fun showShortNow(text: CharSequence?) {
        showToast(text, Toast.LENGTH_SHORT, true)
    }

    @JvmStatic
    fun showShortNow(resId: Int) {
        val text = ZpAppUtils.appContext.getString(resId)
        showToast(text, Toast.LENGTH_SHORT, true)
    }

    @JvmStatic
    fun showLong(text: CharSequence?) {
        showToast(text, Toast.LENGTH_LONG, false)
    }

    @JvmStatic
    fun showLong(resId: Int) {
        val text = ZpAppUtils.appContext.getString(resId)
        showToast(text, Toast.LENGTH_LONG, false)
    }

    @JvmStatic
    fun showLongNow(text: CharSequence?) {
        showToast(text, Toast.LENGTH_LONG, true)
    }

    @JvmStatic
    fun showLongNow(resId: Int) {
        val text = ZpAppUtils.appContext.getString(resId)
        showToast(text, Toast.LENGTH_LONG, true)
    }

    private fun reflectTnHandler(toast: Toast) {
        try {
            // Reads the private mTN field and its mHandler, then replaces that handler with a
            // SafeTnHandler built around it. Any reflection failure is logged, and the toast keeps
            // its original handler.
            val tnField = Toast::class.java.getDeclaredField("mTN")
            tnField.isAccessible = true
            val tnObject = tnField[toast]

            val obj = tnObject.javaClass.getDeclaredField("mHandler")
            obj.isAccessible = true
            val handler = obj[tnObject] as Handler
            obj[tnObject] = SafeTnHandler(handler)
            Log.d("Toasty", "reflectTnHandler success")
        } catch (e: Exception) {
            Log.e("Toasty", "reflectTnHandler error " + e.message)
            e.printStackTrace()
        }
    }

    private fun showSystemToast(toast: Toast?) {
        if (toast == null) return
        try {
            if (iNotificationObj == null) {
                val method = Toast::class.java.getDeclaredMethod("getService")
                method.isAccessible = true
                iNotificationObj = method.invoke(null)
                val sClass = Class.forName("android.app.INotificationManager")
                // The proxy forwards every call to the cached real service, first rewriting the
                // first argument of enqueueToast and enqueueToastEx to "android".
                val invocationHandler = InvocationHandler { _, method, args ->
                    if (method.name == "enqueueToast" || method.name == "enqueueToastEx") {
                        args[0] = "android"
                    }
                    method.invoke(iNotificationObj, *args)
                }
                val proxy =
                    Proxy.newProxyInstance(
                        toast.javaClass.classLoader,
                        arrayOf(sClass),
                        invocationHandler
                    )
                val sService = Toast::class.java.getDeclaredField("sService")
                sService.isAccessible = true
                sService[null] = proxy
            }
            toast.show()
        } catch (ignored: Exception) {
            // Clearing the cache makes the next call retry the install; the toast is not shown
            // when the exception comes before show.
            iNotificationObj = null
            ignored.printStackTrace()
        }
    }

    private fun isNotificationEnabled() =
        NotificationManagerCompat.from(ZpAppUtils.appContext).areNotificationsEnabled()

    private fun showInner(toast: Toast?) {
        try {
            /*
             * 部分手机的通知和Toast 是挂钩的,所以通知关闭了之后Toast也不能弹出
             * 这里是想解决这个问题
             */
            if (!isNotificationEnabled() && Build.VERSION.SDK_INT <= 28) {
                showSystemToast(toast)
            } else {
                toast?.show()
            }
        } catch (ignored: Exception) {
            ignored.printStackTrace()
        }
    }

    private fun showToast(
        text: CharSequence?,
        duration: Int,
        now: Boolean
    ) {
        // Null text is dropped before anything is posted, so no toast is created.
        if (text == null) return
        ZpThreadUtils.runOnMainThread {
            // Non-Now calls build a new toast each time, so several can queue. Now calls reuse
            // sToast and overwrite its text and duration; for example, two quick showShortNow
            // calls update the same toast object.
            if (!now) {
                setTextAndShow(createCustomToast(ZpAppUtils.appContext), text, duration)
                return@runOnMainThread
            }
            if (sToast == null) {
                // Created lazily on the first Now call with the app context, and never reset
                // afterwards.
                sToast = createCustomToast(ZpAppUtils.appContext)
            }
            setTextAndShow(sToast, text, duration)
        }
    }
}

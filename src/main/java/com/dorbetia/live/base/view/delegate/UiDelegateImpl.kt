/*
 * Shows a transparent, non-dimming MaterialDialog as a reference-counted loading indicator for the
 * activity behind a weakly held context. Every show overload reaches show(content), which, on the
 * UI thread, builds the dialog only when count is zero or less and then increments count. cancel
 * decrements and dismisses once count reaches zero. After the context is collected, show and
 * dialog do nothing.
 */
package com.dorbetia.live.base.view.delegate

import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View

import com.afollestad.materialdialogs.MaterialDialog
import com.dorbetia.android.GlobalContext
import com.dorbetia.android.utils.Toasty
import com.dorbetia.live.base.databinding.DialogLiveUiDelegateBinding
import com.dorbetia.resource.R
import com.dorbetia.sawa.base.extension.getStringGlobal
import com.blankj.utilcode.util.ActivityUtils

import java.lang.ref.WeakReference

@Deprecated("请使用[CommonLoadingDialog]")
open class UiDelegateImpl(context: Context): UiDelegate {
    private val mContextReference = WeakReference(context)
    var progressDialog: MaterialDialog? = null

    /**
     * 显示数量
     */
    var count = 0
    /**
     * Passed to cancelable() when the dialog is built. Nothing in this class changes it from
     * false.
     */
    private var iscancelable = false

    override fun show() {
        show("")
    }

    override fun show(resId: Int) {
        show(resId, null)
    }

    override fun show(resId: Int, vararg formatArgs: Any?) {
        show(GlobalContext.get().getString(resId, *formatArgs))
    }

    /**
     * 显示等待框
     * @param content 内容内容
     */
    override fun show(content: String) {
        val context = getContext() ?: return
        val activity = getActivity()
        // Returns without counting when there is no live Activity. A later cancel then only drops
        // count to -1, which is clamped back to 0.
        if (!(activity != null && ActivityUtils.isActivityAlive(context))) {
            return
        }
        activity.runOnUiThread {
            // Only the first show of a batch builds a dialog, so the content of later calls is
            // ignored. innerCancel first dismisses any dialog left over from before.
            if (count <= 0) {
                innerCancel()
                val binding = DialogLiveUiDelegateBinding.inflate(LayoutInflater.from(context))
                val root = binding.root

                if (TextUtils.isEmpty(content)) {
                    binding.tvContent.visibility = View.GONE
                } else {
                    binding.tvContent.visibility = View.VISIBLE
                    binding.tvContent.text = content
                }
                progressDialog = MaterialDialog.Builder(context)
                    .customView(root, false)
                    .cancelable(iscancelable).build()
                progressDialog?.run {

                    // Tapping the content cancels the dialog itself without changing count.
                    root.setOnClickListener {
                        this.cancel()
                    }
                    this.setCanceledOnTouchOutside(true)
                    // The transparent window, zero dim and cleared view backgrounds leave only the
                    // inflated layout visible over the activity.
                    window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                    window?.setDimAmount(0f)
                    // 拿到dialog本身再设置它的背景
                    this.view?.setBackgroundColor(0)
                    this.customView?.run {
                        this.setBackgroundColor(0)
                    }

                    setStatusBarTransparent()
                    show()
                }
            }
            // Incremented whether or not a dialog was built. For example, two shows give count 2
            // with one dialog.
            count++
        }
    }

    /**
     * 收起进度框
     */
    override fun cancel() {
        // Runs on the UI thread like show when an Activity is found, so it follows an earlier
        // show. For example, show, show, cancel keeps the dialog open, and the second cancel
        // closes it.
        getActivity()?.let { it.runOnUiThread { cancelCount() } } ?: cancelCount()
    }

    /**
     * An unmatched cancel leaves count at 0 and just calls innerCancel again.
     */
    private fun cancelCount() {
        count--
        if (count < 0) {
            count = 0
        }
        if (count <= 0) {
            innerCancel()
        }
    }

    /**
     * Dismisses the current dialog only if it is showing. Exceptions from cancelling are caught
     * and printed rather than passed to the caller.
     */
    private fun innerCancel() {
        try {
            progressDialog?.run {
                if (isShowing) {
                    cancel()
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * 吐司
     * @param msg 内容
     */
    override fun toast(msg: String) {
        try {
            // Text toasts here use the long duration, while resource toasts use the short one.
            Toasty.showLong(msg)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * 吐司 资源
     */
    override fun toast(stringId: Int) {
        Toasty.showShort(getStringGlobal(stringId))
    }

    fun getContext(): Context? {
        return mContextReference.get()
    }

    private fun getActivity(): Activity? {
        getContext()?.let {
            return ActivityUtils.getActivityByContext(it)
        }
        return null
    }

    /**
     * 提示
     * @param title 标题
     * @param content 内容
     */
    fun dialog(title: String, content: String) {
        try {
            if (canDo()) {
                getContext()?.let {
                    val dialog = MaterialDialog.Builder(it)
                    dialog.title(title)
                    dialog.content(content)
                    dialog.positiveText(R.string.live_base_ok).show()
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * 当前对象是否存在
     * @return 若存在true，若否则反之
     */
    private fun canDo(): Boolean {
        return mContextReference.get() != null
    }

    /**
     * Always false, regardless of progressDialog or count.
     */
    override fun isShowing(): Boolean {
        return false
    }

    companion object {
        const val TAG = "UiDelegateImpl"
    }
}

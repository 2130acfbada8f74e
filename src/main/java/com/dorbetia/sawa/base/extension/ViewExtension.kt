/*
 * Dev-build debugging helpers for views, plus dp-to-px conversion that switches behaviour in the
 * layout editor. Long-pressing a view or ViewHolder opens a dialog showing its data item, either
 * as text or as pretty-printed JSON. That dialog's "THIS" button opens a second dialog naming the
 * innermost Fragment that holds the view and the item's class. For ViewHolders, the second dialog
 * can also re-notify the adapter at the holder's position. Both long-press installers return the
 * receiver so calls can be chained, and they install nothing outside dev builds or in edit mode.
 */
package com.dorbetia.sawa.base.extension

import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.TextView
import androidx.core.view.allViews
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.dorbetia.android.utils.getDp
import com.dorbetia.android.utils.Toasty
import com.dorbetia.android.utils.ZpReflectUtils
import com.dorbetia.base.dev.DevConstants
import com.dorbetia.component.DebugListDialog
import com.dorbetia.widget.ZPViewPager2

/**
 * 查找View所在的[Activity]
 */
fun View.findActivity(): Activity? = context.findActivity()

/**
 * 在dev包上调试用：长按显示VH所在Activity、Fragment，以及VH数据对象
 */
internal fun View.debugLongClick(_this: Any, getItem: () -> Any?): View {
    // In the layout editor no listener is attached and the view is returned untouched.
    if (isInEditMode) return this
    if (DevConstants.isDevBuild()) {
        setOnLongClickListener {
            // A null item falls back to the class name of _this, a String, so it is shown as text
            // and never serialized.
            val item = getItem() ?: _this::class.java.name
            val title = if (_this is RecyclerView.ViewHolder) {
                "position=${_this.layoutPosition}"
            } else {
                ""
            }
            val content: CharSequence = if (item is CharSequence) {
                item
            } else {
                exclusionStrategyGson.toJson(item).prettyJson()
            }
            DebugListDialog.Builder(it.context)
                .title(title)
                .content(content)
                .negativeText("CANCEL")
                .positiveText("THIS")
                .onPositive { dialog, _ ->
                    debugLongClickPosition(dialog.context, _this)
                }
                .show()
            // Returning true consumes the long press.
            true
        }
    }
    return this
}

private fun debugLongClickPosition(context: Context, item: Any) {
    val builder = DebugListDialog.Builder(context)
    val sb = StringBuilder()
    // Only a View or a ViewHolder's itemView leads to the Fragment search; any other item leaves
    // the builder empty.
    val content = when (item) {
        is View -> item
        is RecyclerView.ViewHolder -> item.itemView
        else -> null
    }?.let { view ->
        val activity = view.context.findActivity()
        // Candidates are every fragment of the activity whose view tree contains this view.
        val fragments = activity?.findAllFragments()
        if (fragments != null) {
            val candidates = fragments.filter {
                it.view?.allViews?.contains(view) ?: false
            }.toMutableList()
            // 取包含该View的最内层Fragment：它被其余候选Fragment都包含
            val singleFragment = candidates.firstOrNull { fragment: Fragment ->
                candidates.filter { it != fragment }.all {
                    // Example: if fragment A hosts B and both contain the view, candidates are [A,
                    // B]; B is picked because A's fragments include B, and A is not because B's do
                    // not include A. If no candidate qualifies, no fragment line is written.
                    it.findAllFragments().contains(fragment)
                }
            }
            if (singleFragment != null) {
                sb.append("${singleFragment::class.java}")
                sb.append("\n------------------------------------------------------------\n")
            }
            // The item's class is appended only when the activity's fragment list was obtained.
            sb.append("${item::class.java}")
        }
        // Both branches yield the same StringBuilder, so content is never null.
        sb
    } ?: sb
    when (item) {
        is RecyclerView.ViewHolder -> {
            builder.content(content)
                .positiveText("notifyItemChanged")
                .onPositive { _, _ ->
                    val adapter = when (val parent = item.itemView.parent) {
                        is RecyclerView -> parent.adapter!!
                        is ViewPager2 -> parent.adapter!!
                        is ZPViewPager2 -> parent.getAdapter()!!
                        else -> null
                    }
                    // A parent that is not a RecyclerView or a pager gives a null adapter and only
                    // a toast.
                    if (adapter != null) {
                        // layoutPosition is read when the button is tapped, not when the dialog
                        // opened.
                        adapter.notifyItemChanged(item.layoutPosition)
                    } else {
                        Toasty.showShort("adapter==null")
                    }
                }
        }
        else -> {
            // For plain Views the dialog just shows the class name.
            builder.content(if (item is CharSequence) item else item::class.java.toString())
        }
    }
    builder.show().buttonAllCapsCompat(false)
}

/**
 * Edit mode uses getDp; otherwise the package-level dp2px overload with the same argument type is
 * called.
 */
fun View.dp2px(dp: Float) = if (isInEditMode) getDp(dp) else com.dorbetia.sawa.base.extension.dp2px(dp)
fun View.dp2px(dp: Int) = if (isInEditMode) getDp(dp) else com.dorbetia.sawa.base.extension.dp2px(dp)

fun DebugListDialog.buttonAllCapsCompat(allCaps: Boolean): DebugListDialog {
    return this
}


/**
 * Same long-press dialog as above, adding a caller-supplied neutral action and an optional
 * negative label and action.
 */
internal fun View.debugLongClick(
    _this: Any,
    getItem: () -> Any?,
    negText: CharSequence? = null,
    onNeg: ((View) -> Unit)? = null,
    neutralText: String = "操作",
    onNeutral: (View) -> Unit
): View {
    if (isInEditMode) return this
    if (DevConstants.isDevBuild()) {
        setOnLongClickListener { view ->
            val item = getItem() ?: _this::class.java.name
            val title = if (_this is RecyclerView.ViewHolder) {
                "position=${_this.layoutPosition}"
            } else {
                ""
            }

            // Any Throwable during serialization is caught and its message shown in red, so the
            // long press still opens a dialog.
            val content: CharSequence = try {
                if (item is CharSequence) {
                    item
                } else {
                    exclusionStrategyGson.toJson(item).prettyJson()
                }
            } catch (e: Throwable) {
                e.printStackTrace()
                SpannableString(e.message.toString()).apply {
                    setSpan(
                        ForegroundColorSpan(Color.parseColor("#FF524D")),
                        0,
                        length,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                }
            }
            val dialog = DebugListDialog.Builder(view.context)
                .title(title)
                .content(content)
                .negativeText(negText ?: "CANCEL")
                .apply {
                    // A negative listener is attached only when onNeg is given.
                    if (onNeg != null) {
                        onNegative { dialog, which -> onNeg(view) }
                    }
                }
                .onNeutral { dialog, which ->

                }
                .positiveText("THIS")
                .neutralText(neutralText)
                .onPositive { dialog, _ ->
                    debugLongClickPosition(dialog.context, _this)
                }
                .onNeutral { dialog, which -> onNeutral(view) }
                .show()
            // Each button field is read by name through reflection and set to mixed case; a
            // failure on one button is logged and the rest are still tried.
            dialog.run {
                listOf("positiveButton", "neutralButton", "negativeButton").map {
                    try {
                        val button = ZpReflectUtils.reflect(dialog).field(it).get<TextView>()
                        if (button != null) {
                            button.setAllCaps(false)
                        }
                    } catch (e: Throwable) {
                        e.printStackTrace()
                    }
                }
            }
            // Consumes the long press.
            true
        }
    }
    return this
}

/*
 * Top-level helpers that turn resource ids into colors, dimensions, drawables and strings without
 * the caller passing a context, and that build text by swapping placeholders for values. Lookups
 * go through getContext, and string lookups call updateLanguage first so the current language
 * setting applies before reading. Plain placeholder substitution returns a String. The Replacement
 * form edits a SpannableStringBuilder and puts color, image and extra spans over each inserted
 * value. dp and sp conversion always read the global context's display metrics, not the top
 * activity's.
 */
package com.dorbetia.sawa.base.extension

import android.content.Context
import android.content.res.Resources
import android.graphics.Color
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
import android.text.style.ForegroundColorSpan

import androidx.annotation.ColorInt
import androidx.annotation.ColorRes
import androidx.annotation.DimenRes
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat

import com.dorbetia.android.GlobalContext
import com.dorbetia.android.utils.Toasty
import com.dorbetia.android.utils.ZpActivityUtils
import com.dorbetia.base.dev.DevConstants
import com.dorbetia.base.widget.CenterAlignImageSpan
import com.dorbetia.live.base.utils.NumberFormatRoundingMode
import com.dorbetia.live.base.utils.language.MultiLanguage

import kotlin.math.ceil
import kotlin.math.floor
import kotlin.math.roundToInt

/**
 * Uses the top activity when one is returned, otherwise the global context.
 */
private fun getContext(): Context = ZpActivityUtils.getTopActivity() ?: GlobalContext.get()

private val resources: Resources
    get() {
        // If reading the context's resources throws, the system Resources are used instead; these
        // hold only framework resources, not the app's own ids.
        return try {
            getContext().resources
        } catch (e: Throwable) {
            Resources.getSystem()
        }
    }

/**
 * dp 转 px
 */
fun dp2px(dp: Float): Int {
    val scale = GlobalContext.get().resources.displayMetrics.density
    // Adding 0.5 before truncating rounds positive results to the nearest pixel, e.g. 10dp at
    // density 2.625 gives 26.25 + 0.5 = 26.75, which becomes 26.
    return (dp * scale + 0.5f).toInt()
}

fun dp2px(dp: Int): Int {
    return dp2px(dp.toFloat())
}

/**
 * sp 转 px
 */
fun sp2px(sp: Float): Int {
    // scaledDensity includes the user's font scale, e.g. 14sp at 3.0 gives 42.5, which becomes 42.
    val fontScale = GlobalContext.get().resources.displayMetrics.scaledDensity
    return (sp * fontScale + 0.5f).toInt()
}

fun sp2px(sp: Int): Int {
    return sp2px(sp.toFloat())
}

@ColorInt
fun getColorGlobal(@ColorRes resId: Int): Int = ContextCompat.getColor(getContext(), resId)

@ColorInt
fun getColorGlobal(color: String): Int = Color.parseColor(color)

/**
 * The receiver form, R.color.x.getColorGlobal().
 */
@ColorInt
@JvmName("getColorGlobalOf")
fun @receiver:ColorRes Int.getColorGlobal(): Int = getColorGlobal(this)

fun getDimensionGlobal(@DimenRes dimenRes: Int): Float = resources.getDimension(dimenRes)

fun getDrawableGlobal(@DrawableRes resId: Int): Drawable {
    // The non-null assertion throws if ContextCompat returns null for the id.
    return ContextCompat.getDrawable(getContext(), resId)!!
}

fun getDrawableGlobal(@DrawableRes resId: Int, width: Int, height: Int): Drawable {
    // Sets bounds on the drawable this call returns; image spans in getString2 warn in dev builds
    // when a bitmap has zero-size bounds.
    return getDrawableGlobal(resId).apply {
        setBounds(0, 0, width, height)
    }
}

fun getDimensionGlobal(@DimenRes dimenRes: Int, mode: NumberFormatRoundingMode): Int {
    val dimen = getDimensionGlobal(dimenRes)
    // For a dimension of 12.6px, Round gives 13, Floor 12 and Ceil 13; 12.5 rounds to 13.
    return when(mode) {
        NumberFormatRoundingMode.Round -> dimen.roundToInt()
        NumberFormatRoundingMode.Floor -> floor(dimen.toDouble()).toFloat().toInt()
        NumberFormatRoundingMode.Ceil -> ceil(dimen.toDouble()).toFloat().toInt()
    }
}

fun getStringGlobal(@StringRes resId: Int): String {
    // Refreshes the language before each lookup; a failure there is swallowed and the lookup still
    // runs.
    updateLanguage("ResourceExt getString")
    return resources.getString(resId)
}

fun getStringGlobal(@StringRes resId: Int, vararg formatArgs: Any?): String {
    // With no arguments the plain lookup is used, so the string is not run through format
    // handling.
    if (formatArgs.isEmpty()) return getStringGlobal(resId)
    updateLanguage("ResourceExt getString")
    return resources.getString(resId, *formatArgs)
}

/**
 * 根据 replacements 配置获取国际化字符串
 *
 * ```
 * val text = getString2(
 *      R.string.App_tpl,//"许$[vip_name]大老爷 vipService:$[vip_service]",
 *      Replacement {
                oldValue = "\$[vip_name]"
                newValue = vipName.bold()
                color = 0x0000FF
            },
       "\$[vip_service]" replaceToString
 * )
 * ```
 */
fun getString2(
    @StringRes resId: Int,
    vararg replacements: Replacement,
): SpannableStringBuilder {
    updateLanguage("getString2-resId-replacements")
    // Resolves the template, then reuses the CharSequence overload below.
    return getString2(resources.getString(resId), *replacements)
}

fun getString2(@StringRes resId: Int, vararg pairs: Pair<String, Any?>): String {
    return getString2Inner(resId, pairs.toMap())
}

/**
 * 用 map 的键值依次替换字符串资源中的占位符
 */
fun getString2(@StringRes resId: Int, map: Map<String, Any?>): String {
    return getString2Inner(resId, map)
}

fun getString2(@StringRes resId: Int, pair: Pair<String, Any?>): String {
    return getString2Inner(resId, mapOf(pair))
}

private fun getString2Inner(@StringRes resId: Int, map: Map<String, Any?>) : String {
    updateLanguage("getString2Inner")
    // Each entry replaces every literal occurrence of its key, in map iteration order. A null
    // value becomes the text "null", and a later key can match text that an earlier value
    // inserted. e.g. "Hi $[n]" with "$[n]" to "Ann" gives "Hi Ann".
    var text = resources.getString(resId)
    map.forEach {
        text = text.replace(
            oldValue = it.key,
            newValue = it.value.toString()
        )
    }
    return text
}

fun getString2(
    text: CharSequence,
    vararg replacements: Replacement,
): SpannableStringBuilder {
    val builder = SpannableStringBuilder(text)
    replacements.forEach { replacement ->
        try {
            // An empty placeholder is skipped, because it would match at every position.
            if (replacement.oldValue.isEmpty()) return@forEach
            // Spannable values are kept as they are so their spans are inserted with the text; any
            // other value becomes a plain string.
            val newValue = replacement.newValue.let { newValue ->
                if (newValue is Spannable) {
                    newValue
                } else {
                    newValue.toString()
                }
            }
            // The search resumes just after the inserted value, so a value containing its own
            // placeholder is not replaced again. e.g. "a $[x] b $[x]" with "1": the first match is
            // at 2, giving "a 1 b $[x]"; the search restarts at 3 and finds the next match at 6.
            var startIndex = 0
            while (startIndex >= 0) {
                val start = builder.indexOf(replacement.oldValue.toString(), startIndex)
                if (start < 0) break
                val end = start + replacement.oldValue.length
                // end2 is the end of the inserted value, the range that every span below covers.
                val end2 = start + newValue.length
                builder.delete(start, end)
                builder.insert(start, newValue)
                startIndex = start + newValue.length
                replacement.color?.let { color ->
                    builder.setSpan(
                        ForegroundColorSpan(color),
                        start,
                        end2,
                        SPAN_EXCLUSIVE_EXCLUSIVE)
                }
                replacement.drawable?.let { drawable ->
                    if (drawable is BitmapDrawable &&
                        (drawable.bounds.width() == 0 || drawable.bounds.height() == 0) &&
                        DevConstants.isDevBuild()
                        ) {
                        Toasty.showShort("Replacement.drawable.bounds没设置宽高")
                    }
                    // The image span covers the inserted text, so the drawable is drawn in place
                    // of those characters.
                    builder.setSpan(
                        CenterAlignImageSpan(drawable),
                        start,
                        end2,
                        SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                }
                replacement.spans.forEach { span ->
                    builder.setSpan(
                        span,
                        start,
                        end2,
                        SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                }
            }
        } catch (e: Throwable) {
            // A failing replacement is only logged; the builder keeps the edits made so far and
            // the next replacement still runs.
            e.printStackTrace()
        }
    }
    return builder
}

/**
 * 更新语言设置，失败时忽略
 */
private fun updateLanguage(tag: String) {
    try {
        // Any exception is ignored, and the lookup continues with the current configuration.
        MultiLanguage.updateLanguage(getContext(), tag)
    } catch (e: Throwable) {
    }
}

/*
 * Property forms on a resource id: `R.color.x.colorGlobal`, `R.string.x.stringGlobal`,
 * `R.drawable.x.drawableGlobal`.
 */
val Int.colorGlobal: Int
    @JvmName("colorGlobalOf") get() = getColorGlobal(this)

val Int.stringGlobal: String
    @JvmName("stringGlobalOf") get() = getStringGlobal(this)

val Int.drawableGlobal: Drawable
    @JvmName("drawableGlobalOf") get() = getDrawableGlobal(this)

@JvmName("stringGlobalWithArgs")
fun Int.getStringGlobal(vararg formatArgs: Any): String = com.dorbetia.sawa.base.extension.getStringGlobal(this, *formatArgs)

@JvmName("string2Of")
fun Int.getString2(vararg pairs: Pair<String, Any?>): String = getString2(this, *pairs)

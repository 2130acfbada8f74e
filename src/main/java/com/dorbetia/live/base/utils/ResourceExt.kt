package com.dorbetia.live.base.utils

import android.R.attr.state_enabled
import android.content.Context
import android.content.res.ColorStateList
import android.content.res.Resources
import android.graphics.drawable.Drawable
import android.text.SpannableStringBuilder
import android.view.WindowManager
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import com.dorbetia.android.GlobalContext
import com.dorbetia.android.utils.ZpActivityUtils
import com.dorbetia.sawa.base.extension.Replacement
import com.dorbetia.sawa.base.extension.getColorGlobal
import com.dorbetia.sawa.base.extension.getDrawableGlobal
import com.dorbetia.sawa.base.extension.getStringGlobal
import java.util.Locale

/**
 * Uses the top activity when there is one, otherwise the global context, and is looked up again on
 * every access.
 */
private val context: Context
    get() = ZpActivityUtils.getTopActivity() ?: GlobalContext.get()

/**
 * Any failure falls back to system resources, which hold only framework values.
 */
private val resources: Resources
    get() = try {
        context.resources
    } catch (t: Throwable) {
        Resources.getSystem()
    }

fun colorStateList(enableColor: Int, disableColor: Int): ColorStateList {
    // Order matters here. The first matching state set wins and the empty set matches everything,
    // so the disabled entry must stay first. Keys and values come from two maps built in the same
    // order.
    return ColorStateList(
        linkedMapOf(
            intArrayOf(-state_enabled) to disableColor,
            intArrayOf() to enableColor
        ).asIterable().let { entries ->
            entries.map { it.key }.toTypedArray()
        },
        linkedMapOf(
            intArrayOf(-state_enabled) to disableColor,
            intArrayOf() to enableColor
        ).asIterable().let { entries ->
            entries.map { it.value }.toIntArray()
        }
    )
}

fun getRotation(): Int {
    val display = (context.getSystemService(Context.WINDOW_SERVICE) as WindowManager).defaultDisplay
    return display.rotation
}

/*
 * Resource lookups by id for code outside a Context, as callers write them: `getString(R.string.x)`
 * or `R.color.x.getColor()`. They go through the Global lookups of com.dorbetia.sawa.base.extension,
 * which follow the top activity and the app language.
 */

fun getString(@StringRes resId: Int, vararg formatArgs: Any): String = getStringGlobal(resId, *formatArgs)

fun getColor(@ColorRes resId: Int): Int = getColorGlobal(resId)

@JvmName("colorOfRes")
fun Int.getColor(): Int = getColorGlobal(this)

fun getColorCompat(@ColorRes resId: Int): Int = getColorGlobal(resId)

@JvmName("colorCompatOfRes")
fun Int.getColorCompat(): Int = getColorGlobal(this)

fun getDrawable(@DrawableRes resId: Int): Drawable = getDrawableGlobal(resId)

/**
 * The drawable with its bounds set to width x height, ready for a span.
 */
fun getDrawable(@DrawableRes resId: Int, width: Int, height: Int): Drawable =
    getDrawableGlobal(resId, width, height)

/**
 * The string with each key of pairs replaced by its value, e.g. "{nickname}" to name.
 */
fun getString2(@StringRes resId: Int, vararg pairs: Pair<String, Any?>): String =
    com.dorbetia.sawa.base.extension.getString2(resId, *pairs)

fun getString2(@StringRes resId: Int, map: Map<String, Any?>): String =
    com.dorbetia.sawa.base.extension.getString2(resId, map)

fun getString2(@StringRes resId: Int, vararg replacements: Replacement): SpannableStringBuilder =
    com.dorbetia.sawa.base.extension.getString2(resId, *replacements)

@JvmName("string2OfRes")
fun Int.getString2(vararg pairs: Pair<String, Any?>): String =
    com.dorbetia.sawa.base.extension.getString2(this, *pairs)

@JvmName("string2OfText")
fun CharSequence.getString2(vararg replacements: Replacement): SpannableStringBuilder =
    com.dorbetia.sawa.base.extension.getString2(this, *replacements)

/**
 * The string in English when isEn, otherwise in the current language.
 */
@JvmName("transOfRes")
fun Int.getTrans(isEn: Boolean): String {
    if (!isEn) return getStringGlobal(this)
    val configuration = android.content.res.Configuration(resources.configuration)
    configuration.setLocale(Locale.ENGLISH)
    return context.createConfigurationContext(configuration).getString(this)
}

fun dp2px(dp: Int): Int = com.dorbetia.sawa.base.extension.dp2px(dp)

fun dp2px(dp: Float): Int = com.dorbetia.sawa.base.extension.dp2px(dp)

@JvmName("dp2pxOfInt")
fun Int.dp2px(): Int = com.dorbetia.sawa.base.extension.dp2px(this)

@JvmName("dp2pxOfFloat")
fun Float.dp2px(): Int = com.dorbetia.sawa.base.extension.dp2px(this)

/**
 * dp measured against a 360dp wide screen, whatever density the app has set: at 1080px width,
 * 30 gives 90.
 */
fun strictDp2px(dp: Float): Int = (dp * getScreenWidth() / 360f + 0.5f).toInt()

fun strictDp2px(dp: Int): Int = strictDp2px(dp.toFloat())

@JvmName("strictDp2pxOfInt")
fun Int.strictDp2px(): Int = strictDp2px(this.toFloat())

@JvmName("strictDp2pxOfFloat")
fun Float.strictDp2px(): Int = strictDp2px(this)

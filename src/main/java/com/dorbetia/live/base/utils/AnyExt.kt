/*
 * Top-level helpers shared across the app: Gson-based JSON conversion, string padding, colour
 * alpha, layout-direction-aware Rect edges, toast wrappers, EventBus registration, build-flavor
 * and login checks, and a delayed IO coroutine launcher. The JSON helpers choose a Gson by
 * purpose. disableHtmlGson writes output without HTML escaping, gson from GsonHelper parses and
 * clones, and exclusionStrategyGson serves debug dumps. Every serializing helper that checks for
 * it rejects an io.reactivex.Observable receiver with a RuntimeException. The toast helpers all
 * forward to Toasty.
 */
package com.dorbetia.live.base.utils

import android.graphics.Rect
import android.graphics.RectF
import android.os.Bundle
import android.view.View

import androidx.annotation.ColorInt
import androidx.annotation.FloatRange
import androidx.annotation.IntRange

import com.dorbetia.android.utils.Toasty
import com.dorbetia.base.dev.DevConstants
import com.dorbetia.base.utils.GlobalDirectionUtil
import com.dorbetia.base.coroutine.AppScope
import com.dorbetia.live.base.bean.Flavor
import com.dorbetia.live.base.dao.DataJavaModule
import com.dorbetia.live.base.sa.SaCol
import com.dorbetia.live.base.sa.SaData
import com.dorbetia.live.base.sa.SaPage
import com.dorbetia.live.base.utils.gson.GsonHelper
import com.dorbetia.live.base.utils.gson.TypeAdapters
import com.dorbetia.teledata.SaUtils
import com.google.gson.ExclusionStrategy
import com.google.gson.FieldAttributes
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.JsonParser
import com.google.gson.annotations.Expose
import com.google.gson.reflect.TypeToken

import io.reactivex.Observable

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

import java.io.File
import java.util.LinkedHashSet

import org.greenrobot.eventbus.EventBus
import org.json.JSONArray
import org.json.JSONObject

import kotlin.math.roundToInt

val disableHtmlGson: Gson = GsonBuilder()
    .disableHtmlEscaping()
    .registerTypeAdapter(JSONObject::class.java, TypeAdapters.JSON_OBJECT_TYPE_ADAPTER)
    .registerTypeAdapter(JSONArray::class.java, TypeAdapters.JSON_ARRAY_TYPE_ADAPTER)
    .registerTypeAdapter(File::class.java, TypeAdapters.FILE_SERIALIZER)
    .create()



val gson: Gson = GsonHelper.getGson()

val exclusionStrategyGson: Gson = GsonBuilder()
    .setExclusionStrategies(object : ExclusionStrategy {
        // A field is skipped only when its @Expose sets both serialize and deserialize to false.
        // Fields without @Expose are always kept, unlike
        // GsonBuilder.excludeFieldsWithoutExposeAnnotation.
        override fun shouldSkipField(f: FieldAttributes): Boolean {
            for (annotation in f.annotations) {
                if (annotation is Expose) {
                    return !(annotation.deserialize || annotation.serialize)
                }
            }
            return false
        }

        override fun shouldSkipClass(clazz: Class<*>): Boolean {
            return false
        }
    })
    .registerTypeAdapter(JSONObject::class.java, TypeAdapters.JSON_OBJECT_TYPE_ADAPTER)
    .registerTypeAdapter(JSONArray::class.java, TypeAdapters.JSON_ARRAY_TYPE_ADAPTER)
    .registerTypeAdapter(File::class.java, TypeAdapters.FILE_SERIALIZER)
    .create()

fun CharSequence?.isNotNullOrEmpty(): Boolean = this != null && this.isNotEmpty()

inline fun <reified T> T.clone():T {
    // Copies by a JSON round trip through gson, so only what Gson serializes survives. It passes
    // the raw class T::class.java rather than a TypeToken, so type arguments of a generic T are
    // not given to Gson.
    return gson.fromJson(
        gson.toJson(this),
        T::class.java
    )
}

fun <T> T.json():String {
    // For any receiver other than an Observable, the output comes from disableHtmlGson, so "a<b"
    // is written literally rather than escaped.
    if (this is Observable<*>) {
        throw RuntimeException("io.reactivex.Observable can not to json")
    }
    return disableHtmlGson.toJson(this)
}

inline fun <reified T> String.fromJson():T {
    // The anonymous TypeToken subclass captures the full reified type, so
    // "[1,2]".fromJson<List<Int>>() keeps its element type. The JSONArray and JSONObject variants
    // below do the same after toString().
    return gson.fromJson(this, object :TypeToken<T>(){}.type)
}

inline fun <reified T> JSONArray.fromJson():T {
    return gson.fromJson(this.toString(), object :TypeToken<T>(){}.type)
}

inline fun <reified T> JSONObject.fromJson():T {
    return gson.fromJson(this.toString(), object :TypeToken<T>(){}.type)
}

fun Any.printline(formatJson: Boolean = true): Any {
    // JSON org types and calls with formatJson = false print their toString(). Anything else is
    // dumped as indented JSON through exclusionStrategyGson. The receiver is returned so the call
    // can sit inside an expression.
    if (!formatJson || this is JSONArray || this is JSONObject) {
        println(this)
    } else {
        if (this is Observable<*>) {
            throw RuntimeException("io.reactivex.Observable can not to json")
        }
        println(exclusionStrategyGson.toJson(this).prettyJson())
    }
    return this
}

fun <T> T.jsonForDebugSee(pretty: Boolean, gson: Gson = exclusionStrategyGson) :String {
    if (this is Observable<*>) {
        throw RuntimeException("io.reactivex.Observable can not to json")
    }

    // The gson parameter defaults to exclusionStrategyGson, so @Expose fields with both flags off
    // are left out of the debug text.
    val str = gson.toJson(this)

    return if (pretty) {
        str.prettyJson()
    } else {
        str
    }
}


@Deprecated("请使用jsonForDebugSee")
fun <T> T.json(pretty: Boolean, gson: Gson = exclusionStrategyGson) :String {
    if (this is Observable<*>) {
        throw RuntimeException("io.reactivex.Observable can not to json")
    }

    val str = gson.toJson(this)

    return if (pretty) {
        str.prettyJson()
    } else {
        str
    }
}

fun String.prettyJson():String {
    // Reparses and reprints with indentation and no HTML escaping. If parsing throws, the stack
    // trace is printed and the original string is returned unchanged, so callers always get text
    // back.
    return try {
        GsonBuilder()
            .setPrettyPrinting()
            .disableHtmlEscaping()
            .create().toJson(JsonParser().parse(this))
    } catch (e:Exception) {
        e.printStackTrace()
        this
    }
}

fun String.toJSONObject(): JSONObject = JSONObject(this)

fun Boolean.string(): String {
    return if (this) {
        "true"
    } else {
        "false"
    }
}

fun Boolean.toInt(): Int {
    return if (this) {
        1
    } else {
        0
    }
}

fun Rect.toRectF() = RectF(this)
/**
 * 布局Start
 */
val Rect.start: Int
    get() = when (GlobalDirectionUtil.queryLayoutDirection()) {
        // An explicit LTR or RTL direction decides directly, and any other value from
        // queryLayoutDirection falls back to isRtl(). With left = 10 and right = 90, start is 90
        // under RTL and 10 under LTR. Rect.end below mirrors this.
        View.LAYOUT_DIRECTION_LTR -> left
        View.LAYOUT_DIRECTION_RTL -> right
        else -> if (GlobalDirectionUtil.isRtl()) right else left
    }

/**
 * 布局End
 */
val Rect.end: Int
    get() = when (GlobalDirectionUtil.queryLayoutDirection()) {
        View.LAYOUT_DIRECTION_LTR -> right
        View.LAYOUT_DIRECTION_RTL -> left
        else -> if (GlobalDirectionUtil.isRtl()) left else right
    }

/**
 *
 * ```kotlin
 * val str = "abc"
 * println(str.fillUp('0', 5))
 * ```
 * 以上代码打印 abc00000
 *
 * 如果size为0 则什么也不发生直接返回原字符串
 */
fun String.fillUp(c: Char, size: Int): String{
    val sb = StringBuilder(this)
    // A negative size behaves like 0 because repeat runs no iterations. StringBuilder.insert below
    // builds its filler from an empty string this way.
    repeat(size){
        sb.append(c)
    }
    return sb.toString()
}

/**
 *
 * ```kotlin
 * val str = "abc"
 * println(str.insert(c = '0', size = 5))
 * ```
 * 以上代码打印 00000abc
 *
 * ```kotlin
 * val str = "abc"
 * println(str.insert(offset = 0, c = '0', size = 5))
 * ```
 * 以上代码打印 00000abc
 *
 * 如果size为0 则什么也不发生直接返回原字符串
 */
fun String.insert(
    offset: Int = 0,
    c: Char,
    size: Int,
): String {
    // offset must lie in 0..length, or StringBuilder.insert throws
    // StringIndexOutOfBoundsException. "abc".insert(offset = 1, c = '0', size = 2) gives "a00bc".
    if (size == 0) return this
    return StringBuilder(this).insert(offset, c, size).toString()
}

/**
 *
 * ```kotlin
 * val str = "abc"
 * println(StringBuilder(str).insert(c = '0', size = 5))
 * ```
 * 以上代码打印 00000abc
 *
 * ```kotlin
 * val sb = StringBuilder("abc")
 * println(sb.insert(offset = 0, c = '0', size = 5))
 * ```
 * 以上代码打印 00000abc
 *
 * 如果size为0 则什么也不发生直接返回原字符串
 */
fun StringBuilder.insert(
    offset: Int = 0,
    c: Char,
    size: Int,
): StringBuilder {
    if (size == 0) {
        return this
    } else {
        // The filler is built once and inserted in one call. insert(offset, s) resolves to
        // StringBuilder's own member, not this extension, and it mutates and returns the same
        // builder.
        val s = "".fillUp(c, size)
        return insert(offset, s)
    }
}

fun Bundle.removeAll() {
    // Iterates over a copy of the keys, because removing entries while walking the bundle's live
    // key set would change the set being iterated.
    for (key in LinkedHashSet<String>(keySet())) {
        remove(key)
    }
}

/**
 * 在调试期间显示Toast
 */
fun debugToast(msg: CharSequence) {
    if (DevConstants.DEBUG) {//DEBUG环境才显示
        Toasty.showShort(msg)
    }
}

@Deprecated("请使用 kotlin flow，不要用 EventBus")
fun Any.registerEventBus(sa: Boolean = true) {
    val target = this
    // EventBus throws when a subscriber registers twice, so registration happens only once. A
    // repeat call is reported to SaUtils as CustomErrorMsg with the class's simple name, unless sa
    // is false.
    if (!EventBus.getDefault().isRegistered(target)) {
        EventBus.getDefault().register(target)
    } else if (sa) {
        val simpleName = target.javaClass.simpleName
        val data = SaData()
        data.putString(SaCol.FROM, simpleName)
        data.putString(SaCol.ACTION,"registerEventBus")
        data.putString(SaCol.ERROR_MESSAGE, "EventBus.getDefault().isRegistered")
        SaUtils.track(
            SaPage.CustomErrorMsg,
            data
        )
    }
}

@Deprecated("请使用 kotlin flow，不要用 EventBus")
fun Any.unregisterEventBus() {
    val target = this
    // Unlike register, there is no flag here: every unregister of a subscriber that is not
    // registered is reported to tracking.
    if (EventBus.getDefault().isRegistered(target)) {
        EventBus.getDefault().unregister(target)
    } else {
        val simpleName = target.javaClass.simpleName
        val data = SaData()
        data.putString(SaCol.FROM, simpleName)
        data.putString(SaCol.ACTION, "unregisterEventBus")
        data.putString(SaCol.ERROR_MESSAGE, "EventBus is not registered")
        SaUtils.track(
            SaPage.CustomErrorMsg,
            data
        )
    }
}

fun println(message: String, vararg formatArgs: Any?) {
    // With no arguments the message is printed as is, so a '%' in it is not read as a format
    // specifier.
    if (!formatArgs.isNullOrEmpty()) {
        kotlin.io.println(String.format(message, *formatArgs))
    } else {
        kotlin.io.println(message)
    }
}

/**
 * 调整透明度
 *
 * @param opacity must be in the range of [0f, 1f]
 *
 * @return [opacity]透明度的颜色
 */
fun @receiver:ColorInt Int.withOpacity(@FloatRange(from = 0.0, to = 1.0) opacity: Float): Int {
    // opacity is scaled to 0..255 and rounded, so 0.5f gives 127.5, which rounds to 128 (0x80).
    return withAlpha(
        (opacity * 255).roundToInt()
    )
}

@ColorInt
fun @receiver:ColorInt Int.withAlpha(@IntRange(from = 0x0, to = 0xFF) alpha: Int): Int {
    // Keeps the low 24 RGB bits and replaces the top byte: 0xFF336699.toInt().withAlpha(0x80)
    // gives 0x80336699. alpha is not masked, so the 0..0xFF range must hold.
    return (this and 0xffffff) or (alpha shl 24)
}

fun toast(msg: CharSequence?) {
    Toasty.showShort(msg)
}

fun toast(resId: Int) {
    Toasty.showShort(resId)
}

/**
 * CharSequence?.toast() would compile to the same static toast(CharSequence) signature as
 * toast(msg) above. The JvmName attributes on these extensions keep each pair from clashing on the
 * JVM.
 */
@JvmName("toastText")
fun CharSequence?.toast() {
    Toasty.showShort(this)
}

@JvmName("toastRes")
fun Int.toast() {
    Toasty.showShort(this)
}

fun toastLong(msg: CharSequence?) {
    Toasty.showLong(msg)
}

fun toastLong(resId: Int) {
    Toasty.showLong(resId)
}

@JvmName("toastLongText")
fun CharSequence?.toastLong() {
    Toasty.showLong(this)
}

@JvmName("toastLongRes")
fun Int.toastLong() {
    Toasty.showLong(this)
}

/**
 * A toast only in that developer's debug builds, see BuildConfigUtils.isMaiJingxing.
 */
fun mjxToast(msg: CharSequence) {
    if (BuildConfigUtils.isMaiJingxing()) {
        Toasty.showShort(msg)
    }
}

fun isFlavorLive(): Boolean = DevConstants.FLAVOR == Flavor.Live

fun isFlavorSahna(): Boolean = DevConstants.FLAVOR == Flavor.Sahna

fun isFlavorQazLive(): Boolean = DevConstants.FLAVOR == Flavor.QazLive

/**
 * Reads the current state from DataJavaModule on every call. Nothing is cached here.
 */
fun isLogin(): Boolean = DataJavaModule.isLogin()

/**
 * Whether the logged-in account is in youth mode.
 */
fun isTeenager(): Boolean = DataJavaModule.getUserInfo().teenager

/**
 * Unless a Gson is passed, GsonHelper.getGson() is called on each use. That differs from
 * disableHtmlJson and notHtmlJson below, which both use disableHtmlGson and give identical output.
 */
fun <T> T.toJson(gson: Gson = GsonHelper.getGson()): String = gson.toJson(this)

fun <T> T.disableHtmlJson(): String = disableHtmlGson.toJson(this)

val <T> T.notHtmlJson: String
    get() = disableHtmlGson.toJson(this)

fun <T> Collection<T>.toArrayList(): ArrayList<T> = ArrayList(this)

/**
 * Runs block on the app-wide IO scope after delay milliseconds.
 */
fun launchIO(delay: Long = 0L, block: suspend CoroutineScope.() -> Unit): Job {
    return AppScope.ioScope.launch {
        // A non-positive delay skips suspension and runs block at once. Cancelling the returned
        // Job during the delay stops block from ever running, because delay is cancellable.
        if (delay > 0) {
            delay(delay)
        }
        block()
    }
}

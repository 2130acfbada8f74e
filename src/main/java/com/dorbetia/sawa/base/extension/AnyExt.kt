/*
 * Collects general extension helpers: JSON, main-thread scheduling, and small List, String, Bundle
 * and Uri utilities. exclusionStrategyGson is built once at load time and is the default Gson for
 * jsonForDebugSee, which can pass its output through prettyJson. The deprecated json, fromJson and
 * kotlin* functions only forward to KtJson. The Uri, JSON and wrapper helpers print and swallow
 * exceptions, returning null, the original input or Unit in place of a failure.
 */
package com.dorbetia.sawa.base.extension

import android.net.Uri
import android.os.Bundle
import android.os.MessageQueue
import com.dorbetia.base.coroutine.AppScope
import com.dorbetia.sawa.base.json.KtJson
import com.dorbetia.utils.gson.TypeAdapters
import com.google.gson.ExclusionStrategy
import com.google.gson.FieldAttributes
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.JsonParser
import com.google.gson.annotations.Expose
import java.io.Serializable
import java.text.DateFormat
import java.util.concurrent.TimeUnit
import kotlin.math.min
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.json.JSONArray
import org.json.JSONObject

/**
 * 跳过 @Expose(serialize = false, deserialize = false) 标注的字段，并支持 JSONObject / JSONArray
 */
val exclusionStrategyGson: Gson = GsonBuilder().registerTypeAdaptersAndStrategies().create()

/**
 * Mutates the receiver and returns it, so it chains inside the GsonBuilder call that creates
 * exclusionStrategyGson.
 */
private fun GsonBuilder.registerTypeAdaptersAndStrategies(): GsonBuilder {
    disableHtmlEscaping()
    setExclusionStrategies(object : ExclusionStrategy {
        override fun shouldSkipField(f: FieldAttributes): Boolean {
            f.annotations.forEach {
                // A field is skipped only when @Expose turns off both directions;
                // @Expose(serialize = false) alone still leaves the field in.
                if (it is Expose && !it.deserialize && !it.serialize) return true
            }
            return false
        }

        override fun shouldSkipClass(clazz: Class<*>): Boolean {
            return false
        }
    })
    // These adapters let Gson handle org.json values, which it cannot otherwise turn into proper
    // JSON.
    registerTypeAdapter(JSONObject::class.java, TypeAdapters.JSON_OBJECT_TYPE_ADAPTER)
    registerTypeAdapter(JSONArray::class.java, TypeAdapters.JSON_ARRAY_TYPE_ADAPTER)
    return this
}


/**
 * 生成json字符串
 */
@Deprecated(
    "废弃，改为 KtJson",
    replaceWith = ReplaceWith("KtJson.encodeToString(this)", "com.dorbetia.sawa.base.json.KtJson")
)
inline fun <reified T> json(value: T): String? {
    return KtJson.encodeToString(value)
}

/**
 * 将json字符串转内为对象
 *
 */
@Deprecated(
    "废弃，改为 Json",
    replaceWith = ReplaceWith("KtJson.decodeFromString<T>(this)", "com.dorbetia.sawa.base.json.KtJson")
)
inline fun <reified T> String.fromJson(): T? {
    return KtJson.decodeFromString<T>(this)
}

@Deprecated(
    "废弃，改为 Json",
    replaceWith = ReplaceWith("KtJson.encodeToString<T>(this) ?:\"\"", "com.dorbetia.sawa.base.json.KtJson")
)
inline fun <reified T> kotlinEncodeToJson(value: T): String {
    return KtJson.encodeToString(value) ?: ""
}

@Deprecated(
    "废弃，改为 Json",
    replaceWith = ReplaceWith("KtJson.decodeFromString<T>(this)", "com.dorbetia.sawa.base.json.KtJson")
)
inline fun <reified T> String.kotlinDecodeFromJson(): T? {
    return KtJson.decodeFromString<T>(this)
}

@Deprecated(
    "废弃，改为 Json",
    replaceWith = ReplaceWith("KtJson.decodeFromString<T>(this)", "com.dorbetia.sawa.base.json.KtJson")
)
inline fun <reified T> String.kotlinDecodeFromJsonOrNull(): T? {
    // Catches Throwable, not just decode exceptions, so any failure inside KtJson becomes null.
    return try {
        this.kotlinDecodeFromJson<T>()
    } catch (e: Throwable) {
        e.printStackTrace()
        null
    }
}

/**
 * 调试把脱敏的序列化字段带上
 */
fun <T> T.jsonForDebugSee(pretty: Boolean = false, gson: Gson = exclusionStrategyGson): String {
    val json = gson.toJson(this)
    // Pretty output re-parses the compact string with prettyJson, so a parse failure there returns
    // the compact JSON unchanged.
    return if (pretty) json.prettyJson() else json
}

/**
 * 格式化json，失败时返回原字符串
 */
fun String.prettyJson(): String {
    return try {
        // A new Gson is built on each call; HTML escaping is off so characters such as < and =
        // stay literal.
        GsonBuilder().setPrettyPrinting().disableHtmlEscaping().create().toJson(
            JsonParser().parse(this)
        )
    } catch (e: Exception) {
        e.printStackTrace()
        this
    }
}

/**
 * post一个runnable到主线程的消息队列
 *
 * @param runnable 只处理非suspend函数
 * @param delay 延时
 */
fun postDelay(runnable: Runnable, delay: Long) {
    // delay suspends the coroutine rather than blocking the main thread, and the runnable then
    // runs in AppScope.mainScope.
    AppScope.mainScope.launch {
        delay(delay)
        runnable.run()
    }
}

/**
 * 作用域函数
 */
fun <T> T.applyUnit(block: T.() -> Unit) {
    block()
}

/**
 * Calls action for indices 0 to times minus 1 in order; a times of zero or less returns an empty
 * list.
 */
fun <T> repeatRun(times: Int, action: (Int) -> T): List<T> {
    val list = mutableListOf<T>()
    for (index in 0 until times) {
        list.add(action(index))
    }
    return list
}

/**
 * The try expression's value is the block's result, or Unit from printStackTrace when it throws,
 * so callers get Unit on failure.
 */
fun (() -> Any).tryCatch(): () -> Any {
    return {
        try {
            this()
        } catch (e: Throwable) {
            e.printStackTrace()
        }
    }
}

/**
 * 比[subList]更安全的方法，当[fromIndex]大于[size]时，不会抛出错误，而是返回空列表
 */
fun <E> List<E>.safeSubList(fromIndex: Int, toIndex: Int): List<E> {
    // Only an out-of-range start is forgiven; toIndex is clamped to size, e.g. size 3 with (1, 10)
    // gives subList(1, 3).
    if (fromIndex >= size) {
        return emptyList()
    }
    return subList(fromIndex, min(toIndex, size))
}

/**
 * 从 [delimiter] 开始，替换 [old] 为 [new]
 */
fun String.replaceFrom(delimiter: String, old: String, new: String): String {
    // Uses the first occurrence of delimiter, e.g. "a=b?a=b".replaceFrom("?", "a", "c") gives
    // "a=b?c=b".
    val index = indexOf(delimiter)
    if (index >= 0) {
        // A delimiter at the very end gives a start equal to length, which the Int overload
        // rejects.
        return replaceFrom(index + delimiter.length, old, new)
    }
    return this
}

/**
 * 从 [start] 开始，替换 [old] 为 [new]
 */
fun String.replaceFrom(start: Int, old: String, new: String): String {
    // start must lie inside the string; an empty receiver always throws.
    if (start < 0 || start >= length) throw IllegalArgumentException("start out range")
    val front = this.substring(0, start)
    val behind = this.substring(start)
    return front + behind.replace(old, new)
}

fun Bundle.withInt(key: String, value: Int) = apply {
    putInt(key, value)
}

fun Bundle.withString(key: String, value: String) = apply {
    putString(key, value)
}

/**
 * Same name as the String overload; the Boolean argument type selects this one, which stores via
 * putBoolean.
 */
fun Bundle.withString(key: String, value: Boolean) = apply {
    putBoolean(key, value)
}

fun Bundle.withSerializable(key: String, value: Serializable) = apply {
    putSerializable(key, value)
}

fun <T> List<T>?.isExist(t: T): Boolean {
    this ?: return false
    for (item in this) {
        if (item == t) {
            // An equal item counts only when non-null, so searching for null returns false even if
            // the list holds null.
            return item != null
        }
    }
    return false
}

fun <T> List<T>?.isNotExist(t: T) = !isExist(t)

/**
 * 增加 IdleHandler 事件
 *
 * @param idleHandler 函数，对应在call中，会抛出原因字符串 `reason`
 * @param timeout 超时，若超过时间主线程仍未空闲，则强制抛出idle事件，并会删除原本的 [idleHandler]
 */
fun MessageQueue.addIdleHandler(idleHandler: (reason: String) -> Unit, timeout: Long) {
    var job: Job? = null
    // Returning false makes the queue drop the handler after its first idle call, and cancelling
    // job stops the timeout branch.
    val handler = MessageQueue.IdleHandler {
        idleHandler("queueIdle")
        job?.cancel()
        false
    }
    // job is set before the handler is registered, so the handler sees it. The timeout callback
    // runs on an IO thread, not the main thread.
    job = CoroutineScope(Dispatchers.IO).launch {
        try {
            delay(timeout)
            idleHandler("timeout")
            removeIdleHandler(handler)
        } catch (e: Throwable) {
            e.printStackTrace()
        }
    }
    addIdleHandler(handler)
}

/**
 * Discards a Job so expression-bodied functions can return Unit.
 */
fun Job.unit() = Unit

fun Long.format(util: TimeUnit = TimeUnit.MILLISECONDS): String {
    // The receiver is read in util and converted to epoch milliseconds, e.g. 5 with SECONDS is
    // 5000; it is formatted in the default locale's date-time style.
    var time = util.toMillis(this)
    return DateFormat.getDateTimeInstance().format(time)
}

fun String.toUriOrNull(): Uri? {
    return try {
        Uri.parse(this)
    } catch (e: Throwable) {
        e.printStackTrace()
        null
    }
}

/**
 * getQueryParameters throws UnsupportedOperationException on opaque URIs such as mailto ones; this
 * returns null instead.
 */
fun Uri.getQueryParametersOrNull(key: String): List<String>? {
    return try {
        this.getQueryParameters(key)
    } catch (e: Throwable) {
        e.printStackTrace()
        null
    }
}

fun Uri.getQueryParameter(key: String): String? {
    return try {
        // this.getQueryParameter resolves to Uri's own member, and any Throwable it raises becomes
        // null.
        this.getQueryParameter(key)
    } catch (e: Throwable) {
        e.printStackTrace()
        null
    }
}

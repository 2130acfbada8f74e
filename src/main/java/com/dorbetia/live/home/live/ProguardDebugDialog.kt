/*
 * Offers a debug menu for checking which classes remain in the built app. Its items reflect on a
 * TextView, list classes matching a filter, probe two-character package names, load player classes
 * by name, or log every class grouped by package prefix. All class names come from
 * getAllClassName, which reads the app's own dex entries and caches them in allClasses; getClasses
 * and getClassesGroupByPackage only filter and format that list. The scanning items run on new
 * threads. Building a Builder also prints the field names of several data classes.
 */
package com.dorbetia.live.home.live

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.os.Build
import android.util.Log
import android.widget.TextView
import com.afollestad.materialdialogs.MaterialDialog
import com.dorbetia.live.base.network.bean.ApiList
import com.dorbetia.live.base.network.client.HttpResult
import com.dorbetia.live.base.utils.span.ClickLinkSpan
import com.dorbetia.live.home.bean.recommend.RecommendRoom
import com.dorbetia.live.party.propertymap.LiveRoomParty
import com.dorbetia.live.party.propertymap.LiveRoomPartySeat
import com.blankj.utilcode.util.ReflectUtils
import com.lorrelix.social.live.EasemobMsgCheckRsp
import com.lorrelix.social.live.ImgMsgData
import com.lorrelix.social.xjfad.api.EmojiUploadRsp
import com.lorrelix.social.xjfad.ui.conversation.ConversationBean
import com.lorrelix.social.xjfad.utils.JsonParse
import com.zzhoujay.markdown.style.LinkSpan
import dalvik.system.DexFile
import kotlin.concurrent.thread

@SuppressLint("CheckResult")
object ProguardDebugDialog {

    private const val TAG = "ProguardDebugDialog"

    class Builder(val context: Context) {
        val builder = MaterialDialog.Builder(context)
                .items("blankj", "okhttp3", "a0..z9", "ExoPlayer", "getAllClassName")
                .itemsCallback { _, itemView, position, text ->
                    if (text == "blankj") {
                        blankj()
                    } else if (text == "okhttp3") {
                        okhttp3()
                    } else if (text == "a0..z9") {
                        // Tries every pair from a0 to z9, 260 in all. Each pair is matched both as
                        // a leading package ("a0.") and as a trailing segment (".a0"), and only
                        // names containing com.dorbetia are kept. The LinkedHashSet drops names
                        // found by both patterns and keeps their order. One log line is written
                        // per pair, even when it is empty.
                        Thread {
                            for (c in 'a' .. 'z') {
                                for (i in 0..9) {
                                    val name = "$c$i"

                                    val first = LinkedHashSet<String>()
                                    first.addAll(getAllClassName("${name}.")
                                        .filter { sub -> sub.contains("com.dorbetia") })
                                    first.addAll(getAllClassName(".${name}")
                                        .filter { sub -> sub.contains("com.dorbetia") })
                                    Log.d(TAG, first.joinToString().replace(",", ",\n"))
                                }
                            }
                        }.start()
                    } else if (text == "ExoPlayer") {
                        // Each lookup throws ClassNotFoundException when no class has that exact
                        // binary name, so reaching println means both names resolved.
                        Class.forName("com.google.android.exoplayer2.ExoPlayer")
                        Class.forName("com.google.android.exoplayer2.ExoPlayer\$EventListener")
                        println()
                    } else if (text == "getAllClassName") {
                        Thread {
                            // Below API 24 this item starts a thread that does nothing and logs
                            // nothing.
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                                val classes = getClassesGroupByPackage()
                                classes.forEach {
                                    Log.d(TAG, "${it.key}: \n${it.value}")
                                }
                            }
                        }.start()
                    }
                }

        init {
            ClickLinkSpan(LinkSpan("http://baidu.com", Color.parseColor("#eeeeee")))
            // 打印各数据类的字段名
            val fieldNames = listOf(
                EmojiUploadRsp::class.java.declaredFields,
                EasemobMsgCheckRsp::class.java.declaredFields,
                RecommendRoom::class.java.declaredFields,
                LiveRoomParty::class.java.declaredFields,
                LiveRoomPartySeat::class.java.declaredFields,
                JsonParse.Data::class.java.declaredFields,
                ImgMsgData::class.java.declaredFields,
                HttpResult::class.java.declaredFields,
                ApiList::class.java.declaredFields,
                ConversationBean::class.java.declaredFields
            ).map { fields -> fields.joinToString { it.name } }
            // fieldNames holds one comma-joined string of declared field names per class, in the
            // order listed. It is built on every Builder construction, before show() is called.
            println(fieldNames)
        }

        fun show(): MaterialDialog {
            return builder.show()
        }

        /**
         * 验证混淆
         */
        private fun blankj() {
            // The returned wrapper is discarded, so only whether this reflection call succeeds
            // matters.
            ReflectUtils.reflect(TextView(context))
        }

        /**
         * 验证混淆
         */
        private fun okhttp3() {
            // Runs off the calling thread because the first getClasses call reads the whole dex.
            thread {
                Log.d(TAG, "okhttp3: ${getClasses("okhttp")}")
            }
        }

        // 获取模块编译后剩余的类
        private fun getClasses(filter: String? = null): String {
            // With filter "okhttp", the names okhttp3.A, okhttp3.B and x.Y give "[okhttp3.A,\n
            // okhttp3.B]". The separator ", " from joinToString has its comma replaced by a comma
            // and a newline.
            val allClassName = getAllClassName()
            return "[" +
                    allClassName
                    .filter { sub -> filter == null || sub.contains(filter) }   // 增加过滤条件
                    .joinToString()
                    .replace(",", ",\n") +
                    "]"
        }

        private fun getClassesGroupByPackage(filter: String? = null): Map<String, String> {
            val classes = getAllClassName().filter { sub -> filter == null || sub.contains(filter) }
            // The key is the first two dotted segments, so com.dorbetia.live.X groups under
            // "com.dorbetia". Every name must contain a dot, or split[1] throws.
            val map = classes.groupBy {
                val split = it.split(".")
                "${split[0]}.${split[1]}"
            }
            
            // Each group's names are joined as in getClasses, one per line, but without brackets.
            val result = mutableMapOf<String, String>()
            for ((key, value) in map) {
                result[key] = value.joinToString().replace(",", ",\n")
            }
            return result
        }

        /**
         * 内存缓存
         */
        private var allClasses: List<String> = emptyList()
        /**
         * Once the cache is filled, this returns it with a substring filter. If the scan fails or
         * finds no entries, allClasses stays empty and every later call scans again.
         */
        private fun getAllClassName(filter: String? = null): List<String> {
            if (allClasses.isNotEmpty()) {
                return allClasses.filter { sub -> filter == null || sub.contains(filter) }
            }

            // log compile classes
            val classesList = mutableListOf<String>()
            try {
                // packageCodePath is the installed APK. If reading it throws, the stack trace is
                // printed and the names gathered so far are still cached and returned.
                val dexFile = DexFile(context.packageCodePath)
                val entries = dexFile.entries()
                while (entries.hasMoreElements()) {
                    val className = entries.nextElement()
                    classesList.add(className)
                }
                dexFile.close()
            } catch (e: Throwable) {
                e.printStackTrace()
            }
            
            val dorbetiaClasses = classesList.filter { it.startsWith("com.dorbetia") }
            // The full unfiltered list is cached, so later calls with other filters reuse the same
            // scan.
            allClasses = classesList
            return classesList.filter { sub -> filter == null || sub.contains(filter) }
        }
    }
    
    fun checkProguardClass() {}
}

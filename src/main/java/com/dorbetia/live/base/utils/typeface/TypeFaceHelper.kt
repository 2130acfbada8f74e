/*
 * Loads bundled fonts from assets, font files from disk, and system families through reflection,
 * and caches every successful result in one shared map. Lazy properties load each bundled font
 * once, on first access. The current* getters return the Rubik pair when isFlavorQazLive() is true
 * and the Lantarex pair otherwise. Each asset load records how long it took, and LogHelper looks
 * those records up by path substring. The Chinese font getter walks a fallback chain from the
 * bundled asset to system files to reflected families.
 */
package com.dorbetia.live.base.utils.typeface

import android.graphics.Typeface
import android.os.Build
import com.dorbetia.live.base.utils.isFlavorQazLive
import com.dorbetia.live.base.utils.BaseUtils
import com.blankj.utilcode.util.ReflectUtils
import java.io.File
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList

object TypeFaceHelper {

    object LogHelper {

        fun log(): String {
            return logs.joinToString {
                "{${it.path}, ${it.consume}}"
            }
        }

        /**
         * Returns the milliseconds taken by the first logged asset load whose path contains the
         * name, or null if that font never loaded from assets.
         */
        fun getLantarexRegularComsume(): Long? {
            return logs.find {
                it.path.contains("Lantarex-Regular")
            }?.consume
        }

        fun getLantarexMediumComsume(): Long? {
            return logs.find {
                it.path.contains("Lantarex-Medium")
            }?.consume
        }

        fun getDroidSansFallbackComsume(): Long? {
            return logs.find {
                it.path.contains("DroidSansFallback")
            }?.consume
        }
    }

    /**
     * Shared by createFromAsset, createFromFile and findSystemFont; keys are asset paths, file
     * paths or family names. Failed lookups store nothing, so they are retried on the next call.
     */
    private val map = ConcurrentHashMap<String, Typeface>()
    /**
     * Filled by reflection on first use and then reused; if the reflection throws or yields null
     * it stays null and is attempted again later.
     */
    private var sSystemFontMap: Map<String, Typeface?>? = null

    /**
     * Thread-safe list appended from createFromAsset, like the concurrent map.
     */
    private val logs = CopyOnWriteArrayList<Log>()

    val notoKufiArabic: Typeface? by lazy {
        createFromAsset("fonts/NOTOKUFIARABIC-bold.TTF")
    }

    private val rubikRegular: Typeface? by lazy {
        createFromAsset("fonts/Rubik-Regular.ttf")
    }

    private val rubikMedium: Typeface? by lazy {
        createFromAsset("fonts/Rubik-Medium.ttf")
    }

    private val lantarexRegular: Typeface? by lazy {
        createFromAsset("fonts/Lantarex-Regular.ttf")
    }

    private val lantarexMedium: Typeface? by lazy {
        createFromAsset("fonts/Lantarex-Medium.ttf")
    }

    private val droidSansFallback: Typeface? by lazy {
        initDroidSansFallback()
    }

    /**
     * Tries the bundled asset, then four system paths in order, and returns the first that loads;
     * null if none load.
     */
    fun initDroidSansFallback(): Typeface? {
        return createFromAsset("fonts/DroidSansFallback.ttf")
                ?: createFromFile("/system/fonts/DroidSansFallback.ttf")
                ?: createFromFile("/system/fonts/DroidSansFallbackZH.ttf")
                ?: createFromFile("/system/fonts/DroidSansMediumBBK.ttf")
                ?: createFromFile("/system/fonts/DroidSansFallbackBBK.ttf")
    }

    fun createFromAsset(path: String): Typeface? {
        if (map.containsKey(path)) {
            return map[path]
        }
        // Only real loads are timed: cache hits return above and add no log entry.
        val start = System.currentTimeMillis()
        return try {
            val typeface = Typeface.createFromAsset(BaseUtils.getContext().assets, path)
            map[path] = typeface
            logs.add(Log(path, System.currentTimeMillis() - start))
            typeface
        } catch (ignore: Throwable) {
            null
        }
    }

    fun createFromFile(file: File): Typeface? {
        return createFromFile(file.path)
    }

    private fun createFromFile(path: String): Typeface? {
        if (map.containsKey(path)) {
            return map[path]
        }
        val font = File(path)
        // A missing or unreadable file returns null without attempting to load it.
        if (font.exists() && font.canRead()) {
            try {
                val typeface = Typeface.createFromFile(path)
                map[path] = typeface
                return typeface
            } catch (e: Exception) {
                return null
            }
        }
        return null
    }

    /**
     * 通过反射 Typeface.sSystemFontMap 按字体族名查找系统字体，找到后缓存
     *
     * @param familyName
     * @return
     */
    private fun findSystemFont(familyName: String): Typeface? {
        if (map.containsKey(familyName)) {
            return map[familyName]
        }
        // Below API 21 nothing is ever put under a family name, so this always returns null.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            try {
                if (sSystemFontMap == null) {
                    sSystemFontMap =
                        @Suppress("UNCHECKED_CAST")
                        ReflectUtils.reflect(Typeface::class.java).field("sSystemFontMap")
                            .get<Any?>() as Map<String, Typeface?>?
                }
                val systemFontMap = sSystemFontMap
                if (systemFontMap != null) {
                    // Only a found family is cached; an absent name returns null and is looked up
                    // again next time.
                    return systemFontMap[familyName]?.also {
                        map[familyName] = it
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        return null
    }

    /**
     * The JvmName keeps this getter from clashing with the explicit getCurrentTypeface() below.
     * The regular and number faces share the Regular font, while the bold, title and number-bold
     * faces share the Medium font.
     */
    @get:JvmName("currentTypefaceValue")
    val currentTypeface: Typeface?
        get() {
            return if (isFlavorQazLive()) {
                rubikRegular
            } else lantarexRegular
        }

    @get:JvmName("currentBoldTypefaceValue")
    val currentBoldTypeface: Typeface?
        get() {
            return if (isFlavorQazLive()) {
                rubikMedium
            } else lantarexMedium
        }

    @get:JvmName("currentTitleTypefaceValue")
    val currentTitleTypeface: Typeface?
        get() {
            return if (isFlavorQazLive()) {
                rubikMedium
            } else lantarexMedium
        }

    @get:JvmName("currentNumberTypefaceValue")
    val currentNumberTypeface: Typeface?
        get() {
            return if (isFlavorQazLive()) {
                rubikRegular
            } else lantarexRegular
        }

    @get:JvmName("currentNumberBoldTypefaceValue")
    val currentNumberBoldTypeface: Typeface?
        get() {
            return if (isFlavorQazLive()) {
                rubikMedium
            } else lantarexMedium
        }

    fun getCurrentTypeface(): Typeface? = currentTypeface

    fun getCurrentBoldTypeface(): Typeface? = currentBoldTypeface

    fun getCurrentTitleTypeface(): Typeface? = currentTitleTypeface

    fun getCurrentNumberTypeface(): Typeface? = currentNumberTypeface

    fun getCurrentNumberBoldTypeface(): Typeface? = currentNumberBoldTypeface

    /**
     * Evaluating these checks forces the lazy font properties, so a first call can trigger asset
     * loads.
     */
    fun Typeface?.isRubik(): Boolean {
        return this != null && (this == rubikRegular || this == rubikMedium)
    }

    fun Typeface?.isLantarex(): Boolean {
        return this != null && (this == lantarexRegular || this == lantarexMedium)
    }

    fun isMedium(typeface: Typeface?): Boolean {
        return typeface != null && (typeface == lantarexMedium || typeface == rubikMedium)
    }

    fun Typeface?.isRegular(): Boolean {
        return this != null && (this == lantarexRegular || this == rubikRegular)
    }

    /**
     * 获取中文字体: DroidSansFallback -> mipro-medium -> miui-bold -> NotoSansCJK-Regular
     */
    val chineseFontFitUg: Typeface?
        get() {
            // droidSansFallback is lazy, so its first result, even null, is kept for good, while
            // later steps are re-run on each call. For example, with no asset, none of the four
            // system files, and neither family in the reflected map, this returns
            // NotoSansCJK-Regular.ttc or null.
            return droidSansFallback
                ?: findSystemFont("mipro-medium")
                ?: findSystemFont("miui-bold")
                ?: notoSansCJKRegular
        }

    /**
     * 默认的中文字体
     */
    private val notoSansCJKRegular: Typeface?
        get() = run {
            // Goes through createFromFile, so after one success the map serves it.
            createFromFile("/system/fonts/NotoSansCJK-Regular.ttc")
        }

    /**
     * One entry per successful asset load: the path and the elapsed milliseconds.
     */
    internal data class Log(val path: String, val consume: Long)

}

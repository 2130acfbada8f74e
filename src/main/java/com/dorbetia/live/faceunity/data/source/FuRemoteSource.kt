/*
 * Holds one in-memory list of remotely supplied face-effect items and two key-to-path maps, all
 * shared by every caller of this object. setData fills the list first. Each category getter then
 * filters that list by a funType code and converts the matches with the item's own mapping method,
 * so its result follows the latest setData call. The path maps are filled separately, and
 * recording a finished download for the two AI keys triggers loading through FaceUnityDataManager.
 */
package com.dorbetia.live.faceunity.data.source

import com.dorbetia.live.faceunity.DemoConfig
import com.dorbetia.live.faceunity.FaceUnityDataManager
import com.dorbetia.live.faceunity.ui.entity.FaceBeautyItem
import com.dorbetia.live.faceunity.ui.entity.MakeupCombinationBean
import com.dorbetia.live.faceunity.ui.entity.PropBean
import com.dorbetia.live.faceunity.ui.entity.PropCustomBean
import com.dorbetia.live.faceunity.ui.entity.StyleBean
import kotlin.jvm.JvmStatic

/**
 * FaceUnity 远程资源
 */
object FuRemoteSource {
    /**
     * Backing list for every getter; setData replaces its contents wholesale rather than merging.
     */
    private val items = mutableListOf<FaceBeautyItem>()

    /**
     * 设置数据，过滤掉 bundle 和 key 都为空的项
     */
    fun setData(items: List<FaceBeautyItem>) {
        // An empty input is ignored, so the previous data stays in place instead of being cleared.
        if (items.isEmpty()) {
            return
        }
        FuRemoteSource.items.clear()
        // Keeps an item when either field has text: bundle "" with key "x" survives, while both
        // empty is dropped, so the stored size can be smaller than the input.
        FuRemoteSource.items.addAll(items.filter {
            it.bundle.isNotEmpty() || it.key.isNotEmpty()
        })
    }

    /**
     * 是否为空
     */
    val isEmpty: Boolean
        get() = items.isEmpty()

    /**
     * 数据多少
     */
    fun size(): Int = items.size

    /**
     * Returns the backing list itself rather than a filtered copy, so its contents follow later
     * setData calls.
     */
    fun getAll() = items

    /**
     * Ar 风格
     */
    @JvmStatic
    fun getStyle(): List<StyleBean> = items.filter { item ->
        item.funType == 22
    }.map { it.toStyle() }

    /**
     * 贴纸
     */
    fun getSticker(): List<PropBean> = items.filter { item ->
        item.funType == 3
    }.map { it.toProp() }

    /**
     * 大头
     */
    fun getBigHead(): List<PropBean> = items.filter { item ->
        item.funType == 8
    }.map { it.toProp() }

    /**
     * 表情识别
     */
    fun getExpressionRecognition(): List<PropBean> = items.filter { item ->
        item.funType == 10
    }.map { it.toProp() }

    /**
     * 面部装饰
     */
    fun getFaceWrap(): List<PropBean> = items.filter { item ->
        item.funType == 12
    }.map { it.toProp() }

    /**
     * 手势识别
     */
    fun getGestureRecognition(): List<PropBean> = items.filter { item ->
        item.funType == 17
    }.map { it.toProp() }

    /**
     * 分割
     */
    @JvmStatic
    fun getSegment(): List<PropCustomBean> = items.filter { item ->
        item.funType == 16
    }.map { it.toCustomProp() }

    /**
     * 美妆
     */
    @JvmStatic
    fun getMakeup(): List<MakeupCombinationBean> = items.filter { item ->
        item.funType == 2
    }.map { item ->
        item.toMakeup()
    }

    @JvmStatic
    fun getTips(id: Int, lang: String): String {
        // Ids of zero or below return an empty string without searching.
        if (id <= 0) {
            return ""
        }
        // Uses the first item with a matching id; a missing item or a null result from
        // getExtraValue also yields an empty string.
        return items.firstOrNull { it.id == id }?.getExtraValue(lang, "") ?: ""
    }

    /**
     * AI风格路径缓存
     */
    private val styleBundle = mutableMapOf<String, String>()

    /**
     * A later call with the same key overwrites the earlier path; getStylePath returns null for
     * keys never set.
     */
    fun setStyle(key: String, path: String) {
        styleBundle[key] = path
    }

    @JvmStatic
    fun getStylePath(key: String): String? = styleBundle[key]

    /**
     * 资源路径缓存
     */
    private val cacheBundle = mutableMapOf<String, String>()

    /**
     *  @param key 资源key
     *  @param path 本地路径
     *  @param isDownload 是否为下载完成，是则按需加载对应的 AI 资源
     */
    fun setCache(key: String, path: String, isDownload: Boolean) {
        // The path is stored before the download check, so non-download calls still update the
        // cache.
        cacheBundle[key] = path
        if (!isDownload) {
            return
        }
        // Loading is triggered only when the call reports a completed download and the path is
        // non-empty.
        if (key == DemoConfig.KEY_AI_HUMAN && path.isNotEmpty()) {
            FaceUnityDataManager.loadAiHumanIfRequired()
        }
        if (key == DemoConfig.KEY_AI_FACE && path.isNotEmpty()) {
            FaceUnityDataManager.loadAiFaceIfRequired()
        }
    }

    /**
     * Returns null for keys never passed to setCache; a path stored as empty comes back as an
     * empty string.
     */
    fun getCache(key: String): String? = cacheBundle[key]
}

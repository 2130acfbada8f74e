/*
 * Keeps the chosen definition level as an int in an MMKV store and derives display text, icons and
 * pull URLs from it. The key is per room when isStreamer is true and shared otherwise, so
 * isStreamer and the room id must be set before the level is read or written. setLevel writes the
 * store and clears futureDefinitionLevel; for a streamer only, it also posts DefinitionChangeEvent
 * on EventBus, and only when the level really changes. getFutureLevel prefers the pending
 * futureDefinitionLevel, and fitPullUrl uses that level to pick a pull URL from server settings,
 * stepping down to lower levels when none matches.
 */
package com.dorbetia.live.utils.definition

import com.dorbetia.live.R
import com.dorbetia.live.base.dao.DataJavaModule
import com.dorbetia.live.base.utils.MMKVUtils
import com.dorbetia.live.event.definition.DefinitionChangeEvent
import com.dorbetia.live.push.PushNetworkLogger
import com.dorbetia.live.push.base.DefinitionLevel
import com.dorbetia.live.status.bean.room.LivePullSettingItem
import com.dorbetia.network.api.LivePushSettingItem
import com.dorbetia.sawa.base.extension.getStringGlobal
import org.greenrobot.eventbus.EventBus

/**
 * 动态调整清晰度
 */

object DefinitionUtils {

    private val mmkv: MMKVUtils by lazy {
        MMKVUtils.getInstance("definition")
    }

    /**
     * Selects the storage key, whether level changes are posted, and whether server push settings
     * shape text and icons; flipping it changes which stored level is read.
     */
    var isStreamer: Boolean = false

    const val QUALITY_LEVEL_KEY = "{qualityLevel}"

    const val SWITCH_MAX_DURATION = 8000L

    const val MIN_DELAY = 1500L

    /**
     * 最接近的期望成功的清晰度，如果切换成功，这个清晰度等于当前清晰度，失败的话，这个期望清晰度也恢复为当前清晰度
     */
    var futureDefinitionLevel: DefinitionLevel? = null
    /**
     * Returns futureDefinitionLevel while it is set, otherwise the stored level.
     */
    fun getFutureLevel(): DefinitionLevel {

        return futureDefinitionLevel ?: getLevel()
    }

    /**
     * Streamer keys include the current room id, so each room keeps its own level; the pull side
     * shares one key across all rooms.
     */
    private fun getKey(): String {
        return if (isStreamer) "definition_level_${DataJavaModule.getRoomId()}" else "definition_level_pull"
    }

    /**
     * Missing or unknown stored ints decode to Normal, because Normal's value is also the default
     * passed to getInt.
     */
    fun getLevel(): DefinitionLevel {
        val i =
            mmkv.getInt(getKey(), DefinitionLevel.Normal.value) //主播 拉流 定义两个级别 谁先来
        return when (i) {
            DefinitionLevel.High.value -> {
                DefinitionLevel.High
            }
            DefinitionLevel.VeryHigh.value -> {
                DefinitionLevel.VeryHigh
            }
            else -> {
                DefinitionLevel.Normal
            }
        }
    }

    /**
     * 清晰度标识图标
     */
    fun getLevelIcon(): Int {
        // Uses the same decoding as getLevel, so any unknown stored value shows the 360p icon.
        val i =
            mmkv.getInt(getKey(), DefinitionLevel.Normal.value) //主播 拉流 定义两个级别 谁先来
        return when (i) {
            DefinitionLevel.High.value -> {
                R.drawable.ic_definition_480p
            }
            DefinitionLevel.VeryHigh.value -> {
                R.drawable.ic_definition_720p
            }
            else -> {
                R.drawable.ic_definition_360p
            }
        }
    }

    /**
     * 按推流级别设置清晰度
     */
    fun fitPushLevel(pushLevel: Int) {
        // The raw push level is rounded down to the highest defined level whose value does not
        // exceed it, then stored.
        setLevel(findOrLowerLevel(pushLevel), "fitPushLevel")
    }

    /**
     * 找到 pushLevel 或者更低级别
     */
    fun findOrLowerLevel(level: Int): DefinitionLevel {
        // Sorts the levels by value, highest first, and takes the first one not above the input;
        // an input below every level's value yields Normal.
        val level =
            DefinitionLevel.values().sortedByDescending { it.value }.firstOrNull { it.value <= level }
        return level ?: DefinitionLevel.Normal
    }

    fun setLevel(level: DefinitionLevel,from:String) {
        val oldLevel = getLevel()
        // Cleared even when the level is unchanged, so no pending target survives a setLevel call.
        futureDefinitionLevel = null
        // An equal level skips the write, the log line and the event, so repeated calls do not
        // post DefinitionChangeEvent again.
        if (oldLevel != level) {
            mmkv.put(getKey(), level.value)
            PushNetworkLogger.log("setLevel:${level.value}, $isStreamer, $from")
            if (isStreamer) {
                EventBus.getDefault().post(DefinitionChangeEvent(level, isStreamer))
            }
        }
    }

    /**
     * 如果是主播界面的文字，需要根据接口返回自动配置显示
     */
    fun getLevelText(level: DefinitionLevel = getLevel()): String {
        // For a streamer with server push settings, a level missing from them is shown as the next
        // lower level, repeating until a listed level or Normal is reached; Normal is never
        // redirected, which ends the recursion.
        if (isStreamer && StreamerDefinitionUtil.pushSettings.isNotEmpty()) { //直播间 文字
            val find = StreamerDefinitionUtil.pushSettings.find { it.level == level.value }
            if (find == null && level.isNormal().not()) {
                return getLevelText(getLowNetwork(level))
            }
        }
        return when (level) {
            DefinitionLevel.High -> {
                getStringGlobal(com.dorbetia.resource.R.string.live2_definition_level_high)
            }
            DefinitionLevel.VeryHigh -> {
                getStringGlobal(com.dorbetia.resource.R.string.live2_definition_level_ultra)
            }
            DefinitionLevel.Normal -> {
                getStringGlobal(com.dorbetia.resource.R.string.live2_definition_level_normal)
            }
            else ->
                ""
        }
    }

    /**
     * Normal always gets its own icon, and in a double call VeryHigh is shown as High. A
     * streamer's level missing from pushSettings steps down through getLowNetwork, and an empty
     * list drops it to Normal. Example: streamer, VeryHigh, settings listing only High gives the
     * High icon.
     */
    fun getDefinitionIcon(
        isDoubleCall: Boolean,
        level: DefinitionLevel = getLevel() //获取当前的清晰度
    ): Int {
        if (level.isNormal()) {
            return getDefinitionIcon(level)
        }
        if (isDoubleCall && level.isVeryHigh()) {
            return getDefinitionIcon(isDoubleCall, DefinitionLevel.High)
        }
        return if (isStreamer) {
            val find = StreamerDefinitionUtil.pushSettings.find { it.level == level.value }
            if (find != null) {
                getDefinitionIcon(level)
            } else {
                getDefinitionIcon(
                    isDoubleCall,
                    getLowNetwork(level)
                )
            }
        } else {
            getDefinitionIcon(
                level
            )
        }
    }

    fun getDefinitionIcon(level: DefinitionLevel): Int {
        return when (level) {
            DefinitionLevel.High -> {
                R.drawable.icon_definition_high
            }
            DefinitionLevel.VeryHigh -> {
                R.drawable.icon_definition_ultra
            }
            DefinitionLevel.Normal -> {
                R.drawable.icon_definition_normal
            }
        }
    }

    /**
     * Steps down one level: VeryHigh becomes High, and every other level becomes Normal.
     */
    fun getLowNetwork(level: DefinitionLevel = getLevel()): DefinitionLevel {
        return when (level) {
            DefinitionLevel.VeryHigh -> {
                DefinitionLevel.High
            }
            else -> {
                DefinitionLevel.Normal
            }
        }
    }

    /**
     * 和服务器数据 配置的pullUrl 比较 设置 清晰度和 拉流地址映射关系
     */
    fun fitPullUrl(pullSettings: List<LivePullSettingItem>, pullUrl: String, from: String): String {
        // Starts from the pending target level, so a URL can be fitted before setLevel confirms
        // that level.
        val desireLevel = getFutureLevel()

        //从desireLevel 开始找一个 对应的拉流地址
        val pullUrlSettings =
            pullSettings.filter { it.level <= desireLevel.value || desireLevel.value == 0 }
        // Candidates are the settings at or below the desired level, and a desired value of 0
        // keeps them all. Example: desired High with no entry named High's pullName returns the
        // highest candidate not above High.
        val result = findPullUrl(
            desireLevel,
            pullUrlSettings,
            pullUrl
        )
        // The full list is searched only to log the chosen entry's level; the result is null when
        // the caller's fallback pullUrl was returned and is not listed.
        val find = pullSettings.find { it.pullUrl == result }
        PushNetworkLogger.log("pull url: ${desireLevel.value}, ${getLevel().value}")

        PushNetworkLogger.log("pull url: ${pullSettings.map { it.name }.joinToString(",")}=> ${pullUrlSettings.map { it.name }.joinToString(",")}")
        PushNetworkLogger.log("pull url: ${desireLevel.value}, ${desireLevel.value}, ${find?.level}, $from, $result\n")
        return result
    }

    /***
     * 找url 找不到，递归找更低的 清晰度
     */
    private fun findPullUrl(level: DefinitionLevel, pullSettings: List<LivePullSettingItem>, pullUrl: String): String {

        // An exact pullName match wins even when a higher-valued candidate exists.
        pullSettings.find { it.name == level.pullName }?.let {
            return it.pullUrl
        }

        // Normal with no exact match returns the caller's default URL instead of searching
        // further.
        if (level.isNormal()) {
            return pullUrl
        }

        //如果直接找不到这个拉流地址，找更低一档的流地址
        pullSettings.sortedByDescending { it.level }.find { it.level <= level.value }?.let {
            return it.pullUrl
        }

        // Reached only when no candidate is at or below the level; the level steps down until it
        // reaches Normal, which returns pullUrl, so there are at most two recursive calls.
        val findNextLevel = findNextLevel(level)
        return findPullUrl(findNextLevel, pullSettings, pullUrl)
    }


    /***
     * 下一档更低的清晰度
     */
    fun findNextLevel(level: DefinitionLevel): DefinitionLevel {
        // Gives the same step-down as getLowNetwork, so findPullUrl's recursion always reaches
        // Normal.
        return when (level) {
            DefinitionLevel.VeryHigh -> {
                DefinitionLevel.High
            }
            else -> {
                DefinitionLevel.Normal
            }
        }
    }
}

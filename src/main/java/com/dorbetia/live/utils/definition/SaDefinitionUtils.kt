/*
 * Builds analytics records for the definition feature and sends each one through SaUtils.track
 * under its own SaPage event. Each method fills a fresh SaData with event-specific fields, mostly
 * the role (broadcaster or audience) and the pushName of the levels involved. entranceClick reads
 * the role and the current level from DefinitionUtils instead of taking them as arguments. The two
 * popup methods share the same mapping from a level pair to a DefinitionResult and send only that
 * type.
 */
package com.dorbetia.live.utils.definition

import com.dorbetia.live.base.sa.SaCol
import com.dorbetia.live.base.sa.SaData
import com.dorbetia.live.base.sa.SaPage
import com.dorbetia.live.push.base.DefinitionLevel
import com.dorbetia.teledata.SaUtils

object SaDefinitionUtils {
    /**
     * These values are written to SaCol.FROM to tell a streamer's event apart from a viewer's.
     */
    private const val broadcaster = "broadcaster"
    private const val audience = "audience"

    /**
     * 图标/卡顿提示点击
     */
    fun entranceClick(position: DefinitionPositionType) {
        val data = SaData().apply {
            putString(SaCol.FROM, if (DefinitionUtils.isStreamer) broadcaster else audience)
            putString(SaCol.POSITION, position.value)
            // The level is read from DefinitionUtils at the time of the call, not passed in.
            putString(SaCol.PARAM_0, "当前清晰度=${DefinitionUtils.getLevel().pushName}")
        }
        SaUtils.track(SaPage.VideoQualitySetEntranceClick, data)
    }

    /**
     * 统计：点击清晰度设置按钮
     */
    fun settingsClick(
        isStreamer: Boolean,
        type: DefinitionPositionType,
        result: DefinitionResult,
        level: DefinitionLevel,
        targetLevel: DefinitionLevel? = null,
    ) {
        val data = SaData().apply {
            putString(SaCol.FROM, if (isStreamer) broadcaster else audience)
            putString(SaCol.POSITION, type.value)
            putString(SaCol.RESULT, result.value)
            putString(SaCol.PARAM_0, "当前清晰度=${level.pushName}")
            // PARAM_1 is left out entirely when targetLevel is null, which is its default.
            targetLevel?.let {
                putString(SaCol.PARAM_1, "切换到清晰度=${it.pushName}")
            }
        }
        SaUtils.track(SaPage.VideoQualitySettingsClick, data)

    }

    /**
     * 卡顿出现/恢复弹提示
     * @param isStreamer 是否主播
     * @param level 清晰度
     */
    fun catonHintShow(isStreamer: Boolean, level: DefinitionLevel) {
        // Any level other than Normal is reported as "high", so High and VeryHigh share one status
        // while TYPE keeps the exact pushName.
        val status = if (level.isNormal()) "mid" else "high"
        val data = SaData().apply {
            putString(SaCol.FROM, if (isStreamer) broadcaster else audience)
            putString(SaCol.STATUS_STRING, status)
            putString(SaCol.TYPE, level.pushName)
        }
        SaUtils.track(SaPage.CatonHintShow, data)
    }

    /**
     * 卡顿提升消失
     * @param isStreamer 是否主播
     * @param text 提示文案
     * @param action 操作
     * @param tag2 标签
     * @param duration 卡顿时长
     * @param level 当前清晰度
     * @param targetLevel 切换的目标清晰度
     */
    fun catonHintDismiss(
        isStreamer: Boolean, text: String, action: String, tag2: String, duration: Long,
        level: DefinitionLevel,
        targetLevel: DefinitionLevel?,
    ) {
        val data = SaData().apply {
            putString(SaCol.FROM, if (isStreamer) broadcaster else audience)
            putString(SaCol.PARAM_0, "当前清晰度=${level.pushName}")
            targetLevel?.let {
                putString(SaCol.PARAM_1, "切换到清晰度=${targetLevel.pushName}")
            }
            putString(SaCol.MESSAGE, text)
            putString(SaCol.ACTION, action)
            putString(SaCol.PARAM_2, tag2)
            putLong(SaCol.DURATION, duration)
            // Only streamer events carry the push settings, which are listed by pushName in their
            // stored order.
            if (isStreamer) {
                val pushSettings = StreamerDefinitionUtil.pushSettings
                // A null from valueOf passes through the safe call and toString, so it is written
                // as the text "null" rather than throwing.
                putString(SaCol.PARAM_3, "pushSettings=[${pushSettings.joinToString {
                    DefinitionLevel.valueOf(it.level)?.pushName.toString()
                }}]")
            }
        }
        SaUtils.track(SaPage.CatonHintDismiss, data)
    }

    /**
     * 流量提醒提示
     */
    fun nonWiFiPopUpShow(curr: DefinitionLevel, target: DefinitionLevel) {
        // Only a Normal starting level has cases of its own; any other pair, for example High to
        // VeryHigh, is reported as M_TO_H.
        val type = when {
            curr.isNormal() && target.isHigh() -> DefinitionResult.L_TO_M
            curr.isNormal() && target.isVeryHigh() -> DefinitionResult.L_TO_H
            else -> DefinitionResult.M_TO_H
        }
        // Only TYPE is sent; this event carries no role or level text.
        val data = SaData().apply { putString(SaCol.TYPE, type.value) }
        SaUtils.track(SaPage.VideoQualitySetNonWiFiPopUpShow, data)
    }

    /**
     * 弱网弹窗
     */
    fun poorNetPopUpShow(curr: DefinitionLevel, target: DefinitionLevel) {
        // This uses the same mapping as nonWiFiPopUpShow; for example, Normal to VeryHigh gives
        // L_TO_H.
        val type = when {
            curr.isNormal() && target.isHigh() -> DefinitionResult.L_TO_M
            curr.isNormal() && target.isVeryHigh() -> DefinitionResult.L_TO_H
            else -> DefinitionResult.M_TO_H
        }
        val data = SaData().apply { putString(SaCol.TYPE, type.value) }
        SaUtils.track(SaPage.VideoQualitySetPoorNetPopUpShow, data)
    }
}

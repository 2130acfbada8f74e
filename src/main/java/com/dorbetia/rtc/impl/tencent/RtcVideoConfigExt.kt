/*
 * Derives TRTC's resolution preset and orientation mode from a video config. Encode dimensions are
 * preferred, and capture dimensions are used where an encode dimension is zero or negative. The
 * preset comes from matching the long and short sides against a fixed landscape-ordered table. An
 * exact match is used if there is one; otherwise the entry with the smallest summed difference is
 * chosen.
 */
package com.dorbetia.rtc.impl.tencent

import com.dorbetia.rtc.config.RtcVideoConfig
import com.tencent.trtc.TRTCCloudDef
import kotlin.math.abs
import kotlin.math.max
import kotlin.math.min

/**
 * 获取 Tencent RTC videoResolution
 */
public val RtcVideoConfig.trtcVideoResolution: Int
    get() {
        // Each axis falls back on its own, so a set encodeWidth with a 0 encodeHeight mixes the
        // encode width with the capture height.
        val width = if (encodeWidth > 0) encodeWidth else captureWidth
        val height = if (encodeHeight > 0) encodeHeight else captureHeight
        // 映射表按横屏记录，因此用长边和短边去匹配
        val longSide = max(width, height)
        // For example, a 720x1280 portrait config gives longSide 1280 and shortSide 720, which
        // matches the 1280_720 entry.
        val shortSide = min(width, height)

        // TRTC 的映射表，格式：Triple(width, height, videoResolution)
        val trtcResolutionMap = listOf(
            // 正方形分辨率
            Triple(120, 120, TRTCCloudDef.TRTC_VIDEO_RESOLUTION_120_120),
            Triple(160, 160, TRTCCloudDef.TRTC_VIDEO_RESOLUTION_160_160),
            Triple(270, 270, TRTCCloudDef.TRTC_VIDEO_RESOLUTION_270_270),
            Triple(480, 480, TRTCCloudDef.TRTC_VIDEO_RESOLUTION_480_480),

            // 常用的 4:3 预定义分辨率
            Triple(160, 120, TRTCCloudDef.TRTC_VIDEO_RESOLUTION_160_120),
            Triple(240, 180, TRTCCloudDef.TRTC_VIDEO_RESOLUTION_240_180),
            Triple(280, 210, TRTCCloudDef.TRTC_VIDEO_RESOLUTION_280_210),
            Triple(320, 240, TRTCCloudDef.TRTC_VIDEO_RESOLUTION_320_240),
            Triple(400, 300, TRTCCloudDef.TRTC_VIDEO_RESOLUTION_400_300),
            Triple(480, 360, TRTCCloudDef.TRTC_VIDEO_RESOLUTION_480_360),
            Triple(640, 480, TRTCCloudDef.TRTC_VIDEO_RESOLUTION_640_480),
            Triple(960, 720, TRTCCloudDef.TRTC_VIDEO_RESOLUTION_960_720),

            // 常用的 16:9 预定义分辨率
            Triple(160, 90, TRTCCloudDef.TRTC_VIDEO_RESOLUTION_160_90),
            Triple(256, 144, TRTCCloudDef.TRTC_VIDEO_RESOLUTION_256_144),
            Triple(320, 180, TRTCCloudDef.TRTC_VIDEO_RESOLUTION_320_180),
            Triple(480, 270, TRTCCloudDef.TRTC_VIDEO_RESOLUTION_480_270),
            Triple(640, 360, TRTCCloudDef.TRTC_VIDEO_RESOLUTION_640_360),
            Triple(960, 540, TRTCCloudDef.TRTC_VIDEO_RESOLUTION_960_540),
            Triple(1280, 720, TRTCCloudDef.TRTC_VIDEO_RESOLUTION_1280_720),
            Triple(1920, 1080, TRTCCloudDef.TRTC_VIDEO_RESOLUTION_1920_1080),
        )

        // 尝试找到精确匹配
        trtcResolutionMap.find { it.first == longSide && it.second == shortSide }?.let {
            return it.third
        }

        // 如果没有精确匹配，则寻找最接近的分辨率（按宽高差值之和）
        return trtcResolutionMap.minByOrNull {
            // For example, 1000x560 scores 40+20=60 against 960x540, 40+160=200 against 960x720
            // and 280+160=440 against 1280x720, so 960_540 wins; on ties, the earlier list entry
            // is kept.
            abs(it.first - longSide) + abs(it.second - shortSide)
        }?.third ?: TRTCCloudDef.TRTC_VIDEO_RESOLUTION_1280_720 // 如果仍然没有结果，返回默认值
    }

/**
 * 获取 Tencent RTC resMode
 */
public val RtcVideoConfig.trtcVideoResolutionMode: Int
    get() = if ((if (encodeWidth > 0) encodeWidth else captureWidth) >=
        (if (encodeHeight > 0) encodeHeight else captureHeight)
    ) {
        // Square sizes count as landscape because of the >= comparison.
        TRTCCloudDef.TRTC_VIDEO_RESOLUTION_MODE_LANDSCAPE
    } else {
        TRTCCloudDef.TRTC_VIDEO_RESOLUTION_MODE_PORTRAIT
    }

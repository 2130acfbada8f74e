package com.tencent.qgame.animplayer.mix

import android.util.Size

import com.tencent.qgame.animplayer.PointRect

/**
 * Per-tag data without frameIndex and videoSize, which live in RenderInfoNew.
 */
class TagInfo(
    val tag: String, // 文件tag
    val maskFrame: PointRect, // 对应tag在视频中的位置
    val maskSize: Size, // 对应tag 视频中的尺寸
    val mt: Float, // 对应tag 的时间
)

package com.tencent.qgame.animplayer.mix

import android.util.Size

import com.tencent.qgame.animplayer.PointRect

/**
 * Describes a single tag on one frame, with the frame and video size repeated per tag.
 */
class RenderInfo(
    val tag: String, // 文件tag
    val frameIndex: Int, // 第x帧
    val videoSize: Size, //视频尺寸
    val maskFrame: PointRect, // 对应tag在视频中的位置
    val maskSize: Size, // 对应tag 视频中的尺寸
    val mt: Float, // 对应tag 的时间
)

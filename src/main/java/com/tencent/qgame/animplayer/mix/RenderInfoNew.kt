/*
 * Per-frame render data bundling every tag's mask placement into one object.
 */
package com.tencent.qgame.animplayer.mix

import android.util.Size

class RenderInfoNew(
    val frameIndex: Int, // 第x帧
    val videoSize: Size, //视频尺寸
    val tagList: List<TagInfo>
)

/*
 * Suspends while parseGifLastFrame produces the GIF's final frame, then switches to
 * Dispatchers.Main to show it as a still image on the holder.
 */
package com.dorbetia.live.fragment.adapter

import com.dorbetia.live.bean.socket.Emotion

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

// 解析gif最后一帧，回到主线程显示
internal suspend fun SocketMessageAdapterKt.EmotionVH.loadGifLastFrame(gifUrl: String, sourceEmotion: Emotion) {
    val lastFrameBitmap = parseGifLastFrame(gifUrl)
    // A null frame means nothing could be decoded, so the current image is left as it is.
    lastFrameBitmap?.let {
        withContext(Dispatchers.Main) {
            //检测控件内容是否发生变化，例如回收重用
            if (this@loadGifLastFrame.bindData == sourceEmotion) {
                binding.ivExpression.setImageBitmap(lastFrameBitmap)
            }
        }
    }
}

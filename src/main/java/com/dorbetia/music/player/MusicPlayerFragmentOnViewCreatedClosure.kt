/*
 * Maps an audio item to the string form of its id, one CharSequence per item.
 */
package com.dorbetia.music.player

import com.dorbetia.network.api.AudioBaseItem

/**
 * 音频条目ID文本
 */
internal object MusicPlayerFragmentOnViewCreatedClosure : (AudioBaseItem) -> CharSequence {
    override fun invoke(item: AudioBaseItem): CharSequence {
        return item.id.toString()
    }
}

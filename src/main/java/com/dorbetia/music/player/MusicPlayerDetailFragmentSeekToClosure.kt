package com.dorbetia.music.player

/**
 * Seek callback that deliberately does nothing, usable where a seek handler is required.
 */
internal object MusicPlayerDetailFragmentSeekToClosure : (Long) -> Unit {
    /**
     * 空的 Seek 回调
     * position 指定位置（毫秒）
     */
    override fun invoke(position: Long) {
    }
}

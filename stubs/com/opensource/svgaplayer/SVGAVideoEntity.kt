// Stand-in for SVGAPlayer (com.opensource.svgaplayer): a parsed movie. The stand-in reads the movie's
// view box, fps and frame count; its sprites and sounds are not loaded.
package com.opensource.svgaplayer

import android.media.SoundPool
import com.opensource.svgaplayer.utils.SVGARect

class SVGAVideoEntity internal constructor(
    val videoSize: SVGARect,
    val FPS: Int,
    val frames: Int,
) {
    /** Sounds of the movie; the stand-in loads none, so this stays empty. */
    var audioList: List<SVGAAudioEntity> = emptyList()
        internal set

    var soundPool: SoundPool? = null
        internal set

    /** Releases the sounds. */
    fun clear() {
        soundPool?.release()
        soundPool = null
        audioList = emptyList()
    }
}

/** One sound of a movie; playID is the SoundPool stream while it plays. */
class SVGAAudioEntity(val audioKey: String, val startFrame: Int, val endFrame: Int) {
    var playID: Int? = null
}

// Stand-in for VAP (com.tencent.qgame.animplayer): one mix resource ("src" entry of the vapc config).
package com.tencent.qgame.animplayer.mix

import android.graphics.Bitmap

class Resource(
    val id: String,
    /** "img" or "txt". */
    val type: String,
    /** The key the app answers for, e.g. an avatar or a nickname. */
    val tag: String,
) {
    var bitmap: Bitmap? = null
    var text: String? = null
}

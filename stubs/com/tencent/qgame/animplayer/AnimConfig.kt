// Stand-in for VAP (com.tencent.qgame.animplayer), Tencent's alpha-video animation player, which no
// registry serves: the video's settings as read from its "vapc" box.
package com.tencent.qgame.animplayer

import org.json.JSONObject

class AnimConfig {
    /** Size of the animation as shown. */
    var width = 0
    var height = 0
    /** Size of the encoded video frame (colour and alpha side by side). */
    var videoWidth = 0
    var videoHeight = 0
    var fps = 0
    var totalFrames = 0
    /** The whole vapc JSON, which also carries the mix resources ("src") and their frames ("frame"). */
    var jsonConfig: JSONObject? = null
}

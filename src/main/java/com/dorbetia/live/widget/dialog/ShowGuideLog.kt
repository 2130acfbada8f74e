/*
 * Returns a lazy log message supplier that embeds the given showTimes count.
 */
package com.dorbetia.live.widget.dialog

@JvmSynthetic
internal fun showGuideLog(showTimes: Int): () -> String {
    return {
        "showGuideToUserInfo: showTimes=$showTimes"
    }
}

/*
 * Lists flavor tags, each carrying a name equal to its constant.
 */
package com.dorbetia.live.push.base

/**
 * flavor tag
 */
enum class FlavorEnum(val flavor: String) {
    SAHNA("SAHNA"),
    LIVE("LIVE"),
    QAZ_LIVE("QAZ_LIVE"),
}

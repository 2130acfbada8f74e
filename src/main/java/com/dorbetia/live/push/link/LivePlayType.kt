package com.dorbetia.live.push.link

/**
 * Reordering these constants changes their ordinal values and their comparison order.
 */
enum class LivePlayType {
    RandomLink, // 舞台匹配
    AnchorLink, //可选主播连麦
    RookieLink, //萌新挑战
    PartyMode, //派对模式
}

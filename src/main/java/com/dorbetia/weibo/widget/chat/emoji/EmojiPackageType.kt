package com.dorbetia.weibo.widget.chat.emoji

/**
 * Kind of a tab in the emoji panel: the local emoji set, the recently used emoji, and the gif
 * packages the server returns as type 1 (FAVORITE), 2 (SHARE) and 3 (OFFICIAL).
 */
enum class EmojiPackageType {
    EMOJI,
    RECENT_EMOJI,
    FAVORITE,
    SHARE,
    OFFICIAL,
}

package com.dorbetia.weibo.widget.chat

/**
 * Emoji只能发送图片，不可以发送gif
 */
internal class EmojiOnlyEmojiBridge: EmojiBridge

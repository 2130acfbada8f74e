/*
 * Abstract chat activity base that adds nothing beyond the emoji activity base.
 */
package com.lorrelix.social.xjfad.ui.chat

abstract class BaseChatActivity : BaseEmojiActivity()

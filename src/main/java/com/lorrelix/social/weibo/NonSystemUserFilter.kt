package com.lorrelix.social.weibo

import com.lorrelix.social.live.ImAccountInfo
import com.lorrelix.social.xjfad.Constants

/**
 * A user whose message may open a new conversation row: any but the system accounts.
 */
internal object NonSystemUserFilter : (ImAccountInfo) -> Boolean {
    override fun invoke(it: ImAccountInfo): Boolean = !Constants.isSystem(it.uid)
}

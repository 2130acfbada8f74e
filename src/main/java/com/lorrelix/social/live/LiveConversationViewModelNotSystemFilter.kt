/*
 * Predicate that keeps only accounts whose uid Constants.isSystem does not report as system.
 */
package com.lorrelix.social.live

import com.lorrelix.social.xjfad.Constants

private object LiveConversationViewModelNotSystemFilter : (ImAccountInfo) -> Boolean {
    override fun invoke(it: ImAccountInfo): Boolean {
        return !Constants.isSystem(it.uid)
    }
}

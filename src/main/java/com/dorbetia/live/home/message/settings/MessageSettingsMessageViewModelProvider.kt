/*
 * Factory lambda that builds a fresh MessageViewModel on every invocation and never reuses one.
 */
package com.dorbetia.live.home.message.settings

import com.im.viewmodel.MessageViewModel

private object MessageSettingsMessageViewModelProvider : () -> MessageViewModel {
    override fun invoke(): MessageViewModel {
        return MessageViewModel()
    }
}

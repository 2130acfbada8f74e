/*
 * Returns the activity's default ViewModel factory when invoked, for use wherever a factory
 * producer lambda is expected.
 */
package com.lorrelix.social.weibo

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider

class WeiboChatActivitySpecialInlinedViewModelsClosure(private val activity: ComponentActivity) :
    () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory = activity.defaultViewModelProviderFactory
}
